/*
 * Gives both presenters one code-based lookup into a chosen coupon list.
 */
package com.meituan.android.movie.tradebase.voucher;

import android.text.TextUtils;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.SeatVoucher;

import java.util.List;

/**
 * Finds a voucher among chosen coupons by its code.
 */
final class VoucherSelection {
    private VoucherSelection() {
    }

    static MovieDrarevelCoupon find(List<MovieDrarevelCoupon> chosen, SeatVoucher voucher) {
        if (chosen != null) {
            for (MovieDrarevelCoupon coupon : chosen) {
                // TextUtils.equals also matches two null codes. The first match is returned, and a
                // null list gives null.
                if (TextUtils.equals(coupon.code, voucher.getCode())) {
                    return coupon;
                }
            }
        }
        return null;
    }
}
