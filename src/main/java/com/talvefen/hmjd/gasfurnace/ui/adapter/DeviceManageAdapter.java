/*
 * Lists device management entries, each a name with a lock-state text, and reports row taps by
 * position to a single OnPositionClickListener. Row layout depends on position: rows 1 and 2 show
 * a right arrow, and row 1 turns grey with no lock text or arrow while unlocking is disabled. Each
 * bind attaches a new PositionClickListener carrying that row's position, which calls back through
 * the adapter's listener field.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

import java.util.ArrayList;

public class DeviceManageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<DeviceItem> items;
    private boolean unlockEnabled;
    OnPositionClickListener listener;

    @Override
    public Object getItem(int position) {
        return getDeviceItem(position);
    }

    public DeviceManageAdapter(Context context, ArrayList<DeviceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Returns null instead of throwing for any position outside 0 to count - 1, e.g. -1 or
     * getCount().
     */
    public DeviceItem getDeviceItem(int position) {
        if (position >= getCount() || position < 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position past the end returns the recycled view unchanged, which is null when no view
        // was passed in.
        if (position >= getCount()) {
            return convertView;
        }
        DeviceItem item = items.get(position);
        DeviceViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_deivce_management, null);
            holder = new DeviceViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.device_name);
            holder.lockView = (TextView) convertView.findViewById(R.id.device_lock);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.icon_arrow_right);
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }

        if (position == 1 || position == 2) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(item.name);

        if (item != null) {
            holder.lockView.setText(item.lockState);
        } else {
            holder.lockView.setText("");
        }

        // A fresh listener per bind keeps a recycled row reporting its current position rather
        // than the one it first showed.
        convertView.setOnClickListener(new PositionClickListener(this, position));

        // Runs after the arrow and lock text are set above, so for row 1 with unlocking disabled
        // it overrides both; the else branch restores the normal color that a recycled greyed row
        // would otherwise keep.
        if (position == 1 && !unlockEnabled) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_grey_hint_unenable));
            holder.lockView.setText("");
            holder.arrowView.setVisibility(View.INVISIBLE);
        } else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.text_color_4));
        }
        return convertView;
    }

    private class DeviceViewHolder {
        TextView nameView;
        TextView lockView;
        ImageView arrowView;
    }

    public static class DeviceItem {
        public String name;
        public String lockState;

        public DeviceItem(String name, String lockState) {
            this.name = name;
            this.lockState = lockState;
        }
    }

    public void setListener(OnPositionClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the flag; rows change on their next getView, so a redraw must follow for rows
     * already on screen.
     */
    public void setUnlockEnabled(boolean unlockEnabled) {
        this.unlockEnabled = unlockEnabled;
    }

    public interface OnPositionClickListener {
        void onItemClick(int position);
    }
}
