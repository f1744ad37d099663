/*
 * Callback pairing a channel-and-status result with a separate integer status notification.
 */
package com.sankuai.android.share.callback;

public interface ShareStatusListener {
    void onResult(ShareChannel.ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus);

    void onStatus(int i);
}
