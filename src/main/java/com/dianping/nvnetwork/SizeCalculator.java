/*
 * Estimates sizes for requests and responses as body bytes plus header bytes, with the request URL
 * also counted. Any exception is printed and the total reached so far is returned, so a result can
 * be partial.
 */
package com.dianping.nvnetwork;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

public final class SizeCalculator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int requestSize(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 14889129)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 14889129);
        }

        if (request == null)
            return 0;

        int total = 0;
        try {
            InputStream input = request.input();
            // rewind the body so available() counts it from the start
            if (input != null && input.markSupported()) {
                input.reset();
            }
            // A null body adds 0; available() gives the bytes readable without blocking, so the
            // count depends on how the stream reports it.
            total += input != null ? input.available() : 0;
            // A null URL throws here, leaving only the body count; getBytes uses the platform
            // default charset.
            total += headersSize(request.headers()) + request.url().getBytes().length;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return total;
    }

    public static int responseSize(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, 706914)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, 706914);
        }

        if (response == null)
            return 0;

        int total = 0;
        try {
            total += response.result() != null ? response.result().length : 0;
            total += headersSize(response.headers());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return total;
    }

    private static int headersSize(Map<String, String> headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, null, changeQuickRedirect, 555592)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{headers}, null, changeQuickRedirect, 555592);
        }

        // A null or empty map counts as 0 without building a string.
        if (headers == null || headers.size() == 0)
            return 0;

        StringBuilder sb = new StringBuilder();
        Set<String> keySet = headers.keySet();
        for (String key : keySet) {
            // Keys and values are joined with no separator, so {"Ab":"cd"} becomes "Abcd", which
            // is 4 bytes in an ASCII-compatible charset.
            sb.append(key).append(headers.get(key));
        }

        return sb.toString().getBytes().length;
    }
}
