/*
 * Serializable pair of a rule text and a display type number, the element type of
 * MovieCouponModel.rules.
 */
package com.meituan.android.movie.tradebase.coupon.view;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RulesInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int displayType;
    public String rule;
}
