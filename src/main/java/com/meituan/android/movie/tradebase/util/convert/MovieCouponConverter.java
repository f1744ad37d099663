package com.meituan.android.movie.tradebase.util.convert;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the chosen coupons into the list that the pay request serialises; null entries are left out.
 */
public final class MovieCouponConverter {

    private MovieCouponConverter() {
    }

    public static List<MovieDrarevelCoupon> convert(Iterable<MovieDrarevelCoupon> coupons) {
        List<MovieDrarevelCoupon> list = new ArrayList<>();
        if (coupons == null) {
            return list;
        }
        for (MovieDrarevelCoupon coupon : coupons) {
            if (coupon != null) {
                list.add(coupon);
            }
        }
        return list;
    }
}
