/*
 * Page listener that logs each newly selected page index and then selects the same index as the
 * weekday on ZeroColdWaterFragment; the scroll callbacks do nothing.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;

import com.talvefen.sdk.util.Logger;

class PagerLoggingPageChangeListener implements ViewPager.OnPageChangeListener {

    final ZeroColdWaterFragment fragment;

    PagerLoggingPageChangeListener(ZeroColdWaterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug("onPageSelected " + position);
        // The page index is passed unchanged, so page 2 selects weekday 2.
        fragment.selectWeekday(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
