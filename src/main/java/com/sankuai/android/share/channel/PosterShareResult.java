/*
 * Share result for the poster channel: supplies a fixed title and the response name
 * share_poster_response, which the base class extends with _success, _fail or _cancel when
 * reporting.
 */
package com.sankuai.android.share.channel;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

public final class PosterShareResult extends ShareResultBase {
    public PosterShareResult(final ShareChannelType channel, final ShareBaseBean bean) {
        super(channel, bean);
    }

    @Override
    public final String getTitle() {
        return "生成图片渠道分享结果";
    }

    @Override
    public final String getResponseName() {
        return "share_poster_response";
    }
}
