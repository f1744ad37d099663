/*
 * Builds a click listener that keeps a fragment, a String and a retrofit Error. On each click it
 * passes all three, plus the clicked View, to FaceDetectionLoginFragment._lambda$processError$140,
 * unless PatchProxy routes the click to a patch.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$10 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public final String arg$2;

    /**
     * The type is written fully qualified, so it names the retrofit Error and not java.lang.Error.
     */
    public final com.meituan.android.yoda.retrofit.Error arg$3;

    public FaceDetectionLoginFragment$$Lambda$10(FaceDetectionLoginFragment fragment, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.arg$1 = fragment;
        this.arg$2 = str;
        this.arg$3 = error;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new FaceDetectionLoginFragment$$Lambda$10(fragment, str, error);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$10.changeQuickRedirect;
        // A patch that takes over receives only the View in objArr, along with this listener. The
        // fragment method is then not called for that click.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e9bbe7811a8876f4a1072fea1de29ae5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e9bbe7811a8876f4a1072fea1de29ae5");
            return;
        }
        FaceDetectionLoginFragment._lambda$processError$140(this.arg$1, this.arg$2, this.arg$3, view);
    }
}
