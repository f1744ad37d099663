// Stand-in for the ML Kit barcode scanner (served only by Google's Maven, not by the registry): one image to scan.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

public class InputImage {
    private final int rotationDegrees;

    private InputImage(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        return new InputImage(rotationDegrees);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(rotationDegrees);
    }
}
