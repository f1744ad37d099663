/*
 * Base for per-channel share results: it holds the channel and share bean, and reports success,
 * failure or cancellation to SkyeyeManager under biz_share and the subclass's response name.
 * Failure and cancel reports also send a parameter map and the subclass title, while success sends
 * only the event name.
 */
package com.sankuai.android.share.channel;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.helper.ShareBeanHelper;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;

import java.util.HashMap;
import java.util.Map;

public abstract class ShareResultBase extends ShareBizBase {

    public ShareChannelType channel;
    public ShareBaseBean shareBean;

    public ShareResultBase(final ShareChannelType channel, final ShareBaseBean shareBean) {
        this.channel = channel;
        this.shareBean = shareBean;
    }

    /**
     * Builds the fail and cancel payload from the bean and channel; for example, code 2 with
     * message timeout gives error code: 2, errorMsg:timeout, and a null message appears as null.
     */
    private Map<String, Object> buildParams(final String pageName, final int errorCode, final String errorMsg) {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", ShareBeanHelper.resolveCid(shareBean));
        params.put("shareType", ShareReporter.resolveShareType(channel, shareBean));
        params.put("pageName", pageName);
        params.put("mainTitle", ShareBeanHelper.resolveTitle(shareBean));
        params.put("error", "error code: " + errorCode + ", errorMsg:" + errorMsg);
        return params;
    }

    public abstract String getTitle();

    public final void reportSuccess() {
        // The event name is the response name plus _success, for example
        // share_wx_response_success, and no parameters are passed.
        SkyeyeManager.report(getBizName(), getResponseName(), getResponseName() + "_success", null);
    }

    public final void reportFail(final String pageName, final int errorCode, final String errorMsg) {
        Map<String, Object> params = buildParams(pageName, errorCode, errorMsg);
        SkyeyeManager.reportWithType(getBizName(), getResponseName(), getResponseName() + "_fail", getTitle(), params);
    }

    public final void reportCancel(final String pageName, final int errorCode, final String errorMsg) {
        Map<String, Object> params = buildParams(pageName, errorCode, errorMsg);
        SkyeyeManager.reportWithType(getBizName(), getResponseName(), getResponseName() + "_cancel", getTitle(), params);
    }
}
