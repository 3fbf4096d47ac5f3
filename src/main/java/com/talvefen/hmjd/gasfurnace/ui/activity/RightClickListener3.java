package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Passes each click, with its view, to VirtualExperienceActivity_.onViewClicked.
 */
class RightClickListener3 implements View.OnClickListener {
    final VirtualExperienceActivity_ activity;

    RightClickListener3(VirtualExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
