/*
 * Writes one HttpCookie into the WebView cookie store for a fixed list of domains, and reads back
 * the cookie string stored for a URL, both through the CookieManager singleton. Each method first
 * asks PatchProxy whether a replacement is registered on changeQuickRedirect and, if so, returns
 * the dispatched result instead of running its own body.
 */
package com.meituan.android.mtnb.util;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.HttpCookie;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CookieUtils {
    /**
     * Passed to every PatchProxy check in this class; a method's own body runs only when that
     * check returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CookieUtils() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "2014e722f3990c6ebd36919bf0fb4954", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2014e722f3990c6ebd36919bf0fb4954", new Class[0], Void.TYPE);
        }
    }

    public static void setCookie(HttpCookie cookie) {
        if (PatchProxy.isSupport(new Object[]{cookie}, null, changeQuickRedirect, true, "61cca81405ed5d4c540962607d2d47f1", new Class[]{HttpCookie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cookie}, null, changeQuickRedirect, true, "61cca81405ed5d4c540962607d2d47f1", new Class[]{HttpCookie.class}, Void.TYPE);
        } else {
            // The cookie is written once for each of these domains
            List domains = Arrays.asList("site-a.example", "site-b.example", "site-c.example", "site-d.example", "site-e.example", "site-f.example", "site-g.example");
            CookieManager cookieManager = CookieManager.getInstance();
            // A null cookie or a missing CookieManager makes the call do nothing, so no domain is
            // written.
            if (cookie != null && cookieManager != null) {
                Iterator iterator = domains.iterator();

                while(true) {
                    while(iterator.hasNext()) {
                        String domain = (String)iterator.next();
                        StringBuilder builder = new StringBuilder();
                        // Builds a Set-Cookie style string per domain: name sid, value 42 and
                        // domain site-a.example give "sid=42; Domain=.site-a.example", where the
                        // leading dot lets subdomains receive it too.
                        builder.append(cookie.getName() + "=" + cookie.getValue()).append("; Domain=." + domain);
                        if (!TextUtils.isEmpty(cookie.getPath())) {
                            builder.append("; Path=" + cookie.getPath());
                        }

                        // Max-age is in seconds and is scaled to milliseconds before adding to
                        // now, so 3600 yields an Expires one hour ahead; zero or negative max-age
                        // adds no Expires, leaving a session cookie.
                        if (cookie.getMaxAge() > 0L) {
                            builder.append("; Expires=" + (new Date(System.currentTimeMillis() + cookie.getMaxAge() * 1000L)).toString());
                        }

                        if (cookie.getSecure()) {
                            builder.append("; Secure");
                        }

                        // Only a cookie named token gets HttpOnly, which hides it from page
                        // scripts.
                        if ("token".equals(cookie.getName())) {
                            builder.append("; HttpOnly");
                        }

                        try {
                            // The bare domain is passed as the URL; an exception for one domain is
                            // dropped and the loop moves on to the next.
                            cookieManager.setCookie(domain, builder.toString());
                        } catch (Exception e) {
                            ;
                        }
                    }

                    // Reached once the iterator is exhausted, so the outer while(true) runs only
                    // once.
                    return;
                }
            }
        }
    }

    public static String getCookie(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "8c8c9af5a5b390648a51680bbd3941ab", new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "8c8c9af5a5b390648a51680bbd3941ab", new Class[]{String.class}, String.class);
        } else {
            // Stays null when the manager is missing, when the lookup throws, or when no cookie
            // matches the URL.
            String cookie = null;
            CookieManager cookieManager = CookieManager.getInstance();
            if (cookieManager != null) {
                try {
                    cookie = cookieManager.getCookie(url);
                } catch (Exception e) {
                    ;
                }
            }

            return cookie;
        }
    }
}
