package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick on AboutActivity_; the view is ignored.
 */
class AboutLeftClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutLeftClickListener(AboutActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
