/*
 * Runnable capturing a fragment and a raw List. Running it passes both to
 * FaceDetectionLoginFragment._lambda$null$132, unless a PatchProxy patch claims the call first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class FaceDetectionLoginFragment$$Lambda$14 implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    /**
     * The List is stored by reference with no element type. The target method sees the caller's
     * contents as they are when run executes, not a snapshot taken at construction.
     */
    public final List arg$2;

    public FaceDetectionLoginFragment$$Lambda$14(FaceDetectionLoginFragment fragment, List list) {
        this.arg$1 = fragment;
        this.arg$2 = list;
    }

    public static Runnable lambdaFactory$(FaceDetectionLoginFragment fragment, List list) {
        return new FaceDetectionLoginFragment$$Lambda$14(fragment, list);
    }

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$14.changeQuickRedirect;
        // Returning right after accessDispatch means the List is never handed on while a patch is
        // active.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0c72bb178b31d5f53ad367a3e88d73fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0c72bb178b31d5f53ad367a3e88d73fa");
            return;
        }
        FaceDetectionLoginFragment._lambda$null$132(this.arg$1, this.arg$2);
    }
}
