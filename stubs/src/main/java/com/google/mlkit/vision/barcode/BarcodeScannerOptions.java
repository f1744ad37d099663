// Stand-in for the ML Kit barcode scanner (served only by Google's Maven, not by the registry): the formats to look for.
package com.google.mlkit.vision.barcode;

public class BarcodeScannerOptions {
    private final int formats;

    private BarcodeScannerOptions(int formats) {
        this.formats = formats;
    }

    public static class Builder {
        private int formats;

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            this.formats = format;
            for (int f : moreFormats) {
                this.formats |= f;
            }
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(this.formats);
        }
    }
}
