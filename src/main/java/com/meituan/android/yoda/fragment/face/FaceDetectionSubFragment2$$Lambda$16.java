/*
 * Packages a FaceDetectionSubFragment2, a HashMap, a String and a File into a Runnable whose run
 * hands all four, in that order, to the static _lambda$uploadFile$20.
 */
package com.meituan.android.yoda.fragment.face;

import java.io.File;
import java.util.HashMap;

public final class FaceDetectionSubFragment2$$Lambda$16 implements Runnable {
    public final FaceDetectionSubFragment2 arg$1;
    public final HashMap arg$2;
    public final String arg$3;
    public final File arg$4;

    /**
     * Only references are stored, nothing is copied, so entries the caller adds to or removes from
     * this HashMap before run executes are what the static method receives.
     */
    private FaceDetectionSubFragment2$$Lambda$16(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap, String str, File file) {
        this.arg$1 = faceDetectionSubFragment2;
        this.arg$2 = hashMap;
        this.arg$3 = str;
        this.arg$4 = file;
    }

    public static Runnable lambdaFactory$(FaceDetectionSubFragment2 faceDetectionSubFragment2, HashMap hashMap, String str, File file) {
        return new FaceDetectionSubFragment2$$Lambda$16(faceDetectionSubFragment2, hashMap, str, file);
    }

    @Override
    public final void run() {
        FaceDetectionSubFragment2._lambda$uploadFile$20(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
