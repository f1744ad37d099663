/*
 * Display item for the balance entry, holding a description, name and link URL, all plain strings.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BalanceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String itemDesc;
    public String itemName;
    public String itemUrl;
}
