/*
 * Takes any BaseActivity, so one listener type serves every screen's header; a subclass that
 * overrides onBackClick changes what the button does.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * The header's back button: any click calls onBackClick, which closes the screen.
 */
class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
