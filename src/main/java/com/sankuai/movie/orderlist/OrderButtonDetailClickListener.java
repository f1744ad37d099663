/*
 * Click listener for an order row's button: it keeps the row view and the button info, and each
 * click hands both, plus the clicked view, to the static
 * MovieOrderListItemView.infoButtonClickFor.
 */
package com.sankuai.movie.orderlist;

import android.view.View;

public final class OrderButtonDetailClickListener implements View.OnClickListener {
    public final MovieOrderListItem.ButtonInfo button;
    public final MovieOrderListItemView actions;

    public OrderButtonDetailClickListener(MovieOrderListItemView movieOrderListItemView, MovieOrderListItem.ButtonInfo buttonInfo) {
        this.actions = movieOrderListItemView;
        this.button = buttonInfo;
    }

    @Override
    public final void onClick(View view) {
        MovieOrderListItemView.infoButtonClickFor(this.actions, this.button, view);
    }
}
