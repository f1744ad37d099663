package com.sankuai.movie.rx;

import android.widget.AbsListView;

/**
 * Asks a paged list fragment for its next page once the list is scrolled to its last row while
 * more pages exist.
 */
final class PageScrollListener implements AbsListView.OnScrollListener {
    private final RxPagePullLoaderListFragment<?> fragment;

    PageScrollListener(RxPagePullLoaderListFragment<?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && fragment.showLoadingState()) {
            fragment.onLoadMore();
        }
    }
}
