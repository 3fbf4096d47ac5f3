/*
 * Connects AboutActivity to the AndroidAnnotations runtime. onCreate swaps in this instance's view
 * notifier, runs init_ and the parent onCreate, restores the earlier notifier and then sets the
 * layout. Every setContentView overload notifies listeners, so onViewChanged looks up the header
 * and version views, attaches click listeners and runs initHeader, afterViews and showVersion.
 * Intents, whether at creation or from onNewIntent, pass through injectExtras_. The nested builder
 * makes intents for this class and starts it from a context, a platform fragment or a support
 * fragment.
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
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutActivity_ extends AboutActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed before init_ so that registerOnViewChangedListener adds this
        // activity to viewNotifier. It is put back after super.onCreate so that later
        // registrations elsewhere go to the earlier notifier again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so views are bound and the view hooks run only after init_ and
        // the parent onCreate are done.
        setContentView(R.layout.activity_about);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // A window feature must be requested before any content view is set; that holds here
        // because setContentView runs only at the end of onCreate.
        requestWindowFeature(1);
        afterInject();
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

    public static AboutActivityIntentBuilder intent(Context context) {
        return new AboutActivityIntentBuilder(context);
    }

    public static AboutActivityIntentBuilder intent(Fragment fragment) {
        return new AboutActivityIntentBuilder(fragment);
    }

    public static AboutActivityIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AboutActivityIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API 5 is onBackPressed called by hand, and only for the first, non-repeated
        // back press; newer platforms dispatch it themselves. The key still goes to super in every
        // case.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, which is why each listener below
        // is attached only to a view that was found.
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        versionText = ((TextView) hasViews.findViewById(R.id.textView_version));
        if (rightText != null) {
            rightText.setOnClickListener(new AboutViewClickListener(this));
        }
        if (headerTitle != null) {
            headerTitle.setOnClickListener(new AboutTitleClickListener(this));
        }
        if (leftButton != null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        if (versionText != null) {
            versionText.setOnClickListener(new AboutViewClickListener(this));
        }
        {
            View view = hasViews.findViewById(R.id.tv_user_legal);
            if (view != null) {
                view.setOnClickListener(new AboutViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.tv_privacy_policy);
            if (view != null) {
                view.setOnClickListener(new AboutViewClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(R.id.icon_wechat_login);
            if (view != null) {
                view.setOnClickListener(new AboutViewClickListener(this));
            }
        }
        // These hooks run only after every field is bound, so showVersion finds versionText
        // already assigned.
        initHeader();
        afterViews();
        showVersion();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // afterExtras runs only when the intent carries extras; this screen reads no extra of its
        // own.
        if (extras_ != null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Extras are read again each time the intent is replaced, including from onNewIntent
        // below.
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
    }

    public static class AboutActivityIntentBuilder
            extends ActivityIntentBuilder<AboutActivityIntentBuilder> {

        /**
         * At most one of the two fragment fields is set, by whichever constructor was used;
         * startForResult checks them to decide who starts the activity.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public AboutActivityIntentBuilder(Context context) {
            super(context, AboutActivity_.class);
        }

        public AboutActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            this.fragment = fragment;
        }

        public AboutActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else
                if (fragment != null) {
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

    }

}
