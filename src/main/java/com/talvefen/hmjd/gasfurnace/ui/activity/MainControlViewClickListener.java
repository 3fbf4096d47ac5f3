/*
 * Click handler that forwards every click to MainControlActivity_.onViewClick, which decides by
 * the view what to do. It keeps no state of its own.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Passes clicks on the header's menu and season icons, with the view, to onViewClick.
 */
class MainControlViewClickListener implements View.OnClickListener {
    final MainControlActivity_ activity;

    MainControlViewClickListener(MainControlActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onViewClick(view);
    }
}
