/*
 * Shows a fixed list of prebuilt views as ViewPager pages, with each view serving as its own page
 * key. It uses the older callbacks that take a View container and casts that container to
 * ViewPager.
 */
package com.belvevex.live.app.sdk.adapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPageAdapter extends PagerAdapter {

    // 界面列表
    private ArrayList<? extends View> views;

    public ViewPageAdapter(ArrayList<? extends View> views) {
        this.views = views;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // Any exception from addView is dropped, and the view is still returned as the page.
        try {
            ((ViewPager) container).addView(views.get(position));
        } catch (Exception e) {

        }


        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
