package com.sankuai.titans.protocol.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

/**
 * Splits page URLs and tells whose content a content:// URL names.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The URL without its query and fragment. */
    public static String getPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** The query after '?', without the fragment; "" when there is none. */
    public static String getQuery(String url) {
        if (TextUtils.isEmpty(url) || url.indexOf('?') < 0) {
            return "";
        }
        int hash = url.indexOf('#');
        if (hash >= 0 && hash < url.indexOf('?')) {
            return "";
        }
        String query = url.substring(url.indexOf('?') + 1);
        int fragment = query.indexOf('#');
        return fragment >= 0 ? query.substring(0, fragment) : query;
    }

    /** True for a content:// URL whose provider is not this app's. */
    public static boolean isOtherAppContent(Context context, String url) {
        if (TextUtils.isEmpty(url) || !url.regionMatches(true, 0, "content://", 0, 10)) {
            return false;
        }
        String authority = android.net.Uri.parse(url).getAuthority();
        ProviderInfo info = TextUtils.isEmpty(authority) ? null : context.getPackageManager().resolveContentProvider(authority, 0);
        return info == null || !context.getPackageName().equals(info.packageName);
    }
}
