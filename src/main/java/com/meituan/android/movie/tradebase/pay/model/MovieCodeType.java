package com.meituan.android.movie.tradebase.pay.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to checking a typed coupon code: its code type and, for type 1, the coupon types the
 * user picks from before the code is bound.
 */
public class MovieCodeType implements Serializable {
    public int codeType;
    public List<String> supportedCouponType;

    public int getCodeType() {
        return this.codeType;
    }

    public List<String> getSupportedCouponType() {
        return this.supportedCouponType;
    }
}
