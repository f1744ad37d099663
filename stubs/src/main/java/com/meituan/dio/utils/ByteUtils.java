// Stand-in for the maker's DIO file SDK (com.meituan.dio): the byte reader that MRN's bundle header check uses.
package com.meituan.dio.utils;

/**
 * Reads numbers stored in byte arrays.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    // The four bytes from offset as an int, most significant byte first when bigEndian is set,
    // least significant first otherwise
    public static int readInt(byte[] bytes, int offset, boolean bigEndian) {
        int b0 = bytes[offset] & 0xFF;
        int b1 = bytes[offset + 1] & 0xFF;
        int b2 = bytes[offset + 2] & 0xFF;
        int b3 = bytes[offset + 3] & 0xFF;
        if (bigEndian) {
            return (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
        }
        return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
    }
}
