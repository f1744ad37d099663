/*
 * Click listener that binds the row view to its list item; each click passes both, with the
 * clicked view, to the static MovieOrderListItemView.titleClickFor.
 */
package com.sankuai.movie.orderlist;

import android.view.View;

public final class OrderItemDetailClickListener implements View.OnClickListener {
    public final MovieOrderListItemView actions;
    public final MovieOrderListItem item;

    public OrderItemDetailClickListener(MovieOrderListItemView movieOrderListItemView, MovieOrderListItem movieOrderListItem) {
        this.actions = movieOrderListItemView;
        this.item = movieOrderListItem;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderListItemView.titleClickFor(this.actions, this.item, view);
    }
}
