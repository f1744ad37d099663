/*
 * Carries the deal id, the quantity and the promotion id for a coupon order as a serializable
 * value, and the constructor stores all three unchanged.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MovieCouponOrderParams implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public long dealId;
  public int quantity;
  public long promotionId;

  public MovieCouponOrderParams(long dealId, int quantity, long promotionId) {
    this.dealId = dealId;
    this.quantity = quantity;
    this.promotionId = promotionId;
  }
}
