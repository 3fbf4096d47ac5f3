/*
 * Forwards each item click on an adapter view to the owning fragment's grid adapter, which records
 * the clicked position as selected.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;
import android.widget.AdapterView;

class TabItemClickListener implements AdapterView.OnItemClickListener {
  final HeatFragment owner;

  TabItemClickListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    owner.gridAdapter.setSelectedPosition(position);
  }
}
