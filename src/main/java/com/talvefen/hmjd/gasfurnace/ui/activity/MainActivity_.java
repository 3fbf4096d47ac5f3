/*
 * Wraps MainActivity's startup. Before super.onCreate runs, initState registers this object for
 * view callbacks, fetches the ActivityHelper, reads the intent extras, requests a window feature
 * and calls afterInject. Setting the content view afterwards fires onViewChanged, which looks up
 * the header and bottom-bar views, attaches click listeners and then calls afterViews and
 * setupViews. The nested IntentBuilder starts this screen from a context or from either kind of
 * fragment. It can put a SocketDevice under the "mSocketDevice" key, which loadExtras reads back
 * on creation and on every new intent.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.ui.widget.BottomBar;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The notifier is created per instance, so view callbacks registered during initState reach
     * only this activity.
     */
    public MainActivity_()
    {
        lifecycleHelper = new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // registerOnViewChangedListener in initState adds to whichever notifier is current, so
        // this instance's notifier is installed first and the previous one is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Runs before super.onCreate and before any layout is set, because requestWindowFeature
        // must come before a content view exists.
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged through the overrides below, so this
        // class looks up no views during super.onCreate.
        setContentView(R.layout.activity_main);
    }

    private void initState(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.get(this);
        loadExtras();
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int i)
    {
        // Each overload notifies after the view tree changes, so any content replacement re-runs
        // the lookups in onViewChanged.
        super.setContentView(i);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context)
    {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // On platform levels below 5, a first, non-repeated press of key code 4 calls
        // onBackPressed, and the default key handling still runs afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Any lookup may return null if the layout lacks that id; only three of the found views
        // get listeners, each behind a null check.
        leftButton = (ImageButton)hasviews.findViewById(R.id.left);
        moreImage = (ImageView)hasviews.findViewById(R.id.more);
        rightImage2 = (ImageView)hasviews.findViewById(R.id.iv_right2);
        headerTitle2 = (TextView)hasviews.findViewById(R.id.header_title2);
        headerTitle3 = (TextView)hasviews.findViewById(R.id.header_title3);
        rightText = (TextView)hasviews.findViewById(R.id.right);
        headerTitle = (TextView)hasviews.findViewById(R.id.header_title);
        bottomBar = (BottomBar)hasviews.findViewById(R.id.bottom_bar);
        if (rightText != null)
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        if (headerTitle != null)
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        if (leftButton != null)
            leftButton.setOnClickListener(new BackClickListener(this));
        // afterViews runs before setupViews, and both run only after every field above is
        // assigned.
        afterViews();
        setupViews();
    }

    private void loadExtras()
    {
        // With no extras at all, afterExtras is skipped; when only the key is missing,
        // mSocketDevice keeps its earlier value.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("mSocketDevice"))
                mSocketDevice = (SocketDevice)bundle.getSerializable("mSocketDevice");
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reading the extras keeps mSocketDevice in step with whichever intent was set last.
        loadExtras();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Passing the new intent to setIntent makes getIntent return it and reloads the extras.
        setIntent(intent);
    }

    public static final String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    private final OnViewChangedNotifier lifecycleHelper;

    public static class IntentBuilder extends ActivityIntentBuilder<MainActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int i)
        {
            // The launch target is chosen in order: support fragment, framework fragment, an
            // Activity context, then any other context. In that last case startActivity gives no
            // result back and the request code is unused.
            if (supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if (fragment != null)
            {
                // Only platform level 16 and above accept the options bundle, so older levels drop
                // lastOptions.
                if (android.os.Build.VERSION.SDK_INT >= 16)
                    fragment.startActivityForResult(intent, i, lastOptions);
                else
                    fragment.startActivityForResult(intent, i);
            } else
            if (context instanceof Activity)
            {
                Activity activity = (Activity)context;
                if (android.os.Build.VERSION.SDK_INT >= 16)
                    activity.startActivityForResult(intent, i, lastOptions);
                else
                    activity.startActivityForResult(intent, i);
            } else
            if (android.os.Build.VERSION.SDK_INT >= 16)
                context.startActivity(intent, lastOptions);
            else
                context.startActivity(intent);
        }

        public IntentBuilder withSocketDevice(SocketDevice socketdevice)
        {
            // Uses the same key that loadExtras checks, so the device arrives as the Serializable
            // read there.
            return super.extra("mSocketDevice", socketdevice);
        }

        public IntentBuilder(Context context)
        {
            super(context, MainActivity_.class);
        }

        public IntentBuilder(Fragment fragment1)
        {
            // The fragment's host activity serves as the context, and the fragment is kept so that
            // startForResult launches through it.
            super(fragment1.getActivity(), MainActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), MainActivity_.class);
            supportFragment = fragment1;
        }
    }

}
