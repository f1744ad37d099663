/*
 * Turns a FaceDetectionSubFragment2 into a View.OnClickListener that sends the captured fragment
 * and the clicked view to the static _lambda$onCameraError$3 on each click.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class FaceDetectionSubFragment2$$Lambda$3 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;

    /**
     * The constructor is private and the field final, so each listener stays tied to the one
     * fragment given to lambdaFactory$.
     */
    private FaceDetectionSubFragment2$$Lambda$3(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$3(faceDetectionSubFragment2);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$onCameraError$3(this.arg$1, view);
    }
}
