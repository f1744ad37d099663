package com.sankuai.movie.order;

import android.view.View;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.SeatOrder;

/**
 * The refund button of an order being refunded: opens the refund's detail page (url).
 */
final class RefundDetailClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final String url;
    final SeatOrder order;

    RefundDetailClickListener(SeatOrderDetailFragment fragment, String url, SeatOrder order) {
        this.fragment = fragment;
        this.url = url;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() != null) {
            MovieIntents.openUri(fragment.getActivity(), url);
        }
    }
}
