/*
 * Keeps a progress value clamped to 0..maxProgress and turns touches into it. A subclass only maps
 * a touch point to a raw value through progressAt and draws from progress and maxProgress; this
 * class clamps the value, redraws, and calls the listener once when the finger lifts.
 */
package com.talvefen.hmjd.gasfurnace.ui.widget.progressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider from 0 to maxProgress. Dragging moves the value; lifting the finger reports it.
 */
public abstract class MasterAbsProgress extends View {

    public interface OnProgressChangeListener {
        void onWarmthChanged(float progress);
    }

    protected float progress;
    /**
     * The range is 0 to 80 until setMaxProgress changes it.
     */
    protected int maxProgress = 80;
    private OnProgressChangeListener listener;

    public MasterAbsProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value at a touch point, before clamping to 0..maxProgress.
     */
    protected abstract float progressAt(float x, float y);

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        // With a max of 80, 95 becomes 80 and -3 becomes 0; invalidate then schedules a redraw
        // with the clamped value.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        // Re-clamps the current value against the new range, so lowering the max from 80 to 50
        // pulls a value of 70 down to 50.
        setProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A scrolling parent would otherwise take over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_DOWN has no break and falls into this case, so a press also sets the value at
            // the touched point straight away.
            case MotionEvent.ACTION_MOVE:
                setProgress(progressAt(event.getX(), event.getY()));
                return true;
            // Only the lift calls the listener, and it gets the value after clamping; presses and
            // moves just redraw.
            case MotionEvent.ACTION_UP:
                setProgress(progressAt(event.getX(), event.getY()));
                if (listener != null) {
                    listener.onWarmthChanged(progress);
                }
                return true;
            // Any other action, ACTION_CANCEL included, goes to View's own handling and calls no
            // listener.
            default:
                return super.onTouchEvent(event);
        }
    }
}
