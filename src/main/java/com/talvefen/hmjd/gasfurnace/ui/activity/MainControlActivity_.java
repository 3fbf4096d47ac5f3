/*
 * Wraps MainControlActivity's startup. The "mSocketDevice" and "titleName" extras are read into
 * fields, and afterInject runs, before super.onCreate. Setting the control layout afterwards
 * triggers onViewChanged, which binds the header views, the radio group and its three buttons,
 * attaches click listeners and finally calls afterViews and setupViews. The nested IntentBuilder
 * builds the launching intent with those two extras and starts the screen from a context or from
 * either kind of fragment.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.hmjd.gasfurnace.util.ActivityHelper;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainControlActivity_ extends MainControlActivity
    implements HasViews, OnViewChangedListener
{

    public MainControlActivity_()
    {
        // Each instance owns its notifier, so the listener registered in initState is bound to
        // this activity alone.
        lifecycleHelper = new OnViewChangedNotifier();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The notifier swap brackets initState and super.onCreate, and the previous notifier is
        // put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initState(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the radio and header fields are assigned only
        // from this point, through onViewChanged.
        setContentView(R.layout.activity_main_control);
    }

    private void initState(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        activityHelper = ActivityHelper.get(this);
        loadExtras();
        // The window feature is requested before any content view exists, as the platform
        // requires.
        requestWindowFeature(1);
        afterInject();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after every content change makes onViewChanged look up all views again.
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
        // Below platform level 5, a first press of key code 4 calls onBackPressed, and the default
        // key handling then continues.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        headerTitle = (TextView)hasviews.findViewById(R.id.header_title);
        headerTitle3 = (TextView)hasviews.findViewById(R.id.header_title3);
        rightImage2 = (ImageView)hasviews.findViewById(R.id.iv_right2);
        headerTitle2 = (TextView)hasviews.findViewById(R.id.header_title2);
        moreImage = (ImageView)hasviews.findViewById(R.id.more);
        leftButton = (ImageButton)hasviews.findViewById(R.id.left);
        rightText = (TextView)hasviews.findViewById(R.id.right);
        // The group's id is chooseRG while the field is chooseGroup; the three radios use phoneRB,
        // zcwRB and emailRB, the ids that onCheckedChanged and selectFragment switch on.
        chooseGroup = (RadioGroup)hasviews.findViewById(R.id.chooseRG);
        phoneRadio = (RadioButton)hasviews.findViewById(R.id.phoneRB);
        zcwRadio = (RadioButton)hasviews.findViewById(R.id.zcwRB);
        emailRadio = (RadioButton)hasviews.findViewById(R.id.emailRB);
        // titleView has no view of its own and refers to the same header title view.
        titleView = headerTitle;
        if (headerTitle != null)
            headerTitle.setOnClickListener(new BaseControlTitleClickListener(this));
        if (leftButton != null)
            leftButton.setOnClickListener(new BackClickListener(this));
        if (rightText != null)
            rightText.setOnClickListener(new BaseControlViewClickListener(this));
        // moreImage and rightImage2 share one listener type, but each gets its own instance.
        if (moreImage != null)
            moreImage.setOnClickListener(new MainControlViewClickListener(this));
        if (rightImage2 != null)
            rightImage2.setOnClickListener(new MainControlViewClickListener(this));
        // afterViews and setupViews run after all the fields above are assigned, including the
        // radio buttons.
        afterViews();
        setupViews();
    }

    private void loadExtras()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            if (bundle.containsKey("mSocketDevice"))
                mSocketDevice = (SocketDevice)bundle.getSerializable("mSocketDevice");
            // A missing title key leaves titleName unchanged; with no extras bundle, neither field
            // changes and afterExtras is skipped.
            if (bundle.containsKey("titleName"))
                titleName = bundle.getString("titleName");
            afterExtras();
        }
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // A replacement intent reloads both extras, so the device and title follow the latest
        // intent.
        loadExtras();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static final String EXTRA_SOCKET_DEVICE = "mSocketDevice";
    public static final String EXTRA_TITLE_NAME = "titleName";
    private final OnViewChangedNotifier lifecycleHelper;

    public static class IntentBuilder extends ActivityIntentBuilder<MainControlActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        @Override
        public void startForResult(int i)
        {
            // Launches in the first available way: support fragment, framework fragment, or an
            // Activity context with a request code; otherwise it uses plain startActivity, where
            // the code is not used.
            if (supportFragment != null)
                supportFragment.startActivityForResult(intent, i);
            else
            if (fragment != null)
            {
                // The options bundle is passed only from platform level 16 up.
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
            return super.extra("mSocketDevice", socketdevice);
        }

        public IntentBuilder withTitleName(String s)
        {
            // Uses the "titleName" key that loadExtras reads.
            return super.extra("titleName", s);
        }

        public IntentBuilder(Context context)
        {
            super(context, MainControlActivity_.class);
        }

        public IntentBuilder(Fragment fragment1)
        {
            // The fragment's host activity supplies the context, and the fragment is stored so
            // that startForResult launches through it.
            super(fragment1.getActivity(), MainControlActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), MainControlActivity_.class);
            supportFragment = fragment1;
        }
    }

}
