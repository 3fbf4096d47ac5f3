/*
 * Forwards a click on the add entry to MineFragment.onViewClick with the clicked view, so the
 * fragment decides what happens.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class AddClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    AddClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
