package com.meituan.android.mrn.update;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.mrn.storage.AppContextHolder;
import com.meituan.android.mrn.storage.StorageHelper;

/**
 * Keeps, per bundle name, the record of the version that the last update installed, in MRN's
 * storage under "mrn_bundle_update_record_" and the name.
 */
public final class BundleUpdateManager {

    private static volatile BundleUpdateManager instance;

    private BundleUpdateManager() {
    }

    public static BundleUpdateManager getInstance() {
        if (instance == null) {
            synchronized (BundleUpdateManager.class) {
                if (instance == null) {
                    instance = new BundleUpdateManager();
                }
            }
        }
        return instance;
    }

    private static String recordKey(String bundleName) {
        return "mrn_bundle_update_record_" + bundleName;
    }

    // Drops the record when it is of that version (an uninstalled version leaves no record behind).
    public void removeUpdateRecord(String bundleName, String bundleVersion) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || TextUtils.isEmpty(bundleName)) {
            return;
        }
        String recorded = StorageHelper.getString(context, recordKey(bundleName), null);
        if (recorded != null && recorded.equals(bundleVersion)) {
            StorageHelper.remove(context, recordKey(bundleName));
        }
    }
}
