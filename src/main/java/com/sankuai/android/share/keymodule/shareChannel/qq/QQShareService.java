/*
 * Shares to QQ or QZone through the Tencent SDK, either as a link with title, summary and image
 * url or as a poster image saved to a local file. The instance keeps the context and channel from
 * share so that send and the poster path through handleBitmap can use them later. The SDK outcome
 * comes back to the static share(Context, ShareState), which maps complete, cancel and any other
 * status to success, cancel and a data error.
 */
package com.sankuai.android.share.keymodule.shareChannel.qq;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.channel.ShareResultBase;
import com.sankuai.android.share.channel.ShareResultFactory;
import com.sankuai.android.share.channel.ShareResultReporter;
import com.sankuai.android.share.common.poster.PosterShareHelper;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.common.result.ShareState;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.meituan.oauth.AppInstallChecker;
import com.tencent.tauth.Tencent;

/**
 * Shares to a QQ chat or to QZone through the QQ SDK; QqShareListener brings the outcome back.
 */
public final class QQShareService extends BaseShareChannel {
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String FILE_PROVIDER = "com.sankuai.movie.fileprovider";

    /**
     * Set at the start of each share and read by send and handleBitmap, so one instance serves one
     * share at a time.
     */
    public Context context;
    public ShareChannelType channelType;

    @Override
    public final void share(Context context, ShareChannelType channelType, ShareBaseBean bean, ShareCallback shareCallback) {
        this.context = context;
        this.channelType = channelType;
        // The Activity check is needed because send casts the context to Activity for the SDK; a
        // non-Activity context is reported as Uninstalled, the same as a missing QQ.
        if (!AppInstallChecker.isQqInstalled(context) || !(context instanceof Activity)) {
            ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Uninstalled);
            ShareReporter.reportFail(context, channelType, bean, ShareError.Uninstalled);
            ShareResultReporter.reportUninstalled(getResult(channelType, bean));
            ShareLogger.log("QQ share failed, app not installed");
            return;
        }
        // Image shares leave here and go on through PosterShareHelper and BitmapSaveCallback.
        if (bean.isImageShare()) {
            PosterShareHelper.sharePoster(context, bean, channelType, new BitmapSaveCallback(this, shareCallback, bean));
            return;
        }
        Bundle params = new Bundle();
        // For a link share the SDK gets req_type 1 with these four keys; the poster path uses
        // req_type 5 with only a local image path.
        params.putInt("req_type", 1);
        params.putString("title", bean.getTitle());
        params.putString("summary", bean.getContent());
        params.putString("targetUrl", bean.getUrl());
        params.putString("imageUrl", bean.getImgUrl());
        send(params, shareCallback, bean);
    }

    private void send(Bundle params, ShareCallback shareCallback, ShareBaseBean bean) {
        // A new Tencent instance is built on the application context for each send; the share call
        // itself still needs the Activity.
        Tencent tencent = Tencent.createInstance(QQ_APP_ID, this.context.getApplicationContext(), FILE_PROVIDER);
        QqShareListener listener = new QqShareListener(shareCallback, this.context, this.channelType, bean);
        // QZONE goes to shareToQzone; any other channel, QQ included, goes to shareToQQ.
        if (this.channelType == ShareChannelType.QZONE) {
            tencent.shareToQzone((Activity) this.context, params, listener);
        } else {
            tencent.shareToQQ((Activity) this.context, params, listener);
        }
    }

    private static ShareResultBase getResult(ShareChannelType channelType, ShareBaseBean bean) {
        // The result name follows the channel, so QZone and QQ outcomes are reported separately.
        String name = channelType == ShareChannelType.QZONE ? "share_qqzone_response" : "share_qq_response";
        return (ShareResultBase) ShareResultFactory.getInstance().create(name, channelType, bean);
    }

    /** The poster image, saved to a file, goes out as a local image. */
    public static void handleBitmap(QQShareService service, ShareCallback shareCallback, ShareBaseBean bean, Bitmap bitmap) {
        // A null bitmap and a failed save both fail with ErrorFailedSavePoster; this path reports
        // to the callback and ShareReporter only.
        String path = bitmap != null ? ShareImageUtils.savePng(service.context, bitmap) : null;
        if (TextUtils.isEmpty(path)) {
            ShareResultDispatcher.handleFailed(service.channelType, shareCallback, ShareError.ErrorFailedSavePoster);
            ShareReporter.reportFail(service.context, service.channelType, bean, ShareError.ErrorFailedSavePoster);
            return;
        }
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", path);
        service.send(params, shareCallback, bean);
    }

    /** The outcome the QQ SDK reported, passed on to the share callback and the reports. */
    public static void share(Context context, ShareState shareState) {
        // The result object is rebuilt from the state's type and data, since this static method
        // has no instance to read from.
        ShareResultBase result = getResult(shareState.type, shareState.data);
        if (shareState.shareStatus == ShareCallback.ShareStatus.COMPLETE) {
            ShareResultDispatcher.handleSuccess(shareState.type, shareState.shareListener);
            ShareReporter.reportSuccess(context, shareState.type, shareState.data);
            ShareResultReporter.reportSuccess(result);
        } else if (shareState.shareStatus == ShareCallback.ShareStatus.CANCEL) {
            ShareResultDispatcher.handleCancel(shareState.type, shareState.shareListener);
            // A cancel reaches only the callback and ShareResultReporter, with code -1;
            // ShareReporter gets no event.
            ShareResultReporter.reportCancel(result, -1, "cancel");
        } else {
            ShareResultDispatcher.handleFailed(shareState.type, shareState.shareListener, ShareError.Data);
            ShareReporter.reportFail(context, shareState.type, shareState.data, ShareError.Data);
            // Any other status is a data error; the SDK's error message is passed on when uiError
            // is present.
            ShareResultReporter.reportFail(result, ShareError.Data.code, shareState.uiError != null ? shareState.uiError.errorMessage : null);
        }
    }
}
