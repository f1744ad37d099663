/*
 * Makes a View.OnClickListener out of a FaceDetectionSubFragment2; clicking passes the captured
 * fragment and the clicked view on to the static _lambda$processError$15.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class FaceDetectionSubFragment2$$Lambda$12 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;

    private FaceDetectionSubFragment2$$Lambda$12(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$12(faceDetectionSubFragment2);
    }

    @Override
    public final void onClick(View view) {
        // No null check happens here: whatever fragment was given to lambdaFactory$ reaches the
        // static method unchanged.
        FaceDetectionSubFragment2._lambda$processError$15(this.arg$1, view);
    }
}
