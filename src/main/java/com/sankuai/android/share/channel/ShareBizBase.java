/*
 * Fixes the reporting business name to biz_share for every share response.
 */
package com.sankuai.android.share.channel;

public abstract class ShareBizBase implements ShareResponse {

    public final String getBizName() {
        return "biz_share";
    }
}
