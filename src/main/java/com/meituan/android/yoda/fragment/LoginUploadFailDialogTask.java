/*
 * Shows the upload-failure dialog on the fragment's shared mBuilder and holds the bodies run by
 * its two buttons. Retry goes through LoginUploadFailRetryClick to _lambda$run$130, which posts
 * LoginUploadFailRetryTask; that task calls _lambda$null$129 to dismiss the dialog, unblock the
 * flow and call info() again. Cancel goes through LoginUploadFailCancelClick to _lambda$run$131.
 * Each method except the constructor first lets PatchProxy replace it.
 */
package com.meituan.android.yoda.fragment;

import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginUploadFailDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FaceDetectionLoginFragment fragment;

    public LoginUploadFailDialogTask(FaceDetectionLoginFragment faceDetectionLoginFragment) {
        this.fragment = faceDetectionLoginFragment;
    }

    public void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LoginUploadFailDialogTask.changeQuickRedirect;
        String str = "02bd0d5479e532372c7aa89d08e1667b";
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, str);
            return;
        }
        // idle() runs even when mBuilder is null and no dialog is shown.
        this.fragment.idle();
        if (this.fragment.mBuilder != null) {
            // A visible dialog is dismissed first, so the builder can be set up again and reshown.
            if (this.fragment.mBuilder.isShowing()) {
                this.fragment.mBuilder.dismiss();
            }
            // No tip icons are shown, because null is passed to setTipsIcons.
            this.fragment.mBuilder.setTile(Utils.getString(R.string.yoda_face_verify_image_upload_fail_message), 17.0f).setMessageVisibility(View.GONE).setPositiveButton(Utils.getString(R.string.yoda_face_verify_retry), 17, LoginUploadFailRetryClick.lambdaFactory$(this)).setNegativeButton(this.fragment.cancelActionTitle, 17, LoginUploadFailCancelClick.lambdaFactory$(this)).setTipsIcons(null).show();
        }
    }

    public static void _lambda$run$130(LoginUploadFailDialogTask task, View view) {
        Object[] objArr = new Object[]{task, view};
        ChangeQuickRedirect changeQuickRedirect = LoginUploadFailDialogTask.changeQuickRedirect;
        String str = "16ae86cb483e55a62b447e64dcc80ae2";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        // The retry work runs as a later main-handler task rather than inside the click.
        task.fragment.mMainHandler.post(LoginUploadFailRetryTask.lambdaFactory$(task));
    }

    public static void _lambda$null$129(LoginUploadFailDialogTask task) {
        Object[] objArr = new Object[]{task};
        ChangeQuickRedirect changeQuickRedirect = LoginUploadFailDialogTask.changeQuickRedirect;
        String str = "4749e2117f599928e389d919b7550771";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        // verifyFlowBlock is cleared before info() sends the request again.
        task.fragment.mBuilder.dismiss();
        task.fragment.verifyFlowBlock = false;
        task.fragment.info();
    }

    public static void _lambda$run$131(LoginUploadFailDialogTask task, View view) {
        Object[] objArr = new Object[]{task, view};
        ChangeQuickRedirect changeQuickRedirect = LoginUploadFailDialogTask.changeQuickRedirect;
        String str = "8dd5b6658fa35506e5e8d0ff9418dd2d";
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, str, 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, str);
            return;
        }
        // Cancel only dismisses the dialog, unblocks the flow and opens cancelActionJumpURL; no
        // proxy listener is called here.
        task.fragment.mBuilder.dismiss();
        task.fragment.verifyFlowBlock = false;
        task.fragment.jumpCustomerKNBUrl(task.fragment.cancelActionJumpURL);
    }
}
