/*
 * Plain serializable data holder with seven public string fields and one int, and no behaviour;
 * the static changeQuickRedirect field is not written when an instance is serialized.
 */
package com.sankuai.android.share.common;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DealDiscount implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String color;
    public String festival;
    public String infoUrl;
    public String logo;
    public String longTitle;
    public String shortTag;
    public String tag;
    public int buystatus;
}
