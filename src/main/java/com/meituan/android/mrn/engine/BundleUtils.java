package com.meituan.android.mrn.engine;

import android.text.TextUtils;

/**
 * Reads the parts of an MRN bundle name, which is "rn_" + biz + "_" + entry (see
 * MRNRouterParams).
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * The biz part of the bundle name; empty when the name is not of that form.
     */
    public static String getBizName(String bundleName) {
        if (TextUtils.isEmpty(bundleName) || !bundleName.startsWith("rn_")) {
            return "";
        }
        int end = bundleName.indexOf('_', 3);
        return end > 3 ? bundleName.substring(3, end) : "";
    }
}
