/*
 * Click listener that captures a fragment and a String. On each click it calls
 * FaceDetectionLoginFragment._lambda$onVerifyError$136 with both and the clicked View, or defers
 * to a PatchProxy patch.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$6 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    /**
     * The String is fixed at construction, so every click on one listener passes the same value. A
     * different value needs a new listener from lambdaFactory$.
     */
    public final String arg$2;

    public FaceDetectionLoginFragment$$Lambda$6(FaceDetectionLoginFragment fragment, String str) {
        this.arg$1 = fragment;
        this.arg$2 = str;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment, String str) {
        return new FaceDetectionLoginFragment$$Lambda$6(fragment, str);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$6.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f4646eccfab77d289804e8f5507ed77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f4646eccfab77d289804e8f5507ed77");
            return;
        }
        FaceDetectionLoginFragment._lambda$onVerifyError$136(this.arg$1, this.arg$2, view);
    }
}
