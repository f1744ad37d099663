package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Adapts a FaceDetectionSubFragment2 into a View.OnClickListener whose clicks forward the captured
 * fragment and the clicked view to the static _lambda$faceDetectRetryDialog$18.
 */
public final class FaceDetectionSubFragment2$$Lambda$14 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;

    /**
     * The constructor is private, so lambdaFactory$ is the only way to build one, and the final
     * field never changes afterwards.
     */
    private FaceDetectionSubFragment2$$Lambda$14(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.arg$1 = faceDetectionSubFragment2;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        return new FaceDetectionSubFragment2$$Lambda$14(faceDetectionSubFragment2);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$faceDetectRetryDialog$18(this.arg$1, view);
    }
}
