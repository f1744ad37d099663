package com.meituan.android.cipstorage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The folders of the storage: under the app's files or cache folder (internal or external), one
 * per config and channel.
 */
public final class CacheDirs {
    private static final String ROOT = "cips";

    private CacheDirs() {
    }

    public static File getRoot(StorageConfig config, boolean external) {
        Context context = CleanConstants.appContext;
        if (context == null) {
            return null;
        }
        File base;
        if (external) {
            base = config.isCache ? context.getExternalCacheDir() : context.getExternalFilesDir(null);
        } else {
            base = config.isCache ? context.getCacheDir() : context.getFilesDir();
        }
        if (base == null) {
            base = config.isCache ? context.getCacheDir() : context.getFilesDir();
        }
        return new File(new File(base, ROOT), config.name);
    }

    public static String getStoragePath(String channel, StorageConfig config, boolean external) {
        File root = getRoot(config == null ? StorageConfig.DEFAULT : config, external);
        if (root == null) {
            throw new CIPRuntimeException((short) 1, "not initialized");
        }
        File dir = new File(root, channel);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getExternalPublicDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    }
}
