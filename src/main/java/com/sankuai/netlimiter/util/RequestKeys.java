/*
 * Derives a throttling key from a request URL as host followed by path, for both nvnetwork and
 * okhttp3 requests. A null request or a URISyntaxException yields a null key.
 */
package com.sankuai.netlimiter.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;

public final class RequestKeys {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildKey(com.dianping.nvnetwork.Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 12211426)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 12211426);
        }
        if (request == null) {
            return null;
        }
        try {
            // The nvnetwork URL is a string, so it is parsed into an HttpUrl first and then goes
            // through the same URI conversion as the okhttp3 path.
            return joinHostAndPath(HttpUrl.parse(request.url()).uri());
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static String buildOkHttpKey(okhttp3.Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 3093221)) {
            return (String) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 3093221);
        }
        if (request == null) {
            return null;
        }
        try {
            return joinHostAndPath(request.url().uri());
        } catch (URISyntaxException e) {
            return null;
        }
    }

    private static String joinHostAndPath(URI uri) throws URISyntaxException {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 14061481)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 14061481);
        }
        // Scheme, port, query and fragment are dropped, so requests differing only in query share
        // a key: host h with path /v1/list gives h/v1/list. A null host becomes the text "null".
        return uri.getHost() + uri.getPath();
    }
}
