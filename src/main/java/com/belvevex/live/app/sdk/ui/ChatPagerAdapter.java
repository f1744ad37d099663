/*
 * Pager adapter over a fixed list of ready-made page views. Pages are attached and detached as the
 * pager scrolls but are never rebuilt. Each page view serves as its own key, so isViewFromObject
 * compares by identity.
 */
package com.belvevex.live.app.sdk.ui;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.belvevex.live.common.util.Logger;

import java.util.List;

public class ChatPagerAdapter extends PagerAdapter {

    private final List<ViewGroup> pages;

    public ChatPagerAdapter(List<ViewGroup> pages) {

        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        Logger.debug("HomePagerAdapter", "position-->" + position);
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by list position rather than by the given object; both refer to the
        // same view here.
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
