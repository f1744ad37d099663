package com.sankuai.movie.payseat;

import com.meituan.movie.model.dao.SeatOrder;
import com.meituan.movie.model.datarequest.order.BindMagiccardByOrderIdRequest;
import com.meituan.movie.model.datarequest.order.bean.BindMagiccardRequestBean;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.base.AsyncRequestTask;

/**
 * Binds the coupon code typed on the seat coupon page to the order; the order that comes back,
 * with the new coupon, is shown again.
 */
final class RedeemCouponTask extends AsyncRequestTask<BindMagiccardRequestBean> {
    private final PaySeatSeatCouponFragment fragment;
    private final String code;
    private final long orderId;

    RedeemCouponTask(PaySeatSeatCouponFragment fragment, String code) {
        this.fragment = fragment;
        this.code = code;
        this.orderId = fragment.seatOrder.getId();
    }

    @Override
    public BindMagiccardRequestBean doRequest() throws Exception {
        return new BindMagiccardByOrderIdRequest(this.code, this.orderId).execute(Request.Origin.NET);
    }

    @Override
    public void onResult(BindMagiccardRequestBean result) {
        if (!this.fragment.isAdded() || result == null || result.getPrice() == null) {
            return;
        }
        // The returned order carries the same JSON fields as the stored order entity.
        this.fragment.seatOrder = this.fragment.gsonProvider.get().fromJson(this.fragment.gsonProvider.get().toJson(result.getPrice()), SeatOrder.class);
        this.fragment.restoreChosenCoupons();
        this.fragment.initialize();
        this.fragment.refreshList();
        this.fragment.showCoupons();
    }

    @Override
    public void onException(Exception exception) {
        if (this.fragment.isAdded()) {
            ToastUtils.makeText(this.fragment.getActivity(), exception.getMessage()).show();
        }
    }
}
