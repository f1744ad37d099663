/*
 * Hides the soft keyboard of the search input as soon as the suggestion list starts scrolling,
 * whether dragged or flung.
 */
package com.sankuai.movie.activity;

import android.widget.AbsListView;

/**
 * Hides the keyboard once the word list is scrolled.
 */
final class SuggestScrollListener implements AbsListView.OnScrollListener {
	private final SearchResultActivity activity;

	SuggestScrollListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Idle means scrolling has ended; every other state hides the keyboard, and a missing
		// input method manager is skipped.
		if (scrollState != SCROLL_STATE_IDLE && activity.inputMethodManager != null) {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
