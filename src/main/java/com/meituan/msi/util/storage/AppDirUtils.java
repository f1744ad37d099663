package com.meituan.msi.util.storage;

import android.content.Context;

import java.io.File;

/**
 * The app's own folders for MSI data.
 */
public final class AppDirUtils {
    private AppDirUtils() {
    }

    /**
     * The path of the named folder under the app's files folder (made when missing).
     */
    public static String getDirPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
