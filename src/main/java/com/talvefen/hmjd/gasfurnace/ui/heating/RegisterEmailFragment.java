/*
 * Binds BaseRegisterEmailFragment to its email registration layout at runtime. onCreate registers
 * this fragment on its own OnViewChangedNotifier, and onViewCreated later fires onViewChanged.
 * That callback fetches the email and password fields and hooks the show-password and register
 * buttons to their listeners. It then calls initViews, initData and setupViews in that order.
 * Views are resolved through rootView_, which exists only while the view does, and builder()
 * produces instances carrying the collected arguments.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvefen.hmjd.gasfurnace.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterEmailFragment extends BaseRegisterEmailFragment implements HasViews, OnViewChangedListener {

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // afterInject runs inside init_, before the base onCreate, while this fragment's notifier
        // is the current one; the earlier notifier is put back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no root before onCreateView or after onDestroyView, so every lookup made then
        // returns null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // Fallback when the base class returns no view; attachToRoot is false, so the
            // container is not modified here.
            rootView_ = inflater.inflate(R.layout.fragment_register_email, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base call so findViewById stops reaching the destroyed hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static RegisterEmailFragment.RegisterEmailFragmentBuilder builder() {
        return new RegisterEmailFragment.RegisterEmailFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        emailEdit = ((EditText) hasViews.findViewById(R.id.emailEdittext));
        passwordEdit = ((EditText) hasViews.findViewById(R.id.passwdEdittext));
        View view_see_password;
        view_see_password = hasViews.findViewById(R.id.iv_see_password);
        if ((view_see_password) != null) {
            view_see_password.setOnClickListener(new SeePasswordClickListener(this));
        }
        View view_register;
        view_register = hasViews.findViewById(R.id.btn_register);
        if ((view_register) != null) {
            view_register.setOnClickListener(new RegisterEmailClickListener(this));
        }
        // These run only after the fields above are assigned, so they can use emailEdit and
        // passwordEdit.
        initViews();
        initData();
        setupViews();
    }

    public static class RegisterEmailFragmentBuilder extends FragmentBuilder {

        @Override
        public BaseRegisterEmailFragment build() {
            RegisterEmailFragment fragment_ = new RegisterEmailFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
