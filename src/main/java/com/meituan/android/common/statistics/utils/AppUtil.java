package com.meituan.android.common.statistics.utils;

/**
 * 页面实例的标识，用作页面信息的键
 */
public final class AppUtil {

    public static String generatePageInfoKey(Object page) {
        return page == null ? "" : page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }
}
