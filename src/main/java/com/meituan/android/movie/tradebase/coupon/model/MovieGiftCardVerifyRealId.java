/*
 * Holds a gift card verification response as a success flag, a numeric code and a nested DataInn
 * of six string fields.
 */
package com.meituan.android.movie.tradebase.coupon.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieGiftCardVerifyRealId implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;
    public DataInn data;
    public boolean success;

    /**
     * Must stay Serializable, because the outer class holds it in a field and Java serialization
     * writes the whole tree.
     */
    public static class DataInn implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String data;
        public String jumpUrl;
        public String keyPass;
        public String merchantID;
        public String sign;
        public String type;
    }
}
