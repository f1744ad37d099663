package com.sankuai.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;

/**
 * The app's cache sizes and folders.
 */
public final class AppFileUtils {
    private AppFileUtils() {
    }

    /** An eighth of the memory class that the system grants the app, in bytes. */
    public static int getImageMemoryCacheSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = manager == null ? 16 : manager.getMemoryClass();
        return memoryClass * 1024 * 1024 / 8;
    }

    /** Size for an in-memory bitmap cache; the same share as the image cache. */
    public static int getCache(Context context) {
        return getImageMemoryCacheSize(context);
    }

    /** A named folder under the app's cache folder, made on demand. */
    public static File getCacheDir(Context context, String name) {
        return mkdirs(new File(context.getCacheDir(), name));
    }

    /** A named folder under the app's private files folder, made on demand. */
    public static File getDir(Context context, String name) {
        return mkdirs(new File(context.getFilesDir(), name));
    }

    /** A named folder on the app's external storage when mounted, else under its files folder. */
    public static File getStorageDir(Context context, String name) {
        File external = context.getExternalFilesDir(null);
        return mkdirs(new File(external != null ? external : context.getFilesDir(), name));
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
