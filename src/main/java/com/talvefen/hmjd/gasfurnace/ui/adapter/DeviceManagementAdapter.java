/*
 * Backs a list of SocketDevice rows that show each device's title and lock state, reusing row
 * views through a ViewHolder stored as the view tag. Every bind attaches a fresh
 * DeviceManagementClickListener for that position. That listener reads the adapter's listener
 * field only when a click happens, so setOnDeviceClickListener works whether it is called before
 * or after the rows are drawn. The device list is kept by reference, so the caller's changes to it
 * are what the adapter shows.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketDevice;
import com.talvefen.sdk.api.v2.bean.Device;

import java.util.List;

public class DeviceManagementAdapter extends BaseAdapter{
    Context context;

    List<SocketDevice> devices;
    OnDeviceClickListener listener;

    public DeviceManagementAdapter(Context context, List<SocketDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    public Device getDevice(int position) {
        // Checks both bounds and returns null for a negative or past-the-end position instead of
        // throwing.
        return position < getCount() && position >= 0 ? devices.get(position) : null;
    }

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contenrtView, ViewGroup parent) {

        // For a position past the end, the incoming view is returned unchanged, which may be null.
        if (position < getCount()) {
            SocketDevice device = devices.get(position);

            ViewHolder holder = null;

            if (contenrtView == null) {
                contenrtView = LayoutInflater.from(context).inflate(R.layout.item_deivce_management, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) contenrtView.findViewById(R.id.device_name);
                holder.lockView = (TextView) contenrtView.findViewById(R.id.device_lock);
                contenrtView.setTag(holder);
            } else {
                holder = (ViewHolder) contenrtView.getTag();
            }

            // A new listener on every bind keeps a recycled row from reporting the position it had
            // before.
            contenrtView.setOnClickListener(new DeviceManagementClickListener(this,position));
            holder.nameView.setText(device.getTitle(context));

            // lock_state "1" shows as locked and any other non-null value as unlocked. Missing
            // data clears the text so a recycled row does not keep the previous device's state.
            if (device.datas != null && device.datas.lock_state != null) {
                holder.lockView.setText(device.datas.lock_state.equals("1") ? R.string.locked : R.string.unlocked);
            } else {
                holder.lockView.setText("");
            }
        }

        return contenrtView;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder {
        TextView nameView;
        TextView lockView;
    }

    /**
     * Receives the row position of a tapped device.
     */
    public interface OnDeviceClickListener {
        void onItemClick(int source);

    }
}
