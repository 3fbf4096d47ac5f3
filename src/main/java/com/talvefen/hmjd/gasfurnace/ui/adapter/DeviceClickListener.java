/*
 * Click handler tied to one row position that passes the tap to the owning SocketDeviceAdapter's
 * listener at click time and does nothing while that listener is null.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.view.View;

class DeviceClickListener implements View.OnClickListener{
    final SocketDeviceAdapter adapter;
    final int position;

    DeviceClickListener(SocketDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemClick(position);
    }
}
