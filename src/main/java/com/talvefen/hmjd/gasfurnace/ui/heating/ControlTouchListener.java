/*
 * Touch gate for controls on ZeroColdWaterFragment that consumes the touch when control is refused
 * or the device is off.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.MotionEvent;
import android.view.View;

import com.talvefen.hmjd.gasfurnace.R;
import com.talvefen.hmjd.gasfurnace.ui.activity.BaseControlActivity;

class ControlTouchListener implements View.OnTouchListener {

    final ZeroColdWaterFragment fragment;

    ControlTouchListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        // The host activity must be a BaseControlActivity or the cast fails; returning true
        // swallows the touch.
        if (!((BaseControlActivity) fragment.getActivity()).checkControllable(fragment.protocol, true)) return true;

        if (!fragment.protocol.isOn) {
            fragment.showToast(R.string.tip_power_on);
            return true;
        }


        // Returning false lets the touched view handle the event as usual.
        return false;

    }
}
