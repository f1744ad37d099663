/*
 * Shows the activity-and-coupon payment row for the case where no discount is selected; it only
 * supplies its own layout and leaves view setup and data binding to the inherited base methods.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayActivityAndCouponNoneSelectedCell extends MoviePayActivityAndCouponCellBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MoviePayActivityAndCouponNoneSelectedCell(
            Context context, MoviePriceActivityAndCoupon discountCard, boolean disabled) {
        super(context, discountCard, disabled);
        // super(...) has already run when the patch check happens, so a patch here adds to
        // construction rather than replacing it.
        if (PatchProxy.isSupport(
                new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                this,
                changeQuickRedirect,
                false,
                "694848930edd1e2aa75005bdad974c92",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                    this,
                    changeQuickRedirect,
                    false,
                    "694848930edd1e2aa75005bdad974c92");
        }
    }

    @Override
    public int getContentId() {
        return R.layout.movie_view_pay_activity_coupon_none_selected;
    }
}
