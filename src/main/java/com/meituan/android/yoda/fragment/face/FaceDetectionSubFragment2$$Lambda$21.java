/*
 * Makes a Runnable from a FaceDetectionSubFragment2; running it calls the static _lambda$null$1
 * with the captured fragment.
 */
package com.meituan.android.yoda.fragment.face;

public final class FaceDetectionSubFragment2$$Lambda$21 implements Runnable {
    public final FaceDetectionSubFragment2 arg$1;

    private FaceDetectionSubFragment2$$Lambda$21(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$21(faceDetectionSubFragment2);
    }

    @Override
    public final void run() {
        // Nothing is checked before the call, so a null fragment is passed through unchanged.
        FaceDetectionSubFragment2._lambda$null$1(this.arg$1);
    }
}
