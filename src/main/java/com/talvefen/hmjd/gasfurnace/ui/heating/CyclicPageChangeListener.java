package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;

class CyclicPageChangeListener implements ViewPager.OnPageChangeListener {
  final HeatFragment owner;

  CyclicPageChangeListener(HeatFragment owner) {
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
    // pages past the sixth wrap back to the first mode
    int n2 = n > 5 ? 0 : n;
    owner.selectedPMode = n2;
    owner.fillPModeSlots(n2);
  }
}
