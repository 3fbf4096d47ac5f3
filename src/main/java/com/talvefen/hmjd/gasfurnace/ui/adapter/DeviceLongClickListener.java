/*
 * Long-press handler tied to one row position that passes the event to the SocketDeviceAdapter's
 * listener when one is set, and always returns true so the long press counts as consumed.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.view.View;

class DeviceLongClickListener implements View.OnLongClickListener{
    final SocketDeviceAdapter adapter;
    final int position;

    DeviceLongClickListener(SocketDeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) adapter.listener.onItemLongClick(position);
        return true;
    }
}
