package com.meituan.android.cipstorage;

import android.os.StatFs;

import java.io.File;

/**
 * Sizes and deletes files and folders for the clean tasks, and reads a disk's space.
 */
public final class FileDeleter {
    private FileDeleter() {
    }

    /** The bytes that the file, or the folder with all it holds, takes. */
    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    /** Deletes the file, or the folder with all it holds; returns the bytes freed. */
    public static long delete(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        long freed = 0L;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    freed += delete(child);
                }
            }
            file.delete();
            return freed;
        }
        long length = file.length();
        return file.delete() ? length : 0L;
    }

    public static long totalBytes(StatFs statFs) {
        return statFs == null ? 0L : statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }

    public static long availableBytes(StatFs statFs) {
        return statFs == null ? 0L : statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }
}
