/*
 * Turns a stream's or a file's bytes into a lowercase hex MD5 string. fileMd5 opens the file for
 * computeMd5, computeDigest hashes the stream in 4096-byte chunks, and encodeHex writes two
 * characters per digest byte. Failures give null, and computeDigest closes the stream it is given,
 * so callers hand over ownership of the stream.
 */
package com.meituan.android.mrn.utils;

import com.dianping.networklog.Logan;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public final class Md5Utils {
    public static String computeMd5(InputStream inputStream) {
        return computeDigest(inputStream, "MD5");
    }

    /** The MD5 of a file's content; null when the file can't be read. */
    public static String fileMd5(File file) {
        try {
            return computeMd5(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    private static String computeDigest(InputStream inputStream, String digestName) {
        try {
            MessageDigest digest = MessageDigest.getInstance(digestName);
            byte[] buffer = new byte[4096];
            // Loops until read returns -1 at end of stream; only the first read bytes of each
            // chunk are hashed.
            for (int read = 0; (read = inputStream.read(buffer)) > 0; ) {
                digest.update(buffer, 0, read);
            }
            return toHexString(digest.digest());
        } catch (Exception e) {
            Logan.w(String.format("MRNLogan digest catch error:%s", e.getMessage()), 3);
            return null;
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static final char[] HEX_DIGITS = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private static String toHexString(byte[] byteArray) {
        return new String(encodeHex(byteArray, HEX_DIGITS));
    }

    private static char[] encodeHex(byte[] byteArray, char[] toDigits) {
        int length = byteArray.length;
        char[] result = new char[length << 1];
        int pos = 0;
        for (int i = 0; i < length; i++) {
            // Masking stops sign extension: byte 0xAB is -85, and (-85 & 0xF0) >>> 4 = 10 gives
            // 'a', while -85 & 0x0F = 11 gives 'b'.
            result[pos++] = toDigits[(byteArray[i] & 0xF0) >>> 4];
            result[pos++] = toDigits[byteArray[i] & 0x0F];
        }
        return result;
    }

    /** close the given {@code Closeable}. */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException ignored) {
            // Do nothing
        }
    }
}
