/*
 * Builds the statistics events of the share flow: a click on a channel and the success or failure
 * of its share. Each report method fills one parameter map through buildParams, adds its own
 * result fields and hands the map to reportEvent, which sends it as a click event on the share
 * panel page. Values missing from the bean are reported as "-999", so a null bean still yields a
 * full map. The id helpers turn a panel item id into a channel and its lowercase name.
 */
package com.sankuai.android.share.helper;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the share flow: the click on a channel and how its share ended.
 */
public final class ShareReporter {
    /**
     * BID_SHARE marks the channel click and BID_RESULT its outcome; both are sent on the page
     * CID_SHARE.
     */
    private static final String BID_SHARE = "b_share_channel";
    private static final String BID_RESULT = "b_share_result";
    private static final String CID_SHARE = "c_share_panel";

    private ShareReporter() {
    }

    /** Panel item id to channel; null for an id that maps to no channel. */
    public static ShareChannelType findChannel(int id) {
        // Each known id is a distinct power of two, so an id matches at most one case; 262144 is
        // the id that getChannelNameForBean treats as the custom channel.
        switch (id) {
            case 1:
                return ShareChannelType.SINA_WEIBO;
            case 2:
                return ShareChannelType.QZONE;
            case 128:
                return ShareChannelType.WEIXIN_FRIEDN;
            case 256:
                return ShareChannelType.WEIXIN_CIRCLE;
            case 512:
                return ShareChannelType.QQ;
            case 1024:
                return ShareChannelType.MORE_SHARE;
            case 2048:
                return ShareChannelType.COPY;
            case 4096:
                return ShareChannelType.PASSWORD;
            case 8192:
                return ShareChannelType.POSTER;
            case 16384:
                return ShareChannelType.SCREENSHOT_DOWNLOAD;
            case 32768:
                return ShareChannelType.MICAR;
            case 65536:
                return ShareChannelType.REPORT;
            case 131072:
                return ShareChannelType.WEIXIN_MINI_PROGRAM;
            case 262144:
                return ShareChannelType.CUSTOM;
            default:
                return null;
        }
    }

    public static String getChannelName(int id) {
        ShareChannelType type = findChannel(id);
        // Gives the lowercase enum name, e.g. id 128 gives "weixin_friedn"; an unknown id gives an
        // empty string, not "-999".
        return type != null ? type.name().toLowerCase() : "";
    }

    /** The custom channel is named by the bean's custom config. */
    public static String getChannelNameForBean(ShareBaseBean bean, int id) {
        // Only the custom channel with a non-empty configured name is renamed; any other id, or an
        // empty name, falls back to getChannelName.
        if (id == 262144 && bean != null && !TextUtils.isEmpty(bean.getCustomConfigChannel())) {
            return bean.getCustomConfigChannel();
        }
        return getChannelName(id);
    }

    public static String resolveShareType(ShareChannelType channel, ShareBaseBean bean) {
        if (channel == ShareChannelType.CUSTOM && bean != null && !TextUtils.isEmpty(bean.getCustomConfigChannel())) {
            return bean.getCustomConfigChannel();
        }
        // A null channel is reported as "-999", unlike getChannelName's empty string.
        return channel != null ? channel.name().toLowerCase() : "-999";
    }

    public static String getBgName(ShareBaseBean bean) {
        return bean == null || TextUtils.isEmpty(bean.getBg()) ? "-999" : bean.getBg();
    }

    public static void reportShare(Context context, ShareChannelType channel, ShareBaseBean bean) {
        reportEvent(context, BID_SHARE, CID_SHARE, buildParams(context, channel, bean));
    }

    public static void reportSuccess(Context context, ShareChannelType channel, ShareBaseBean bean) {
        Map<String, Object> params = buildParams(context, channel, bean);
        params.put("result", "success");
        reportEvent(context, BID_RESULT, CID_SHARE, params);
    }

    public static void reportFail(Context context, ShareChannelType channel, ShareBaseBean bean, ShareError error) {
        Map<String, Object> params = buildParams(context, channel, bean);
        params.put("result", "fail");
        // error_code and error_msg are added only when an error is given; a null error still
        // reports result fail.
        if (error != null) {
            params.put("error_code", error.code);
            params.put("error_msg", error.message);
        }
        reportEvent(context, BID_RESULT, CID_SHARE, params);
    }

    public static void reportEvent(Context context, String bid, String cid, Map<String, Object> params) {
        StatisticsEvents.createClickEvent(bid, params).withPage(context, cid).send();
    }

    /**
     * All three report methods use this map and then add their own keys; each call returns a new
     * HashMap, so callers may change it.
     */
    private static Map<String, Object> buildParams(Context context, ShareChannelType channel, ShareBaseBean bean) {
        Map<String, Object> params = new HashMap<>();
        params.put("title_name", resolveShareType(channel, bean));
        params.put("bg_name", getBgName(bean));
        params.put("bu_name", ShareUtils.getBuName(bean));
        params.put("cid", ShareBeanHelper.resolveCid(bean));
        params.put("share_id", ShareUtils.getShareId(context, channel, bean));
        // Unlike share_id, which turns an empty appshare into "-999", this key passes an empty
        // string through and uses "-999" only for null.
        params.put("appshare", bean != null && bean.getAppshare() != null ? bean.getAppshare() : "-999");
        return params;
    }
}
