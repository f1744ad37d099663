package com.meituan.android.movie.tradebase.pay.result;

import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;

import java.io.Serializable;
import java.util.List;

/**
 * The merchant vouchers chosen on the voucher page, handed back to the pay page.
 */
public class VoucherSelectResult implements Serializable {
    public long orderId;
    public List<MovieDrarevelCoupon> merchantChosenCouponList;
    public List<MovieDrarevelCoupon> drarevelChosenCouponList;
}
