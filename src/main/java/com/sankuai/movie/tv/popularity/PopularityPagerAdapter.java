/*
 * Builds one adapter per page up front and keeps both for the pager's lifetime, so data passed to
 * setFirstData or setSecondData reaches a page whether or not its view exists. instantiateItem
 * wraps the page's adapter in a new RecyclerView each time the pager asks for it. destroyItem only
 * removes that view; the adapters and their data stay.
 */
package com.sankuai.movie.tv.popularity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.sankuai.movie.R;
import com.sankuai.movie.tv.model.TVPopularity;

import java.util.List;

/**
 * Pager of the popularity header with exactly two pages, drama (0) and then variety (1). Each
 * page is a RecyclerView showing the top five of its list through its own PopularityAdapter.
 */
public class PopularityPagerAdapter extends PagerAdapter {
    /**
     * Indexed by pager position, 0 for drama and 1 for variety. getPageAdapter, instantiateItem
     * and getPageTitle all index with position, so they rely on getCount staying 2.
     */
    public final PopularityAdapter[] pageAdapters;
    public final String[] titles;

    public PopularityPagerAdapter(Context context) {
        this.pageAdapters = new PopularityAdapter[]{
                new PopularityAdapter(context, 5, TVPopularity.SHOW_TYPE_TV),
                new PopularityAdapter(context, 5, TVPopularity.SHOW_TYPE_VARIETY)};
        // Titles line up with pageAdapters by index.
        this.titles = new String[]{context.getString(R.string.tv_tab_drama_popularity), context.getString(R.string.tv_tab_variety_popularity)};
    }

    public PopularityAdapter getPageAdapter(int position) {
        return this.pageAdapters[position];
    }

    public void setFirstData(List<TVPopularity> list) {
        this.pageAdapters[0].setData(list);
    }

    public void setSecondData(List<TVPopularity> list) {
        this.pageAdapters[1].setData(list);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView view = new RecyclerView(container.getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setLayoutManager(new LinearLayoutManager(container.getContext()));
        view.setAdapter(this.pageAdapters[position]);
        view.setBackgroundResource(R.drawable.tv_popularity_item_list_bg);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object the pager holds is the view itself (see isViewFromObject), so it can be cast
        // and removed directly.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
