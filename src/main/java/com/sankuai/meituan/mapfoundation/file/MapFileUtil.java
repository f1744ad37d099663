package com.sankuai.meituan.mapfoundation.file;

import android.content.Context;
import android.content.SharedPreferences;

import com.sankuai.meituan.mapfoundation.appinfo.AppContext;

import java.io.File;

/**
 * The map SDKs' files and preference files, under the app context that {@link AppContext} holds:
 * one folder per channel in the app's files folder (or its cache folder).
 */
public final class MapFileUtil {

    private MapFileUtil() {
    }

    public static SharedPreferences getSharedPreferences(String name) {
        return getSharedPreferences(name, 0);
    }

    /**
     * mode is the storage mode of the callers (how processes share the file), not an Android
     * file mode: every file opens private to the app.
     */
    public static SharedPreferences getSharedPreferences(String name, int mode) {
        Context context = AppContext.getContext();
        if (context == null || name == null) {
            return null;
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The channel's folder; null while no context is known. */
    public static File getFile(String channel, boolean inCache) {
        Context context = AppContext.getContext();
        if (context == null || channel == null) {
            return null;
        }
        return new File(inCache ? context.getCacheDir() : context.getFilesDir(), channel);
    }

    /** A file at path inside the channel's folder; null while no context is known. */
    public static File getFile(String channel, String path, boolean inCache) {
        File dir = getFile(channel, inCache);
        return dir == null ? null : new File(dir, path);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
