/*
 * Forwards a click on the feedback entry to MineFragment.onViewClick with the clicked view,
 * leaving the action to the fragment.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class FeedbackClickListener
        implements View.OnClickListener
{
    final MineFragment fragment;

    FeedbackClickListener(MineFragment aFragment) {
        fragment = aFragment;
    }

    public void onClick(android.view.View view) {
        fragment.onViewClick(view);
    }

}
