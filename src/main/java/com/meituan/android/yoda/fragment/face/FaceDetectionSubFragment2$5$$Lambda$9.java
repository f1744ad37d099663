package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Click listener that keeps only the callback. Each click is forwarded to the callback's handler
 * together with the clicked view.
 */
public final class FaceDetectionSubFragment2$5$$Lambda$9 implements View.OnClickListener {
    public final FaceDetectionSubFragment2$5 arg$1;

    private FaceDetectionSubFragment2$5$$Lambda$9(FaceDetectionSubFragment2$5 callback) {
        this.arg$1 = callback;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2$5 callback) {
        return new FaceDetectionSubFragment2$5$$Lambda$9(callback);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceDetectionSubFragment2$5._lambda$onError$7(this.arg$1, view);
    }
}
