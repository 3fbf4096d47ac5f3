/*
 * Forwards a click on the scan entry to MineFragment.onViewClick with the clicked view, leaving
 * the action to the fragment.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class ScanClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    ScanClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
