package com.meituan.android.edfu.edfucamera.argorithm;

/**
 * The receiver that a FrameSource is given for the frames it processes; while none is set, the
 * source drops the frames fed to it.
 */
public interface FrameCallback {
}
