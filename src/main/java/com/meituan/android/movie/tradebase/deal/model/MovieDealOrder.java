/*
 * Order record for a deal purchase, exposing payment, refund and coupon-generation status codes;
 * the boolean helpers compare payStatus and fixStatus with the constants declared here.
 */
package com.meituan.android.movie.tradebase.deal.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieDealOrder implements Serializable {

  public static ChangeQuickRedirect changeQuickRedirect;

  public String buttonText;

  /**
   * Gson fills id from either the id key or the disOrderId key.
   */
  @SerializedName(value = "id", alternate = {"disOrderId"})
  public long id;

  /**
   * isPaid is true only for payStatus 1; every other value counts as unpaid.
   */
  public int payStatus;

  public int refundStatus;

  public int fixStatus;

  public String payTime;

  public float totalMoney;

  public String refundJumpUrl;

  public String fixStatusDesc;

  public int quantity;

  public static final int PAY_STATUS_PAID = 1;
  public static final int REFUND_STATUS_DISALLOW = 0;
  public static final int REFUND_STATUS_ALLOW = 1;
  public static final int REFUND_STATUS_REFUNDING = 2;
  public static final int REFUND_STATUS_FINISH = 3;

  public static final int COUPON_GENERATING = 0; // 待生成
  public static final int COUPON_GENERATE_FAILED = 1; // 生成失败
  public static final int COUPON_GENERATE_SUCCESS = 2; // 生成成功

  public MovieDealOrder() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9dd335a2855f6d8ab8e15c2183ce9a85",
        4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "9dd335a2855f6d8ab8e15c2183ce9a85", new Class[0], void.class);
      return;
    }
    // Starts fixStatus at -1 so an order whose fixStatus is never set reports none of generating,
    // failed or success; left at the default 0 it would read as COUPON_GENERATING. The dispatch
    // branch returns before this line.
    fixStatus = -1;
  }

  public boolean isPaid() {
    return this.payStatus == PAY_STATUS_PAID;
  }

  public boolean isCouponGenerating() {
    return this.fixStatus == COUPON_GENERATING;
  }

  public boolean isCouponGenerateSuccess() {
    return this.fixStatus == COUPON_GENERATE_SUCCESS;
  }

  public boolean isCouponGenerateFailed() {
    return this.fixStatus == COUPON_GENERATE_FAILED;
  }
}
