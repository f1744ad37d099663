package com.meituan.android.mrn.engine;

import android.content.Context;

import com.meituan.android.mrn.storage.AppContextHolder;

import java.io.File;

/**
 * The folders of the bundles on the device: the downloaded zips ("<files>/mrn/zips") and the
 * unzipped bundles, one folder "<name>_<version>" each (MRNStorageManager's download folder).
 * Null before MRN knows the app context.
 */
public final class BundleRegistry {
    private static final BundleRegistry INSTANCE = new BundleRegistry();

    private BundleRegistry() {
    }

    public static BundleRegistry getInstance() {
        return INSTANCE;
    }

    public File getZipDir() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = new File(new File(context.getFilesDir(), "mrn"), "zips");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getUnzipDir() {
        return MRNStorageManager.getInstance().getBundleDownloadDir();
    }
}
