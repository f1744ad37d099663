/*
 * Packs a fragment, a HashMap, a String and a File into a Runnable. run hands them in that order
 * to FaceDetectionLoginFragment._lambda$uploadFile$141, unless PatchProxy diverts the call to a
 * patch.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.HashMap;

public final class FaceDetectionLoginFragment$$Lambda$11 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    /**
     * The HashMap reference is stored as given. Entries the caller adds or removes before run
     * executes therefore reach _lambda$uploadFile$141.
     */
    public final HashMap arg$2;

    public final String arg$3;

    public final File arg$4;

    public FaceDetectionLoginFragment$$Lambda$11(FaceDetectionLoginFragment fragment, HashMap hashMap, String str, File file) {
        this.arg$1 = fragment;
        this.arg$2 = hashMap;
        this.arg$3 = str;
        this.arg$4 = file;
    }

    public static Runnable lambdaFactory$(FaceDetectionLoginFragment fragment, HashMap hashMap, String str, File file) {
        return new FaceDetectionLoginFragment$$Lambda$11(fragment, hashMap, str, file);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$11.changeQuickRedirect;
        // A patch reported by isSupport gets an empty objArr because run has no parameters. The
        // early return keeps _lambda$uploadFile$141 from running as well.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d89431991ca785418403b2966c77371d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d89431991ca785418403b2966c77371d");
            return;
        }
        FaceDetectionLoginFragment._lambda$uploadFile$141(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
