// Stand-in for the camera manager of the maker's barcode-scanner fork (no camera: the driver never opens and no frame is framed).
package com.google.zxing.client.android.camera;

import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

    public CameraManager(Context context) {
    }

    /** Whether the camera driver is open. */
    public boolean a() {
        return false;
    }

    /** Closes the camera driver. */
    public void b() {
    }

    /** The framing rectangle on screen; none without a camera. */
    public Rect e() {
        return null;
    }

    /** The rotation of the camera's preview, in degrees; none without a camera. */
    public int f() {
        return 0;
    }

    /** Whether the torch is on. */
    public boolean h() {
        return false;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera");
    }
}
