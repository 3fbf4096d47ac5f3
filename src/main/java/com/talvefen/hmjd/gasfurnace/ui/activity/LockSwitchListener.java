/*
 * Lets DeviceEditActivity_'s own onClick serve as the click handler for more than one view.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Passes clicks on the lock switch and the finish button, with the view, to onClick.
 */
class LockSwitchListener implements View.OnClickListener {
    /**
     * Set once in the constructor.
     */
    final DeviceEditActivity_ activity;

    LockSwitchListener(DeviceEditActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClick(view);
    }
}
