package com.sankuai.meituan.android.knb.util;

/**
 * Plain url text helpers of the web container.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The url without its query and fragment: "https://a.b/c.js?v=1#x" gives "https://a.b/c.js". */
    public static String removeQuery(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = url.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /** The last segment of the url's path: "https://a.b/c/d.js?v=1" gives "d.js"; "" when the path ends in "/". */
    public static String getFileName(String url) {
        String path = removeQuery(url);
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
