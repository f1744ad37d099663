/*
 * Serializable description of one selectable payment channel, with display texts, icons, a list of
 * BankActivity entries and a selected flag; PayInfo holds lists of these as visible and hidden
 * channels.
 */
package com.drarevel.android.pay.cashier.model;

import java.io.Serializable;
import java.util.List;

public class PayChannel implements Serializable {

    /**
     * Known values for id. They are not contiguous, and UNION_UNIFY_PAY is 29 although it is
     * declared after 54, so compare ids by value, not by declaration order.
     */
    public static final int WECHAT = 1;
    public static final int UNIONPAY = 3;
    public static final int UNION_FAST_PAY = 6;
    public static final int UNION_ANDROID_PAY = 7;
    public static final int UNION_APPLE_PAY = 8;
    public static final int BANK_ABC_PAY = 9;
    public static final int CCB_PAY = 13;
    public static final int JINGDONG_PAY = 54;
    public static final int UNION_UNIFY_PAY = 29;

    public int id;
    public String logo;
    public String secondLogo;
    public String name;
    public String desc;
    public String recommendIcon;
    public String recommendInfo;
    public String recommendComment;
    public List<BankActivity> activities;
    public boolean selected;
    public int defaultDisplayCount;
}
