package com.sankuai.meituan.location.core.provider;

import java.nio.charset.StandardCharsets;

/**
 * Reads a Bluetooth LE advertisement (scan record): a run of structures, each a length byte, a type
 * byte and length - 1 bytes of data. The device name is the complete (type 0x09) or, failing that,
 * the shortened (0x08) local name. Also the byte helpers that beacon parsing uses.
 */
public final class ScanRecordUtil {

    private static final int TYPE_SHORT_NAME = 0x08;
    private static final int TYPE_COMPLETE_NAME = 0x09;
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private final String deviceName;

    private ScanRecordUtil(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The record read, or null for no record or a malformed one. */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        String shortName = null;
        String completeName = null;
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0) {
                break;
            }
            if (i + length >= scanRecord.length) {
                return null;
            }
            int type = scanRecord[i + 1] & 0xFF;
            if (type == TYPE_COMPLETE_NAME || type == TYPE_SHORT_NAME) {
                String name = new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8);
                if (type == TYPE_COMPLETE_NAME) {
                    completeName = name;
                } else {
                    shortName = name;
                }
            }
            i += length + 1;
        }
        return new ScanRecordUtil(completeName != null ? completeName : shortName);
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** Upper-case hex of the bytes, two digits each. */
    public static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** The unsigned 16-bit big-endian value of the two bytes. */
    public static int buildUnit16(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }
}
