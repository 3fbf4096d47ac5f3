/*
 * Runtime wiring for a BaseModuleFragment with no bound fields. afterInject runs during onCreate,
 * the fragment registers on its own notifier, and once the view is created onViewChanged calls
 * initViews and then initData. The view comes entirely from the base onCreateView, and builder()
 * creates instances with the collected arguments.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment extends BaseModuleFragment implements HasViews, OnViewChangedListener {

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated here. rootView_ is exactly what the base class returns, and if
        // that is null findViewById returns null.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Here afterInject runs before the listener registration, the reverse of the
        // register-mobile and email fragments. Both happen while this fragment's notifier is
        // installed.
        afterInject();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static RegisterFragment.RegisterFragmentBuilder builder() {
        return new RegisterFragment.RegisterFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called once the view exists; initViews runs before initData here.
        initViews();
        initData();
    }

    public static class RegisterFragmentBuilder extends FragmentBuilder {

        @Override
        public BaseModuleFragment build() {
            RegisterFragment fragment_ = new RegisterFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
