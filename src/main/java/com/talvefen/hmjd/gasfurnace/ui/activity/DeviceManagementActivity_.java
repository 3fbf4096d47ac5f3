/*
 * Subclass of DeviceManagementActivity that reads the optional socket-device extra, binds the list
 * and both pull-to-refresh views to their fields by id, attaches the header click listeners, and
 * supplies an IntentBuilder for starting the screen. onCreate puts this instance's
 * OnViewChangedNotifier in place while init_ and super.onCreate run, restores the previous one,
 * and then sets the layout, whose notification drives onViewChanged. Extras are read again
 * whenever setIntent is called, including from onNewIntent.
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
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;
import com.talvefen.sdk.ui.widget.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DeviceManagementActivity_ extends DeviceManagementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This key is used by both withSocketDevice and injectExtras_, so the two must match.
     */
    public final static String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during init_ and super.onCreate go to onViewChangedNotifier_, and the
        // previous static notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Views are bound only when this call notifies, so every view field is still null during
        // super.onCreate.
        setContentView(R.layout.activity_device_management);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // Extras are read before afterInject, so mSocketDevice is already set if the intent
        // carried it.
        injectExtras_();
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Any content change, by resource id or by view, runs onViewChanged again so the fields
        // point at the views now shown.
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
        // On platforms older than ECLAIR, a back-key event that is not an auto-repeat calls
        // onBackPressed, and the event still reaches super.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES. ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moreImage = (ImageView) hasViews.findViewById(R.id.more);
        rightText = (TextView) hasViews.findViewById(R.id.right);
        headerTitle = (TextView) hasViews.findViewById(R.id.header_title);
        headerTitle3 = (TextView) hasViews.findViewById(R.id.header_title3);
        headerTitle2 = (TextView) hasViews.findViewById(R.id.header_title2);
        leftButton = (ImageButton) hasViews.findViewById(R.id.left);
        rightImage2 = (ImageView) hasViews.findViewById(R.id.iv_right2);
        deviceListView = (ListView) hasViews.findViewById(R.id.deviceListView);
        // The pull views use the layout ids deviceListPullView and deviceListPullView2, which
        // differ from the field names.
        devicePullView = (PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView);
        devicePullView2 = (PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2);
        // Header views get listeners only when they are present in this layout.
        if (leftButton!= null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        }
        // Here afterViews runs before initHeader, the reverse of the order in DeviceEditActivity_.
        afterViews();
        initHeader();
    }

    private void injectExtras_() {
        Bundle args_ = this.getIntent().getExtras();
        // When there are no extras, the method returns early without calling afterExtras.
        if (args_ == null) {
            return;
        }
        // Only a present key overwrites mSocketDevice, so a later intent without it keeps the old
        // value.
        if (args_.containsKey(EXTRA_SOCKET_DEVICE)) {
            mSocketDevice = ((SocketDevice) args_.getSerializable(EXTRA_SOCKET_DEVICE));
        }
        afterExtras();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again here means any intent swap updates the injected fields.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<DeviceManagementActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, DeviceManagementActivity_ .class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), DeviceManagementActivity_ .class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            // The support fragment's activity is the context, and startForResult then routes
            // through the fragment so the fragment gets the result.
            super(fragment.getActivity(), DeviceManagementActivity_ .class);
            supportFragment = fragment;
        }

        /**
         * Launch order is support fragment, platform fragment, Activity context, then plain
         * Context. The plain Context cannot return a result, so requestCode goes unused there.
         * lastOptions is passed only from JELLY_BEAN on.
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

        /**
         * Only a socket device can be set; this screen has no device-id extra.
         */
        public DeviceManagementActivity_.IntentBuilder withSocketDevice(SocketDevice socketDevice) {
            return super.extra(EXTRA_SOCKET_DEVICE, socketDevice);
        }

    }

}
