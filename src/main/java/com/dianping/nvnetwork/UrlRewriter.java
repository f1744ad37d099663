package com.dianping.nvnetwork;

import android.net.Uri;

/**
 * Points a request at another server: the scheme and host of its url are replaced by a base
 * url's, path and query are kept.
 */
public final class UrlRewriter {

    private UrlRewriter() {
    }

    public static Request replaceBaseUrl(Request original, String baseUrl) {
        if (original == null || baseUrl == null || original.url() == null) {
            return original;
        }
        Uri base = Uri.parse(baseUrl);
        if (base.getScheme() == null || base.getEncodedAuthority() == null) {
            return original;
        }
        Uri url = Uri.parse(original.url());
        String rewritten = url.buildUpon().scheme(base.getScheme()).encodedAuthority(base.getEncodedAuthority())
                .build().toString();
        return original.newBuilder().url(rewritten).build();
    }
}
