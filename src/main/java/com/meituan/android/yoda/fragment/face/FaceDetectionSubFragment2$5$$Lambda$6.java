package com.meituan.android.yoda.fragment.face;

/**
 * Runnable that keeps the callback and a string. Each run passes both to the callback's handler,
 * and the same string is used every time.
 */
public final class FaceDetectionSubFragment2$5$$Lambda$6 implements Runnable {
    public final FaceDetectionSubFragment2$5 arg$1;
    public final String arg$2;

    private FaceDetectionSubFragment2$5$$Lambda$6(FaceDetectionSubFragment2$5 callback, String str) {
        this.arg$1 = callback;
        this.arg$2 = str;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2$5 callback, String str) {
        return new FaceDetectionSubFragment2$5$$Lambda$6(callback, str);
    }

    @Override // java.lang.Runnable
    public final void run() {
        FaceDetectionSubFragment2$5._lambda$onSuccess$4(this.arg$1, this.arg$2);
    }
}
