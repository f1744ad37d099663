package com.sankuai.android.share.action;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.helper.LightBlueInitializer;

/**
 * Runs ShareByWeixin.doShare with the captured bean once onFinish fires; both references are held
 * until then.
 */
public final class ShareByWeixinAction implements LightBlueInitializer.LightBlueCallback {
    public final ShareByWeixin shareByWeixin;
    public final ShareBaseBean bean;

    public ShareByWeixinAction(ShareByWeixin shareByWeixin, ShareBaseBean bean) {
        this.shareByWeixin = shareByWeixin;
        this.bean = bean;
    }

    @Override
    public final void onFinish() {
        ShareByWeixin.doShare(shareByWeixin, bean);
    }
}
