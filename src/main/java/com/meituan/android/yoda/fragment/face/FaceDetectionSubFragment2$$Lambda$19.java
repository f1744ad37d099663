/*
 * Binds a FaceDetectionSubFragment2 and a HashMap into a Runnable; run forwards both to the static
 * _lambda$null$9.
 */
package com.meituan.android.yoda.fragment.face;

import java.util.HashMap;

public final class FaceDetectionSubFragment2$$Lambda$19 implements Runnable {
    public final FaceDetectionSubFragment2 arg$1;
    public final HashMap arg$2;

    /**
     * The HashMap is held by reference rather than copied, so changes made to it between
     * lambdaFactory$ and run are visible to the static method.
     */
    private FaceDetectionSubFragment2$$Lambda$19(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap) {
        this.arg$1 = faceDetectionSubFragment2;
        this.arg$2 = hashMap;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap) {
        return new FaceDetectionSubFragment2$$Lambda$19(faceDetectionSubFragment2, hashMap);
    }

    @Override
    public final void run() {
        FaceDetectionSubFragment2._lambda$null$9(this.arg$1, this.arg$2);
    }
}
