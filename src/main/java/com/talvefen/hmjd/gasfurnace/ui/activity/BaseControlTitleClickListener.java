/*
 * Takes any BaseActivity, so any screen can set it; BaseActivity's own onTitleClick does nothing
 * unless a subclass overrides it.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onTitleClick; the clicked view itself is ignored.
 */
class BaseControlTitleClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseControlTitleClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onTitleClick();
    }
}
