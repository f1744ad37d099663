package com.sankuai.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A small text file's whole content: read and written as UTF-8 at a path (a relative one under the
 * app's files folder).
 */
public final class FileContentUtils {
    private FileContentUtils() {
    }

    private static File file(Context context, String path) {
        File file = new File(path);
        return file.isAbsolute() || context == null ? file : new File(context.getFilesDir(), path);
    }

    /** The file's content; null when it can't be read. */
    public static String read(Context context, String path) {
        File file = file(context, path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Replaces the file's content; returns whether it was written. */
    public static boolean write(Context context, String path, String content) {
        File file = file(context, path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
