package com.sankuai.movie.order;

import android.view.View;

/**
 * "I know" on the member card dialog: nothing more than closing it, which the dialog does itself.
 */
final class EmemberCloseClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;

    EmemberCloseClickListener(SeatOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
