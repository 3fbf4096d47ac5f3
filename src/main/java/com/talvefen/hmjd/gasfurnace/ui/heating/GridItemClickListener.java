/*
 * Grid item listener that marks the tapped position as selected in ZeroColdWaterFragment's
 * timerGridAdapter.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final ZeroColdWaterFragment fragment;

	GridItemClickListener(ZeroColdWaterFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The view and id are unused; only the position is passed on.
		fragment.timerGridAdapter.setSelectedPosition(position);
	}
}
