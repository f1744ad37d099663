/*
 * Wraps a FaceDetectionSubFragment2 as a Runnable whose run passes the captured fragment to the
 * static _lambda$onResume$0.
 */
package com.meituan.android.yoda.fragment.face;

public final class FaceDetectionSubFragment2$$Lambda$1 implements Runnable {
    public final FaceDetectionSubFragment2 arg$1;

    /**
     * The constructor is private, so lambdaFactory$ is the only way to build one.
     */
    private FaceDetectionSubFragment2$$Lambda$1(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$1(faceDetectionSubFragment2);
    }

    @Override
    public final void run() {
        FaceDetectionSubFragment2._lambda$onResume$0(this.arg$1);
    }
}
