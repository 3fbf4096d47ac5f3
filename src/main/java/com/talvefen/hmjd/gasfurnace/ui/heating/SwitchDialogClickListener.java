package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.DialogInterface;

import com.talvefen.hmjd.gasfurnace.ui.widget.SwitchView;

class SwitchDialogClickListener implements DialogInterface.OnClickListener {

    final SwitchConfirmDialog owner;
    final SwitchView switchView;

    SwitchDialogClickListener(SwitchConfirmDialog owner, SwitchView switchView) {
        this.owner = owner;
        this.switchView = switchView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A checked switch is turned back to unchecked; an unchecked switch is left as it is. The
        // button pressed does not matter.
        if (switchView.isChecked()) {
            switchView.setChecked(!switchView.isChecked());
        }
    }
}
