/*
 * AndroidAnnotations subclass of ParameterSettingsActivity that fills the activity helper, the
 * deviceId extra and the header and list views before handing over to the base hooks. onCreate
 * swaps its own viewNotifier in, runs init_, calls super.onCreate, restores the previous notifier
 * and only then sets the layout. Each setContentView overload then tells viewNotifier, which calls
 * onViewChanged to bind views and listeners and run initHeader and afterViews. Callers start the
 * screen through the nested builder, and a new intent re-reads the extra.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParameterSettingsActivity_ extends ParameterSettingsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra key shared by the builder's deviceId() and injectExtras_, so both sides must use the
     * same string.
     */
    public static final String EXTRA_DEVICE_ID = "deviceId";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is replaced so that registerOnViewChangedListener in init_ lands in
        // this activity's viewNotifier. The previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after the notifier is restored. Through the overridden
        // setContentView this triggers onViewChanged.
        setContentView(R.layout.activity_parameter_settings);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // Window features must be requested before any content view is set, so this runs before
        // super.onCreate and the layout.
        requestWindowFeature(1);
        // afterInject runs before the extras are read, so deviceId is not yet filled at that
        // point.
        afterInject();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the view is installed, so findViewById in
        // onViewChanged sees the new layout.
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

    public static ParameterSettingsActivityIntentBuilder intent(Context context) {
        return new ParameterSettingsActivityIntentBuilder(context);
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
        listView = ((ListView) hasViews.findViewById(R.id.listView));
        // findViewById returns null for ids absent from the layout, so listeners are attached only
        // to views that exist.
        if (rightText != null) {
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        // initHeader and afterViews run only after every view is bound, in that order.
        initHeader();
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, afterExtras is skipped and deviceId keeps its previous value. A
        // bundle without the key still triggers afterExtras.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_DEVICE_ID)) {
                deviceId = extras_.getString(EXTRA_DEVICE_ID);
            }
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so deviceId follows the newest intent. onNewIntent routes through
        // here.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
    }

    public static class ParameterSettingsActivityIntentBuilder
            extends ActivityIntentBuilder<ParameterSettingsActivityIntentBuilder> {

        public ParameterSettingsActivityIntentBuilder(Context context) {
            super(context, ParameterSettingsActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // An Activity context gets a real result request. Any other context just starts the
            // screen and requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                // Start options exist only from API 16, so older versions start without
                // lastOptions.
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

        /**
         * Stores the id under EXTRA_DEVICE_ID and returns the builder for chaining.
         */
        public ParameterSettingsActivityIntentBuilder deviceId(String deviceId) {
            return super.extra(EXTRA_DEVICE_ID, deviceId);
        }

    }

}
