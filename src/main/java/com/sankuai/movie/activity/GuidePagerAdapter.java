/*
 * Feeds Guideline's prebuilt page views to a ViewPager, adding each one to the pager when it is
 * shown and removing it when it is dropped.
 */
package com.sankuai.movie.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages of the first-run guide: one view per guide image, as Guideline built them.
 */
final class GuidePagerAdapter extends PagerAdapter {
	private final Guideline activity;

	GuidePagerAdapter(Guideline activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the key, so a plain identity test matches the
		// two.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view objects are reused; none are created here.
		View view = activity.pageViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
