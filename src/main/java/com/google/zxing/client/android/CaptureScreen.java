package com.google.zxing.client.android;

import android.os.Handler;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * A capture screen as the scanner's handler sees it: where the scan came from and goes to, its
 * handler and camera, and the two notices of a scan's start and end.
 */
public interface CaptureScreen {

    /** The tag of the page that opened the scan. */
    String getSourceTag();

    /** The tag of the page that the result goes to. */
    String getTargetTag();

    /** The handler of the running capture. */
    Handler getHandler();

    CameraManager getCameraManager();

    void e();

    void f();
}
