package com.meituan.android.mrn.engine;

import android.content.Context;

import com.meituan.android.mrn.storage.AppContextHolder;

import java.io.File;

/**
 * Where MRN keeps its files on the device. No bundles are downloaded in this build, so the
 * download directory stays empty.
 */
public final class MRNStorageManager {

    private static final MRNStorageManager INSTANCE = new MRNStorageManager();

    private MRNStorageManager() {
    }

    public static MRNStorageManager getInstance() {
        return INSTANCE;
    }

    // <files>/mrn/bundles of the app; null before MRN knows the app context
    public File getBundleDownloadDir() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return null;
        }
        File dir = new File(new File(context.getFilesDir(), "mrn"), "bundles");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
