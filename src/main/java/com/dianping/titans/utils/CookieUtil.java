package com.dianping.titans.utils;

import android.webkit.CookieManager;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the cookies that the host sets for its web pages and writes them for each URL that a page
 * loads.
 */
public final class CookieUtil {
    private static final List<HttpCookie> COOKIES = new ArrayList<>();

    private CookieUtil() {
    }

    /** Replaces an earlier cookie of the same name. */
    public static synchronized void setCookie(List<HttpCookie> cookies) {
        if (cookies == null) {
            return;
        }
        for (HttpCookie cookie : cookies) {
            for (int i = COOKIES.size() - 1; i >= 0; i--) {
                if (COOKIES.get(i).getName().equals(cookie.getName())) {
                    COOKIES.remove(i);
                }
            }
            COOKIES.add(cookie);
        }
    }

    public static synchronized void applyCookies(String url) {
        if (url == null || COOKIES.isEmpty()) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        for (HttpCookie cookie : COOKIES) {
            manager.setCookie(url, cookie.getName() + "=" + cookie.getValue());
        }
    }
}
