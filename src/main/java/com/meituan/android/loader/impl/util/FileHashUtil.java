package com.meituan.android.loader.impl.util;

import com.meituan.android.loader.impl.DynLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MD5 hashes (lower-case hex) that a downloaded library file or assets folder is checked
 * against: a file's real hash read from its bytes, the hash kept for it since its last reading
 * (while its size and time are unchanged), and a folder's hash over its files' relative paths and
 * bytes in path order. null where a file can't be read.
 */
public final class FileHashUtil {
    private static final Map<String, String[]> LOCAL = new ConcurrentHashMap<>();

    private FileHashUtil() {
    }

    public static String getRealFileMd5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            update(digest, file);
            String md5 = hex(digest.digest());
            LOCAL.put(file.getAbsolutePath(), new String[]{stamp(file), md5});
            return md5;
        } catch (IOException | NoSuchAlgorithmException e) {
            DynLogger.error("md5 of " + file + " failed: " + e);
            return null;
        }
    }

    public static String getLocalFileMd5(File file) {
        String[] kept = LOCAL.get(file.getAbsolutePath());
        if (kept != null && kept[0].equals(stamp(file))) {
            return kept[1];
        }
        return getRealFileMd5(file);
    }

    public static String getDirectoryMd5(File dir) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            updateDir(digest, dir, "");
            return hex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            DynLogger.error("md5 of " + dir + " failed: " + e);
            return null;
        }
    }

    private static void updateDir(MessageDigest digest, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String path = prefix + file.getName();
            if (file.isDirectory()) {
                updateDir(digest, file, path + "/");
            } else {
                digest.update(path.getBytes("UTF-8"));
                update(digest, file);
            }
        }
    }

    private static void update(MessageDigest digest, File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
        }
    }

    private static String stamp(File file) {
        return file.length() + ":" + file.lastModified();
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
