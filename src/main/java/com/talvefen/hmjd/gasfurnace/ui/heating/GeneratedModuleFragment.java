/*
 * Subclass of ModuleFragment in the AndroidAnnotations pattern that inflates fragment_module,
 * binds the header title and then runs initViews and initData. onCreate makes this fragment's
 * OnViewChangedNotifier current while initAnnotations registers the fragment as a listener on it.
 * onViewCreated later fires that notifier, which calls onViewChanged. findViewById reads from the
 * root view kept between onCreateView and onDestroyView, and the nested builder creates instances
 * with its arguments attached.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

public final class GeneratedModuleFragment
        extends ModuleFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle aSavedInstanceState) {
        // Swaps in this fragment's notifier so the registration inside initAnnotations lands on it
        // rather than on whichever notifier was current.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(aSavedInstanceState);
        super.onCreate(aSavedInstanceState);
        // Restores the earlier notifier so that later registrations elsewhere are not captured by
        // this fragment.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because rootView is only set
        // in between.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A view returned by the superclass wins; fragment_module is inflated only when that is
        // null, without attaching it to container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_module, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so findViewById stops returning views from the
        // destroyed hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void initAnnotations(Bundle aSavedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void onViewCreated(View aView, Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        // Fires once the superclass has handled the new view, which triggers onViewChanged with
        // this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static GeneratedModuleFragmentBuilder builder() {
        return new GeneratedModuleFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews aHasViews) {
        // Bound before initViews and initData so both can use it; ModuleFragment.setTitle also
        // depends on this field.
        headerTitle = ((TextView) aHasViews.findViewById(R.id.header_title));
        initViews();
        initData();
    }

    public static class GeneratedModuleFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<GeneratedModuleFragment.GeneratedModuleFragmentBuilder, ModuleFragment>
    {

        @Override
        public ModuleFragment build() {
            // The builder's args bundle becomes the fragment's arguments; callers receive it typed
            // as ModuleFragment.
            ModuleFragment fragment_ = new GeneratedModuleFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
