/*
 * Page listener that selects, on ZeroColdWaterFragment, the weekday equal to the newly selected
 * page index; the scroll callbacks are empty.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;

class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final ZeroColdWaterFragment fragment;

    PagerPageChangeListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // No logging or bounds check happens here before the index is used.
        fragment.selectWeekday(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
