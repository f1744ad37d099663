package com.meituan.android.yoda.fragment.face;

/**
 * Runnable that keeps only the callback and calls its handler each time it runs.
 */
public final class FaceDetectionSubFragment2$5$$Lambda$15 implements Runnable {
    public final FaceDetectionSubFragment2$5 arg$1;

    private FaceDetectionSubFragment2$5$$Lambda$15(FaceDetectionSubFragment2$5 callback) {
        this.arg$1 = callback;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2$5 callback) {
        return new FaceDetectionSubFragment2$5$$Lambda$15(callback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        FaceDetectionSubFragment2$5._lambda$null$1(this.arg$1);
    }
}
