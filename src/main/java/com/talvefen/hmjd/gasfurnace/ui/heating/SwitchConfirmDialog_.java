/*
 * Fragment subclass that wires SwitchConfirmDialog to its layout. onCreate registers this instance
 * with a view-changed notifier. Once the view exists, onViewCreated fires that notifier.
 * onViewChanged then binds every view field and click handler before calling initViews and
 * initData, so both can rely on bound fields. findViewById reads from rootView, which lives only
 * between onCreateView and onDestroyView.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;
import com.talvefen.hmjd.gasfurnace.ui.widget.progressview.MasterLineProgressView;

/**
 * Fragment for the hot-water tab that binds the views and click handlers declared in
 * SwitchConfirmDialog. Create it through builder().
 */
public final class SwitchConfirmDialog_ extends SwitchConfirmDialog
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    /**
     * Root of the inflated layout; null before onCreateView and after onDestroyView.
     */
    private View rootView;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(android.os.Bundle aSavedInstanceState) {
        // Swaps in this instance's notifier, so the registration in initAnnotations lands on it
        // rather than on another fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        initAnnotations(aSavedInstanceState);
        super.onCreate(aSavedInstanceState);
        // Restores the previous notifier, so any nesting stays intact.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when no view exists, so lookups outside the view lifecycle fail softly.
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
            // Falls back to inflating fragment_hot_water when the superclass supplies no view.
            rootView = inflater.inflate(R.layout.fragment_hot_water, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root means no lookups run against a destroyed view.
        rootView = null;
        super.onDestroyView();
    }

    private void initAnnotations(android.os.Bundle aSavedInstanceState) {
        // Runs before super.onCreate, so afterInject sees the listener already registered.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        afterInject();
    }

    @Override
    public void onViewCreated(View aView, android.os.Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        // Triggers onViewChanged below, with this fragment as the source of findViewById.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static SwitchConfirmDialogBuilder builder() {
        return new SwitchConfirmDialogBuilder();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews aHasViews) {
        // Fields are bound first, because initViews at the end reads them, for example
        // comfortableModeLabel's text colour.
        powerButton = ((Button) aHasViews.findViewById(R.id.btn_power));
        flowSwitchIcon = ((ImageView) aHasViews.findViewById(R.id.iv_flowSwitch));
        warmthTypeIcon = ((ImageView) aHasViews.findViewById(R.id.iv_warmthType));
        flameGearIcon = ((ImageView) aHasViews.findViewById(R.id.iv_flameGear));
        bathWaterTempText = ((TextView) aHasViews.findViewById(R.id.tv_bathWaterTemp));
        bathTempText = ((TextView) aHasViews.findViewById(R.id.tv_bathTemp));
        powerOffLabel = ((TextView) aHasViews.findViewById(R.id.tv_power_off));
        bathTempProgress = ((MasterLineProgressView) aHasViews.findViewById(R.id.lp_bathTemp));
        comfortableModeSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_comfortable_mode));
        smartModeSwitch = ((SwitchView) aHasViews.findViewById(R.id.sv_smart_mode));
        // These two labels are looked up by ids matching their field names.
        comfortableModeLabel = ((TextView) aHasViews.findViewById(R.id.comfortableModeLabel));
        smartModeLabel = ((TextView) aHasViews.findViewById(R.id.smartModeLabel));
        {
            View view = aHasViews.findViewById(R.id.bt_reduce);
            if (view != null) {
                // Each button gets its own forwarding listener; a missing id is skipped, not
                // treated as an error.
                view.setOnClickListener(new HotWaterControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.bt_add);
            if (view != null) {
                view.setOnClickListener(new HotWaterControlClickListener(this));
            }
        }
        {
            View view = aHasViews.findViewById(R.id.btn_power);
            if (view != null) {
                view.setOnClickListener(new HotWaterControlClickListener(this));
            }
        }
        // Runs after binding on every view creation, so listeners are attached again whenever the
        // view is rebuilt.
        initViews();
        initData();
    }

    public static class SwitchConfirmDialogBuilder
            extends org.androidannotations.api.builder.FragmentBuilder<SwitchConfirmDialog_.SwitchConfirmDialogBuilder, SwitchConfirmDialog>
    {

        @Override
        public SwitchConfirmDialog build() {
            // Always builds this subclass, even though the declared type is SwitchConfirmDialog,
            // and passes it the collected arguments.
            SwitchConfirmDialog_ fragment_ = new SwitchConfirmDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
