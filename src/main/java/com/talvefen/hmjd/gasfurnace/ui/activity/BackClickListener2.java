package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick on VirtualExperienceActivity_; the view is ignored.
 */
class BackClickListener2 implements View.OnClickListener {
    final VirtualExperienceActivity_ activity;

    BackClickListener2(VirtualExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
