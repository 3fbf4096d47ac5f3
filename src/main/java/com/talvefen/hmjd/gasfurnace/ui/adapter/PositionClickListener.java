/*
 * Click handler for one row of DeviceManageAdapter: it keeps the row position given at bind time
 * and, when tapped, passes it to the adapter's listener if one is set at that moment.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final DeviceManageAdapter outer;
                final int position;

            PositionClickListener(DeviceManageAdapter outer, int position) {
                        this.outer = outer;
                        this.position = position;
                    }

                    @Override
                    public void onClick(View v) {
                        if (outer.listener != null) {
                            outer.listener.onItemClick(position);
                        }
                    }
                }
