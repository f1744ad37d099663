/*
 * Holds one stateless static predicate that compares the given scheme, ignoring case, against two
 * fixed names.
 */
package com.sankuai.movie.knb2.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Checks whether a URI scheme is HTTP or HTTPS.
 */
public final class HttpSchemeChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHttpScheme(String scheme) {
        Object[] os = {scheme};
        ChangeQuickRedirect changeQuickRedirect = HttpSchemeChecker.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 3312262)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 3312262);
        }
        // Null gives false and "HTTPS" gives true. " http" with a space gives false, since no
        // trimming is done.
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
