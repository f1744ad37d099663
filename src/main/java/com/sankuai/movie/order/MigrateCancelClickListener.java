package com.sankuai.movie.order;

import android.view.View;

/**
 * "Cancel" on the migration dialog: the migration is not continued; the dialog closes itself.
 */
final class MigrateCancelClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;

    MigrateCancelClickListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
