/*
 * Checks a bundle file's leading 4-byte header against a fixed magic value, and reads a further
 * 4-byte integer from the header. hasValidMagic opens its own stream. readHeaderValue opens a
 * stream and passes it to streamHasValidMagic, which consumes the first 4 bytes. The skip and read
 * that follow then cover bytes 4 to 7 and 8 to 11.
 */
package com.meituan.android.mrn.utils;

import com.meituan.dio.file.BundleFile;
import com.meituan.dio.utils.ByteUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.InputStream;

public final class MagicHeaderUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断bundle头是否合法
     */
    public static boolean hasValidMagic(BundleFile bundleFile) {
        if (PatchProxy.isSupport(new Object[]{bundleFile}, null, changeQuickRedirect, 9300968)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{bundleFile}, null, changeQuickRedirect, 9300968);
        }
        try {
            try (InputStream inputStream = bundleFile.getInputStream()) {
                byte[] value = new byte[4];
                inputStream.read(value);
                // first 4 bytes hold the magic number
                return ByteUtils.readInt(value, 0, false) == -83111451;
            }
        } catch (IOException e) {
            // An unreadable file counts as not having the magic value.
            return false;
        }
    }

    /**
     * Moves the caller's stream forward by the bytes it reads, and readHeaderValue depends on that
     * position.
     */
    private static boolean streamHasValidMagic(InputStream inputStream) {
        if (PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, 11504887)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, 11504887);
        }
        try {
            byte[] value = new byte[4];
            inputStream.read(value);
            return ByteUtils.readInt(value, 0, false) == -83111451;
        } catch (IOException e) {
            return false;
        }
    }

    public static int readHeaderValue(BundleFile bundleFile) {
        if (PatchProxy.isSupport(new Object[]{bundleFile}, null, changeQuickRedirect, 2647531)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{bundleFile}, null, changeQuickRedirect, 2647531);
        }
        try {
            try (InputStream inputStream = bundleFile.getInputStream()) {
                if (!streamHasValidMagic(inputStream)) {
                    // -1 stands both for a wrong header and for any I/O failure, so callers can't
                    // tell the two apart.
                    return -1;
                }
                //skip 4 bytes
                inputStream.skip(4);
                byte[] value = new byte[4];
                inputStream.read(value);
                return ByteUtils.readInt(value, 0, false);
            }
        } catch (IOException e) {
            return -1;
        }
    }


}
