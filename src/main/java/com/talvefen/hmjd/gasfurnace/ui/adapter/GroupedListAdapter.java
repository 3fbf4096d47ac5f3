/*
 * Feeds an expandable list from group titles and a parallel list of child-string lists, where
 * childList.get(g) holds the children of groupList.get(g). childList therefore needs at least as
 * many entries as groupList, or the get calls throw. Group rows show the title with an up or down
 * arrow depending on whether the group is expanded, and child rows show one string. Both kinds of
 * row reuse views through the same ViewHolder class, and iconView stays null for child rows. The
 * constructor replaces the empty lists created by the field initializers with the caller's lists,
 * which are then kept by reference.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

import java.util.ArrayList;
import java.util.List;

public class GroupedListAdapter extends BaseExpandableListAdapter {
    private List<String> groupList = new ArrayList<>();
    private List<List<String>> childList = new ArrayList<>();
    private Context context;

    public GroupedListAdapter(Context context, List<String> groupList, List<List<String>> childList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the child count from the parallel list; there is no bounds check on groupPosition.
        return childList.get(groupPosition).size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so the same id repeats across different
        // groups.
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Group and child rows inflate different layouts, so a group view can only be reused
            // for a group row, which this method assumes when it casts the tag.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_cell_header, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon_group);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textView.setText(groupList.get(groupPosition));

        // The arrow is set again on every bind because a reused row may carry the other group's
        // expanded state.
        if (isExpanded) {
            holder.iconView.setImageResource(R.drawable.icon_arrow_up);
        } else {
            holder.iconView.setImageResource(R.drawable.icon_arrow_down);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_cell_text, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads the child string directly; an out-of-range index throws rather than showing a
        // blank row.
        String text = childList.get(groupPosition).get(childPosition);
        holder.textView.setText(text);

        return convertView;
    }

    class ViewHolder {
        TextView textView;
        ImageView iconView;
    }
}
