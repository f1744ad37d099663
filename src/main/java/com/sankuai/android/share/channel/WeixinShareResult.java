/*
 * Share result for the two WeChat channels; the response name and the title both depend on the
 * stored channel.
 */
package com.sankuai.android.share.channel;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class WeixinShareResult extends ShareResultBase {
    public WeixinShareResult(final ShareChannelType channel, final ShareBaseBean bean) {
        super(channel, bean);
    }

    @Override
    public final String getResponseName() {
        // Only WEIXIN_FRIEDN gives share_wx_response; any other channel, including null, yields
        // share_pyq_response.
        return channel == ShareChannelType.WEIXIN_FRIEDN ? "share_wx_response" : "share_pyq_response";
    }

    @Override
    public final String getTitle() {
        return channel == ShareChannelType.WEIXIN_FRIEDN ? "微信好友渠道分享结果" : "微信朋友圈渠道分享结果";
    }
}
