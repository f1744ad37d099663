package com.sankuai.meituan.android.knb.util;

import android.content.Context;

import com.sankuai.meituan.android.knb.KNBRuntime;

import java.io.File;

/**
 * The web container's own file storage: the folder that bridge calls write their files into
 * (recordings, downloads), under the app's files folder.
 */
public final class KnbStorage {

    private static final KnbStorage INSTANCE = new KnbStorage();
    private static final String DIR_NAME = "knb";

    private KnbStorage() {
    }

    public static KnbStorage getInstance() {
        return INSTANCE;
    }

    /**
     * The storage folder, made when missing; null before the container has its context.
     */
    public File getStorageDir() {
        Context context = KNBRuntime.getRuntime().getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), DIR_NAME);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
