/*
 * Adapts a FaceDetectionSubFragment2 into a View.OnClickListener; each click forwards the captured
 * fragment and the clicked view to the static _lambda$faceDetInitFail$13.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class FaceDetectionSubFragment2$$Lambda$10 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;

    /**
     * The fragment is set once here and the field is final, so every click on this listener
     * reaches the same instance.
     */
    private FaceDetectionSubFragment2$$Lambda$10(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$10(faceDetectionSubFragment2);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$faceDetInitFail$13(this.arg$1, view);
    }
}
