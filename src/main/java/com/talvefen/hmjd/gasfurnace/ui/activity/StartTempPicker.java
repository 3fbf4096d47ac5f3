/*
 * Picker callback that copies the chosen string into startTempText. The index is ignored, so that
 * text is the only record of the choice.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.util.PickerUtils;

/**
 * Shows the picked entry, unit included, in its row; onRightClick reads it back from there.
 */
class StartTempPicker implements PickerUtils.OnItemPickListener<String> {
    final ZeroColdWaterConfigActivity activity;

    StartTempPicker(ZeroColdWaterConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int index, String item) {
        activity.startTempText.setText(item);
    }
}
