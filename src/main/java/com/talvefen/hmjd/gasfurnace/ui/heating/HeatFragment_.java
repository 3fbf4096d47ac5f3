/*
 * Subclass of HeatFragment that does its view wiring. onCreate registers this fragment with its
 * own notifier and runs afterInject, and onCreateView keeps the root view. onViewCreated fires the
 * notifier, and onViewChanged looks up every heating view into the parent's fields, sets a
 * HeatControlClickListener on seven controls, then calls initViews and initData. findViewById
 * searches only the kept root, so lookups work only while the view exists.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.hmjd.gasfurnace.ui.widget.progressview.MasterLineProgressView;

/**
 * Fragment for the heating tab that binds the views and click handlers declared in HeatFragment.
 * Create it through builder().
 */
public final class HeatFragment_ extends HeatFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View rootView;

    /**
     * Lives as long as the fragment; each view creation fires it once.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle aSavedInstanceState) {
        // Makes this notifier current while initAnnotations registers the listener, and puts the
        // previous one back after super.onCreate so components created later do not bind to this
        // fragment.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(aSavedInstanceState);
        super.onCreate(aSavedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // null before onCreateView and after onDestroyView, which keeps lookups from reaching a
        // stale view.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState)
    {
        // A view returned by super wins. Only when super returns null is fragment_heat inflated,
        // with attachToRoot false because the fragment manager adds it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_heat, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropped before super, so findViewById returns null from here on and the old hierarchy is
        // not held.
        rootView = null;
        super.onDestroyView();
    }

    private void initAnnotations(android.os.Bundle aSavedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Runs during onCreate, before any view exists, so afterInject must not touch view fields.
        afterInject();
    }

    @Override
    public void onViewCreated(View aView, android.os.Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        // Fires after super.onViewCreated, so each new view, for example when the fragment returns
        // from the back stack, is bound again.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Use this rather than new HeatFragment, which would skip all the binding here.
     */
    public static HeatFragmentBuilder builder() {
        return new HeatFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews aHasViews) {
        // Each cast has to match the widget type in the layout or binding throws
        // ClassCastException; an id the layout lacks leaves its field null.
        sleepModeSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_sleep_mode));
        timerModeSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_timer_mode));
        economicsModeSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_economics_mode));
        travelModeSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_travel_mode));
        flameGearIcon = ((ImageView) aHasViews.findViewById(R.id.iv_flameGear));
        travelModeLabel = ((TextView) aHasViews.findViewById(R.id.travelModeLabel));
        economicsModeLabel = ((TextView) aHasViews.findViewById(R.id.economicsModeLabel));
        sleepModeLabel = ((TextView) aHasViews.findViewById(R.id.sleepModeLabel));
        timerModeText = ((TextView) aHasViews.findViewById(R.id.tv_timer_mode));
        weekText = ((TextView) aHasViews.findViewById(R.id.tv_week));
        weekIcon1 = ((ImageView) aHasViews.findViewById(R.id.iv_week_1));
        weekIcon2 = ((ImageView) aHasViews.findViewById(R.id.iv_week_2));
        weekIcon3 = ((ImageView) aHasViews.findViewById(R.id.iv_week_3));
        weekIcon4 = ((ImageView) aHasViews.findViewById(R.id.iv_week_4));
        weekIcon5 = ((ImageView) aHasViews.findViewById(R.id.iv_week_5));
        weekIcon6 = ((ImageView) aHasViews.findViewById(R.id.iv_week_6));
        weekIcon7 = ((ImageView) aHasViews.findViewById(R.id.iv_week_7));
        pModeText = ((TextView) aHasViews.findViewById(R.id.tv_p_mode));
        pIcon0 = ((ImageView) aHasViews.findViewById(R.id.iv_p_0));
        pIcon1 = ((ImageView) aHasViews.findViewById(R.id.iv_p_1));
        pIcon2 = ((ImageView) aHasViews.findViewById(R.id.iv_p_2));
        pIcon3 = ((ImageView) aHasViews.findViewById(R.id.iv_p_3));
        pIcon4 = ((ImageView) aHasViews.findViewById(R.id.iv_p_4));
        pIcon5 = ((ImageView) aHasViews.findViewById(R.id.iv_p_5));
        powerButton = ((Button) aHasViews.findViewById(R.id.btn_power));
        modePager = ((ViewPager) aHasViews.findViewById(R.id.vp));
        timerPager = ((ViewPager) aHasViews.findViewById(R.id.vp_appointment_timer));
        // The field name and the id differ here; the id decides which view is bound.
        warmthWaterLabel = ((TextView) aHasViews.findViewById(R.id.textView2));
        powerOffLabel = ((TextView) aHasViews.findViewById(R.id.tv_power_off));
        modeLayout = ((View) aHasViews.findViewById(R.id.ll_mode));
        appointmentLayout = ((View) aHasViews.findViewById(R.id.ll_appointment));
        dateLayout = ((View) aHasViews.findViewById(R.id.ll_date));
        pModeLayout = ((LinearLayout) aHasViews.findViewById(R.id.ll_p_mode));
        modeButton = ((Button) aHasViews.findViewById(R.id.bt_mode));
        appointmentButton = ((Button) aHasViews.findViewById(R.id.bt_appointment));
        outdoorTempText = ((TextView) aHasViews.findViewById(R.id.tv_outdoor));
        flowSwitchIcon = ((ImageView) aHasViews.findViewById(R.id.iv_flowSwitch));
        warmthTypeIcon = ((ImageView) aHasViews.findViewById(R.id.iv_warmthType));
        warmthTempText = ((TextView) aHasViews.findViewById(R.id.tv_warmthTemp));
        warmthWaterProgress = ((MasterLineProgressView) aHasViews.findViewById(R.id.lp_warmthWaterTemp));
        appointmentTimerLayout = ((View) aHasViews.findViewById(R.id.ll_appointment_timer));
        timerGridLayout = ((View) aHasViews.findViewById(R.id.ll_appointment_timer_gird));
        saveButton = ((Button) aHasViews.findViewById(R.id.bt_save));
        {
            // Each control gets its own listener instance, all routing to onControlClick; an id
            // missing from the layout is skipped.
            View view = aHasViews.findViewById(R.id.bt_reduce);
            if (view != null) {
                view.setOnClickListener(new HeatControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_add);
            if (view != null) {
                view.setOnClickListener(new HeatControlClickListener(this));
            }
        }
        {
            // btn_power is both bound to powerButton above and given a listener here; the same
            // holds for bt_mode, bt_appointment, ll_date and bt_save.
            View view = aHasViews.findViewById(R.id.btn_power);
            if (view != null) {
                view.setOnClickListener(new HeatControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_mode);
            if (view != null) {
                view.setOnClickListener(new HeatControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_appointment);
            if (view != null) {
                view.setOnClickListener(new HeatControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.ll_date);
            if (view != null) {
                view.setOnClickListener(new HeatControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_save);
            if (view != null) {
                view.setOnClickListener(new HeatControlClickListener(this));
            }
        }
        // Runs last, so both hooks see every field bound and every listener set.
        initViews();
        initData();
    }

    public static class HeatFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<HeatFragment_.HeatFragmentBuilder, HeatFragment>
    {

        @Override
        public HeatFragment build() {
            // Every build returns a new fragment carrying the builder's arguments, which are set
            // before the fragment is attached.
            HeatFragment_ fragment_ = new HeatFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
