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
        // The tap already flipped the switch; it is flipped back whatever button is pressed.
        switchView.setChecked(!switchView.isChecked());
    }
}
