// Stand-in for the vendor SDK's pull-to-refresh container: a vertical LinearLayout; pulling down starts a refresh.
package com.talvefen.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class AbPullToRefreshView extends LinearLayout {

    public interface OnRefreshListener {
        void onRefresh(AbPullToRefreshView view);
    }

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;
    private final float pullDistance;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 48 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** The pull-up "load more" is not offered here; the call is accepted. */
    public void setLoadMoreEnable(boolean enable) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    public void finishRefresh() {
        onRefreshComplete();
    }

    /** Takes over a downward drag while the content is at its top. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > touchSlop && !contentCanScrollUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getY() - downY >= pullDistance) {
                    startRefresh();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    private void startRefresh() {
        if (refreshing || !isEnabled()) {
            return;
        }
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }
}
