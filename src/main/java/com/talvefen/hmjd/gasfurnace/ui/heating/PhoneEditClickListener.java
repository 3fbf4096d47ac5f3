/*
 * Forwards a click on the phone feedback field to MineFragment.onViewClick with the clicked view
 * for the fragment to handle.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class PhoneEditClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    PhoneEditClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
