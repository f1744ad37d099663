package com.sankuai.movie.order;

import android.view.View;

/**
 * "I know" on the gift dialog: shows the order again with its gift (reloaded).
 */
final class GiftDialogClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;

    GiftDialogClickListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadOrder(true);
    }
}
