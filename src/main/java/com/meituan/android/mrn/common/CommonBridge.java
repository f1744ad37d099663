package com.meituan.android.mrn.common;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.storage.StorageHelper;

/**
 * Values the MRN debug tools share with the container, kept in MRN's own storage: plain keys, and
 * the host a bundle is served from while it is being debugged.
 */
public final class CommonBridge {
    private static final String BUNDLE_HOST_PREFIX = "mrn_bundle_host_";

    private CommonBridge() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        return StorageHelper.getString(context, key, defaultValue);
    }

    /**
     * A null or empty host takes the bundle back to its usual source.
     */
    public static void setHost(Context context, String bundleName, String host) {
        if (TextUtils.isEmpty(bundleName)) {
            return;
        }
        if (TextUtils.isEmpty(host)) {
            StorageHelper.remove(context, BUNDLE_HOST_PREFIX + bundleName);
        } else {
            StorageHelper.putString(context, BUNDLE_HOST_PREFIX + bundleName, host);
        }
    }

    public static String getHost(Context context, String bundleName, String defaultHost) {
        if (TextUtils.isEmpty(bundleName)) {
            return defaultHost;
        }
        return StorageHelper.getString(context, BUNDLE_HOST_PREFIX + bundleName, defaultHost);
    }
}
