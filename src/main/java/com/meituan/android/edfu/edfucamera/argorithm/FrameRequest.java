/*
 * Carries one queued frame: its image buffer, timestamp, wait time and rotation.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

public final class FrameRequest {

    public RawImage image;
    public long timestamp;
    public long waitTime;
    public int rotation;
}
