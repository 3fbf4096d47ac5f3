/*
 * Concrete screen behind CommonProblemActivity: it sets up the activity, applies the layout, binds
 * the shared header views with their click listeners, and offers a fluent intent builder. View
 * binding runs through a notifier, so every setContentView call fires onViewChanged, which looks
 * up the header views and then runs initHeader and afterViews. This activity must be registered
 * while its own notifier is current, which is why onCreate swaps that notifier in and then
 * restores the old one.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonProblemActivity_ extends CommonProblemActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only listeners registered while it is the current one get
     * view-changed calls from this activity.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored; binding still happens because the
        // setContentView override notifies viewNotifier directly.
        setContentView(R.layout.activity_common_problem);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // Window features must be requested before any content is set, so this stays ahead of
        // setContentView.
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static CommonProblemActivityIntentBuilder intent(Context context) {
        return new CommonProblemActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5, and only for the first non-repeated press, is back turned into
        // onBackPressed here; every key still goes on to the super call.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        // A layout may lack any of these header views, so a listener is attached only when the
        // lookup found the view.
        if (rightText != null) {
            rightText.setOnClickListener(new CommonProblemViewClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new CommonProblemTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new CommonProblemBackClickListener(this));
        }
        // Runs after all fields are assigned, so initHeader and afterViews can use them.
        initHeader();
        afterViews();
    }

    public static class CommonProblemActivityIntentBuilder
            extends ActivityIntentBuilder<CommonProblemActivityIntentBuilder> {

        public CommonProblemActivityIntentBuilder(Context context) {
            super(context, CommonProblemActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // Only an Activity context can get a result back; any other context starts the screen
            // plainly, and requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                // The overloads that take an options bundle exist from SDK 16, so lastOptions is
                // passed only there.
                if (Build.VERSION.SDK_INT >= 16) {
                    activity.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 16) {
                    context.startActivity(intent, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
        }

    }

}
