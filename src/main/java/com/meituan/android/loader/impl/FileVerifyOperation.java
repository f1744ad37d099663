package com.meituan.android.loader.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Checks a file against its expected MD5 (hex, either case) under the cross-process lock beside
 * it, so that no other process rewrites the file while it is read. A missing file, or a lock that
 * can't be had, does not match.
 */
public final class FileVerifyOperation extends ProcessSafeOperation<Boolean> {
    private final File file;
    private final String md5;

    public FileVerifyOperation(File file, String md5) {
        this.file = file;
        this.md5 = md5;
    }

    @Override
    public String getLockFilePath() {
        return file.getAbsolutePath() + ".lock";
    }

    @Override
    public Boolean onLockFailure() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean onLockError() {
        return Boolean.FALSE;
    }

    @Override
    public Boolean operate() {
        if (md5 == null || file == null || !file.isFile()) {
            return Boolean.FALSE;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return md5.equalsIgnoreCase(hex.toString());
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            DynLogger.error("md5 check of " + file + " failed: " + e);
            return Boolean.FALSE;
        }
    }
}
