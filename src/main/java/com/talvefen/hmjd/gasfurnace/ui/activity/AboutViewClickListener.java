/*
 * Forwards every click on the view it is attached to, with the clicked view, to
 * AboutActivity_.onViewClicked.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

class AboutViewClickListener implements View.OnClickListener {
    final AboutActivity_ activity;

    AboutViewClickListener(AboutActivity_ mAboutActivity_) {
        this.activity = mAboutActivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClicked(view);
    }
}
