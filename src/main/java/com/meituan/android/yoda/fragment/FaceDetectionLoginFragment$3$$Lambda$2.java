package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the cancel button of the upload-failure dialog. It holds the $3 instance so
 * the static body can reach the fragment.
 */
public final class FaceDetectionLoginFragment$3$$Lambda$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaceDetectionLoginFragment$3 outer;

    public FaceDetectionLoginFragment$3$$Lambda$2(FaceDetectionLoginFragment$3 outer) {
        this.outer = outer;
    }

    public static View.OnClickListener lambdaFactory$(FaceDetectionLoginFragment$3 outer) {
        return new FaceDetectionLoginFragment$3$$Lambda$2(outer);
    }

    /**
     * Forwards to _lambda$run$131, which dismisses the dialog, unblocks the flow and opens the
     * cancel URL.
     */
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = FaceDetectionLoginFragment$3$$Lambda$2.changeQuickRedirect;
        String str = "6e77f84ea324d4f30848017acbe31f47";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, str);
            return;
        }
        FaceDetectionLoginFragment$3._lambda$run$131(this.outer, view);
    }
}
