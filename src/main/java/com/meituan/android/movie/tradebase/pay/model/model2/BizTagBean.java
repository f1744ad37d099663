/*
 * Pairs an int type with a description text as a small Serializable tag and has no methods.
 */
package com.meituan.android.movie.tradebase.pay.model.model2;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class BizTagBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type;
    public String desc;
}
