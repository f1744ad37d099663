/*
 * Wraps a ShareController as a ShareCallback; onResult passes the channel type and status, with no
 * filtering here, to ShareController.onShareSuccess together with the held controller.
 */
package com.sankuai.android.share;

import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;

public final class ShareSuccessListener implements ShareCallback {
    public final ShareController controller;

    public ShareSuccessListener(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(ShareChannel.ShareChannelType channelType, ShareCallback.ShareStatus shareStatus) {
        ShareController.onShareSuccess(controller, channelType, shareStatus);
    }
}
