/*
 * Forwards a click on the user info row to MineFragment.onViewClick with the clicked view, leaving
 * the action to the fragment.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class UserInfoClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    UserInfoClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
