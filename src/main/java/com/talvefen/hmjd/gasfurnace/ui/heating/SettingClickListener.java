/*
 * Forwards a click on the setting entry to MineFragment.onViewClick with the clicked view for the
 * fragment to handle.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class SettingClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    SettingClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
