/*
 * Handles the answer to an order's pay request. A result dismisses the progress and reloads the
 * page through the fragment's refresh. An error dismisses the progress and toasts the error's
 * message. Both do nothing once the fragment is detached.
 */
package com.sankuai.movie.trade.deal;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealOrderSubmitResult;
import com.sankuai.common.utils.ToastUtils;

import rx.Subscriber;

/**
 * The answer to the order's pay request: the order is shown again (reloaded); a failure is told.
 */
final class SubmitResultSubscriber extends Subscriber<MovieDealOrderSubmitResult> {
    final MovieDealOrderDetailFragment fragment;

    SubmitResultSubscriber(MovieDealOrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(MovieDealOrderSubmitResult result) {
        if (fragment.isAdded()) {
            fragment.dismissProgress();
            // The result's fields are not read; any emitted result leads to a reload.
            fragment.refresh();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (fragment.isAdded()) {
            fragment.dismissProgress();
            ToastUtils.showToast(fragment.getActivity(), e.getMessage());
        }
    }

    @Override
    public void onCompleted() {
    }
}
