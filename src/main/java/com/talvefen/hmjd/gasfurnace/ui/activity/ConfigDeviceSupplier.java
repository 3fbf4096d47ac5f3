/*
 * Supplies the activity's deviceId as it is at each getValue call, so later changes to that field
 * are seen.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.sdk.supplier.ValueSupplier;

class ConfigDeviceSupplier extends ValueSupplier {
    final ConfigDeviceActivity activity;

    ConfigDeviceSupplier(ConfigDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getValue() {
        return activity.deviceId;
    }
}
