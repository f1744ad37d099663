/*
 * Tags share links with an lch query parameter and runs the steps common to every channel. Both
 * append methods feed their link through buildLchUrl. shareWithChannel closes the panel, adds the
 * appshare value to any mini-program path, reports, then hands off to the channel, so the report
 * and the channel see the same edited bean.
 */
package com.sankuai.android.share.keymodule;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.common.PosterPanelCallback;
import com.sankuai.android.share.common.ShareDialogFragment;
import com.sankuai.android.share.common.config.ShareConfig;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.helper.ShareUtils;

/**
 * 分享助手类，处理lch构建和执行逻辑
 */
public final class ShareHelper {

    /**
     * Rewrites the bean's URL in place; a null or empty result from buildLchUrl leaves the
     * original URL as it was.
     */
    public static void appendLchToUrl(Context context, ShareBaseBean bean, ShareChannelType type) {
        if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
            String lch = ShareHelper.buildLchUrl(context, bean, type, bean.getUrl());
            if (!TextUtils.isEmpty(lch)) {
                bean.setUrl(lch);
            }
        }
    }

    /**
     * The poster config is read without a null check, so callers must pass a non-null one; the
     * bean only feeds the share id.
     */
    public static void appendLchToPosterUrl(Context context, ShareBaseBean mShareBaseBean, PosterConfig mPosterConfig) {
        if (mShareBaseBean != null && !TextUtils.isEmpty(mPosterConfig.getQrCodeJumpUrl())) {
            String url = mPosterConfig.getQrCodeJumpUrl();
            String lch = ShareHelper.buildLchUrl(context, mShareBaseBean, ShareChannelType.POSTER, url);
            if (!TextUtils.isEmpty(lch)) {
                mPosterConfig.setQrCodeJumpUrl(lch);
            }
        }
    }

    private static String buildLchUrl(Context context, ShareBaseBean bean, ShareChannelType channelType, String queryUrl) {
        Uri uri = Uri.parse(queryUrl);
        StringBuilder stringBuilder = new StringBuilder();
        // An existing lch value is kept and joined to the new tag with three underscores.
        boolean hasLchParam = uri != null && !TextUtils.isEmpty(uri.getQueryParameter("lch"));
        if (hasLchParam) {
            stringBuilder.append(uri.getQueryParameter("lch") + "___");
        }
        // Example: with lch=abc already in the URL and share id disabled with appshare xyz, the
        // value becomes abc___appshare_xyz.
        if (ShareConfig.isShareIdEnabled()) {
            stringBuilder.append("appshare_" + ShareUtils.getShareId(context, channelType, bean));
        } else {
            stringBuilder.append("appshare_" + bean.getAppshare());
        }
        return hasLchParam ? queryUrl.replace("lch=" + uri.getQueryParameter("lch"), "lch=" + stringBuilder.toString())
                : uri != null ? uri.buildUpon().appendQueryParameter("lch", stringBuilder.toString()).toString() : null;
    }

    /**
     * 通用的分享执行：
     * 1. 关闭分享面板
     * 2. 为小程序路径追加 mt_share_id
     * 3. 埋点上报
     * 4. 委托各渠道的 ShareChannel 执行具体分享
     */
    public static void shareWithChannel(final Context context, final ShareChannelType type, final ShareBaseBean bean,
                                  final ShareCallback cb, final ShareChannel channel) {
        ShareDialogFragment.dismissShareDialog(context);
        if (cb instanceof PosterPanelCallback) {
            ((PosterPanelCallback) cb).onPanelShown();
        }
        // Needs both path and id; e.g. pages/a?x=1 becomes pages/a?x=1&mt_share_id=xyz, while
        // pages/a gets ?mt_share_id=xyz.
        if (!TextUtils.isEmpty(bean.getMiniProgramPath()) && !TextUtils.isEmpty(bean.getMiniProgramId())) {
            String path = bean.getMiniProgramPath();
            if (path.contains("?")) {
                path += "&mt_share_id=" + bean.getAppshare();
            } else {
                path += "?mt_share_id=" + bean.getAppshare();
            }
            bean.setMiniProgramPath(path);
        }
        ShareReporter.reportShare(context, type, bean);
        channel.share(context, type, bean, cb);
    }
}
