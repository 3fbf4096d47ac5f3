/*
 * Lists Wi-Fi scan results by SSID, one text row each, reusing row views through a ViewHolder tag.
 * The ScanResult list is kept by reference, so it reflects whatever the caller adds or removes
 * once the adapter is refreshed. getItem and getView do not check bounds.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

import java.util.List;

public class WifiApListAdapter extends BaseAdapter {

    Context context;
    List<ScanResult> scanResults;

    public WifiApListAdapter(Context context, List<ScanResult> scanResults) {
        this.context = context;
        this.scanResults = scanResults;
    }

    @Override
    public int getCount() {
        return scanResults.size();
    }

    @Override
    public Object getItem(int position) {
        return scanResults.get(position);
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
            contenrtView = LayoutInflater.from(context).inflate(R.layout.item_wifiaplist, null);
            holder.ssidText = (TextView) contenrtView.findViewById(R.id.ap_ssid);
            contenrtView.setTag(holder);
        } else {
            holder = (ViewHolder) contenrtView.getTag();
        }

        // Only the SSID is shown; the other ScanResult fields, such as signal level, are not used.
        holder.ssidText.setText(scanResults.get(position).SSID);

        return contenrtView;
    }

    final class ViewHolder {
        TextView ssidText;
    }
}
