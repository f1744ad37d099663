// Stand-in for the ML Kit barcode scanner (served only by Google's Maven, not by the registry): no recognition model is present, so every image yields no barcode.
package com.google.mlkit.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;

public class BarcodeScanner {
    BarcodeScanner(BarcodeScannerOptions options) {
    }

    public Task<List<Barcode>> process(InputImage image) {
        return new Task<>(Collections.<Barcode>emptyList(), null);
    }

    public void close() {
    }
}
