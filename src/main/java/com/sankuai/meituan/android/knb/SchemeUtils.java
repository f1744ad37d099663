package com.sankuai.meituan.android.knb;

/**
 * Tells which URL schemes a web page opens itself.
 */
public final class SchemeUtils {

    private SchemeUtils() {
    }

    public static boolean isHttpScheme(String scheme) {
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The app's own scheme, which the container routes. */
    public static boolean isAppScheme(String scheme) {
        return "imeituan".equalsIgnoreCase(scheme);
    }
}
