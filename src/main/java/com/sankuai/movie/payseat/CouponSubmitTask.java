/*
 * Sends the fragment's chosen coupons for its seat order under the given price type, then has the
 * fragment return the order. The result and error steps act only while the fragment is still
 * added, so a fragment that has closed in the meantime is left alone.
 */
package com.sankuai.movie.payseat;

import com.meituan.movie.model.datarequest.order.ChooseMagiccardRequest;
import com.meituan.movie.model.datarequest.order.bean.PricePackage;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.base.AsyncRequestTask;

/**
 * Sends the merchant coupons chosen for the order (priceType: the coupon kind), then returns the
 * order to the pay page.
 */
final class CouponSubmitTask extends AsyncRequestTask<PricePackage> {
    private final PaySeatMerchantCouponFragment fragment;
    private final String priceType;

    CouponSubmitTask(PaySeatMerchantCouponFragment fragment, String priceType) {
        this.fragment = fragment;
        this.priceType = priceType;
    }

    @Override
    public PricePackage doRequest() throws Exception {
        // The order id and coupon list are read from the fragment when the request runs, not when
        // the task is made.
        return new ChooseMagiccardRequest(this.priceType, this.fragment.seatOrder.getId(), this.fragment.coupons).execute(Request.Origin.NET);
    }

    @Override
    public void onResult(PricePackage result) {
        // The PricePackage itself is not used; returnResult does the rest.
        if (this.fragment.isAdded()) {
            this.fragment.returnResult();
        }
    }

    @Override
    public void onException(Exception exception) {
        if (this.fragment.isAdded()) {
            // On a failure the exception's message is shown as a toast and the fragment stays
            // open.
            ToastUtils.makeText(this.fragment.getActivity(), exception.getMessage()).show();
        }
    }
}
