package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;

class TimerPageChangeListener implements ViewPager.OnPageChangeListener {
  final HeatFragment owner;

  TimerPageChangeListener(HeatFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPageScrollStateChanged(int n) {
  }

  @Override
  public void onPageScrolled(int n, float f2, int n2) {
  }

  @Override
  public void onPageSelected(int n) {
    owner.selectWeekday(n);
  }
}
