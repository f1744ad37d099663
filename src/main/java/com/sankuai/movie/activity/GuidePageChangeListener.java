/*
 * Watches the guide pager's scroll states and closes Guideline when a drag both starts and settles
 * on its last page.
 */
package com.sankuai.movie.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Closes the first-run guide when the user drags on past its last page.
 */
final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	private final Guideline activity;
	private int position;
	private boolean dragged;

	GuidePageChangeListener(Guideline activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.position = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		boolean onLastPage = position == activity.pageViews.size() - 1;
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// A drag that starts on an earlier page never closes the guide, even if it lands on
			// the last page.
			dragged = onLastPage;
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (dragged && onLastPage) {
				activity.finish();
			}
			// Reset so the next drag is judged on its own.
			dragged = false;
		}
	}
}
