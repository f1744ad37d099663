// Stand-in for the plain capture screen of the maker's barcode-scanner fork (no camera: no scan is ever delivered).
package com.google.zxing.client.android;

public class CaptureActivity extends BaseCaptureActivity {

    /** The decoded text of a scan goes to the screen's handler of scan texts. */
    @Override
    public void a(String result) {
        b(result);
    }

    /** Handles the decoded text of a scan. */
    public void b(String result) {
    }

    /** Scans again after the delay; without a camera there is no scan to restart. */
    public void a(long delayMillis) {
    }
}
