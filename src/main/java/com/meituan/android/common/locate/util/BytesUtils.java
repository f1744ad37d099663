/*
 * Static helpers that read raw byte arrays as uppercase hex text, unsigned byte values,
 * NUL-terminated UTF-8 strings, or copied sub-ranges. bytesToUint8 and bytesToUTF8 validate their
 * offset and length up front and throw InvalidParameterException; the other methods leave bad
 * ranges to array indexing or System.arraycopy to reject.
 */
package com.meituan.android.common.locate.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.Charset;
import java.security.InvalidParameterException;

public class BytesUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Indexed by a nibble value 0 to 15 to get its uppercase hex digit.
     */
    public static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String bytesToHex(byte[] bytes) {
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, "fbd15a07e07961f9236ed08bc2e2a4a2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true, "fbd15a07e07961f9236ed08bc2e2a4a2");
        }
        // Two characters per byte; an empty array yields an empty string.
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns signed bytes into 0 to 255, e.g. (byte) 0xAF is -81, becomes 175,
            // giving high nibble 10 and low nibble 15, so "AF".
            int v = bytes[i] & 0xFF;
            hexChars[i * 2] = hexArray[v >>> 4];
            hexChars[i * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static int bytesToUint8(byte[] bytes, int offset) {
        if (PatchProxy.isSupport(new Object[]{bytes, new Integer(offset)}, null, changeQuickRedirect, true, "4f437d8646563b8467ed2420b175ad16", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{bytes, new Integer(offset)}, null, changeQuickRedirect, true, "4f437d8646563b8467ed2420b175ad16")).intValue();
        }
        // An offset in range also guarantees at least one byte is readable.
        if (offset < 0 || offset >= bytes.length) {
            throw new InvalidParameterException("offset is between 0(included) and " + bytes.length + "(excluded).");
        }
        if (offset + 1 > bytes.length) {
            throw new InvalidParameterException("the result(offset + 1) should be not more than" + bytes.length);
        }
        // Reads the byte unsigned, e.g. -1 returns 255.
        return 0xFF & bytes[offset];
    }

    public static String bytesToUTF8(byte[] bytes, int offset, int length) {
        if (PatchProxy.isSupport(new Object[]{bytes, new Integer(offset), new Integer(length)}, null, changeQuickRedirect, true, "6779514a83c0e5dd7f804b6729fd2466", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{bytes, new Integer(offset), new Integer(length)}, null, changeQuickRedirect, true, "6779514a83c0e5dd7f804b6729fd2466");
        }
        if (offset < 0 || offset >= bytes.length) {
            throw new InvalidParameterException("offset should be between 0(included) and " + bytes.length + "(excluded).");
        }
        // Length must be 1 through bytes.length; the next check then confirms the range fits from
        // offset.
        if (length <= 0 || length > bytes.length) {
            throw new InvalidParameterException("length should be between 0(excluded) and " + bytes.length + "(included).");
        }
        if (offset + length > bytes.length) {
            throw new InvalidParameterException("the result(offset + " + length + ") should be not more than " + bytes.length);
        }
        int end = offset;
        // Scanning stops at the first zero byte, so NUL padding is dropped: {0x41, 0x42, 0, 0}
        // with offset 0 and length 4 gives "AB", and a leading zero gives "".
        while (end < offset + length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, offset, end - offset, Charset.forName("UTF-8"));
    }

    public static String bytesToHexString(byte[] src, int offset, int length) {
        if (PatchProxy.isSupport(new Object[]{src, new Integer(offset), new Integer(length)}, null, changeQuickRedirect, true, "e2e39c7b79cacc51bbd5663bb7c2920f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{src, new Integer(offset), new Integer(length)}, null, changeQuickRedirect, true, "e2e39c7b79cacc51bbd5663bb7c2920f");
        }
        // No bounds checks here: a negative length makes the StringBuffer constructor throw, and a
        // range past the array end throws ArrayIndexOutOfBoundsException.
        StringBuffer stringBuffer = new StringBuffer(length * 2);
        for (int i = 0; i < length; i++) {
            String hex = Integer.toHexString(0xFF & src[i + offset]);
            // Integer.toHexString omits the leading zero, e.g. 0x0A gives "a", which becomes "0A"
            // after padding and upper-casing.
            if (hex.length() < 2) {
                stringBuffer.append(0);
            }
            stringBuffer.append(hex.toUpperCase());
        }
        return stringBuffer.toString();
    }

    public static byte[] extractBytes(byte[] bytes, int offset, int length) {
        if (PatchProxy.isSupport(new Object[]{bytes, new Integer(offset), new Integer(length)}, null, changeQuickRedirect, true, "36f2a7eb7b88f6586a149d6bc1b8b01a", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{bytes, new Integer(offset), new Integer(length)}, null, changeQuickRedirect, true, "36f2a7eb7b88f6586a149d6bc1b8b01a");
        }
        // A negative length fails at allocation; an offset or length past the source end makes
        // System.arraycopy throw IndexOutOfBoundsException.
        byte[] subBytes = new byte[length];
        System.arraycopy(bytes, offset, subBytes, 0, length);
        return subBytes;
    }
}
