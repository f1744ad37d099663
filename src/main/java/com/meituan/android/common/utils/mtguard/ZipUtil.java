package com.meituan.android.common.utils.mtguard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * Compresses report data with gzip before it is encrypted.
 */
public final class ZipUtil {
    private ZipUtil() {
    }

    /**
     * The gzip of the bytes; the bytes themselves when they can't be compressed (callers take
     * that as a failure).
     */
    public static byte[] compress(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return data;
        }
        return out.toByteArray();
    }
}
