/*
 * Sets up the zero-cold-water configuration screen: it copies six integer settings and a
 * SocketDevice from Intent extras into inherited fields, binds header and settings-row views once
 * a layout is set, and attaches a click listener to each row found. Creation runs init before
 * super.onCreate with this activity's OnViewChangedNotifier made current, then setContentView
 * fires that notifier, which calls onViewChanged, setupViews and afterViews in turn. IntentBuilder
 * writes the extras under the same keys refreshTexts reads and launches the screen from a context,
 * a framework fragment or a support fragment.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Adds injection and view binding on top of ZeroColdWaterConfigActivity; as its own
 * OnViewChangedListener it is called back by the notification each setContentView overload raises.
 */
public final class ZeroColdWaterConfigActivity_ extends ZeroColdWaterConfigActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Extra keys read by refreshTexts; the IntentBuilder methods spell the same strings literally,
     * so renaming a key here alone breaks the round trip.
     */
    public static final String QUICK_HEAT_START_TEMP_KEY = "zeroColdWaterQuickHeatStartTemp";
    public static final String BOOST_WORKING_DURATION_KEY = "zeroColdWaterBoostWorkingDuration";
    public static final String NEXT_START_DURATION_KEY = "zeroColdWaterNextStartDuration";
    public static final String TEMP_KEEP_DURATION_KEY = "zeroColdWaterTempKeepDuration";
    public static final String AUTO_STOP_HEAT_OUT_TEMP_KEY = "zeroColdWaterAutoStopHeatOutTemp";
    public static final String AUTO_STOP_HEAT_IN_TEMP_KEY = "zeroColdWaterAutoStopHeatInTemp";
    public static final String SOCKET_DEVICE_KEY = "mSocketDevice";
    /**
     * Notifier owned by this instance; firing it only after a layout is set keeps view lookups
     * from running against an empty window.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so the registration inside init attaches to it,
        // keeping the previously current one to restore afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Runs before super.onCreate, so extras and activityHelper are already set when the
        // superclass's onCreate code runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back before the layout is set, leaving the shared current
        // notifier as it was found.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires viewNotifier, which runs onViewChanged and so binds views and
        // listeners.
        setContentView(R.layout.activity_zero_cold_water_config);
    }

    private void init(Bundle savedInstanceState) {
        // Registers with the notifier made current in onCreate, so this object's onViewChanged
        // runs when that notifier fires.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.activityHelper = ActivityHelper.get(this);
        // Extras are copied into fields before afterInject and before any view exists, so later
        // steps can read them.
        refreshTexts();
        // Android requires window features to be requested before content is added; init runs
        // ahead of setContentView in onCreate, which keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
    }

    /**
     * Each overload notifies only after the superclass has installed the layout, so findViewById
     * in onViewChanged sees the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Static entry points for a launch builder; choose the overload matching the caller so
     * startForResult can return the result to it.
     */
    public static IntentBuilder getIntentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder getIntentBuilder(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder getIntentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    /**
     * Only below SDK level 5 does a first, non-repeated Back press call onBackPressed here; every
     * key event still goes on to super.onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any lookup may return null when the layout lacks that id, and each listener is attached only
     * to a view that was found, so fields can stay null.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.headerTitle = ((TextView) finder.findViewById(R.id.header_title));
        this.rightText = ((TextView) finder.findViewById(R.id.right));
        this.headerTitle2 = ((TextView) finder.findViewById(R.id.header_title2));
        this.headerTitle3 = ((TextView) finder.findViewById(R.id.header_title3));
        this.rightImage2 = ((ImageView) finder.findViewById(R.id.iv_right2));
        this.moreImage = ((ImageView) finder.findViewById(R.id.more));
        this.leftButton = ((ImageButton) finder.findViewById(R.id.left));
        this.tempKeepDurationRow = ((RelativeLayout) finder.findViewById(R.id.rl_qhm_temp_keep_duration));
        this.ashOutTempRow = ((RelativeLayout) finder.findViewById(R.id.rl_ash_out_temp));
        this.startTempRow = ((RelativeLayout) finder.findViewById(R.id.rl_qhm_start_temp));
        this.startTempText = ((TextView) finder.findViewById(R.id.tv_qhm_start_temp));
        this.nextStartDurationText = ((TextView) finder.findViewById(R.id.tv_zcw_next_start_duration));
        this.ashOutTempText = ((TextView) finder.findViewById(R.id.tv_ash_out_temp));
        this.nextStartDurationRow = ((RelativeLayout) finder.findViewById(R.id.rl_zcw_next_start_duration));
        this.workingDurationRow = ((RelativeLayout) finder.findViewById(R.id.rl_bm_working_duration));
        this.ashInTempRow = ((RelativeLayout) finder.findViewById(R.id.rl_ash_in_temp));
        this.workingDurationText = ((TextView) finder.findViewById(R.id.tv_bm_working_duration));
        this.tempKeepDurationText = ((TextView) finder.findViewById(R.id.tv_qhm_temp_keep_duration));
        this.ashInTempText = ((TextView) finder.findViewById(R.id.tv_ash_in_temp));
        // Header controls: rightText forwards clicks to onViewClicked, the title and the left
        // button get their own listeners.
        if (this.rightText != null) {
            this.rightText.setOnClickListener(new BaseControlViewClickListener(this));
        }
        if (this.headerTitle != null) {
            this.headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(new BackClickListener(this));
        }
        // Each settings row gets its own listener class holding this activity; setting the layout
        // again replaces these listeners with fresh ones.
        if (this.nextStartDurationRow != null) {
            this.nextStartDurationRow.setOnClickListener(new ZeroColdWaterConfigNextStartDurationClickListener(this));
        }
        if (this.tempKeepDurationRow != null) {
            this.tempKeepDurationRow.setOnClickListener(new ZeroColdWaterConfigTempKeepDurationClickListener(this));
        }
        if (this.startTempRow != null) {
            this.startTempRow.setOnClickListener(new ZeroColdWaterConfigStartTempClickListener(this));
        }
        if (this.workingDurationRow != null) {
            this.workingDurationRow.setOnClickListener(new ZeroColdWaterConfigWorkingDurationClickListener(this));
        }
        if (this.ashOutTempRow != null) {
            this.ashOutTempRow.setOnClickListener(new ZeroColdWaterConfigAshOutTempClickListener(this));
        }
        if (this.ashInTempRow != null) {
            this.ashInTempRow.setOnClickListener(new ZeroColdWaterConfigAshInTempClickListener(this));
        }
        // setupViews runs before afterViews, and both only after every found view has its
        // listener.
        setupViews();
        afterViews();
    }

    /**
     * Copies each extra into its field only when its key is present, so a missing key keeps the
     * current value; with no extras bundle nothing changes and afterExtras is not called.
     */
    private void refreshTexts() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(SOCKET_DEVICE_KEY)) {
                this.mSocketDevice = ((SocketDevice) extras.getSerializable(SOCKET_DEVICE_KEY));
            }
            if (extras.containsKey(AUTO_STOP_HEAT_OUT_TEMP_KEY)) {
                this.autoStopHeatOutTemp = extras.getInt(AUTO_STOP_HEAT_OUT_TEMP_KEY);
            }
            if (extras.containsKey(BOOST_WORKING_DURATION_KEY)) {
                this.boostWorkingDuration = extras.getInt(BOOST_WORKING_DURATION_KEY);
            }
            if (extras.containsKey(QUICK_HEAT_START_TEMP_KEY)) {
                this.quickHeatStartTemp = extras.getInt(QUICK_HEAT_START_TEMP_KEY);
            }
            if (extras.containsKey(TEMP_KEEP_DURATION_KEY)) {
                this.tempKeepDuration = extras.getInt(TEMP_KEEP_DURATION_KEY);
            }
            if (extras.containsKey(AUTO_STOP_HEAT_IN_TEMP_KEY)) {
                // The extra is stored lowered by 3: an extra of 40 leaves autoStopHeatInTemp at
                // 37, while the other five ints are stored as given.
                this.autoStopHeatInTemp = extras.getInt(AUTO_STOP_HEAT_IN_TEMP_KEY) - 3;
            }
            if (extras.containsKey(NEXT_START_DURATION_KEY)) {
                this.nextStartDuration = extras.getInt(NEXT_START_DURATION_KEY);
            }
            // Runs once for each non-null extras bundle read, both during creation and after every
            // setIntent.
            afterExtras();
        }
    }

    /**
     * Re-reads extras whenever the intent is replaced, so the fields follow the newest intent.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        refreshTexts();
    }

    /**
     * A launch delivered to a running instance updates getIntent and, through setIntent, the
     * fields; views are not bound again here.
     */
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Fluent launcher for this activity; each setter stores one extra and returns the builder for
     * chaining.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {
        /**
         * At most one of these is set, by whichever constructor was used, and startForResult
         * checks them to decide who launches.
         */
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ZeroColdWaterConfigActivity_.class);
        }

        /**
         * The fragment's activity, read at construction, becomes the builder's context.
         */
        public IntentBuilder(android.app.Fragment fragment) {
            super(fragment.getActivity(), ZeroColdWaterConfigActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(),
                    ZeroColdWaterConfigActivity_.class);
            this.supportFragment = fragment;
        }

        /**
         * Launch order is support fragment, then framework fragment, then an Activity context, and
         * last a plain start; from SDK 16 on, lastOptions is passed along wherever that API
         * accepts it.
         */
        @Override
        public void startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    this.fragment.startActivityForResult(this.intent, requestCode);
                }
            } else if ((this.context instanceof Activity)) {
                Activity activity = (Activity) this.context;
                if (Build.VERSION.SDK_INT >= 16) {
                    activity.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    activity.startActivityForResult(this.intent, requestCode);
                }
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
        }

        /**
         * Stores the device as an extra under the key refreshTexts reads back into mSocketDevice.
         */
        public IntentBuilder socketDevice(SocketDevice mSocketDevice) {
            return super.extra("mSocketDevice", mSocketDevice);
        }

        public IntentBuilder zeroColdWaterAutoStopHeatOutTemp(int zeroColdWaterAutoStopHeatOutTemp) {
            return super.extra("zeroColdWaterAutoStopHeatOutTemp", zeroColdWaterAutoStopHeatOutTemp);
        }

        public IntentBuilder zeroColdWaterBoostWorkingDuration(int zeroColdWaterBoostWorkingDuration) {
            return super.extra("zeroColdWaterBoostWorkingDuration", zeroColdWaterBoostWorkingDuration);
        }

        public IntentBuilder zeroColdWaterQuickHeatStartTemp(int zeroColdWaterQuickHeatStartTemp) {
            return super.extra("zeroColdWaterQuickHeatStartTemp", zeroColdWaterQuickHeatStartTemp);
        }

        public IntentBuilder zeroColdWaterTempKeepDuration(int zeroColdWaterTempKeepDuration) {
            return super.extra("zeroColdWaterTempKeepDuration", zeroColdWaterTempKeepDuration);
        }

        /**
         * Stores the raw value; refreshTexts subtracts 3 when reading it, so 40 here arrives as
         * 37.
         */
        public IntentBuilder zeroColdWaterAutoStopHeatInTemp(int zeroColdWaterAutoStopHeatInTemp) {
            return super.extra("zeroColdWaterAutoStopHeatInTemp", zeroColdWaterAutoStopHeatInTemp);
        }

        public IntentBuilder zeroColdWaterNextStartDuration(int zeroColdWaterNextStartDuration) {
            return super.extra("zeroColdWaterNextStartDuration", zeroColdWaterNextStartDuration);
        }
    }
}
