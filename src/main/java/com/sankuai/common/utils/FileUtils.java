package com.sankuai.common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Plain file helpers by path. Failures give false or null rather than throwing.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * True when external storage is mounted and writable.
     */
    public static boolean isSdcardValid() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Makes the folder that will hold the file at path.
     */
    public static boolean createFileFolder(String path) {
        File parent = new File(path).getParentFile();
        return parent == null || parent.exists() || parent.mkdirs();
    }

    /**
     * A folder of that name in the app's files folder, made if missing.
     */
    public static File getDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean writeFile(String path, String content, boolean append) {
        if (path == null || content == null) {
            return false;
        }
        createFileFolder(path);
        OutputStream out = null;
        try {
            out = new FileOutputStream(path, append);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * The file's text, or null when it cannot be read.
     */
    public static String readFile(String path) {
        if (!isFileExist(path)) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            IoUtils.copyStream(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        if (!isFileExist(fromPath)) {
            return false;
        }
        createFileFolder(toPath);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(toPath);
            IoUtils.copyStream(in, out);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * Renames the file, or copies and deletes it when a rename is not possible.
     */
    public static boolean moveFile(String fromPath, String toPath) {
        if (!isFileExist(fromPath)) {
            return false;
        }
        createFileFolder(toPath);
        if (new File(fromPath).renameTo(new File(toPath))) {
            return true;
        }
        return copyFile(fromPath, toPath) && deleteFile(fromPath);
    }
}
