/*
 * Holds a list of coupon types, each with a display name, an int type code and a selection flag,
 * as plain Serializable data with public fields and no behaviour.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class BindCouponTypeBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<CouponTypeBean> couponTypes;

    public static class CouponTypeBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String name;
        public int type;
        public boolean isSelected;
    }
}
