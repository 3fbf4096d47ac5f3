/*
 * Subclass of VirtualExperienceActivity that binds its views, header listeners and intent extras
 * at runtime. onCreate installs viewTracker as the current notifier while init registers this
 * activity as a view-change listener, then restores the previous notifier and sets the layout.
 * Every setContentView variant notifies viewTracker, which calls onViewChanged to look up the
 * header widgets and the device list and then run initHeader and afterViews. The nested
 * IntentBuilder creates intents that start this subclass from a context or from either kind of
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
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VirtualExperienceActivity_
    extends VirtualExperienceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is installed in onCreate are told
     * when the content view changes.
     */
    private final OnViewChangedNotifier viewTracker = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to bracket init, because the registration inside init goes to whichever
        // notifier is installed at that moment; the old one is put back afterwards.
        OnViewChangedNotifier previousviewTracker = OnViewChangedNotifier.replaceNotifier(viewTracker);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousviewTracker);
        // Runs after the previous notifier is restored, yet still reaches onViewChanged because
        // the setContentView overrides call viewTracker directly.
        setContentView(R.layout.activity_virtual_experience);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        activityHelper = ActivityHelper.getInstance(this);
        // Window features must be requested before any content view is set, which is why this runs
        // in init ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewTracker.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewTracker.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewTracker.notifyViewChanged((HasViews) this);
    }

    public static VirtualExperienceActivity_ .IntentBuilder intentFor(Context context) {
        return new VirtualExperienceActivity_ .IntentBuilder(context);
    }

    public static VirtualExperienceActivity_ .IntentBuilder intentFor(Fragment fragment) {
        return new VirtualExperienceActivity_ .IntentBuilder(fragment);
    }

    public static VirtualExperienceActivity_ .IntentBuilder intentFor(android.support.v4.app.Fragment supportFragment) {
        return new VirtualExperienceActivity_ .IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 does a first, non-repeated back key press call onBackPressed;
        // the event is still passed to the superclass in every case.
        if ((SdkVersionHelper.getSdkInt()<5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        deviceList = ((ListView) hasViews.findViewById(R.id.deviceListView));
        // Each listener is attached only when its view exists in the layout, so a layout without
        // some of these header views still binds.
        if (leftButton!= null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        initHeader();
        afterViews();
    }

    private void injectExtras() {
        // afterExtras runs only when the intent carries a Bundle of extras.
        if (getIntent().getExtras() != null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-running injectExtras makes a replacement intent, such as one delivered through
        // onNewIntent, go through afterExtras as well.
        injectExtras();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<VirtualExperienceActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, VirtualExperienceActivity_.class);
        }

        /**
         * The fragment constructors use the fragment's activity as the context and keep the
         * fragment so startForResult can route the result back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), VirtualExperienceActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VirtualExperienceActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            activity.startActivityForResult(intent, requestCode, lastOptions);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

    }

}
