package com.talvefen.hmjd.gasfurnace.ui.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.talvefen.hmjd.gasfurnace.R;

class SheetItemClickListener implements View.OnClickListener {
    final ActionSheetDialog dialog;
    final ActionSheetDialog.OnSheetItemClickListener listener;
    final int position;

    SheetItemClickListener(ActionSheetDialog dialog, ActionSheetDialog.OnSheetItemClickListener listener, int position) {
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(position);
        ((CheckBox)v.findViewById(R.id.cb_item)).setChecked(true);
        dialog.dialog.dismiss();
    }
}
