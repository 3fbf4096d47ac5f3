package com.talvefen.hmjd.gasfurnace.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
    final ActionSheetDialog dialog;

    TouchForwardListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View vp = (View) v.getParent();
        return vp.onTouchEvent(event);
    }
}
