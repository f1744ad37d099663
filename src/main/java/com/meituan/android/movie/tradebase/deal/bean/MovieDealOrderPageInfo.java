/*
 * Holds the data for a deal order page, covering the deal, order, tags, notices, terms, coupons
 * and cinemas, and derives simple answers from it. Tag flags are read through null checks, so a
 * page without tags reports no refund, no union promotion and a refund type of -1. The coupon
 * helpers filter the coupons list by each coupon's unused state, and hasUnusedCoupons builds that
 * filtered list only to see whether it is empty. Most methods first let PatchProxy run a patched
 * body in place of their own.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.deal.model.MovieCoupon;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.deal.model.MovieDealOrder;
import com.meituan.android.movie.tradebase.deal.model.MovieDealTerm;
import com.drarevel.utils.CollectionUtils2;
import java.util.Collections;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class MovieDealOrderPageInfo implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public MovieDeal deal;
  public MovieDealOrder order;
  public int orderTypeCode;
  public List<String> promptInfo;
  public MovieDealTag tags;
  /**
   * The server sends this object under the JSON key "tips", so Gson maps it onto a field with a
   * different Java name.
   */
  @SerializedName("tips")
  public MovieDealNotice noticeInfo;
  public List<MovieDealTerm> terms;
  public List<MovieCoupon> coupons;
  public List<MovieCinema> cinemas;
  public long disOrderId;

  public MovieDealOrderPageInfo() {
    // When a patch handles construction, PatchProxy runs it; the constructor has no body of its
    // own either way.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e066079d2e222399fdfc84f51bc0e0dd", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e066079d2e222399fdfc84f51bc0e0dd", new Class[0], Void.TYPE);
    }
  }

  /**
   * Any positive refundType counts as refundable, while zero, a negative value or missing tags all
   * mean not refundable.
   */
  public boolean isSupportRefund() {
    return tags != null && this.tags.refundType > 0;
  }

  /**
   * -1 marks absent tags, which keeps it apart from a refundType the tags really carry, such as 0.
   */
  public int getRefundType() {
    if (tags == null) {
      return -1;
    }
    return this.tags.refundType;
  }

  /**
   * Uses the same positive-means-true rule as isSupportRefund, applied to unionPromotion.
   */
  public boolean isUnionPromotion() {
    return tags != null && this.tags.unionPromotion > 0;
  }

  public boolean isDrareVelCoupon() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5139862fac65d2f89772b5076f5504b4", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5139862fac65d2f89772b5076f5504b4", new Class[0], Boolean.TYPE);
    }
    // TextUtils.equals accepts null, so a deal whose couponType is null gives false instead of
    // throwing.
    return deal != null && TextUtils.equals(deal.couponType, "MT");
  }

  public List<MovieCoupon> getUnusedCoupons() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "94712eaef29d33b166a0b4e24cfa0be7", 4611686018427387904L, new Class[0], List.class)) {
      return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "94712eaef29d33b166a0b4e24cfa0be7", new Class[0], List.class);
    }
    // A null or empty list returns the shared immutable empty list, so callers must not add to the
    // result.
    if (CollectionUtils2.isEmpty(coupons)) {
      return Collections.emptyList();
    }

    // Otherwise a new mutable list keeps the unused coupons in their original order; for example,
    // coupons [used, unused, unused] yields the last two.
    List<MovieCoupon> unusedCoupons = new ArrayList<MovieCoupon>();
    for (MovieCoupon coupon : coupons) {
      if (coupon.isUnused()) {
        unusedCoupons.add(coupon);
      }
    }
    return unusedCoupons;
  }

  public boolean hasUnusedCoupons() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6b97f90708e9f067873d4813a23218f", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6b97f90708e9f067873d4813a23218f", new Class[0], Boolean.TYPE);
    }
    // Builds the whole filtered list, then tests only that it is non-empty.
    return getUnusedCoupons().size() > 0;
  }

  public MovieCinema getFirstCinema() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7c2f134d972f44538628ede0a11e9f4a", 4611686018427387904L, new Class[0], MovieCinema.class)) {
      return (MovieCinema) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7c2f134d972f44538628ede0a11e9f4a", new Class[0], MovieCinema.class);
    }
    // Returns null rather than throwing when the list is null or empty.
    if (CollectionUtils2.isEmpty(cinemas)) {
      return null;
    }
    return cinemas.get(0);
  }

  /**
   * Flags read by the methods above. refundType and unionPromotion follow the positive-means-yes
   * rule, while the two refund flags below them are not read in this class.
   */
  @Keep
  static class MovieDealTag implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int refundType;
    public int unionPromotion;
    public int supportTimeRefund;
    public int supportExpireRefund;

    public MovieDealTag() {}
  }

  /**
   * Notice texts deserialized from the "tips" object of the page response.
   */
  @Keep
  public static class MovieDealNotice implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String noticeText;
    public String unionPromotionRefundText;
  }
}
