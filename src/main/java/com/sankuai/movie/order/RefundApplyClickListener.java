package com.sankuai.movie.order;

import android.text.TextUtils;
import android.view.View;

import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.dao.SeatOrder;

/**
 * The refund button of a refundable order: opens the refund page (url) for result 1000, on whose
 * return the page reloads the order.
 */
final class RefundApplyClickListener implements View.OnClickListener {
    final SeatOrderDetailFragment fragment;
    final String url;
    final SeatOrder order;

    RefundApplyClickListener(SeatOrderDetailFragment fragment, String url, SeatOrder order) {
        this.fragment = fragment;
        this.url = url;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getActivity() == null || TextUtils.isEmpty(url)) {
            return;
        }
        fragment.startActivityForResult(MovieIntents.openWebPage(url), 1000);
    }
}
