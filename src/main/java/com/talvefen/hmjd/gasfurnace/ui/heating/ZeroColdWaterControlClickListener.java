/*
 * Sends each click it receives to ZeroColdWaterFragment.onControlClicked, passing the view so the
 * fragment can tell the sources apart by id.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.view.View;

class ZeroColdWaterControlClickListener implements View.OnClickListener {
    final ZeroColdWaterFragment fragment;

    ZeroColdWaterControlClickListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onControlClicked(view);
    }
}
