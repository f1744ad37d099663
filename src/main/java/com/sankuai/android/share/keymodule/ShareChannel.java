/*
 * Contract for a share channel: one call receives the context, the chosen channel type, the share
 * data and a result callback.
 */
package com.sankuai.android.share.keymodule;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public interface ShareChannel {
    void share(final Context context, final ShareChannelType channelType, ShareBaseBean bean, ShareCallback commonCallback);
}
