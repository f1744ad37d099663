/*
 * Click listener holding a fragment, a String and a retrofit Error. Each click passes the three,
 * then the View, to FaceDetectionLoginFragment._lambda$onVerifyError$137, unless PatchProxy sends
 * the click to a patch.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$7 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public final String arg$2;

    /**
     * The fully qualified type keeps this field from resolving to java.lang.Error, which is
     * otherwise in scope in every Java file.
     */
    public final com.meituan.android.yoda.retrofit.Error arg$3;

    public FaceDetectionLoginFragment$$Lambda$7(FaceDetectionLoginFragment fragment, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = fragment;
        this.arg$2 = str;
        this.arg$3 = error;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new FaceDetectionLoginFragment$$Lambda$7(fragment, str, error);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$7.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e866827e08feab97624fb4946da3011d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e866827e08feab97624fb4946da3011d");
            return;
        }
        // The arguments follow the constructor's order, with the clicked View appended last.
        FaceDetectionLoginFragment._lambda$onVerifyError$137(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
