package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Click listener created in onError of the callback object. It forwards to handler 9 with that
 * object and the clicked view.
 */
public final class FaceDetectionSubFragment2$5$$Lambda$10 implements View.OnClickListener {
    public final FaceDetectionSubFragment2$5 arg$1;

    private FaceDetectionSubFragment2$5$$Lambda$10(FaceDetectionSubFragment2$5 faceDetectionSubFragment2$5) {
        this.arg$1 = faceDetectionSubFragment2$5;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2$5 faceDetectionSubFragment2$5) {
        return new FaceDetectionSubFragment2$5$$Lambda$10(faceDetectionSubFragment2$5);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2$5._lambda$onError$9(this.arg$1, view);
    }
}
