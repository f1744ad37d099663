/*
 * Static helpers that turn request details into numbers for the response-event record: a header
 * byte count, and a tunnel code taken from a URL scheme.
 */
package com.sankuai.common.cat;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.okhttp.Headers;

import java.nio.charset.Charset;

public final class HttpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Names and values are joined with no separators, so a single header "Accept: a/b" counts 6 +
     * 3 = 9 bytes. Colons, spaces and line breaks are left out, and null or empty headers give 0.
     */
    public static int headerBytes(Headers headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, null, changeQuickRedirect, 8239931)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{headers}, null, changeQuickRedirect, 8239931)).intValue();
        } else if (headers == null || headers.size() == 0) {
            return 0;
        } else {
            StringBuilder sb = new StringBuilder();
            int size = headers.size();
            for (int i = 0; i < size; i++) {
                sb.append(headers.name(i)).append(headers.value(i));
            }
            return sb.toString().getBytes(Charset.forName("UTF-8")).length;
        }
    }

    /**
     * The match ignores case, so "HTTPS" gives 8, while "http", a null scheme or any other scheme
     * gives 0.
     */
    public static int schemePort(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 278178)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 278178)).intValue();
        } else if ("http".equalsIgnoreCase(str)) {
            return 0;
        } else {
            return "https".equalsIgnoreCase(str) ? 8 : 0;
        }
    }

    /**
     * Uses the same mapping as schemePort but reads the scheme from a full URL. If parsing throws,
     * the scheme stays empty and the result is 0.
     */
    public static int urlPort(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 4256055)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 4256055)).intValue();
        }
        String str2 = "";
        try {
            str2 = Uri.parse(str).getScheme();
        } catch (Throwable th) {
        }
        if ("http".equalsIgnoreCase(str2)) {
            return 0;
        }
        return "https".equalsIgnoreCase(str2) ? 8 : 0;
    }
}
