package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;

class PagerWrapPageChangeListener implements ViewPager.OnPageChangeListener {

    final ZeroColdWaterFragment fragment;

    PagerWrapPageChangeListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // pages past the sixth wrap back to the first mode
        position = position > 5 ? 0 : position;
        // The clamped index is stored before fillPModeSelection runs, so both agree. For example, page 6
        // selects mode 0.
        fragment.selectedPMode = position;
        fragment.fillPModeSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
