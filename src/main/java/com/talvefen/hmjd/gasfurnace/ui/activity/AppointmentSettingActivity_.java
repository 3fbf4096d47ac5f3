/*
 * Connects AppointmentSettingActivity to the AndroidAnnotations runtime and carries its intent
 * extras. onCreate swaps in this instance's view notifier, runs init_ (which reads the extras
 * before afterInject) and the parent onCreate, restores the earlier notifier and then sets the
 * layout. Every setContentView overload notifies listeners, so onViewChanged binds the header and
 * row views, attaches click listeners and runs afterViews and initHeader. The nested builder's
 * typed setters store each value under the same key constants that injectExtras_ reads, and the
 * builder starts the screen from a context, a platform fragment or a support fragment.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentSettingActivity_ extends AppointmentSettingActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder setters and injectExtras_. A value put under one key is
     * read back only through the same constant, so both sides must change together.
     */
    public static final String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    public static final String EXTRA_END_HOUR = "endHour";
    public static final String EXTRA_TIMER_TYPE = "timerType";
    public static final String EXTRA_END_MINUTE = "endMine";
    public static final String EXTRA_SELECTED_TEMP = "selectTemp";
    public static final String EXTRA_ZONE = "";
    public static final String EXTRA_START_HOUR = "starHour";
    public static final String EXTRA_WARMTH_TYPE = "warmthType";
    public static final String EXTRA_START_MINUTE = "startMine";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed before init_ so that this activity registers with
        // viewNotifier. It is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only once this layout is set, which is after the extras and the parent
        // onCreate, so the view hooks run with the injected fields already filled.
        setContentView(R.layout.activity_appointment_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // Extras are read first, so the fields already hold their values when afterInject and
        // super.onCreate run.
        injectExtras_();
        // A window feature must be requested before any content view is set; that holds because
        // setContentView runs at the end of onCreate.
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

    public static AppointmentSettingActivityIntentBuilder intent(Context context) {
        return new AppointmentSettingActivityIntentBuilder(context);
    }

    public static AppointmentSettingActivityIntentBuilder intent(Fragment fragment) {
        return new AppointmentSettingActivityIntentBuilder(fragment);
    }

    public static AppointmentSettingActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AppointmentSettingActivityIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5 is onBackPressed called by hand, for a first, non-repeated back press;
        // newer platforms dispatch it themselves. super still receives the key.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and listeners below are attached
        // only to views that were found.
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        startTimeView = ((TextView) hasViews.findViewById(R.id.tv_start_time));
        endTimeView = ((TextView) hasViews.findViewById(R.id.tv_end_time));
        tempView = ((TextView) hasViews.findViewById(R.id.tv_temp));
        if (rightText != null) {
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.rl_timer_power_on);
            if (view != null) {
                view.setOnClickListener(new AppointmentPowerOnClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_timer_power_off);
            if (view != null) {
                view.setOnClickListener(new AppointmentPowerOffClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.rl_temp);
            if (view != null) {
                view.setOnClickListener(new AppointmentTempClickListener(this));
            }
        }
        // afterViews runs before initHeader, and both run only after every field and listener is
        // in place.
        afterViews();
        initHeader();
    }

    private void injectExtras_() {
        // Each key is read only if present, so a missing extra keeps the field's current value:
        // null for strings and 0 for ints. For example, no timerType leaves 0, which onRightClick
        // maps to no status, so save sends nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SOCKET_DEVICE)) {
                // The device travels as a Serializable extra and is cast back; a value of another
                // type would throw ClassCastException.
                mSocketDevice = ((SocketDevice) extras_.getSerializable(EXTRA_SOCKET_DEVICE));
            }
            if (extras_.containsKey(EXTRA_END_HOUR)) {
                endHour = extras_.getString(EXTRA_END_HOUR);
            }
            if (extras_.containsKey(EXTRA_TIMER_TYPE)) {
                timerType = extras_.getInt(EXTRA_TIMER_TYPE);
            }
            if (extras_.containsKey(EXTRA_END_MINUTE)) {
                endMinute = extras_.getString(EXTRA_END_MINUTE);
            }
            if (extras_.containsKey(EXTRA_SELECTED_TEMP)) {
                selectedTemp = extras_.getString(EXTRA_SELECTED_TEMP);
            }
            if (extras_.containsKey(EXTRA_ZONE)) {
                zone = extras_.getInt(EXTRA_ZONE);
            }
            if (extras_.containsKey(EXTRA_START_HOUR)) {
                startHour = extras_.getString(EXTRA_START_HOUR);
            }
            if (extras_.containsKey(EXTRA_WARMTH_TYPE)) {
                warmthType = extras_.getString(EXTRA_WARMTH_TYPE);
            }
            if (extras_.containsKey(EXTRA_START_MINUTE)) {
                startMinute = extras_.getString(EXTRA_START_MINUTE);
            }
            // afterExtras runs only when the intent carries any extras at all.
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again whenever the intent is replaced; keys absent from the new intent
        // keep their earlier values.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
    }

    public static class AppointmentSettingActivityIntentBuilder
            extends ActivityIntentBuilder<AppointmentSettingActivityIntentBuilder> {

        /**
         * At most one of these is set, by the constructor used; startForResult checks them first.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AppointmentSettingActivityIntentBuilder(Context context) {
            super(context, AppointmentSettingActivity_.class);
        }

        public AppointmentSettingActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AppointmentSettingActivity_.class);
            this.fragment = fragment;
        }

        public AppointmentSettingActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AppointmentSettingActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
                if (fragment!= null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                Activity activity = ((Activity) context);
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
         * Each setter puts its value under the matching key and returns the builder for chaining.
         * The value types here must match the getters in injectExtras_ (getSerializable,
         * getString, getInt), or the value will not be read back as intended.
         */
        public AppointmentSettingActivityIntentBuilder socketDevice(SocketDevice socketDevice) {
            return super.extra(EXTRA_SOCKET_DEVICE, socketDevice);
        }

        public AppointmentSettingActivityIntentBuilder endHour(String endHour) {
            return super.extra(EXTRA_END_HOUR, endHour);
        }

        public AppointmentSettingActivityIntentBuilder timerType(int timerType) {
            return super.extra(EXTRA_TIMER_TYPE, timerType);
        }

        public AppointmentSettingActivityIntentBuilder endMinute(String endMinute) {
            return super.extra(EXTRA_END_MINUTE, endMinute);
        }

        public AppointmentSettingActivityIntentBuilder selectedTemp(String selectedTemp) {
            return super.extra(EXTRA_SELECTED_TEMP, selectedTemp);
        }

        public AppointmentSettingActivityIntentBuilder zone(int zone) {
            return super.extra(EXTRA_ZONE, zone);
        }

        public AppointmentSettingActivityIntentBuilder startHour(String startHour) {
            return super.extra(EXTRA_START_HOUR, startHour);
        }

        public AppointmentSettingActivityIntentBuilder warmthType(String warmthType) {
            return super.extra(EXTRA_WARMTH_TYPE, warmthType);
        }

        public AppointmentSettingActivityIntentBuilder startMinute(String startMinute) {
            return super.extra(EXTRA_START_MINUTE, startMinute);
        }

    }

}
