/*
 * Serves the MSI file APIs with sizes of files and folder trees, access checks that resolve MSI
 * paths through the callback's storage provider, a test for paths inside packed archives, bitmap
 * saving, and MD5 or SHA-256 digests as lowercase hex. Failures come back as 0, false or an empty
 * string rather than being thrown, and streams are closed in finally blocks.
 */
package com.meituan.msi.util.file;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.dio.DioFileChecker;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.provider.StorageProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File helpers of the MSI file APIs: sizes, names, saving bitmaps and digests.
 */
public final class FileUtils2 {
    private FileUtils2() {
    }

    /**
     * The size in bytes of a file, or of everything under a folder; 0 when it doesn't exist.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        // A folder's size is the sum of its children, taken recursively; listFiles gives null when
        // the folder can't be listed, and that folder then counts as 0.
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0L : getFileSize(new File(path));
    }

    /**
     * Whether an API may touch the file at an MSI path: it must resolve under the container's
     * folders (or be a shared or network path); access 1 asks only that, access 2 also that the
     * file exists and can be read.
     */
    public static boolean checkFileAccess(String path, MsiApiCallback callback, int access) {
        if (TextUtils.isEmpty(path) || callback == null || callback.getFileProvider() == null) {
            return false;
        }
        StorageProvider provider = callback.getFileProvider();
        // The MSI path is mapped to a real path first and the allow check runs on that real path,
        // so a path that resolves to empty is refused before any folder check.
        String realPath = provider.resolvePath(path);
        if (TextUtils.isEmpty(realPath) || !FilePathChecker.isAllowedPath(realPath, provider)) {
            MsiLogger.log("no access to " + path);
            return false;
        }
        // Any access of 2 or more also needs a readable regular file; a folder at the path fails.
        if (access >= 2) {
            File file = new File(realPath);
            return file.isFile() && file.canRead();
        }
        return true;
    }

    /**
     * The folder of the user's files (msifile://usr/) as the callback's file provider resolves it.
     */
    public static String getUserDir(MsiApiCallback callback) {
        // The callback and its file provider must both be non-null here.
        return callback.getFileProvider().resolvePath("msifile://usr/");
    }

    public static String getFileName(File file) {
        return file == null ? null : file.getName();
    }

    /**
     * Whether the path points inside a packed (DIO) archive: some folder on it is an archive file.
     */
    public static boolean isDioPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Walks up from the path until a component exists as a regular file, and only that first
        // file is tested as an archive. For a/b.dio/x.png, where x.png is not on disk but b.dio is
        // a file, b.dio decides. When no component is a file, the result is false.
        while (file != null) {
            if (file.isFile()) {
                return DioFileChecker.isDioFile(file);
            }
            file = file.getParentFile();
        }
        return false;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // A missing parent folder is created first; when that fails, nothing is written.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The result is compress's own answer; quality is passed on as given.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            MsiLogger.log("saveBitmap failed: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String md5OfFile(File file) {
        return digestOfFile(file, "MD5");
    }

    public static String sha256OfFile(File file) {
        return digestOfFile(file, "SHA-256");
    }

    public static String md5OfBytes(byte[] bytes) {
        return digestOfBytes(bytes, "MD5");
    }

    public static String sha256OfBytes(byte[] bytes) {
        return digestOfBytes(bytes, "SHA-256");
    }

    private static String digestOfBytes(byte[] bytes, String algorithm) {
        if (bytes == null) {
            return "";
        }
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String digestOfFile(File file, String algorithm) {
        // A null, missing or folder path gives an empty string, not the digest of empty input.
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            in = new FileInputStream(file);
            // Reads in 8 KiB chunks so a large file is never held whole, feeding the digest only
            // the bytes read in each pass.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException | IOException e) {
            MsiLogger.log("hash of " + file + " failed: " + e.getMessage());
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two lowercase hex digits, high nibble first; masking with 0xF drops
            // the sign bits of a negative byte, so byte -1 (0xFF) becomes "ff".
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
