/*
 * Adapts a FaceDetectionSubFragment2 and a HashMap into a View.OnClickListener; each click
 * forwards both, plus the clicked view, to the static _lambda$childFragmentHandleBackPressed$10.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import java.util.HashMap;

public final class FaceDetectionSubFragment2$$Lambda$8 implements View.OnClickListener {
    public final FaceDetectionSubFragment2 arg$1;
    public final HashMap arg$2;

    /**
     * The HashMap is stored by reference, so a click sees its contents as they are at click time,
     * not as they were at creation.
     */
    private FaceDetectionSubFragment2$$Lambda$8(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap) {
        this.arg$1 = faceDetectionSubFragment2;
        this.arg$2 = hashMap;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap) {
        return new FaceDetectionSubFragment2$$Lambda$8(faceDetectionSubFragment2, hashMap);
    }

    @Override
    public final void onClick(View view) {
        FaceDetectionSubFragment2._lambda$childFragmentHandleBackPressed$10(this.arg$1, this.arg$2, view);
    }
}
