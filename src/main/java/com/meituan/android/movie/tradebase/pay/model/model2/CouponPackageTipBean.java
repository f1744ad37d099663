/*
 * Holds a tip tied to a deal id, with an icon string and a description text for display.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CouponPackageTipBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public long dealId;
    public String icon;
    public String desc;

}
