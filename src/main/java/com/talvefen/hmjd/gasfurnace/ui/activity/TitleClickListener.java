package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onActionClick on VirtualExperienceActivity_; the view is ignored.
 */
class TitleClickListener implements View.OnClickListener {
    final VirtualExperienceActivity_ activity;

    TitleClickListener(VirtualExperienceActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onActionClick();
    }
}
