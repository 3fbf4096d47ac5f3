/*
 * Feeds an expandable list with devices as groups and the users each device is shared with as
 * children, and routes cancel taps on a child row to one OnAuthCancelListener. devices and
 * children are parallel lists: children.get(i) holds the users of devices.get(i), so children
 * needs at least as many entries as devices. Group views show the device title with an up or down
 * arrow; child views show the nickname and attach an AuthCancelClickListener carrying the row's
 * device and user.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.MyShareDevice;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MyShareDevice> devices = new ArrayList<>();
    private List<List<MyShareDevice.ShareUser>> children = new ArrayList<>();
    OnAuthCancelListener listener;

    public ShareDeviceExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the reference without notifying the list; callers set both lists and then call
     * notifyDataSetChanged for the view to update.
     */
    public void setDevices(List<MyShareDevice> devices) {
        this.devices = devices;
    }

    public void setChildren(List<List<MyShareDevice.ShareUser>> children) {
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return devices.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if no child list exists for the group, as when setDevices was given more devices
        // than setChildren has lists.
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getDevice(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getShareUser(groupPosition, childPosition);
    }

    public MyShareDevice getDevice(int groupPosition) {
        return devices.get(groupPosition);
    }

    public MyShareDevice.ShareUser getShareUser(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions: group 2 has id 2, and the first user of every group has child id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ExpandableViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_cell_header, null);
            holder = new ExpandableViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_group);
            convertView.setTag(holder);
        } else {
            holder = (ExpandableViewHolder) convertView.getTag();
        }

        holder.titleView.setText(devices.get(groupPosition).getDevice_title());

        // The arrow points up on an expanded group and down on a collapsed one, set on every bind
        // so a recycled header matches its new state.
        if (isExpanded) {//展开
            holder.iconView.setImageResource(R.drawable.icon_arrow_up);
        } else {//合上
            holder.iconView.setImageResource(R.drawable.icon_arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Both objects are looked up fresh per bind so the listener created below holds this row's
        // device and user.
        final MyShareDevice.ShareUser authorization = getShareUser(groupPosition, childPosition);
        final MyShareDevice device = getDevice(groupPosition);
        ExpandableViewHolder holder;

        if (convertView == null) {
            holder = new ExpandableViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_list, null);
            holder.accountView = (TextView) convertView.findViewById(R.id.tv_account);
            holder.cancelButton = (Button) convertView.findViewById(R.id.bt_cancel_authorization);
            convertView.setTag(holder);
        } else {
            holder = (ExpandableViewHolder) convertView.getTag();
        }

        // An empty nickname clears the text view, so a recycled row shows no other user's name.
        if (!TextUtils.isEmpty(authorization.getUser_nickname())) {
            holder.accountView.setText(authorization.getUser_nickname());
        } else {
            holder.accountView.setText("");
        }

        holder.cancelButton.setOnClickListener(new AuthCancelClickListener(this, device, authorization));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on a child row reach the list's child click handling.
        return true;
    }

    /**
     * One holder type serves both row kinds: group rows fill titleView and iconView, child rows
     * fill accountView and cancelButton, and the rest stay null.
     */
    class ExpandableViewHolder {
        TextView titleView;
        TextView accountView;
        ImageView iconView;
        Button cancelButton;
    }

    public void setListener(OnAuthCancelListener listener) {
        this.listener = listener;
    }

    public interface OnAuthCancelListener {
        void onAuthCancel(String deviceId, String userId);
    }
}
