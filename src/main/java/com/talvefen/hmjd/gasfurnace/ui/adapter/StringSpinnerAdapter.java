/*
 * Spinner adapter over a fixed string array that draws its own rows instead of the platform layout
 * passed to the superclass. The closed spinner shows the selected string centered at 16 sp in the
 * app's blue, and the open drop-down shows each string at 22 sp in black, each in its own layout.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvefen.hmjd.gasfurnace.R;

public class StringSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private String[] values;

    public StringSpinnerAdapter(Context context, String[] values) {
        super(context, android.R.layout.simple_spinner_item, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ap_dialogspinselect_spinner, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.text2);
        tv.setText(values[position]);
        // Size and color are set on every bind, so a recycled row looks the same as a newly
        // inflated one.
        tv.setTextSize(22);
        tv.setTextColor(Color.BLACK);

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ap_item_spinner, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.text1);
        // Text comes from the array kept in the field, indexed by position, so position must be
        // below values.length.
        tv.setText(values[position]);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.blue));

        return convertView;
    }
}
