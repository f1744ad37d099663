package com.meituan.android.movie.tradebase.pay.params;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

import java.io.Serializable;
import java.util.List;

/**
 * What the merchant voucher page is opened with and hands back: the order and the coupons chosen
 * on it.
 */
public class VoucherParams implements Serializable {
    public MoviePayOrder payOrder;
    public List<MovieDrarevelCoupon> merchantChosenCouponList;
    public List<MovieDrarevelCoupon> drarevelChosenCouponList;
    public long orderId;
    public boolean withActivity;
    public long cinemaId;
}
