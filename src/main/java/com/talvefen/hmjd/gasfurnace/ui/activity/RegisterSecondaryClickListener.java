package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Any click calls onSecondaryClick; the view argument is not passed on.
 */
class RegisterSecondaryClickListener implements View.OnClickListener {
    final RegisterActivity_ activity;

    RegisterSecondaryClickListener(RegisterActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
