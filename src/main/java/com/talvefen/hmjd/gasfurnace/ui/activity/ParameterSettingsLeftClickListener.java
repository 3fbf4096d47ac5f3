package com.talvefen.hmjd.gasfurnace.ui.activity;

import android.view.View;

/**
 * Back button: calls onSecondaryClick; the view is ignored.
 */
class ParameterSettingsLeftClickListener implements View.OnClickListener {
    final ParameterSettingsActivity_ activity;

    ParameterSettingsLeftClickListener(ParameterSettingsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSecondaryClick();
    }
}
