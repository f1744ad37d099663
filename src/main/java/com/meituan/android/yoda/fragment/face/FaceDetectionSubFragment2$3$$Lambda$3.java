package com.meituan.android.yoda.fragment.face;

/**
 * The retry step that was posted to the main handler. It dismisses the dialog, clears
 * verifyFlowBlock, records the retry click, then calls info().
 */
public final class FaceDetectionSubFragment2$3$$Lambda$3 implements Runnable {
    public final FaceDetectionSubFragment2$3 arg$1;

    private FaceDetectionSubFragment2$3$$Lambda$3(FaceDetectionSubFragment2$3 faceDetectionSubFragment2$3) {
        this.arg$1 = faceDetectionSubFragment2$3;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2$3 faceDetectionSubFragment2$3) {
        return new FaceDetectionSubFragment2$3$$Lambda$3(faceDetectionSubFragment2$3);
    }

    @Override
    public final void run() {
        FaceDetectionSubFragment2$3._lambda$null$0(this.arg$1);
    }
}
