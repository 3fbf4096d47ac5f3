/*
 * Subclass of BaseMineFragment in the AndroidAnnotations pattern that inflates fragment_mine,
 * binds the nickname, avatar, phone feedback and header title views, and attaches click listeners
 * to the user info row and the menu entries. Every listener forwards to onViewClick with the
 * clicked view, so the base class decides what each tap does. During onCreate it makes its own
 * notifier current and registers itself; onViewCreated then fires that notifier, which runs
 * onViewChanged followed by initViews and initData. The root view is held only between
 * onCreateView and onDestroyView.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.widget.CircleImageView;
import com.talvefen.hmjd.gasfurnace.ui.widget.TipEditText;

public final class MineFragment extends BaseMineFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle aSavedInstanceState) {
        // Makes this fragment's notifier current so that initAnnotations registers on it.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(aSavedInstanceState);
        super.onCreate(aSavedInstanceState);
        // Puts back the previously current notifier once super.onCreate has finished.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null while no view hierarchy exists.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState)
    {
        // Inflates fragment_mine only if the superclass supplies no view.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropped before super.onDestroyView so lookups after destruction return null.
        rootView = null;
        super.onDestroyView();
    }

    private void initAnnotations(android.os.Bundle aSavedInstanceState) {
        // Registration must happen while onViewChangedNotifier_ is current, which onCreate
        // arranges; afterInject therefore runs before super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void onViewCreated(View aView, android.os.Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        // Triggers onViewChanged after the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static MineFragmentBuilder builder() {
        return new MineFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews aHasViews) {
        // Fields are assigned before listeners and initViews so those can rely on them; any of
        // them is null if the layout lacks its id.
        nicknameText = ((TextView) aHasViews.findViewById(R.id.tv_nickname));
        headerImage = ((CircleImageView) aHasViews.findViewById(R.id.iv_header));
        phoneFeedbackText = ((TipEditText) aHasViews.findViewById(R.id.tet_phone_feedback));
        headerTitle = ((TextView) aHasViews.findViewById(R.id.header_title));
        {
            // Each listener is attached only when its view exists, so a layout without that id is
            // tolerated.
            View view = aHasViews.findViewById(R.id.rl_user_info);
            if (view != null) {
                view.setOnClickListener(new UserInfoClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.tet_management);
            if (view != null) {
                view.setOnClickListener(new ManagementClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.tet_add);
            if (view != null) {
                view.setOnClickListener(new AddClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.tet_scan);
            if (view != null) {
                view.setOnClickListener(new ScanClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.tet_setting);
            if (view != null) {
                view.setOnClickListener(new SettingClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.tet_feedback);
            if (view != null) {
                view.setOnClickListener(new FeedbackClickListener(this));
            }
        }
        // Uses the field bound above instead of a fresh lookup.
        if (phoneFeedbackText!= null) {
            phoneFeedbackText.setOnClickListener(new PhoneEditClickListener(this));
        }
        {
            View view = aHasViews.findViewById(R.id.tet_about);
            if (view != null) {
                view.setOnClickListener(new AboutClickListener(this));
            }
        }
        // Runs only after every view and listener has been bound.
        initViews();
        initData();
    }

    public static class MineFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<MineFragment.MineFragmentBuilder, BaseMineFragment>
    {

        @Override
        public BaseMineFragment build() {
            // Returns a MineFragment typed as BaseMineFragment, with the builder's arguments set.
            MineFragment fragment_ = new MineFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
