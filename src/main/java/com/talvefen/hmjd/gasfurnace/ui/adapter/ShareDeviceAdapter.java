/*
 * Shows share records as rows of a nickname and a cancel button, and routes cancel taps to one
 * OnShareCancelListener. setDevices swaps in a new list and redraws; getCount and getDevice treat
 * a null list as empty. Each bind creates a ShareCancelClickListener holding that row's record,
 * which reads the adapter's listener field when tapped.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.ShareDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceAdapter extends BaseAdapter {

    private Context context;
    private List<ShareDeviceInfo> devices = new ArrayList<>();
    OnShareCancelListener listener;

    @Override
    public Object getItem(int position) {
        return getDevice(position);
    }

    public ShareDeviceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setDevices(List<ShareDeviceInfo> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public void setListener(OnShareCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    public ShareDeviceInfo getDevice(int position) {
        // A null list yields null, but an index past a non-null list's end throws from List.get.
        return devices == null ? null : devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView is only asked for positions below getCount, so info is non-null whenever the
        // list itself holds no null entries.
        final ShareDeviceInfo info = getDevice(position);
        ShareViewHolder holder;

        if (convertView == null) {
            holder = new ShareViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_list, null);
            holder.accountView = (TextView) convertView.findViewById(R.id.tv_account);
            holder.cancelButton = (Button) convertView.findViewById(R.id.bt_cancel_authorization);
            convertView.setTag(holder);
        } else {
            holder = (ShareViewHolder) convertView.getTag();
        }

        // The nickname is written only when the record has a non-empty user id. Otherwise the row
        // is cleared, so a recycled row shows no earlier record's name.
        if (!TextUtils.isEmpty(info.getUser_id())) {
            holder.accountView.setText(info.getUser_nickname());
        } else {
            holder.accountView.setText("");
        }

        // A new listener per bind ties the button to the record now shown, not the one the
        // recycled row held before.
        holder.cancelButton.setOnClickListener(new ShareCancelClickListener(this, info));

        return convertView;
    }

    protected class ShareViewHolder {
        TextView accountView;
        Button cancelButton;
    }

    public interface OnShareCancelListener {
        void onCancelShare(String deviceId, String userId);
    }

}
