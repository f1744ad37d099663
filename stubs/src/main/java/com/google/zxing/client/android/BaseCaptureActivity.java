// Stand-in for the QR capture screen base of the maker's barcode-scanner fork (no camera: no scan is ever delivered).
package com.google.zxing.client.android;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseCaptureActivity extends AppCompatActivity {

    /** Receives the decoded text of a scan. */
    public abstract void a(String result);
}
