package com.google.zxing.client.android;

/**
 * The delegate that a capture screen tells of its scans; none of its members is called by the
 * screens.
 */
public interface CaptureDelegate {
}
