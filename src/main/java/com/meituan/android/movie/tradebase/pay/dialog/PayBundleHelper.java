/*
 * Writes a pay page's arguments into a Bundle under fixed string keys. The order id and stop-pay
 * time go in as longs, and the order, pay info, selected deals and deal total go in as
 * Serializable values.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.os.Bundle;

import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.pay.model.MoviePayInfoBase;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayBundleHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void putPayArgs(Bundle bundle, long orderId, MoviePayOrderBean moviePayOrderBean, MoviePayInfoBase moviePayInfoBase, MovieDealList movieDealList, float dealTotal, long stopPayTime) {
        Object[] objArr = {bundle, new Long(orderId), moviePayOrderBean, moviePayInfoBase, movieDealList, dealTotal, new Long(stopPayTime)};
        ChangeQuickRedirect changeQuickRedirect = PayBundleHelper.changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // accessDispatch and no key is written.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14589430)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14589430);
            return;
        }
        bundle.putLong("pay_order_id", orderId);
        bundle.putSerializable("pay_order", moviePayOrderBean);
        bundle.putSerializable("moviePayInfo", moviePayInfoBase);
        bundle.putSerializable("selected_deal_list", movieDealList);
        // dealTotal is boxed into a Float and stored as Serializable, so a reader has to use
        // getSerializable rather than getFloat to get it back.
        bundle.putSerializable("deal_total", Float.valueOf(dealTotal));
        bundle.putLong("stop_pay_time_in_future", stopPayTime);
    }
}
