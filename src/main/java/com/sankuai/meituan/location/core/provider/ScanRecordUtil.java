package com.sankuai.meituan.location.core.provider;

import android.os.ParcelUuid;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a Bluetooth LE advertisement (scan record): a run of structures, each a length byte, a type
 * byte and length - 1 bytes of data. The device name is the complete (type 0x09) or, failing that,
 * the shortened (0x08) local name; the service UUIDs come from the 16-, 32- and 128-bit UUID lists,
 * the service data from the service data structures (keyed by their UUID), the company code from
 * the manufacturer data (its first two bytes, little-endian, as four hex digits). Also the byte
 * helpers that beacon parsing uses. The locate SDK's beacon collector reads records through it too.
 */
public final class ScanRecordUtil {

    private static final int TYPE_UUID16_PARTIAL = 0x02;
    private static final int TYPE_UUID16 = 0x03;
    private static final int TYPE_UUID32_PARTIAL = 0x04;
    private static final int TYPE_UUID32 = 0x05;
    private static final int TYPE_UUID128_PARTIAL = 0x06;
    private static final int TYPE_UUID128 = 0x07;
    private static final int TYPE_SHORT_NAME = 0x08;
    private static final int TYPE_COMPLETE_NAME = 0x09;
    private static final int TYPE_SERVICE_DATA_16 = 0x16;
    private static final int TYPE_SERVICE_DATA_32 = 0x20;
    private static final int TYPE_SERVICE_DATA_128 = 0x21;
    private static final int TYPE_MANUFACTURER_DATA = 0xFF;
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final String BASE_UUID_TAIL = "-0000-1000-8000-00805F9B34FB";

    private final String deviceName;
    private final List<ParcelUuid> serviceUuids;
    private final Map<ParcelUuid, byte[]> serviceData;
    private final String companyCode;

    private ScanRecordUtil(String deviceName, List<ParcelUuid> serviceUuids, Map<ParcelUuid, byte[]> serviceData,
            String companyCode) {
        this.deviceName = deviceName;
        this.serviceUuids = serviceUuids;
        this.serviceData = serviceData;
        this.companyCode = companyCode;
    }

    /** The record read, or null for no record or a malformed one. */
    public static ScanRecordUtil parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        String shortName = null;
        String completeName = null;
        List<ParcelUuid> uuids = null;
        Map<ParcelUuid, byte[]> data = null;
        String company = "";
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
            int start = i + 2;
            int dataLength = length - 1;
            switch (type) {
                case TYPE_COMPLETE_NAME:
                    completeName = new String(scanRecord, start, dataLength, StandardCharsets.UTF_8);
                    break;
                case TYPE_SHORT_NAME:
                    shortName = new String(scanRecord, start, dataLength, StandardCharsets.UTF_8);
                    break;
                case TYPE_UUID16_PARTIAL:
                case TYPE_UUID16:
                case TYPE_UUID32_PARTIAL:
                case TYPE_UUID32:
                case TYPE_UUID128_PARTIAL:
                case TYPE_UUID128:
                    int size = type <= TYPE_UUID16 ? 2 : type <= TYPE_UUID32 ? 4 : 16;
                    if (uuids == null) {
                        uuids = new ArrayList<>();
                    }
                    for (int j = start; j + size <= start + dataLength; j += size) {
                        uuids.add(uuidFrom(scanRecord, j, size));
                    }
                    break;
                case TYPE_SERVICE_DATA_16:
                case TYPE_SERVICE_DATA_32:
                case TYPE_SERVICE_DATA_128:
                    int uuidSize = type == TYPE_SERVICE_DATA_16 ? 2 : type == TYPE_SERVICE_DATA_32 ? 4 : 16;
                    if (dataLength >= uuidSize) {
                        if (data == null) {
                            data = new LinkedHashMap<>();
                        }
                        byte[] value = new byte[dataLength - uuidSize];
                        System.arraycopy(scanRecord, start + uuidSize, value, 0, value.length);
                        data.put(uuidFrom(scanRecord, start, uuidSize), value);
                    }
                    break;
                case TYPE_MANUFACTURER_DATA:
                    if (dataLength >= 2) {
                        company = bytesToHex(new byte[]{scanRecord[start + 1], scanRecord[start]});
                    }
                    break;
                default:
                    break;
            }
            i += length + 1;
        }
        return new ScanRecordUtil(completeName != null ? completeName : shortName, uuids, data, company);
    }

    /** A UUID written little-endian in the record; 16- and 32-bit ones on the Bluetooth base UUID. */
    private static ParcelUuid uuidFrom(byte[] bytes, int offset, int size) {
        byte[] reversed = new byte[size];
        for (int k = 0; k < size; k++) {
            reversed[k] = bytes[offset + size - 1 - k];
        }
        String hex = bytesToHex(reversed);
        if (size == 2) {
            return ParcelUuid.fromString("0000" + hex + BASE_UUID_TAIL);
        }
        if (size == 4) {
            return ParcelUuid.fromString(hex + BASE_UUID_TAIL);
        }
        return ParcelUuid.fromString(hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16)
                + "-" + hex.substring(16, 20) + "-" + hex.substring(20));
    }

    public String getDeviceName() {
        return deviceName;
    }

    /** The advertised service UUIDs (null when the record lists none). */
    public List<ParcelUuid> getServiceUuids() {
        return serviceUuids;
    }

    /** The service data by service UUID (null when the record has none). */
    public Map<ParcelUuid, byte[]> getServiceData() {
        return serviceData;
    }

    /** The manufacturer's company code as four hex digits ("" without manufacturer data). */
    public String getmOriginalDataCompanyCode() {
        return companyCode;
    }

    /** Upper-case hex of the bytes, two digits each. */
    public static String bytesToHex(byte[] bytes) {
        return bytesToHexString(bytes, 0, bytes.length);
    }

    /** Upper-case hex of length bytes from offset, two digits each. */
    public static String bytesToHexString(byte[] bytes, int offset, int length) {
        char[] out = new char[length * 2];
        for (int i = 0; i < length; i++) {
            byte b = bytes[offset + i];
            out[i * 2] = HEX[(b >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[b & 0x0F];
        }
        return new String(out);
    }

    /** A service data value as the locate algorithm reads it: its hex (empty for none). */
    public static String printForLocateAlgorithm(byte[] bytes) {
        return bytes == null ? "" : bytesToHex(bytes);
    }

    /** The unsigned 16-bit big-endian value of the two bytes. */
    public static int buildUnit16(byte high, byte low) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }
}
