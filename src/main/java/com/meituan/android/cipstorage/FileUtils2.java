/*
 * Holds file helpers for cache cleaning: isDioFile matches the .dio suffix or defers to
 * DioFileChecker, and getLastAccessTimeMillis reads the access time through stat.
 */
package com.meituan.android.cipstorage;

import android.system.ErrnoException;
import android.system.Os;

import com.meituan.android.cipstorage.log.LoggerHolder;

import java.io.File;

public final class FileUtils2 {

    public static boolean isDioFile(File file) {
        return file.getName().endsWith(".dio") || com.meituan.dio.DioFileChecker.isDioFile(file);
    }

    public static long getLastAccessTimeMillis(File file) {
        try {
            android.system.StructStat stat = Os.stat(file.getAbsolutePath());
            // stat reports seconds, so they are scaled to milliseconds.
            return stat.st_atime * 1000L;

        } catch (ErrnoException e) {
            LoggerHolder.getLogger().log("getLastAccessTimeMillis error", e.getMessage());
            e.printStackTrace();
        }

        // If stat fails, this falls back to the modification time.
        return file.lastModified();
    }
}
