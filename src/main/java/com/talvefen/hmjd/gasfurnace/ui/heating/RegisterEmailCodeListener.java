package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * The code dialog's register button: registers with the code typed into it.
 */
class RegisterEmailCodeListener implements DialogInterface.OnClickListener {
    final BaseRegisterEmailFragment owner;
    final EditText codeEdit;

    RegisterEmailCodeListener(BaseRegisterEmailFragment owner, EditText codeEdit) {
        this.owner = owner;
        this.codeEdit = codeEdit;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.register(codeEdit.getText().toString().trim());
    }
}
