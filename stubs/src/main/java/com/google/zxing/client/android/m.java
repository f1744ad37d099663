// Stand-in for the scan result of the maker's barcode-scanner fork.
package com.google.zxing.client.android;

public final class m {
    private final String text;

    public m(String text) {
        this.text = text;
    }

    /** The decoded text. */
    public String a() {
        return text;
    }
}
