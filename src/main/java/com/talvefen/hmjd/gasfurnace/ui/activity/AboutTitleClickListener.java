/*
 * Sends a click on whatever view it is set on to the about screen's title hook, and keeps that
 * screen for as long as the listener lives.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onTitleClick on AboutActivity_; the view is ignored.
 */
class AboutTitleClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutTitleClickListener(AboutActivity_ mAboutActivity_) {
        this.activity = mAboutActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onTitleClick();
    }
}
