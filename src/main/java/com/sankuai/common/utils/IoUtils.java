/*
 * Static stream and cursor helpers: null-tolerant closing, and a buffered copy that reports the
 * number of bytes moved.
 */
package com.sankuai.common.utils;

import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing for a null cursor.
     */
    public static void closeCursor(Cursor cursor) {
        Object[] params = {cursor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 5750843)) {
            PatchProxy.accessDispatch(params, null, redirect, 5750843);
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Ignores null and swallows only IOException; runtime exceptions from close still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        Object[] params = {closeable};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 12106000)) {
            PatchProxy.accessDispatch(params, null, redirect, 12106000);
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns -1 when more than Integer.MAX_VALUE bytes were copied, for example a 3 GB stream,
     * although all the data has still been written.
     */
    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        Object[] params = {inputStream, outputStream};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 10584241)) {
            return ((Integer) PatchProxy.accessDispatch(params, null, redirect, 10584241)).intValue();
        }
        long copyStreamLong = copyStreamLong(inputStream, outputStream);
        if (copyStreamLong > 2147483647L) {
            return -1;
        }
        return (int) copyStreamLong;
    }

    /**
     * Copies in 4 KB chunks until read returns 0 or less, and returns the total. Neither stream is
     * flushed or closed, so the caller keeps ownership of both.
     */
    private static long copyStreamLong(InputStream inputStream, OutputStream outputStream) throws IOException {
        Object[] params = {inputStream, outputStream};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, 6349553)) {
            return ((Long) PatchProxy.accessDispatch(params, null, redirect, 6349553)).longValue();
        }
        byte[] buffer = new byte[4096];
        long total = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (read <= 0) {
                return total;
            }
            outputStream.write(buffer, 0, read);
            total += (long) read;
        }
    }
}
