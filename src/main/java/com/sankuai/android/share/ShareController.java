package com.sankuai.android.share;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.keymodule.SharePanel.ShareExecutor;

/**
 * Runs the share of the channel picked on ShareActivity's panel once the panel has closed, and
 * hands its result back to the activity.
 */
public final class ShareController {
    public final ShareActivity activity;
    public final ShareChannel.ShareChannelType channelType;
    public final ShareBaseBean bean;

    public ShareController(ShareActivity activity, ShareChannel.ShareChannelType channelType, ShareBaseBean bean) {
        this.activity = activity;
        this.channelType = channelType;
        this.bean = bean;
    }

    /** The panel has closed: the share starts on the next main-thread turn. */
    public static void onDialogDismissed(ShareController controller, DialogInterface dialogInterface, boolean isDismissed) {
        new Handler(Looper.getMainLooper()).post(new ShareRunnable(controller));
    }

    /** A share whose page is already finishing is dropped and reported as cancelled. */
    public static void runTask(ShareController controller) {
        if (controller.activity.isFinishing()) {
            new ShareCancelListener(controller).onResult(controller.channelType, ShareCallback.ShareStatus.CANCEL);
            return;
        }
        ShareExecutor.execute(controller.activity, controller.channelType, controller.bean, new ShareSuccessListener(controller));
    }

    public static void onShareSuccess(ShareController controller, ShareChannel.ShareChannelType channelType, ShareCallback.ShareStatus shareStatus) {
        controller.activity.deliverResult(channelType, shareStatus);
        controller.activity.finish();
    }

    public static void onShareCancel(ShareController controller, ShareChannel.ShareChannelType channelType, ShareCallback.ShareStatus shareStatus) {
        controller.activity.deliverResult(channelType, shareStatus);
    }
}
