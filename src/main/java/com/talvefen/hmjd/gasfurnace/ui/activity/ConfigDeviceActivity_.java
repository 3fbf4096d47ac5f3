/*
 * Concrete Wi-Fi set-up screen: it prepares the activity, injects the productId extra, applies the
 * layout, and binds the header, the network fields and the buttons to ConfigDeviceActivity's
 * handlers through small listener classes. Binding runs in onViewChanged, which every
 * setContentView call fires through this activity's own notifier. A fluent builder starts the
 * screen with the product id stored under the same key that the injection reads.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfigDeviceActivity_ extends ConfigDeviceActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Shared by the builder's productId method and injectExtras_; both must use this same string.
     */
    public final static String PRODUCT_ID_EXTRA = "productId";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ has to run while viewNotifier is current, so that its registration attaches this
        // activity to that notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which fires onViewChanged and binds the views.
        setContentView(R.layout.activity_config_device);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // Has to come before any setContentView call, which is why it runs in init_.
        requestWindowFeature(1);
        afterInject();
        // Extras are read before super.onCreate, so productId is already set when the base
        // creation runs.
        injectExtras_();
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

    public static ConfigDeviceActivityIntentBuilder intent(Context context) {
        return new ConfigDeviceActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5 the first back press calls onBackPressed; the key is passed on to the
        // super call either way.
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
        ssidSpinner = ((Spinner) hasViews.findViewById(R.id.sp_ssid));
        ssidEdit = ((EditText) hasViews.findViewById(R.id.et_ssid));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.et_password));
        // Each lookup may return null for a layout without that view, so listeners, the spinner's
        // included, are added only to views that were found.
        if (rightText != null) {
            rightText.setOnClickListener(new ConfigDeviceViewClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new ConfigDeviceTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new ConfigDeviceBackClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.btn_start_config);
            if (view != null) {
                view.setOnClickListener(new ConfigDeviceStartConfigClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.btn_scan_wifi);
            if (view != null) {
                view.setOnClickListener(new ConfigDeviceScanWifiClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.iv_see_password);
            if (view != null) {
                view.setOnClickListener(new ConfigDeviceSeePasswordClickListener(this));
            }
        }
        if (ssidSpinner != null) {
            ssidSpinner.setOnItemSelectedListener(new ConfigDeviceItemSelectedListener(this));
        }
        // Called last, after every field and listener is in place.
        initHeader();
        afterViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves productId at its previous value rather than resetting it.
            if (extras_.containsKey(PRODUCT_ID_EXTRA)) {
                productId = extras_.getString(PRODUCT_ID_EXTRA);
            }
            // Runs only when the intent carries an extras bundle at all.
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again whenever the intent is replaced, so productId follows the latest
        // intent.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // A new intent delivered to a running instance goes through setIntent, which injects
        // productId again.
        setIntent(newIntent);
    }

    public static class ConfigDeviceActivityIntentBuilder
            extends ActivityIntentBuilder<ConfigDeviceActivityIntentBuilder> {

        public ConfigDeviceActivityIntentBuilder(Context context) {
            super(context, ConfigDeviceActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            // A non-Activity context cannot receive a result, so it starts the screen directly and
            // ignores requestCode.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                // lastOptions is passed only from SDK 16, where the options overloads exist.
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

        public ConfigDeviceActivityIntentBuilder productId(String productId) {
            // Stored under PRODUCT_ID_EXTRA, the key that injectExtras_ reads back.
            return super.extra(PRODUCT_ID_EXTRA, productId);
        }

    }

}
