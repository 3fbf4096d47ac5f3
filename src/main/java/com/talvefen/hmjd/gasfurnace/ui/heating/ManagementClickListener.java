/*
 * Forwards a click on the management entry to MineFragment.onViewClick with the clicked view, so
 * the fragment picks the action.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class ManagementClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    ManagementClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
