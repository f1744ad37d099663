package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Click listener that keeps the callback and the error it was created with, and passes both to the
 * callback's handler on every click.
 */
public final class FaceDetectionSubFragment2$5$$Lambda$11 implements View.OnClickListener {
    public final FaceDetectionSubFragment2$5 arg$1;
    public final com.meituan.android.yoda.retrofit.Error arg$2;

    private FaceDetectionSubFragment2$5$$Lambda$11(FaceDetectionSubFragment2$5 callback, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = callback;
        this.arg$2 = error;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2$5 callback, com.meituan.android.yoda.retrofit.Error error) {
        return new FaceDetectionSubFragment2$5$$Lambda$11(callback, error);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceDetectionSubFragment2$5._lambda$onError$10(this.arg$1, this.arg$2, view);
    }
}
