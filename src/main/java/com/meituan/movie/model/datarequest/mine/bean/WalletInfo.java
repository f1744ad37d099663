/*
 * Display item for the wallet entry: a highlight flag, description, name and link URL.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class WalletInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean highlight;
    public String itemDesc;
    public String itemName;
    public String itemUrl;
}
