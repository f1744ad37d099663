package com.sankuai.movie.order;

import android.view.View;

/**
 * "I know" on the migration dialog: reloads the order, whose migration state has changed.
 */
final class MigrateConfirmClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;

    MigrateConfirmClickListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadOrder(true);
    }
}
