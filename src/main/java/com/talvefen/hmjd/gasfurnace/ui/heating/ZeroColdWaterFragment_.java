/*
 * Fragment subclass that wires ZeroColdWaterFragment to its layout. onCreate registers this
 * instance with its own view-changed notifier, and onViewCreated later fires it. onViewChanged
 * then binds every view field and seven click targets. Only after that does it call initViews and
 * initData, which depend on the bound fields. Views are looked up through rootView, which exists
 * only between onCreateView and onDestroyView. A fragment made through the nested builder is
 * always this subclass.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;

/**
 * Fragment for the zero-cold-water tab that binds the views and click handlers declared in
 * ZeroColdWaterFragment. Its fields carry no ids, so each is bound to the id of its role. Create
 * it through builder().
 */
public final class ZeroColdWaterFragment_ extends ZeroColdWaterFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    /**
     * Root of the inflated layout; findViewById returns null while this is null.
     */
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle aSavedInstanceState) {
        // The static notifier is swapped, so registerOnViewChangedListener in initAnnotations
        // attaches to this fragment's own notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(aSavedInstanceState);
        super.onCreate(aSavedInstanceState);
        // The earlier notifier is put back once super.onCreate has finished.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Outside the view lifecycle every lookup returns null instead of throwing.
        return (rootView == null)?null:rootView.findViewById(id);
    }

    @Override
    public View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState)
    {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates fragment_zero_cold_watter only when the superclass returned no view.
            rootView = inflater.inflate(R.layout.fragment_zero_cold_watter, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so later lookups see no stale views.
        rootView = null;
        super.onDestroyView();
    }

    private void initAnnotations(android.os.Bundle aSavedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // afterInject runs before super.onCreate and before any view exists, so it must not touch
        // view fields.
        afterInject();
    }

    @Override
    public void onViewCreated(View aView, android.os.Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        // Calls onViewChanged below with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static ZeroColdWaterFragmentBuilder builder() {
        return new ZeroColdWaterFragmentBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews aHasViews) {
        // Fields are bound in one pass before the click targets; any id missing from the layout
        // leaves its field null.
        powerButton = ((Button) aHasViews.findViewById(R.id.btn_power));
        outdoorTempText = ((TextView) aHasViews.findViewById(R.id.tv_outdoor));
        // The status icons share ids iv_flowSwitch and iv_warmthType with the hot-water layout.
        showerStatusIcon = ((ImageView) aHasViews.findViewById(R.id.iv_flowSwitch));
        heatingStatusIcon = ((ImageView) aHasViews.findViewById(R.id.iv_warmthType));
        modeButton = ((Button) aHasViews.findViewById(R.id.bt_mode));
        appointmentButton = ((Button) aHasViews.findViewById(R.id.bt_appointment));
        modePanel = ((LinearLayout) aHasViews.findViewById(R.id.ll_mode));
        functionModeLayout = ((LinearLayout) aHasViews.findViewById(R.id.ll_zero_cold_water_function_mode));
        functionModeTitle = ((TextView) aHasViews.findViewById(R.id.functionModeTitle));
        zeroColdWaterSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_zero_cold_water_function_mode));
        zeroColdWaterLayout = ((LinearLayout) aHasViews.findViewById(R.id.ll_zcw_config));
        zeroColdWaterTitle = ((TextView) aHasViews.findViewById(R.id.zeroColdWaterTitle));
        zeroColdWaterSubtitle = ((TextView) aHasViews.findViewById(R.id.zeroColdWaterSubtitle));
        functionModeSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_zcw_all_day_mode));
        functionModeLabel = ((TextView) aHasViews.findViewById(R.id.functionModeLabel));
        quickHeatSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_zcw_quick_heat_mode));
        quickHeatLabel = ((TextView) aHasViews.findViewById(R.id.quickHeatLabel));
        boostSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_zcw_boost_mode));
        timerLabel = ((TextView) aHasViews.findViewById(R.id.timerLabel));
        timerSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_zcw_timer_mode));
        appointmentLayout = ((LinearLayout) aHasViews.findViewById(R.id.ll_appointment));
        timerTempLayout = ((FrameLayout) aHasViews.findViewById(R.id.ll_appointment_timer));
        // tempPager and timerGridPager are separate pagers, bound to vp_appointment_timer and vp.
        tempPager = ((ViewPager) aHasViews.findViewById(R.id.vp_appointment_timer));
        timerGridLayout = ((FrameLayout) aHasViews.findViewById(R.id.ll_appointment_timer_gird));
        timerGridPager = ((ViewPager) aHasViews.findViewById(R.id.vp));
        functionModeLayoutBottom = ((LinearLayout) aHasViews.findViewById(R.id.ll_p_mode));
        weekTitleText = ((TextView) aHasViews.findViewById(R.id.tv_p_mode));
        saveButton = ((Button) aHasViews.findViewById(R.id.bt_save));
        weekdayText = ((TextView) aHasViews.findViewById(R.id.tv_week));
        weekdayIcon1 = ((ImageView) aHasViews.findViewById(R.id.iv_week_1));
        weekdayIcon2 = ((ImageView) aHasViews.findViewById(R.id.iv_week_2));
        weekdayIcon3 = ((ImageView) aHasViews.findViewById(R.id.iv_week_3));
        weekdayIcon4 = ((ImageView) aHasViews.findViewById(R.id.iv_week_4));
        weekdayIcon5 = ((ImageView) aHasViews.findViewById(R.id.iv_week_5));
        weekdayIcon6 = ((ImageView) aHasViews.findViewById(R.id.iv_week_6));
        weekdayIcon7 = ((ImageView) aHasViews.findViewById(R.id.iv_week_7));
        // Mode icons run from 1 to 6 but map to ids iv_p_0 to iv_p_5, one lower each.
        modeIcon1 = ((ImageView) aHasViews.findViewById(R.id.iv_p_0));
        modeIcon2 = ((ImageView) aHasViews.findViewById(R.id.iv_p_1));
        modeIcon3 = ((ImageView) aHasViews.findViewById(R.id.iv_p_2));
        modeIcon4 = ((ImageView) aHasViews.findViewById(R.id.iv_p_3));
        modeIcon5 = ((ImageView) aHasViews.findViewById(R.id.iv_p_4));
        modeIcon6 = ((ImageView) aHasViews.findViewById(R.id.iv_p_5));
        // ll_date is both a bound field here and, further down, one of the click targets.
        timerPanel = ((LinearLayout) aHasViews.findViewById(R.id.ll_date));
        {
            View view = aHasViews.findViewById(R.id.bt_reduce);
            if (view != null) {
                // Each target gets its own forwarding listener, and every click ends in
                // onControlClicked; a null view is skipped.
                view.setOnClickListener(new ZeroColdWaterControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_add);
            if (view != null) {
                view.setOnClickListener(new ZeroColdWaterControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.btn_power);
            if (view != null) {
                view.setOnClickListener(new ZeroColdWaterControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_mode);
            if (view != null) {
                view.setOnClickListener(new ZeroColdWaterControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_appointment);
            if (view != null) {
                view.setOnClickListener(new ZeroColdWaterControlClickListener(this));
            }
        }
        {
            // The date panel shares the same click path as the buttons, so onControlClicked must
            // also handle ll_date.
            View view = aHasViews.findViewById(R.id.ll_date);
            if (view != null) {
                view.setOnClickListener(new ZeroColdWaterControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_save);
            if (view != null) {
                view.setOnClickListener(new ZeroColdWaterControlClickListener(this));
            }
        }
        // Called on every view creation after binding, so setup in initViews runs again with the
        // new views.
        initViews();
        initData();
    }

    public static class ZeroColdWaterFragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<ZeroColdWaterFragment_.ZeroColdWaterFragmentBuilder, ZeroColdWaterFragment>
    {

        @Override
        public ZeroColdWaterFragment build() {
            // Builds this subclass, attaches the builder's arguments, and returns it as the base
            // type.
            ZeroColdWaterFragment_ fragment_ = new ZeroColdWaterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
