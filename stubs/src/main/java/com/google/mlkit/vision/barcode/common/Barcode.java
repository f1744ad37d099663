// Stand-in for the ML Kit barcode scanner (served only by Google's Maven, not by the registry): one barcode found in an image.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    public static final int FORMAT_QR_CODE = 256;
    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return this.rawValue;
    }

    public Rect getBoundingBox() {
        return this.boundingBox;
    }
}
