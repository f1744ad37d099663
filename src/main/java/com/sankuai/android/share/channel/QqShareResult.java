/*
 * Share result for both QQ friend and QQ zone sharing; the response name and the title each depend
 * on the channel stored by the base class.
 */
package com.sankuai.android.share.channel;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class QqShareResult extends ShareResultBase {
    public QqShareResult(final ShareChannelType channel, final ShareBaseBean bean) {
        super(channel, bean);
    }

    @Override
    public final String getResponseName() {
        // Only QQ maps to share_qq_response; every other channel value, null included, gets
        // share_qqzone_response.
        return channel == ShareChannelType.QQ ? "share_qq_response" : "share_qqzone_response";
    }

    @Override
    public final String getTitle() {
        return channel == ShareChannelType.QQ ? "QQ好友渠道分享结果" : "QQ空间渠道分享结果";
    }
}
