// Stand-in for the scan result of the maker's barcode-scanner fork.
package com.google.zxing.client.android;

public final class ScanResult {
    private final String text;

    public ScanResult(String text) {
        this.text = text;
    }

    /** The decoded text. */
    public String getText() {
        return text;
    }
}
