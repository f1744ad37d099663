// Stand-in for the QR capture screen base of the maker's barcode-scanner fork (no camera: no scan is ever delivered).
package com.google.zxing.client.android;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.client.android.camera.CameraManager;

public abstract class BaseCaptureActivity extends AppCompatActivity {

    /** Handler of the running capture; none without a camera. */
    public CaptureActivityHandler a;

    private CameraManager cameraManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen that names its capture layout gets it laid out and handed over.
        if (d() != 0) {
            setContentView(d());
            createCaptureView(findViewById(android.R.id.content));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
    }

    /** Receives the decoded text of a scan. */
    public void a(String result) {
    }

    /** Receives a decoded scan. */
    public void b(ScanResult result) {
        a(result.getText());
    }

    /** The camera manager of this resume. */
    public final CameraManager b() {
        return cameraManager;
    }

    /** Layout of the capture screen; 0 when the screen lays itself out. */
    public int d() {
        return 0;
    }

    /** Binds the views of the layout from d(). */
    public void createCaptureView(View view) {
    }

    /** Called when the camera preview shows. */
    public void f() {
    }

    /** Called when the finder should be redrawn. */
    public void g() {
    }

    /** Called when the framing rectangle is known. */
    public void h() {
    }
}
