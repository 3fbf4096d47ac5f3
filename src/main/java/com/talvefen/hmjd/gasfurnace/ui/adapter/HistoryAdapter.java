/*
 * Shows SocketHistory entries as rows with a display timestamp and content, reusing row views
 * through a ViewHolder tag. appendHistories and replaceHistories change the list given to the
 * constructor in place, so that list must be mutable and is shared with the caller. Neither method
 * calls notifyDataSetChanged, so the caller has to do that for the rows to redraw.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.bean.SocketHistory;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    Context context;
    List<SocketHistory> histories;

    public HistoryAdapter(Context context, List<SocketHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    public void appendHistories(List<SocketHistory> histories) {
        this.histories.addAll(histories);
    }

    public void replaceHistories(List<SocketHistory> histories) {
        // Because clear runs first, passing the same list object the adapter already holds leaves
        // the list empty.
        this.histories.clear();
        this.histories.addAll(histories);
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contenrtView, ViewGroup parent) {

        ViewHolder holder = null;

        if (contenrtView == null) {
            holder = new ViewHolder();
            contenrtView = LayoutInflater.from(context).inflate(R.layout.item_historylist, null);
            holder.timeView = (TextView) contenrtView.findViewById(R.id.historyTime);
            holder.valueView = (TextView) contenrtView.findViewById(R.id.historyValue);

            contenrtView.setTag(holder);
        } else {
            holder = (ViewHolder) contenrtView.getTag();
        }

        SocketHistory history = histories.get(position);
        holder.timeView.setText(history.getDisplayTimestamp());

        holder.valueView.setText(history.getContent());


        return contenrtView;
    }

    final class ViewHolder {
        TextView timeView;
        TextView valueView;
    }
}
