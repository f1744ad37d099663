/*
 * Handles a click on one divine coupon cell. It carries the statistics map built for that cell and
 * passes it, with the clicked bean, to the owning view, which logs the click and republishes it.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import com.meituan.android.movie.tradebase.pay.model.model2.DivineCouponActivityDetailBean;

import java.util.Map;

import rx.functions.Action1;

public final class DivineCouponClickAction implements Action1 {

    public final CouponActivityView owner;
    public final Map clickParams;

    public DivineCouponClickAction(CouponActivityView owner, Map clickParams) {
        this.owner = owner;
        this.clickParams = clickParams;
    }

    @Override
    public final void call(Object value) {
        CouponActivityView.invokeDivineCouponClick(this.owner, this.clickParams, (DivineCouponActivityDetailBean) value);
    }

}
