/*
 * Turns a FaceDetectionSubFragment2 into a View.OnClickListener; a click hands the captured
 * fragment and the clicked view to the static _lambda$faceDetInitFail$14.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class FaceDetectionSubFragment2$$Lambda$11 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;

    /**
     * The constructor is private and the field final, so lambdaFactory$ fixes the target fragment
     * for the listener's whole life.
     */
    private FaceDetectionSubFragment2$$Lambda$11(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$11(faceDetectionSubFragment2);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$faceDetInitFail$14(this.arg$1, view);
    }
}
