/*
 * Backs a ViewPager with a list of prebuilt views: each page is added to the pager when shown,
 * removed when dropped, and identified by the view itself.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages are the views of the given list, kept by reference: call notifyDataSetChanged after the
 * list is changed.
 */
public class PageViewAdapter extends PagerAdapter {

    private final List<View> views;

    public PageViewAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView fails if the view still has a parent, so the same view cannot sit at two live
        // positions.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * A page no longer in the list is dropped by the pager.
     */
    @Override
    public int getItemPosition(Object object) {
        int position = views.indexOf(object);
        // indexOf finds the first match, so a page moved in the list reports its new index and is
        // kept rather than dropped.
        return position < 0 ? POSITION_NONE : position;
    }
}
