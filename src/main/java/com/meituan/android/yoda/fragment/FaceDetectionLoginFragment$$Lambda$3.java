/*
 * Click listener over one FaceDetectionLoginFragment. On every click it sends the fragment and the
 * clicked View to FaceDetectionLoginFragment._lambda$childFragmentHandleBackPressed$120, unless
 * PatchProxy supplies a patch for onClick.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FaceDetectionLoginFragment$$Lambda$3 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FaceDetectionLoginFragment arg$1;

    public FaceDetectionLoginFragment$$Lambda$3(FaceDetectionLoginFragment fragment) {
        this.arg$1 = fragment;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment fragment) {
        return new FaceDetectionLoginFragment$$Lambda$3(fragment);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$$Lambda$3.changeQuickRedirect;
        // When a patch is reported, accessDispatch gets objArr holding the View, plus this
        // listener. The early return means the fragment method is not reached for that click.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "47de0112518afc70e62a80a15926640c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "47de0112518afc70e62a80a15926640c");
            return;
        }
        FaceDetectionLoginFragment._lambda$childFragmentHandleBackPressed$120(this.arg$1, view);
    }
}
