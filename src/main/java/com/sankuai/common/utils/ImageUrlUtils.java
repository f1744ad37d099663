package com.sankuai.common.utils;

import android.text.TextUtils;

/**
 * Sizes image urls of the image host: the "/w.h/" segment of a url is replaced by the wanted
 * "width.height" (AppConfig's sizes); urls without it stay as they are.
 */
public final class ImageUrlUtils {
    private static final String SIZE_SEGMENT = "/w.h/";

    private ImageUrlUtils() {
    }

    public static String formatUrl(String url, String size) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(size) || !url.contains(SIZE_SEGMENT)) {
            return url;
        }
        return url.replace(SIZE_SEGMENT, "/" + size + "/");
    }
}
