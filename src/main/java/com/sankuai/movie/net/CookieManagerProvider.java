/*
 * Supplies one process-wide java.net.CookieManager, created when CookieManagerHolder is first
 * loaded by getCookieManager; every call returns that same instance.
 */
package com.sankuai.movie.net;

import com.meituan.robust.ChangeQuickRedirect;

import java.net.CookieManager;

public final class CookieManagerProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static CookieManager getCookieManager(){
        return CookieManagerHolder.cookieManager;
    }


    static final class CookieManagerHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final CookieManager cookieManager = new CookieManager();
    }
}
