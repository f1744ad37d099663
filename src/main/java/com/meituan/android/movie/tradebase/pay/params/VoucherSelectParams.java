package com.meituan.android.movie.tradebase.pay.params;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

import java.io.Serializable;
import java.util.List;

/**
 * What the activity and voucher page is opened with and hands back: the order, the coupons chosen
 * on it and whether the activity is taken.
 */
public class VoucherSelectParams implements Serializable {
    public MoviePayOrder payOrder;
    public List<MovieDrarevelCoupon> merchantChosenCoupons;
    public List<MovieDrarevelCoupon> drarevelChosenCoupons;
    public long orderId;
    public boolean withActivity;
    public long cinemaId;
}
