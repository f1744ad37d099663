/*
 * Click listener that passes the clicked view, together with the list captured at construction, to
 * the fragment's onSlidebarAdClick.
 */
package com.meituan.android.movie.tradebase.orderdetail;

import android.view.View;

import java.util.List;

public final class OrderClickListener implements View.OnClickListener {
    /**
     * Stored as given, so changes made to the list later are seen on click.
     */
    public final List items;
    public final MovieOrderDetailFragment presenter;

    public OrderClickListener(MovieOrderDetailFragment movieOrderDetailFragment, List list) {
        this.presenter = movieOrderDetailFragment;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.onSlidebarAdClick(this.items, view);
    }
}
