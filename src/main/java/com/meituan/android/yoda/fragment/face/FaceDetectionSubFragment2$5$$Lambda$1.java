package com.meituan.android.yoda.fragment.face;

/**
 * Runnable created in onSuccess that carries one string. The reference is fixed at creation, and
 * the handler receives it together with the enclosing callback object.
 */
public final class FaceDetectionSubFragment2$5$$Lambda$1 implements Runnable {
    public final FaceDetectionSubFragment2$5 arg$1;
    public final String arg$2;

    private FaceDetectionSubFragment2$5$$Lambda$1(FaceDetectionSubFragment2$5 faceDetectionSubFragment2$5, String str) {
        this.arg$1 = faceDetectionSubFragment2$5;
        this.arg$2 = str;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2$5 faceDetectionSubFragment2$5, String str) {
        return new FaceDetectionSubFragment2$5$$Lambda$1(faceDetectionSubFragment2$5, str);
    }

    @Override
    public final void run() {
        FaceDetectionSubFragment2$5._lambda$onSuccess$0(this.arg$1, this.arg$2);
    }
}
