/*
 * Click handler tied to one row position that passes the tap to the DeviceManagementAdapter's
 * listener, read at click time, and does nothing while that listener is null.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.view.View;

class DeviceManagementClickListener implements View.OnClickListener{

    final DeviceManagementAdapter adapter;
    final int position;

    DeviceManagementClickListener(DeviceManagementAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(position);
    }
}
