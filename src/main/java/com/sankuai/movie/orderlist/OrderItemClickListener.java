/*
 * Click listener for a whole order row: it binds the row view to its list item, so each click
 * calls MovieOrderListItemView.itemClickFor with both and the clicked view.
 */
package com.sankuai.movie.orderlist;

import android.view.View;

public final class OrderItemClickListener implements View.OnClickListener {
    public final MovieOrderListItemView actions;
    public final MovieOrderListItem item;

    public OrderItemClickListener(MovieOrderListItemView movieOrderListItemView, MovieOrderListItem movieOrderListItem) {
        this.actions = movieOrderListItemView;
        this.item = movieOrderListItem;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderListItemView.itemClickFor(this.actions, this.item, view);
    }
}
