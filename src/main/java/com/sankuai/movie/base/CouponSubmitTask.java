package com.sankuai.movie.base;

import android.view.View;

/**
 * Footer click of a paged list: asks the fragment for the next page again after a failed one.
 */
final class CouponSubmitTask implements View.OnClickListener {
    private final PagedItemSwipeRefreshRCFragment fragment;

    CouponSubmitTask(PagedItemSwipeRefreshRCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoadMore();
    }
}
