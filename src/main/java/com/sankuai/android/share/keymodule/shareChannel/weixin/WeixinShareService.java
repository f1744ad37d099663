/*
 * Shares to a WeChat chat or to the moments through the WeChat SDK. A share is either a web page
 * with title, description and an optional thumb, or a poster saved to a local PNG and sent as an
 * image. share first stores context, channel and bean on the instance, because send, getResult and
 * the bitmap callbacks read them later. Both kinds of share end in send, where the return value of
 * sendReq decides between success and Uninstalled.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.channel.ShareResultBase;
import com.sankuai.android.share.channel.ShareResultFactory;
import com.sankuai.android.share.channel.ShareResultReporter;
import com.sankuai.android.share.common.poster.PosterShareHelper;
import com.sankuai.android.share.common.poster.ShareAvailability;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.AppInstallHelper;
import com.sankuai.android.share.helper.ShareLauncher;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.movie.knb2.activity.KnbConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to a WeChat chat or to the moments through the WeChat SDK: a web page, or the poster
 * image for image shares.
 */
public final class WeixinShareService extends BaseShareChannel {
    /**
     * State of the current share, set by share and read by the callbacks; thumb is set only
     * through handleThumbBitmap.
     */
    public Context context;
    public ShareChannelType channelType;
    public ShareBaseBean bean;
    public Bitmap thumb;

    @Override
    public final void share(Context context, ShareChannelType channelType, ShareBaseBean bean, ShareCallback shareCallback) {
        // Stored before any check so that getResult, used on the failure paths below, sees this
        // share's channel and bean.
        this.context = context;
        this.channelType = channelType;
        this.bean = bean;
        // A missing app and an unsupported WeChat both count as Uninstalled.
        if (!AppInstallHelper.isWeixinInstalled(context) || !ShareAvailability.isWeixinShareSupported(context)) {
            ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Uninstalled);
            ShareReporter.reportFail(context, channelType, bean, ShareError.Uninstalled);
            ShareResultReporter.reportUninstalled(getResult());
            ShareLogger.log("Weixin share failed, app not installed");
            return;
        }
        // WEIXIN_CIRCLE shares to the moments; any other channel shares to a chat.
        boolean timeline = channelType == ShareChannelType.WEIXIN_CIRCLE;
        if (bean.isImageShare()) {
            // Image shares need no url; the poster goes on through PosterShareHelper and
            // WeixinBitmapCallback.
            PosterShareHelper.sharePoster(context, bean, channelType, new WeixinBitmapCallback(this, shareCallback, timeline));
            return;
        }
        // A web page share needs a url, so an empty one fails as a data error.
        if (TextUtils.isEmpty(bean.getUrl())) {
            ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Data);
            ShareReporter.reportFail(context, channelType, bean, ShareError.Data);
            ShareResultReporter.reportDataError(getResult());
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        // The moments may use their own title, e.g. WEIXIN_CIRCLE with wxTimeLineTitle "T" uses
        // "T", while a chat share, or an empty wxTimeLineTitle, uses the bean's title.
        message.title = timeline && !TextUtils.isEmpty(bean.getWxTimeLineTitle()) ? bean.getWxTimeLineTitle() : bean.getTitle();
        message.description = bean.getContent();
        // The thumb is used only if handleThumbBitmap has already stored one on this instance.
        if (this.thumb != null) {
            message.setThumbImage(this.thumb);
        }
        ShareLauncher.startWechatCheck(context, webpage, bean);
        send(message, timeline, shareCallback);
    }

    private ShareResultBase getResult() {
        String name = this.channelType == ShareChannelType.WEIXIN_CIRCLE ? "share_pyq_response" : "share_wx_response";
        return (ShareResultBase) ShareResultFactory.getInstance().create(name, this.channelType, this.bean);
    }

    private void send(WXMediaMessage message, boolean timeline, ShareCallback shareCallback) {
        // A new WXAPI is created for each send, on the application context with the app id from
        // KnbConfig.
        IWXAPI api = WXAPIFactory.createWXAPI(this.context.getApplicationContext(), KnbConfig.getInstance().getWxAppId(), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Success is reported as soon as sendReq returns true, at the hand-off to WeChat; no later
        // reply is awaited here.
        if (api.sendReq(req)) {
            ShareResultDispatcher.handleSuccess(this.channelType, shareCallback);
            ShareReporter.reportSuccess(this.context, this.channelType, this.bean);
            ShareResultReporter.reportSuccess(getResult());
        } else {
            ShareResultDispatcher.handleFailed(this.channelType, shareCallback, ShareError.Uninstalled);
            ShareReporter.reportFail(this.context, this.channelType, this.bean, ShareError.Uninstalled);
            ShareResultReporter.reportUninstalled(getResult());
        }
    }

    public static void handleThumbBitmap(WeixinShareService service, Bitmap bitmap) {
        // Only stores the bitmap; a later web page share on this instance picks it up as the
        // thumb.
        service.thumb = bitmap;
    }

    public static void handleShareBitmap(WeixinShareService service, ShareCallback shareCallback, boolean timeline, Bitmap bitmap) {
        // A null bitmap or a failed save fails with ErrorFailedSavePoster; otherwise the saved
        // path goes out as a WXImageObject through the same send that web pages use.
        String path = bitmap != null ? ShareImageUtils.savePng(service.context, bitmap) : null;
        if (TextUtils.isEmpty(path)) {
            ShareResultDispatcher.handleFailed(service.channelType, shareCallback, ShareError.ErrorFailedSavePoster);
            ShareReporter.reportFail(service.context, service.channelType, service.bean, ShareError.ErrorFailedSavePoster);
            return;
        }
        WXImageObject image = new WXImageObject();
        image.setImagePath(path);
        service.send(new WXMediaMessage(image), timeline, shareCallback);
    }
}
