package com.tencent.cloud.huiyansdk.ui.page;

import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ConfirmDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * 出错提示弹窗事件
 */
final class ErrorDialogListener implements ConfirmDialog.OnButtonClickListener {

    private final ErrorDialogTask task;

    ErrorDialogListener(ErrorDialogTask task) {
        this.task = task;
    }

    /**
     * 取消按钮点击事件
     */
    @Override
    public void onCancel() {
        KycWaSDK.getInstance().trackCustomKVEvent(task.page.getActivity(), "facepage_get_flash_res_quit", null, null);
        task.page.quitWithError(task.first, task.second, task.message, task.third);
    }

    /**
     * 重试按钮点击事件
     */
    @Override
    public void onConfirm() {
        WLogger.d(FaceLightPage.TAG, "click try again");
        if (task.page.errorDialog != null) {
            task.page.errorDialog.dismiss();
        }
        KycWaSDK.getInstance().trackCustomKVEvent(task.page.getActivity(), "facepage_get_flash_res_retry", null, null);
        FaceLightPage.access$13500(task.page, true);
        task.page.presenter.switchState(2);
        task.page.getFlashResource();
    }
}
