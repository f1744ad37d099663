package com.meituan.android.edfu.mbar.util;

/**
 * One code read from an image: its text and its format (the barcode format's name, e.g. QR_CODE).
 */
public class MbarResult {
    private final String result;
    private final String scanType;

    public MbarResult(String result, String scanType) {
        this.result = result;
        this.scanType = scanType;
    }

    public String getResult() {
        return result;
    }

    public String getScanType() {
        return scanType;
    }
}
