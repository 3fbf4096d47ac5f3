/*
 * Shows a list of strings as fixed-size square cells whose background marks each cell as checked
 * or not. The text list and a parallel Boolean list share positions: getView reads both by
 * position, and setSelectedPosition flips one Boolean and redraws. Callers read the current
 * choices back through getCheckedStates, which hands out the same list the adapter changes.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

import java.util.ArrayList;
import java.util.List;

public class CheckableListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> items = new ArrayList<>();
    //用于保存所有Item的选择状态
    private List<Boolean> checkedStates = new ArrayList<Boolean>();

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    /**
     * checkedStates must be at least as long as items, because getView and setSelectedPosition read it by
     * the same position. Both lists are kept by reference, not copied.
     */
    public CheckableListAdapter(Context context, List<String> items,
                                List<Boolean> checkedStates) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.checkedStates = checkedStates;
    }

    /**
     * Replaces the list reference without a redraw, so the new states show only after the next
     * notifyDataSetChanged or scroll.
     */
    public void setCheckedStates(List<Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public String getItemText(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_view, null);

            // 定义 item 宽高为屏幕宽度的六分之一减 60
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width / 6 - 60,
                    width / 6 - 60);
            convertView.setLayoutParams(params);

            ItemViewHolder holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The state list is read at the same position as the text; a null Boolean fails when
        // bindView unboxes it.
        bindView(getItemText(position), checkedStates.get(position),
                (ItemViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * 绑定视图和数据
     */
    private void bindView(String item, Boolean state, ItemViewHolder holder) {
        if (state)
            holder.rootView.setBackgroundResource(R.color.main_color);
        else
            holder.rootView.setBackgroundResource(R.color.grey);

        holder.titleView.setText(item);
    }

    /**
     * Flips the stored state, e.g. false to true, then asks the list to redraw so the cell's new
     * color shows; a position outside the state list throws.
     */
    public void setSelectedPosition(int groupPosition) {
        checkedStates.set(groupPosition, !checkedStates.get(groupPosition));
        notifyDataSetChanged();
    }

    /**
     * 内部类，用于缓存Item组件
     */
    protected class ItemViewHolder {
        private View rootView;
        private TextView titleView;

        public ItemViewHolder(View rootView) {
            // Holds the child view with id rootview, not the inflated root, so the background
            // color is set on that child.
            this.rootView = rootView.findViewById(R.id.rootview);
            this.titleView = (TextView) rootView.findViewById(R.id.title);
        }
    }

    public List<Boolean> getCheckedStates() {
        return this.checkedStates;
    }
}
