/*
 * Display item for password-free payment: a show flag plus a name and link URL.
 */
package com.meituan.movie.model.datarequest.mine.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class FreePasswordInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean ifShow;
    public String itemName;
    public String itemUrl;
}
