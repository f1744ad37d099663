/*
 * Binds a FaceDetectionSubFragment2, a String and a com.meituan.android.yoda.retrofit.Error into a
 * View.OnClickListener; each click passes all three, plus the clicked view, to the static
 * _lambda$onVerifyError$7.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

public final class FaceDetectionSubFragment2$$Lambda$6 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;
    public final String arg$2;
    public final com.meituan.android.yoda.retrofit.Error arg$3;

    /**
     * All three are captured when lambdaFactory$ runs, so the caller reassigning its variables
     * later does not change what a click sends. The Error object is shared by reference, though,
     * so mutations to it are seen.
     */
    private FaceDetectionSubFragment2$$Lambda$6(FaceDetectionSubFragment2 faceDetectionSubFragment2, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = faceDetectionSubFragment2;
        this.arg$2 = str;
        this.arg$3 = error;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new FaceDetectionSubFragment2$$Lambda$6(faceDetectionSubFragment2, str, error);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$onVerifyError$7(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
