/*
 * Subclass of DeviceEditActivity that reads intent extras into fields, binds layout views to their
 * fields by id, attaches click listeners, and offers an IntentBuilder that targets this class to
 * launch it with a device id or a socket device. onCreate installs its own OnViewChangedNotifier
 * while init_ and super.onCreate run. setContentView then fires notifyViewChanged, which calls
 * onViewChanged to look up the views and run initHeader and afterViews. New intents pass through
 * setIntent, which reads the extras again.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceEditActivity_ extends DeviceEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These are the extra keys: IntentBuilder writes them and injectExtras_ reads them, so both
     * sides must use the same strings.
     */
    public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    public final static String EXTRA_DEVICE_ID = "deviceId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one during init_ and super.onCreate,
        // then restored, so registrations made in that window go to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate triggers the notifier, which runs onViewChanged; the
        // view fields stay null until then.
        setContentView(R.layout.activity_device_edit);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // Extras are injected before afterInject, so deviceId already holds the launch value when
        // afterInject runs, if the intent carried one.
        injectExtras_();
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies after the content is set, so replacing the content
        // view rebinds the view fields to the new hierarchy.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intentBuilder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intentBuilder(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR, a back-key event that is not an auto-repeat is routed to onBackPressed;
        // the key still goes on to the super class either way.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES. ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids are looked up on the current content, and an id absent from the layout leaves its
        // field null.
        headerTitle2 = (TextView) hasViews.findViewById(R.id.header_title2);
        rightText = (TextView) hasViews.findViewById(R.id.right);
        rightImage2 = (ImageView) hasViews.findViewById(R.id.iv_right2);
        moreImage = (ImageView) hasViews.findViewById(R.id.more);
        headerTitle3 = (TextView) hasViews.findViewById(R.id.header_title3);
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        leftButton = (ImageButton) hasViews.findViewById(R.id.left);
        nameText = (TextView) hasViews.findViewById(R.id.tvName);
        statusText = (TextView) hasViews.findViewById(R.id.tvDeviceStatus);
        lockSwitch = (SwitchView) hasViews.findViewById(R.id.cb_show_locked);
        finishButton = (Button) hasViews.findViewById(R.id.btnFinish);
        addressEdit = (EditText) hasViews.findViewById(R.id.etDeviceAddress);
        // Listeners are attached only to views that were found; both lockSwitch and finishButton
        // get a LockSwitchListener bound to this activity.
        if (rightText!= null) {
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        }
        if (leftButton!= null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        if (lockSwitch!= null) {
            lockSwitch.setOnClickListener(new LockSwitchListener(this));
        }
        if (finishButton!= null) {
            finishButton.setOnClickListener(new LockSwitchListener(this));
        }
        // Here initHeader runs before afterViews, once every field above is assigned.
        initHeader();
        afterViews();
    }

    private void injectExtras_() {
        // With no extras at all, the method returns early and afterExtras is not called.
        Bundle args_ = this.getIntent().getExtras();
        if (args_ == null) {
            return;
        }
        if (args_.containsKey(EXTRA_SOCKET_DEVICE)) {
            mSocketDevice = ((SocketDevice) args_.getSerializable(EXTRA_SOCKET_DEVICE));
        }
        // A key missing from the bundle leaves its field unchanged, so a new intent without
        // deviceId keeps the previous id.
        if (args_.containsKey(EXTRA_DEVICE_ID)) {
            deviceId = args_.getString(EXTRA_DEVICE_ID);
        }
        afterExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passing the new intent to setIntent runs injectExtras_ again, so the fields reflect the
        // latest launch.
        this.setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<DeviceEditActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DeviceEditActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so
            // startForResult can launch through it.
            super(fragment.getActivity(), DeviceEditActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DeviceEditActivity_ .class);
            supportFragment = fragment;
        }

        /**
         * Launch order is support fragment first, then platform fragment, then an Activity
         * context. A plain Context can only start the activity, so requestCode is dropped there
         * and no result returns. From JELLY_BEAN on, lastOptions is passed along.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES. JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity originalActivity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES. JELLY_BEAN) {
                            originalActivity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            originalActivity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES. JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        public DeviceEditActivity_.IntentBuilder withSocketDevice(SocketDevice socketDevice) {
            return super.extra(EXTRA_SOCKET_DEVICE, socketDevice);
        }

        /**
         * The value is stored under EXTRA_DEVICE_ID, which injectExtras_ copies into deviceId.
         */
        public DeviceEditActivity_.IntentBuilder withDeviceId(String deviceId) {
            return super.extra(EXTRA_DEVICE_ID, deviceId);
        }

    }

}
