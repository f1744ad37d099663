package com.meituan.android.common.aidata.utils;

import java.io.File;

/**
 * File helpers of the data engine.
 */
public class FileUtil {

    /**
     * Deletes a file, or a folder with all it holds; true when it is gone.
     */
    public static boolean delFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delFile(child);
            }
        }
        return file.delete();
    }
}
