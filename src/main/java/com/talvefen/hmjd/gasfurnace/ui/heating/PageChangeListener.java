/*
 * Keeps HeatFragment's weekday in step with the pager: each newly selected page index goes
 * straight to selectWeekday, and scroll events are ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
  final HeatFragment owner;

  PageChangeListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    owner.selectWeekday(position);
  }
}
