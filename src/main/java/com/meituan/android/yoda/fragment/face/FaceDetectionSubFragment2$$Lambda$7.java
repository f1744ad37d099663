/*
 * Makes a View.OnClickListener from a FaceDetectionSubFragment2 that forwards the captured
 * fragment and the clicked view to the static _lambda$onVerifyError$8 on every click.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class FaceDetectionSubFragment2$$Lambda$7 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;

    /**
     * The constructor is private, so lambdaFactory$ alone sets the final fragment field.
     */
    private FaceDetectionSubFragment2$$Lambda$7(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$7(faceDetectionSubFragment2);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$onVerifyError$8(this.arg$1, view);
    }
}
