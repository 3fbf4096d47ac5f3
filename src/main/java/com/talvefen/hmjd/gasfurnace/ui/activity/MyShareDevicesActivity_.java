/*
 * Subclass that binds views, handles extras and builds launch intents for the share-devices
 * screen. onCreate makes its own OnViewChangedNotifier current while the superclass onCreate runs,
 * then sets the layout. Each setContentView override fires notifyViewChanged, which calls
 * onViewChanged to look up the header views, the list and both pull views by id, attach click
 * listeners, then run onViewsBound and afterViews. Extras are handled at creation and again on
 * each new intent. IntentBuilder starts this subclass from a context, a platform fragment or a
 * support fragment.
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
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;
import com.talvefen.sdk.ui.widget.PullToRefreshView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyShareDevicesActivity_
    extends MyShareDevicesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_; it is the current notifier only between the two
     * replaceNotifier calls in onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that registerOnViewChangedListener in init_ lands on it;
        // the previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // The layout is set after super.onCreate, so bound fields such as pullView are still null
        // while the superclass onCreate runs; this call fills them through onViewChanged.
        setContentView(R.layout.activity_my_share_devices);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.getInstance(this);
        // Android requires window features to be requested before any content is set, which is why
        // this runs in init_, ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        afterInject();
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinds every view field after each new layout, whichever overload set it.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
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
        // Below SDK 5 the first, non-repeated back key press is sent to onBackPressed by hand; the
        // event still goes on to super in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for any id the layout lacks, so click listeners are attached
        // only to views that were found. onViewsBound and afterViews run only after every field
        // here is assigned.
        rightText = ((TextView) hasViews.findViewById(R.id.right));
        headerTitle3 = ((TextView) hasViews.findViewById(R.id.header_title3));
        leftButton = ((ImageButton) hasViews.findViewById(R.id.left));
        headerTitle2 = ((TextView) hasViews.findViewById(R.id.header_title2));
        headerTitle = ((TextView) hasViews.findViewById(R.id.header_title));
        moreImage = ((ImageView) hasViews.findViewById(R.id.more));
        rightImage2 = ((ImageView) hasViews.findViewById(R.id.iv_right2));
        deviceListView = ((ExpandableListView) hasViews.findViewById(R.id.list));
        pullView = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView));
        // pullView2 is the view updateEmptyView shows when the list has no groups.
        pullView2 = ((PullToRefreshView) hasViews.findViewById(R.id.deviceListPullView2));
        if (leftButton!= null) {
            leftButton.setOnClickListener(new BackClickListener(this));
        }
        if (headerTitle!= null) {
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        }
        if (rightText!= null) {
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        }
        onViewsBound();
        afterViews();
    }

    /**
     * afterExtras runs only when the intent carries a bundle; no extra is copied into a field
     * here.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Storing the new intent makes getIntent return it and reruns extras handling through the
        // setIntent override.
        setIntent(newIntent);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            // The target is this subclass, not MyShareDevicesActivity, so the view binding above
            // takes place.
            super(context, MyShareDevicesActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, because getActivity supplies the context for the
            // intent.
            super(fragment.getActivity(), MyShareDevicesActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyShareDevicesActivity_.class);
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and a plain start is used.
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
