package com.sankuai.android.share.callback;

/**
 * Told how a share through one channel ended.
 */
public interface ShareCallback {

    enum ShareStatus {
        COMPLETE,
        FAILED,
        CANCEL
    }

    void onResult(ShareChannel.ShareChannelType shareChannelType, ShareStatus shareStatus);
}
