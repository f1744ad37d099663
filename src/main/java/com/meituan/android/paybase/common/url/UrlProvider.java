package com.meituan.android.paybase.common.url;

/**
 * The pay pages' configured page address. Nothing in the app configures one, so it is empty and
 * the pages that open it open nothing.
 */
public final class UrlProvider {
    private UrlProvider() {
    }

    public static String getUrl() {
        return "";
    }
}
