/*
 * A PagerAdapter over views that are built elsewhere, where each page object is the view itself,
 * so isViewFromObject is a plain identity check. setItems replaces the whole list and calls
 * notifyDataSetChanged, and a null list becomes an empty one.
 */
package com.sankuai.movie.mine.ordercenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the order card views that OrderCenterBlock hands it, one view a page.
 */
public class OrderCardPagerAdapter extends PagerAdapter {
    private List<View> views = new ArrayList<>();

    public void setItems(List<View> items) {
        this.views = items != null ? items : new ArrayList<View>();
        notifyDataSetChanged();
    }

    public List<View> getViews() {
        return this.views;
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = this.views.get(position);
        // A view can have only one parent, so it must not still be attached to another container
        // when its page is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
