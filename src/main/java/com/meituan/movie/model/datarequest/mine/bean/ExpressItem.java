/*
 * Pairs a name string with a no string.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class ExpressItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String no;
}
