package com.meituan.android.common.locate.log.utils;

import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The locate SDK's log and crash files: whole-file reads and writes, age checks and deletes, and
 * the log record format. Each record is AES-128/CBC of its UTF-8 text under a key made from the
 * SDK's log secret (SHA-256, first 16 bytes; the secret is a setting, empty unless the app sets
 * it), framed as a 4-byte big-endian length, then the 16-byte IV and the ciphertext, so records
 * can be appended to one file and read back one by one.
 */
public final class FileUtils {
    public static volatile String logSecret = "";

    private FileUtils() {
    }

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Throwable e) {
            LogUtils.log(FileUtils.class, e);
            return null;
        }
    }

    public static boolean writeFile(File file, byte[] data, boolean append) {
        if (file == null || data == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (Throwable e) {
            LogUtils.log(FileUtils.class, e);
            return false;
        }
    }

    /** One framed, encrypted record of the text; null when it can't be made. */
    public static byte[] encryptStr(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return ByteBuffer.allocate(4 + iv.length + sealed.length)
                    .putInt(iv.length + sealed.length).put(iv).put(sealed).array();
        } catch (Throwable e) {
            LogUtils.log(FileUtils.class, e);
            return null;
        }
    }

    private static SecretKeySpec key() throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(logSecret.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    /** Whether the file, named by its creation time in milliseconds, was made at or after since. */
    public static boolean fileInPeriod(File file, long since) {
        try {
            return Long.parseLong(file.getName()) >= since;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static void deleteFile(File... files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    /** The name of the newest file (names are creation times in milliseconds), or null. */
    public static String findLatestFileName(File[] files) {
        String latest = null;
        long newest = Long.MIN_VALUE;
        for (File file : files) {
            try {
                long time = Long.parseLong(file.getName());
                if (time > newest) {
                    newest = time;
                    latest = file.getName();
                }
            } catch (NumberFormatException e) {
                // not a log file of ours
            }
        }
        return latest;
    }

    private static final char[] BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".toCharArray();

    /** RFC 4648 Base32 of the bytes, padded with '=', as ASCII bytes. */
    public static byte[] encodeBase32(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        StringBuilder out = new StringBuilder((data.length + 4) / 5 * 8);
        int buffer = 0;
        int bits = 0;
        for (byte b : data) {
            buffer = (buffer << 8) | (b & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(BASE32[(buffer >> (bits - 5)) & 31]);
                bits -= 5;
            }
        }
        if (bits > 0) {
            out.append(BASE32[(buffer << (5 - bits)) & 31]);
        }
        while (out.length() % 8 != 0) {
            out.append('=');
        }
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The text's UTF-8 bytes, gzipped; null when it can't be done. */
    public static byte[] compressForGzip(String text) {
        return text == null ? null : LocationUtils.gzip(text.getBytes(StandardCharsets.UTF_8));
    }
}
