package com.talvefen.hmjd.gasfurnace.ui.activity;

import cn.qqtheme.framework.a.z.a_2;

/**
 * Shows the picked entry, unit included, in its row; onRightClick reads it back from there.
 */
class StartTempPicker implements a_2<String> {
    final ZeroColdWaterConfigActivity activity;

    StartTempPicker(ZeroColdWaterConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPicked(int index, String item) {
        activity.startTempText.setText(item);
    }
}
