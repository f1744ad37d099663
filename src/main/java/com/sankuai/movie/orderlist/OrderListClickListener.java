/*
 * Click listener that holds the list fragment; any click on the attached view calls the fragment's
 * scrollToTop with that view.
 */
package com.sankuai.movie.orderlist;

import android.view.View;

public final class OrderListClickListener implements View.OnClickListener {
    public final MovieOrderListFragment fragment;

    public OrderListClickListener(MovieOrderListFragment movieOrderListFragment) {
        this.fragment = movieOrderListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.scrollToTop(view);
    }
}
