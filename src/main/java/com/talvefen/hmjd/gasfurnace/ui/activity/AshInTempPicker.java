/*
 * Writes the picked string into ashInTempText on ZeroColdWaterConfigActivity and ignores the
 * index; no field other than that label keeps the value.
 */
package com.talvefen.hmjd.gasfurnace.ui.activity;

import com.talvefen.hmjd.gasfurnace.util.PickerUtils;

/**
 * Shows the picked entry, unit included, in its row; onRightClick reads it back from there.
 */
class AshInTempPicker implements PickerUtils.OnItemPickListener<String> {
    final ZeroColdWaterConfigActivity activity;

    AshInTempPicker(ZeroColdWaterConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemPicked(int index, String item) {
        activity.ashInTempText.setText(item);
    }
}
