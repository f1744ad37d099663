/*
 * Contract for accepting raw preview frames, registering a frame callback and releasing resources.
 */
package com.meituan.android.edfu.edfucamera.argorithm;

public interface FrameSource {
    void setCallback(FrameCallback callback);

    void feedFrame(byte[] data, int width, int height, int stride, int orientation, int degree, int imageFormat, boolean isFront);

    void release();
}
