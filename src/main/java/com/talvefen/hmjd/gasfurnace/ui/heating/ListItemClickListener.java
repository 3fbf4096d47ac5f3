/*
 * Marks the tapped grid cell as selected by passing the clicked position to HeatFragment's
 * gridAdapter; the id argument is ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
  final HeatFragment owner;

  ListItemClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    owner.gridAdapter.setSelectedPosition(position);
  }
}
