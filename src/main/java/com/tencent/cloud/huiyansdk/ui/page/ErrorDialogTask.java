package com.tencent.cloud.huiyansdk.ui.page;

import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ConfirmDialog;
import com.tencent.cloud.huiyansdkface.facelivesdk.R;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * 出错提示弹窗
 */

final class ErrorDialogTask implements Runnable {
    final FaceLightPage page;
    final String message;
    final String first;
    final String second;
    final String third;

    ErrorDialogTask(FaceLightPage page, String message, String first, String second, String third) {
        this.page = page;
        this.message = message;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        if (page.getActivity() == null) {
            return;
        }
        // 提示弹窗
        if (page.errorDialog == null) {
            if (page.loadingDialog != null) {
                page.loadingDialog.dismiss();
                FaceLightPage.access$7400(page, null);
            }
            if (page.tipDialog != null) {
                page.tipDialog.dismiss();
                FaceLightPage.access$11400(page, null);
            }
            page.errorDialog = new ConfirmDialog(page.getActivity()).
                    setTitleText(page.config.getLanguageTexts().kyc_internet_error).
                    setContentText(message).
                    setConfirmText(page.config.getLanguageTexts().kyc_try_again).
                    setCancelText(page.config.getLanguageTexts().kyc_no_more);
            page.errorDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            page.errorDialog.setOnButtonClickListener(new ErrorDialogListener(ErrorDialogTask.this));
        }
        if (page.getActivity() != null && !page.getActivity().isFinishing()) {
            WLogger.d(FaceLightPage.TAG, "mDialog.show()");
            page.errorDialog.show();
        }
    }
}
