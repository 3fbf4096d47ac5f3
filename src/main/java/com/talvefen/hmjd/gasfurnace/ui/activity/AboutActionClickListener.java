package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onActionClick on AboutActivity_; the view is ignored.
 */
class AboutActionClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutActionClickListener(AboutActivity_ mAboutActivity_) {
        this.activity = mAboutActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick();
    }
}
