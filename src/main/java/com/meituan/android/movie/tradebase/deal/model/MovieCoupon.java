/*
 * Coupon record carrying its code, validity and status fields, plus helpers that turn the status
 * into color resources and format the code into spaced groups. Status 0 counts as unused, 1 as
 * used and 3 as expired. getStatusColor grays only used and expired coupons, while
 * getCodeTextColorResId grays every status except unused. So a coupon with status 2 gets an orange
 * status but a gray code.
 */
package com.meituan.android.movie.tradebase.deal.model;

import androidx.annotation.Keep;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieCoupon implements Serializable {
  /**
   * Every PatchProxy check in this class is passed this field; when a check reports a replacement
   * for a method, accessDispatch runs it instead of the local body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public long cid;
  public String code;
  public String good;
  public String endTime;
  public int status;
  public long usetime;
  public boolean showQrcode;
  public int isused;
  public String statusDesc;
  public String refundUrl;
  public String detailUrl;

  private static final int COUPON_NOT_USED = 0;

  // 优惠券相关的状态
  private static final int STATUS_UNUSED = 0;
  private static final int STATUS_USED = 1;
  private static final int STATUS_EXPIRED = 3;

  public MovieCoupon() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "42402a54e0188f801fb862355fe4ed6b",
        4611686018427387904L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "42402a54e0188f801fb862355fe4ed6b", new Class[0], void.class);
    }
  }

  /**
   * True exactly when getCodeTextColorResId returns the non-gray color, since both test status
   * against STATUS_UNUSED.
   */
  public boolean isUnused() {
    return status == STATUS_UNUSED;
  }

  public int getStatusColor() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "66b793db80f51b18ba55fdd9e62434ed",
        4611686018427387904L, new Class[0], int.class)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "66b793db80f51b18ba55fdd9e62434ed", new Class[0], int.class);
    }
    if (isStatusDisplayGray()) {
      return R.color.movie_color_999999;
    }
    return R.color.movie_color_ff9712;
  }

  public int getCodeTextColorResId() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "daefcbfe269fe491f886041545632647",
        4611686018427387904L, new Class[0], int.class)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "daefcbfe269fe491f886041545632647", new Class[0], int.class);
    }
    if (isCodeDisplayGray()) {
      return R.color.movie_color_999999;
    }
    return R.color.movie_color_333333;
  }

  private boolean isCodeDisplayGray() {
    return status != STATUS_UNUSED;
  }

  private boolean isStatusDisplayGray() {
    return status == STATUS_USED || status == STATUS_EXPIRED;
  }

  public String getPrettyFormatCode() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3dfcda0633c5638078123231035fc964",
        4611686018427387904L, new Class[0], String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
          "3dfcda0633c5638078123231035fc964", new Class[0], String.class);
    }
    // Inserts a space after each run of four word characters that is followed by another word
    // character, so "123456789012" becomes "1234 5678 9012" with no trailing space; a null code
    // throws NullPointerException.
    return code.replaceAll("([\\w]{4})(?=\\w)", "$1 ");
  }
}
