/*
 * Forwards a click on the about entry to MineFragment.onViewClick, passing the clicked view so the
 * fragment can branch on it.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class AboutClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    AboutClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
