package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Wraps a FaceDetectionSubFragment2 as a View.OnClickListener; a click sends the captured fragment
 * and the clicked view to the static _lambda$faceDetectRetryDialog$19.
 */
public final class FaceDetectionSubFragment2$$Lambda$15 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;

    /**
     * The constructor is set once through lambdaFactory$ and cannot be rebuilt, so every click
     * goes to the fragment captured at creation.
     */
    private FaceDetectionSubFragment2$$Lambda$15(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$15(faceDetectionSubFragment2);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$faceDetectRetryDialog$19(this.arg$1, view);
    }
}
