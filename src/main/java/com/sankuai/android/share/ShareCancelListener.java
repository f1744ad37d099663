/*
 * Wraps a ShareController as a ShareCallback whose onResult forwards the channel type and status,
 * whatever that status is, to ShareController.onShareCancel along with the held controller.
 */
package com.sankuai.android.share;

import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;

public final class ShareCancelListener implements ShareCallback {
    public final ShareController controller;

    public ShareCancelListener(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(ShareChannel.ShareChannelType channelType, ShareCallback.ShareStatus shareStatus) {
        ShareController.onShareCancel(controller, channelType, shareStatus);
    }
}
