package com.google.zxing.client.android;

import android.os.Handler;

import com.google.zxing.client.android.camera.CameraManager;

/**
 * A capture screen as the scanner's handler sees it: where the scan came from and goes to, its
 * handler and camera, and the two notices of a scan's start and end.
 */
public interface d {

    /** The tag of the page that opened the scan. */
    String a();

    /** The tag of the page that the result goes to. */
    String b();

    /** The handler of the running capture. */
    Handler c();

    CameraManager d();

    void e();

    void f();
}
