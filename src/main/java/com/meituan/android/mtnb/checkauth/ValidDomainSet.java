/*
 * Decides whether a host string belongs to a fixed list of allowed domains, either as an exact
 * match or as a subdomain of one entry. The check keeps no state of its own. Each method first
 * asks PatchProxy whether a patch replaces it and, if so, returns the patched result instead.
 */
package com.meituan.android.mtnb.checkauth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;
import java.util.List;

public class ValidDomainSet {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed list whose order does not matter; adding an entry also admits every subdomain of it.
     */
    private static final List<String> VALID_DOMAINS = Arrays.asList("dianping.com", "51ping.com", "meituan.com", "meituan.net", "drarevel.com", "dper.com", "sankuai.com");

    public ValidDomainSet() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "cba06690c3de16f8fd042b1b018931e4", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cba06690c3de16f8fd042b1b018931e4", new Class[0], Void.TYPE);
        }
    }

    public static boolean isValidDomain(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "6094452a5751e5b7353d532823abb614", new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "6094452a5751e5b7353d532823abb614", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Accept the domain itself or any of its subdomains
        for (String str2 : VALID_DOMAINS) {
            // The leading dot stops matches that cross a label boundary: for an entry "x.com",
            // "a.x.com" passes but "badx.com" fails. The comparison is case-sensitive, and str
            // must be non-null because equals is called on it.
            if (str.equals(str2) || str.endsWith("." + str2)) {
                return true;
            }
        }
        return false;
    }
}
