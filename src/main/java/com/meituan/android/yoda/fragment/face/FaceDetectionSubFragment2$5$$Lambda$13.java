package com.meituan.android.yoda.fragment.face;

import android.view.View;

/**
 * Click listener that keeps the callback, a string and an error, and passes all three, in that
 * order, to the callback's handler on each click.
 */
public final class FaceDetectionSubFragment2$5$$Lambda$13 implements View.OnClickListener {
    public final FaceDetectionSubFragment2$5 arg$1;
    public final String arg$2;
    public final com.meituan.android.yoda.retrofit.Error arg$3;

    private FaceDetectionSubFragment2$5$$Lambda$13(FaceDetectionSubFragment2$5 callback, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = callback;
        this.arg$2 = str;
        this.arg$3 = error;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2$5 callback, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new FaceDetectionSubFragment2$5$$Lambda$13(callback, str, error);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FaceDetectionSubFragment2$5._lambda$onError$12(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
