/*
 * Turns strings, ints and shorts into byte arrays, with numbers in little-endian order, for
 * building binary headers.
 */
package com.meituan.msi.api.record;

public final class ByteConverter {
    public static byte[] toBytes(String str) {
        return str.getBytes();
    }

    public static byte[] toBytes(int i) {
        // Lowest byte comes first: 44 gives {0x2C, 0, 0, 0}.
        return new byte[]{(byte) (i & 0xff),
                (byte)((i >> 8) & 0xff),
                (byte)((i >> 16) & 0xff),
                (byte)((i >> 24) & 0xff)};
    }

    public static byte[] toBytes(short s) {
        return new byte[]{(byte)s,
                (byte)(s >> 8)};
    }
}
