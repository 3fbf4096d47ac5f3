/*
 * Lets the user pick how to add a device: the furnace option starts Wi-Fi set-up with a product
 * id, and the other option opens VirtualExperienceActivity_.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

import com.talvefen.hmjd.gasfurnace.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

/**
 * Add a device: set up a gas furnace on Wi-Fi, or try the demo device list.
 */
@EActivity(R.layout.activity_config_device_choice)
public class ConfigDeviceChoiceActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setHeaderTitle(R.string.add_device);
    }

    @Click({R.id.tv_config_furnace, R.id.tv_virtual_experience})
    void onViewClicked(View view) {
        // Both ids bound by the annotation arrive here; a view with any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_config_furnace:
                // "1": the gas furnace, the one product this app controls (product_name_1)
                ConfigDeviceActivity_.intent(this).productId("1").start();
                break;
            case R.id.tv_virtual_experience:
                VirtualExperienceActivity_.intentFor(this).start();
                break;
        }
    }
}
