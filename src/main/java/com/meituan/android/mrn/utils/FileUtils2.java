package com.meituan.android.mrn.utils;

import com.meituan.dio.file.BundleFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the bundle store: sizes, deletion and reading a bundle's text files.
 */
public final class FileUtils2 {

    private FileUtils2() {
    }

    public static boolean deleteFile(File file) {
        return file != null && (file.delete() || !file.exists());
    }

    // The folder and all it holds
    public static boolean deleteDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    deleteFile(child);
                }
            }
        }
        return deleteFile(dir);
    }

    // A file's length, or a folder's total size
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        return file.isDirectory() ? getDirectorySize(file) : file.length();
    }

    public static long getDirectorySize(File dir) {
        long size = 0L;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    // UTF-8 text of the file, or null when it can't be read
    public static String readText(BundleFile file) {
        try (InputStream in = file.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    // No key ships in this build, so an encrypted file reads as absent
    public static String readEncryptedText(BundleFile file) {
        return null;
    }
}
