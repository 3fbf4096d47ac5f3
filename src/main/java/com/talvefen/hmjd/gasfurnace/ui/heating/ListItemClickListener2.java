/*
 * List item listener that passes the tapped position to ZeroColdWaterFragment's timerGridAdapter
 * as the selected position.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener2 implements AdapterView.OnItemClickListener {

    final ZeroColdWaterFragment fragment;

    ListItemClickListener2(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The parent, view and id are ignored; only the position matters.
        fragment.timerGridAdapter.setSelectedPosition(position);
    }
}
