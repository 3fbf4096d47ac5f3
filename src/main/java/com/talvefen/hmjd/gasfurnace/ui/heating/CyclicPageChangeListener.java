/*
 * Maps the selected pager page to a pMode index on HeatFragment and refills that mode's slots;
 * scroll callbacks are ignored.
 */
package com.talvefen.hmjd.gasfurnace.ui.heating;

import android.support.v4.view.ViewPager;

class CyclicPageChangeListener implements ViewPager.OnPageChangeListener {
  final HeatFragment owner;

  CyclicPageChangeListener(HeatFragment owner) {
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
    // pages past the sixth wrap back to the first mode
    int pMode = position > 5 ? 0 : position;
    // Positions 0 to 5 pass through unchanged, while 6, 7 or any higher position all become 0, so
    // this is a clamp rather than a modulo.
    owner.selectedPMode = pMode;
    owner.fillPModeSlots(pMode);
  }
}
