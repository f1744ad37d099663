/*
 * Models the server's response to submitting a deal order: error and result codes, a success flag,
 * a URL and, under the JSON key "data", payment details. needPay delegates to PaymentInfo, which
 * compares its payCode with TYPE_PAY_CODE_NEED_PAY. Gson maps the renamed keys onto fields through
 * SerializedName.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieDealOrderSubmitResult implements Serializable {
  public static ChangeQuickRedirect changeQuickRedirect;
  @SerializedName("errCode")
  public int errorCode;
  @SerializedName("errMsg")
  public String errorMessage;
  @SerializedName("resultCode")
  public int resultCode;

  public boolean success;
  public String url;

  @SerializedName("data")
  public PaymentInfo paymentInfo;

  public MovieDealOrderSubmitResult() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "baf3683d55173158426a92948264a6e5", 4611686018427387904L, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "baf3683d55173158426a92948264a6e5", new Class[0], Void.TYPE);
    }
  }

  public boolean needPay() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6dc7536643ff96048d50dd8ee07e3358", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6dc7536643ff96048d50dd8ee07e3358", new Class[0], Boolean.TYPE);
    }
    // A null paymentInfo short-circuits to false, so a response without a data block is treated as
    // needing no payment.
    return paymentInfo != null && paymentInfo.needPay();
  }

  @Keep
  public static class PaymentInfo implements Serializable {
    /**
     * This is the only payCode for which needPay returns true; for example, a payCode of 0 or 1
     * gives false.
     */
    public static final int TYPE_PAY_CODE_NEED_PAY = 2;
    public static ChangeQuickRedirect changeQuickRedirect;
    public long disOrderId;
    @SerializedName("pay_token")
    public String payToken;
    @SerializedName("tradeno")
    public String tradeNo;
    public int payCode;
    public double needPayMoney;
    public String bizData;
    public String priceChangeTips;

    public PaymentInfo() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ba2ee5f1be6c386a867d88a07bdb1bc", 4611686018427387904L, new Class[0], Void.TYPE)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ba2ee5f1be6c386a867d88a07bdb1bc", new Class[0], Void.TYPE);
      }
    }

    public boolean needPay() {
      return payCode == TYPE_PAY_CODE_NEED_PAY;
    }
  }

  /**
   * Maps the JSON key group_id to groupId, while PaymentInfo keeps bizData as a plain string.
   */
  @Keep
  public static class BizData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("group_id")
    public String groupId;
  }
}
