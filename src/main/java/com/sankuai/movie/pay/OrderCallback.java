package com.sankuai.movie.pay;

import com.meituan.movie.model.datarequest.order.bean.GroupOrder;
import com.sankuai.common.net.RequestCallback;

/**
 * Shows the asked order on the pay result screen: paid, not paid, or not known when the request
 * failed.
 */
final class OrderCallback implements RequestCallback<GroupOrder> {
    private final PayResult activity;

    OrderCallback(PayResult activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
    }

    @Override
    public void done(GroupOrder order) {
        activity.mOrder = order;
        if (order != null && order.paySucceed()) {
            PayResult.showPaySucceeded(activity, order);
        } else {
            PayResult.showPayFailed(activity, activity.mPayInfo.getDealInfo().getTitle(), activity.mOrderId);
        }
    }

    @Override
    public void error(Throwable ex, boolean isCallbackError) {
        PayResult.showUpdateError(activity, activity.mPayInfo.getDealInfo().getTitle(), activity.mOrderId);
    }
}
