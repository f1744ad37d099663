/*
 * Entry points for the share flow. shareByChannel routes a share to the executor, or reports
 * failure for Sina Weibo. attachCustomConfig prepares a bean's custom config and bubble text. The
 * WeChat checks run on a background thread: they ask a redirect endpoint whether a webpage link
 * has been blocked, and if so they report an event built from the bean's url, business name and
 * cid.
 */
package com.sankuai.android.share.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.PTCustomConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.callback.ShareHandler;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.common.config.ShareConfig;
import com.sankuai.android.share.keymodule.SharePanel.ShareExecutor;
import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShareLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static boolean enabled;

    /**
     * SINA_WEIBO always reports failure through ShareResultDispatcher and dispatches nothing.
     * Every other channel goes to ShareExecutor. Both paths return null.
     */
    public static ShareHandler shareByChannel(Context context, ShareChannel.ShareChannelType channelType, ShareBaseBean bean, ShareCallback shareCallback) {
        Object[] objArr = new Object[4];
        objArr[0] = context;
        objArr[1] = channelType;
        objArr[2] = bean;
        objArr[3] = shareCallback;
        ChangeQuickRedirect changeQuickRedirect = ShareLauncher.changeQuickRedirect;
        // Each public and private method here first checks for an active Robust patch and, if one
        // is found, delegates the whole call to it.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 445182)) {
            return (ShareHandler) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 445182);
        }
        if (channelType == ShareChannel.ShareChannelType.SINA_WEIBO) {
            ShareResultDispatcher.handleFailed(channelType, shareCallback, null);
            return null;
        }
        ShareExecutor.execute(context, channelType, bean, shareCallback);
        return null;
    }

    public static void startWechatCheck(Context context, WXMediaMessage.IMediaObject iMediaObject, ShareBaseBean bean) {
        Object[] objArr = new Object[3];
        objArr[0] = context;
        objArr[1] = iMediaObject;
        objArr[2] = bean;
        ChangeQuickRedirect changeQuickRedirect = ShareLauncher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 15594182)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 15594182);
        } else {
            // start returns at once; the work given to the thread runs on a separate thread named
            // for the WeChat check.
            Jarvis.newThread("share-check-wechat-thread", new PresenterErrorAction(iMediaObject, context, bean)).start();
        }
    }

    private static void checkWebpageShare(WXMediaMessage.IMediaObject iMediaObject, Context context, ShareBaseBean bean) {
        Object[] objArr = new Object[3];
        objArr[0] = iMediaObject;
        objArr[1] = context;
        objArr[2] = bean;
        ChangeQuickRedirect changeQuickRedirect = ShareLauncher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1613952)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1613952);
        } else if ((iMediaObject instanceof WXWebpageObject) && ShareConfig.isWebpageCheckEnabled()) {
            checkWechatBlocked(context, bean);
        }
    }

    private static void checkWechatBlocked(Context context, ShareBaseBean bean) {
        Object[] objArr = new Object[2];
        objArr[0] = context;
        objArr[1] = bean;
        ChangeQuickRedirect changeQuickRedirect = ShareLauncher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 16748547)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 16748547);
            return;
        }
        // A null bean gives an empty url, which skips the probe entirely, just as a bean with an
        // empty url does.
        String share_url = bean != null ? bean.getUrl() : "";
        if (!TextUtils.isEmpty(share_url)) {
            HttpURLConnection conn = null;
            try {
                // The share url is percent-encoded into the query of the redirect endpoint, so
                // characters such as & or ? in it do not break the outer request.
                conn = (HttpURLConnection) TrafficUrlConnections.wrap(new URL("https://mp.weixinbridge.com/mp/wapredirect?url=" + Uri.encode(share_url)).openConnection());
                // Redirects must not be followed. Otherwise the connection would report the final
                // page's status and the 302 and its location header could not be inspected.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod("GET");
                conn.connect();
                int res = conn.getResponseCode();
                // A redirect to another location means the link is blocked in WeChat
                if (res == 302 && !TextUtils.equals(conn.getHeaderField("location"), share_url)) {
                    Map<String, Object> params = new HashMap<>();
                    Uri uri = Uri.parse(share_url);
                    String address = "";
                    if (uri != null) {
                        address = uri.getHost() + uri.getPath();
                    }
                    params.put("url", share_url);
                    params.put("address", address);
                    params.put("bu_name", ShareUtils.getBuName(bean));
                    params.put("cid", ShareBeanHelper.resolveCid(bean));
                    // The report carries the raw url, host plus path, business name and resolved
                    // cid, so the cid may be the "-999" sentinel.
                    SkyeyeManager.reportWithType("biz_share", "share_wechat_org_perception", "share_wechat_org_perception_banned", "分享链接被微信封禁", params);
                }
            } catch (Exception e) {
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Does nothing for a null bean. Otherwise it always stores a ShareCustomConfig on the bean,
     * even when no bubble is added.
     */
    public static void attachCustomConfig(ShareBaseBean bean) {
        boolean z = false;
        Object[] objArr = new Object[1];
        objArr[0] = bean;
        ChangeQuickRedirect changeQuickRedirect = ShareLauncher.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 6206550)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 6206550);
        } else if (bean != null) {
            List<String> wjList = ShareConfig.getCidWhitelist();
            // The flag is true only when the cid whitelist from ShareConfig is present, non-empty
            // and contains the bean's cid.
            if (wjList != null && !wjList.isEmpty() && wjList.contains(bean.getCid())) {
                z = true;
            }
            ShareCustomConfig shareCustomConfig = new ShareCustomConfig(bean.getCustomConfig(), bean.getCid(), z);
            PTCustomConfig customConfig = shareCustomConfig.customConfig;
            // A bubble is added only when the config exists and both isValid and isBubbleValid
            // pass.
            if (customConfig != null && customConfig.isValid() && customConfig.isBubbleValid()) {
                HashMap<String, String> bubbleMap = bean.getBubbleMap();
                if (bubbleMap != null) {
                    // The existing map is changed in place, so a bubble already stored for the
                    // same channel key is overwritten.
                    bubbleMap.put(customConfig.channel, customConfig.bubble);
                } else {
                    HashMap<String, String> bubbleMap2 = new HashMap<>();
                    bubbleMap2.put(customConfig.channel, customConfig.bubble);
                    bean.setBubbleMap(bubbleMap2);
                }
            }
            bean.setCustomConfigData(shareCustomConfig);
        }
    }

    /**
     * Public entry to the webpage check. It runs on the calling thread, so the network probe it
     * may start blocks that thread.
     */
    public static void checkWechatMedia(WXMediaMessage.IMediaObject iMediaObject, Context context, ShareBaseBean bean) {
        checkWebpageShare(iMediaObject, context, bean);
    }

}
