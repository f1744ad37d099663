/*
 * Serializable price cell carrying display strings, a cellType, MovieCouponModel lists and the
 * chosen MovieDrarevelCoupon vouchers. It has no methods, and MovieDealPricePromotionInfo keeps a
 * list of these in priceCells.
 */
package com.meituan.android.movie.tradebase.model;

import com.meituan.android.movie.tradebase.coupon.view.MovieCouponModel;
import com.meituan.android.movie.tradebase.pay.model.MovieDrarevelCoupon;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieDealPriceCellItemModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieCouponModel> availableList;
    public int cellType;
    public List<MovieDrarevelCoupon> chosenVoucher;
    public String color;
    public String desc;
    public String display;
    public List<MovieCouponModel> preVoucherList;
    public String unionDesc;
    public String voucherReduce;
    public String voucherStatus;
    public String voucherToast;
}
