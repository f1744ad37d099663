/*
 * Serves the share API: share() wraps the caller's callback and dispatchByType routes on
 * param.type to a handler for link, local-image mini program, image, password, channel-or-default,
 * dialog, poster or copy sharing. Each handler builds a ShareBaseBean and then either calls
 * ShareLauncher.shareByChannel or ShareByWeixin.share directly, or starts the share activity with
 * an intent after registerShareListener has stored a listener under this instance's hash code. Two
 * pieces of state are shared across calls: the instance field localImage, which shareImage sets
 * and the bean builders read, and the static listenerHash, which lets only the most recently
 * registered listener report. Several handlers write back into the param (imageUrl, appId, url,
 * shareTemplate, localImage) before later steps read those fields.
 */
package com.meituan.msi.addapter.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.webkit.URLUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.ApiCallback2;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.callback.MsiApiCallback;
import com.meituan.msi.dispather.EventDispatcher;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.HornKeyChecker;
import com.sankuai.android.share.ShareActivity;
import com.sankuai.android.share.action.ShareByWeixin;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.ShareResultAdapter;
import com.sankuai.android.share.callback.ShareStatusListener;
import com.sankuai.android.share.callback.ShareTextResultAdapter;
import com.sankuai.android.share.constant.ShareErrorCodes;
import com.sankuai.android.share.helper.ShareLauncher;
import com.sankuai.android.share.helper.ShareUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Stateful share adapter: one instance keeps localImage between calls, and its hashCode is the key
 * that pairs a launched share activity with its registered listener.
 */
public class IMTShare implements IShare {

    /**
     * Written only by shareImage: true for a local path resolved through the FileProvider, false
     * for a network URL. Read when a bean is built, so a handler reached from another type sees
     * whatever the last image share left.
     */
    public boolean localImage = false;
    /**
     * Identity hash of the callback most recently passed to registerShareListener. It is static,
     * so one registration from any instance silences listeners registered earlier.
     */
    public static int listenerHash = 0;

    @Override
    @MsiApiDefaultImpl
    public void share(final MTShareParam param, final MsiApiCallback callback) {
        // The cast requires the MsiApiCallback to also be an ApiCallback, or a ClassCastException
        // is thrown before any dispatch. Some error paths go straight through this ApiContext
        // rather than through the ApiCallback2 below.
        dispatchByType(new ApiContext((ApiCallback) callback), param, new ApiCallback2() {

            @Override
            public void onSuccess(Object data) {
                // Only an MTShareResponse, which the password flow produces, is passed through.
                // Any other payload, such as the null from a share listener, reaches the caller as
                // onSuccess(null).
                if (data instanceof MTShareResponse) {
                    callback.onSuccess(data);
                } else {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onError(code, msg);
            }
        });
    }

    /**
     * Maps a channel name to the bit flag that shareToMultipleChannels ORs into the bean's channel
     * list. Empty and unknown names give -1, which callers skip. "WXFriend" has no flag here even
     * though channelToPlatform accepts it.
     */
    private int channelToFlag(String channel) {
        int flag;
        if (TextUtils.isEmpty(channel)) {
            return -1;
        }
        switch (channel) {
            case "WXSceneSession":
                flag = 128;
                break;
            case "WXTimeline":
                flag = 256;
                break;
            case "QQ":
                flag = 512;
                break;
            case "QQZone":
                flag = 2;
                break;
            case "Copy":
                flag = 2048;
                break;
            case "More":
                flag = 1024;
                break;
            default:
                flag = -1;
        }
        return flag;
    }

    /**
     * Maps a channel name to the share library's channel type. "WXSceneSession" and "WXFriend"
     * both give WEIXIN_FRIEDN. Null means empty or unknown, and each caller picks its own
     * fallback: the dialog, shareWithoutChannel, or an error.
     */
    private ShareChannelType channelToPlatform(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return null;
        }
        switch (channel) {
            case "WXSceneSession":
            case "WXFriend":
                return ShareChannelType.WEIXIN_FRIEDN;
            case "WXTimeline":
                return ShareChannelType.WEIXIN_CIRCLE;
            case "QQ":
                return ShareChannelType.QQ;
            case "QQZone":
                return ShareChannelType.QZONE;
            case "Copy":
                return ShareChannelType.COPY;
            case "More":
                return ShareChannelType.MORE_SHARE;
            default:
                return null;
        }
    }

    /**
     * Builds the common bean from title, content and url plus cid, image, timeline title and
     * button text. isImageShare is true only from the image paths, and extraParameters is sent as
     * its JSON string.
     */
    private ShareBaseBean buildShareBean(MTShareParam param, boolean isImageShare) {
        ShareBaseBean shareBean = new ShareBaseBean(param.title, param.content, param.url);
        shareBean.setCid(param.cid);
        shareBean.setImgUrl(param.imageUrl);
        shareBean.setWxTimeLineTitle(param.wxTimeLineTitle);
        // Comes from the instance field, not from param, so it reflects the most recent shareImage
        // call.
        shareBean.setLocalImage(localImage);
        shareBean.setImageShare(isImageShare);
        shareBean.setPwConfigBtn(param.btnText);
        if (param.extraParameters != null) {
            shareBean.setExtra(param.extraParameters.toString());
        }
        return shareBean;
    }

    /**
     * The argument is dereferenced, so callers pass it only after they have rejected null.
     */
    private boolean isTencentPlatform(ShareChannelType channel) {
        return channel.equals(ShareChannelType.QQ) || channel.equals(ShareChannelType.QZONE);
    }

    /**
     * ORs the known channels into one mask. For example ["WXTimeline", "QQ", "bogus"] gives 256 |
     * 512 = 768, and if no name is known the mask stays 0. The listener is registered before the
     * activity starts so that a result arriving right away still finds it.
     */
    private void shareToMultipleChannels(ApiContext context, ShareBaseBean shareBean, List<String> channels, ApiCallback2 callback) {
        int channelFlag = 0;
        for (String oneChannel : channels) {
            int flag = channelToFlag(oneChannel);
            if (flag != -1) {
                channelFlag = channelFlag | flag;
            }
        }
        shareBean.setChannelList(channelFlag);
        // The bean must be complete, channel list included, before it is parcelled into the
        // intent.
        Intent intent = buildShareIntent(shareBean);
        registerShareListener(String.valueOf(this.hashCode()), callback, context);
        context.startActivityForResult(intent, 97);
    }

    /**
     * Targets the share activity by URI and adds the same this.hashCode() string that
     * registerShareListener uses as its registry key; that shared key pairs the activity with its
     * listener. setPackage keeps intent resolution inside the host app's package.
     */
    private Intent buildShareIntent(ShareBaseBean shareBean) {
        Intent intent = ShareUtils.createIntent(Uri.parse("exampleapp://www.app.example/shareActivity"));
        intent.putExtra("extra_share_data", shareBean);
        intent.putExtra("listenercode", String.valueOf(this.hashCode()));
        intent.setPackage(Msi.getAppContext().getPackageName());
        return intent;
    }

    /**
     * Types 0, 1, 2, 3, 5, 6, 7 and 8 each have a handler. Type 1 needs a mini program path first.
     * Any other value matches no branch and produces no callback.
     */
    private void dispatchByType(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        if (param.type == 0) {
            shareLink(context, param, callback);
        } else if (param.type == 1) {
            if (TextUtils.isEmpty(param.path)) {
                context.onError(500, "not support", MsiErrors.innerError(20029));
            } else {
                shareLocalImage(context, param, callback);
            }

        } else if (param.type == 2) {
            shareImage(context, param, callback);
        } else if (param.type == 3) {
            shareWithPassword(context, param, callback);
        } else if (param.type == 5) {
            shareByChannelsOrDefault(context, param, callback);
        } else if (param.type == 6) {
            shareToDialog(context, param, callback);
        } else if (param.type == 7) {
            sharePoster(context, param, callback);
        } else if (param.type == 8) {
            shareCopy(context, param, callback);
        }
    }

    /**
     * With two or more channels it goes to the multi-channel sheet and with exactly one it shares
     * straight to that channel. Otherwise param.channel is read: only "WXSceneSession" shares
     * directly to a friend, and every other value, empty included, opens the common dialog.
     */
    private void shareLink(ApiContext context, MTShareParam param, ApiCallback2 callback) {

        List<String> channels = param.channels;
        if (channels != null && channels.size() > 1) {
            shareToMultipleChannels(context, buildShareBean(param, false), channels, callback);
        } else if (channels != null && channels.size() == 1) {
            shareToSingleChannel(context, param, callback, channels.get(0));
        } else {
            if (TextUtils.equals(param.channel, "WXSceneSession")) {
                shareToWeixinFriend(context, param, callback);
            } else {
                shareToCommonDialog(context, param, callback);
            }
        }
    }

    /**
     * Unknown channels fall back to the common dialog. QQ and QZone go through the install check
     * in shareToPlatformWithBean. Every other known type is launched through ShareLauncher.
     */
    private void shareToSingleChannel(ApiContext context, MTShareParam param, ApiCallback2 callback, String channel) {
        if (TextUtils.equals(channel, "WXSceneSession")) {
            shareToWeixinFriend(context, param, callback);
        } else {
            ShareChannelType shareChannelType = channelToPlatform(channel);
            if (shareChannelType == null) {
                shareToCommonDialog(context, param, callback);
                return;
            }
            ShareBaseBean shareBean = buildShareBean(param, false);
            if (isTencentPlatform(shareChannelType)) {
                shareToPlatformWithBean(context, param, shareBean, callback, shareChannelType);
                return;
            }
            ShareLauncher.shareByChannel(Msi.getAppContext(), shareChannelType, shareBean,
                    new ShareApiCallback(callback, param, context));
        }
    }

    /**
     * Checks the image URL and turns a local path into a file path before any channel routing. The
     * channel comes from channels when that list is not empty, otherwise from param.channel, and
     * two or more channels take the multi-channel sheet.
     */
    private void shareImage(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        if (TextUtils.isEmpty(param.imageUrl)) {
            context.onError(500, "url should not be null!", MsiErrors.innerError(20030));
            return;
        }
        // Local paths can be resolved only through the FileProvider, so a non-network URL without
        // one is rejected before resolvePath is called.
        if (!URLUtil.isNetworkUrl(param.imageUrl) && context.getFileProvider() == null) {
            context.onError(500, "failed to get FileProvider!", MsiErrors.innerError(20012));
            return;
        }
        if (!URLUtil.isNetworkUrl(param.imageUrl) || param.imageUrl.startsWith(File.separator)) {
            String outputPath = context.getFileProvider().resolvePath(param.imageUrl);
            // Set on the instance and reset to false by a later network image share. It is copied
            // into beans by buildShareBean, shareToWeixinPlatform, shareImageToPlatform and
            // shareByDefaultChannel.
            localImage = true;
            //本地url转化为file url
            param.imageUrl = outputPath;
        } else {
            // A network URL clears any true value left by an earlier local-image share.
            localImage = false;
        }

        String channel;
        List<String> channels = param.channels;
        // By this point param.imageUrl already holds the resolved path, so buildShareBean picks up
        // the local file.
        if (channels != null && channels.size() > 1) {
            shareToMultipleChannels(context, buildShareBean(param, true), channels, callback);
        } else {
            if (channels != null && !channels.isEmpty()) {
                channel = channels.get(0);
            } else {
                channel = param.channel;
            }

            // An empty channel goes to the share activity with an image bean instead of a single
            // platform.
            if (TextUtils.isEmpty(channel)) {
                shareByDefaultChannel(context, param, callback);
            } else {
                switch (channel) {
                    case "QQ":
                        shareToQq(context, param, callback, ShareChannelType.QQ);
                        break;
                    case "QQZone":
                        shareToQq(context, param, callback, ShareChannelType.QZONE);
                        break;
                    case "WXTimeline":
                        shareToWeixinPlatform(context, param, callback, ShareChannelType.WEIXIN_CIRCLE);
                        break;
                    case "WXSceneSession":
                        shareToWeixinPlatform(context, param, callback, ShareChannelType.WEIXIN_FRIEDN);
                        break;
                    default:
                        // Any other name, "Copy" or "More" for example, goes through
                        // channelToPlatform, so an unknown name reaches shareWithPlatform as null.
                        shareWithPlatform(context, param, callback, channelToPlatform(channel));
                        break;
                }
            }

        }
    }

    private void shareWithPlatform(ApiContext context, MTShareParam param, ApiCallback2 callback, ShareChannelType channel) {
        ShareBaseBean shareBean = buildShareBean(param, true);
        ShareLauncher.shareByChannel(Msi.getAppContext(), channel, shareBean,
                new ShareApiCallback(callback, param, context));
    }

    /**
     * Title and url are both needed to create a password and are checked in that order. A channel
     * list takes priority over the single param.channel, which must be non-empty when there is no
     * list.
     */
    private void shareWithPassword(ApiContext context, final MTShareParam param, ApiCallback2 callback) {
        if (TextUtils.isEmpty(param.title)) {
            context.onError(500, "param title must not be null!", MsiErrors.innerError(20031));
            return;
        }
        if (TextUtils.isEmpty(param.url)) {
            context.onError(500, "param url must not be null!", MsiErrors.innerError(20030));
            return;
        }
        List<String> channels = param.channels;
        if (channels != null && !channels.isEmpty()) {
            createPasswordAndShare(context, param, callback, channels);
        } else {
            if (TextUtils.isEmpty(param.channel)) {
                context.onError(500, "param channel must not be null!", MsiErrors.innerError(20031));
                return;
            }
            shareWithPasswordChannel(context, param, callback);
        }
    }

    /**
     * Two stages. First the PASSWORD channel creates the password text. Then, unless
     * justGeneratePassword is set, a second bean is built with the password as its content and an
     * empty url and image, and it is shared by shareWithResponse. Channels is null when the call
     * comes from shareWithPasswordChannel.
     */
    private void createPasswordAndShare(final ApiContext context, final MTShareParam param, final ApiCallback2 callback, final List<String> channels) {
        ShareBaseBean shareBean = new ShareBaseBean(param.title, "", param.url, param.imageUrl);
        shareBean.setPwConfigBtn(param.btnText);
        if (param.extraParameters != null) {
            shareBean.setExtra(param.extraParameters.toString());
        }
        ShareLauncher.shareByChannel(Msi.getAppContext(), ShareChannelType.PASSWORD, shareBean, new ShareTextResultAdapter() {
            @Override
            public void onResult(ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus, String s) {
                // Any status other than COMPLETE, and a COMPLETE with empty text, are both
                // reported as password-creation failures.
                if (shareStatus == ShareCallback.ShareStatus.COMPLETE) {
                    if (TextUtils.isEmpty(s)) {
                        context.onError(500, "password is empty!", MsiErrors.innerError(20010));
                    } else {
                        MTShareResponse response = new MTShareResponse();
                        response.password = s;
                        // Returns the password at once without sharing anything; the
                        // MTShareResponse passes the type check in share().
                        if (param.justGeneratePassword) {
                            callback.onSuccess(response);
                        } else {
                            ShareBaseBean shareBean = new ShareBaseBean(param.title, s, "", "");
                            if (param.extraParameters != null) {
                                shareBean.setExtra(param.extraParameters.toString());
                            }
                            shareWithResponse(context, param, callback, channels, shareBean, response);
                        }
                    }
                } else {
                    context.onError(500, "create password failed!", MsiErrors.innerError(20010));
                }
            }
        });
    }

    /**
     * With a null or empty list the password bean goes to a friend through
     * shareWeixinWithResponse, which returns the password response on completion. The channel-list
     * branches finish through listeners that report no password.
     */
    private void shareWithResponse(ApiContext context, MTShareParam param, ApiCallback2 callback, List<String> channels, ShareBaseBean shareBean, MTShareResponse response) {
        if (channels != null && channels.size() > 1) {
            shareToMultipleChannels(context, shareBean, channels, callback);
        } else if (channels != null && channels.size() == 1) {
            shareSingleChannelWithBean(context, param, callback, channels.get(0), shareBean);
        } else {
            shareWeixinWithResponse(context, callback, shareBean, response);
        }
    }

    /**
     * An unknown channel is an error here, whereas shareToSingleChannel falls back to the dialog.
     */
    private void shareSingleChannelWithBean(ApiContext context, MTShareParam param, ApiCallback2 callback, String channel, ShareBaseBean shareBean) {
        ShareChannelType shareChannelType = channelToPlatform(channel);
        if (shareChannelType == null) {
            context.onError(500, "Unsupported share channel!", MsiErrors.innerError(20031));
            return;
        }
        if (isTencentPlatform(shareChannelType)) {
            shareToPlatformWithBean(context, param, shareBean, callback, shareChannelType);
            return;
        }
        ShareLauncher.shareByChannel(Msi.getAppContext(), shareChannelType, shareBean,
                new ShareApiCallback(callback, param, context));
    }

    /**
     * Returns the prepared response, which carries the password, on COMPLETE. FAILED and CANCEL
     * are converted to MSI errors through ShareApiCallback.toMsiError, carrying the library's
     * error detail.
     */
    private void shareWeixinWithResponse(final ApiContext context, final ApiCallback2 callback, ShareBaseBean shareBean, final MTShareResponse response) {
        ShareByWeixin shareByWeixin = new ShareByWeixin(Msi.getAppContext(), ShareChannelType.WEIXIN_FRIEDN);
        shareByWeixin.share(shareBean, new ShareResultAdapter() {
            @Override
            public void onResult(ShareChannelType shareChannelType, ShareCallback.ShareStatus shareStatus, ShareErrorCodes.ShareError shareError) {
                switch (shareStatus) {
                    case COMPLETE:
                        callback.onSuccess(response);
                        break;
                    case FAILED:
                        context.onError(500, "failed", ShareApiCallback.toMsiError(ShareCallback.ShareStatus.FAILED, shareError));
                        break;
                    case CANCEL:
                        context.onError(500, "cancel", ShareApiCallback.toMsiError(ShareCallback.ShareStatus.CANCEL, shareError));
                        break;
                }
            }
        });
    }

    /**
     * Type 5 uses the same list-size routing as shareLink, but with no list it goes to
     * shareWithoutChannel and never opens the common dialog.
     */
    private void shareByChannelsOrDefault(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        List<String> channels = param.channels;
        if (channels != null && channels.size() > 1) {
            shareToMultipleChannels(context, buildShareBean(param, false), channels, callback);
        } else if (channels != null && channels.size() == 1) {
            shareToChannelOrDefault(context, param, callback, channels.get(0));
        } else {
            shareWithoutChannel(context, param, callback);
        }
    }

    /**
     * An unknown single channel degrades to the share activity instead of failing.
     */
    private void shareToChannelOrDefault(ApiContext context, MTShareParam param, ApiCallback2 callback, String channel) {
        ShareChannelType shareChannelType = channelToPlatform(channel);
        if (shareChannelType == null) {
            shareWithoutChannel(context, param, callback);
            return;
        }

        ShareBaseBean shareBean = buildShareBean(param, false);
        if (isTencentPlatform(shareChannelType)) {
            shareToPlatformWithBean(context, param, shareBean, callback, shareChannelType);
            return;
        }
        ShareLauncher.shareByChannel(Msi.getAppContext(), shareChannelType, shareBean, new ShareApiCallback(callback, param, context));
    }

    /**
     * Type 8 copies title, content and url through the COPY channel; image and cid are not set.
     */
    private void shareCopy(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        ShareBaseBean shareBean = new ShareBaseBean(param.title, param.content, param.url);
        if (param.extraParameters != null) {
            shareBean.setExtra(param.extraParameters.toString());
        }
        ShareLauncher.shareByChannel(Msi.getAppContext(), ShareChannelType.COPY, shareBean, new ShareApiCallback(callback, param, context));
    }

    /**
     * Type 7. posterConfig is dereferenced, so it must be present. validateShareParam is not run
     * here, so appId is not filled in from the container and the image is not prepared.
     * buildMiniProgramBean still defaults the url and may decrement shareTemplate.
     */
    private void sharePoster(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        SharePosterConfig posterConfig = param.posterConfig;
        ShareBaseBean shareBean = buildMiniProgramBean(param);
        shareBean.setWxTimeLineTitle(param.wxTimeLineTitle);
        shareBean.setPosterEnable(true);
        shareBean.setAddQRCode(posterConfig.showQrCode);
        PosterConfig config = new PosterConfig();
        config.setPosterTitle(posterConfig.posterTitle);
        config.setPosterMainTitle(posterConfig.mainTitle);
        config.setPosterImageString(posterConfig.imageUrl);
        config.setLogoImageUrl(posterConfig.logoImageUrl);
        config.setQrCodeDesc(posterConfig.qrCodeDesc);
        config.setQrCodeJumpUrl(posterConfig.qrCodeJumpUrl);
        config.setHidePosterMainTitle(posterConfig.isHideMainTitie);
        config.setCustomPoster(posterConfig.customPoster);
        config.setDirectPoster(posterConfig.directPoster);
        shareBean.setPosterConfig(config);
        startShareIntent(context, callback, shareBean);
    }

    /**
     * Runs before the mini-program paths (types 1 and 6). The FileProvider check comes first
     * because prepareImage calls resolvePath on non-network URLs; an empty imageUrl also counts as
     * non-network. A missing appId is filled from the container id and fails only if that is empty
     * too.
     */
    private boolean validateShareParam(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        if (!URLUtil.isNetworkUrl(param.imageUrl) && context.getFileProvider() == null) {
            context.onError(500, "failed to get FileProvider", MsiErrors.innerError(20012));
            return false;
        }

        // False only when a local path does not resolve to an existing file. A failed decode or
        // screenshot still passes with a null bitmap.
        if (!prepareImage(context, param)) {
            context.onError(500, "file is null", MsiErrors.innerError(20003));
            return false;
        }

        if (TextUtils.isEmpty(param.appId)) {
            param.appId = context.getContainerInfo().containerId;
        }

        if (TextUtils.isEmpty(param.appId)) {
            context.onError(400, "no appId", MsiErrors.innerError(20029));
            return false;
        }

        // Checked before buildPosterTemplateInfo decrements the value, so template 4, which would
        // become 3, stops here on these paths. sharePoster skips this check.
        if (param.shareTemplate == 4) {
            context.onError(500, "不支持的小程序模版类型", MsiErrors.innerError(20025));
            return false;
        }
        return true;
    }

    // 分享到公用弹窗
    private void shareToDialog(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        // Type 6 sends the mini program bean to the common share dialog, passed directly as one
        // parcelable and not in a Bundle.
        if (!validateShareParam(context, param, callback)) {
            return;
        }

        ShareBaseBean shareBean = buildMiniProgramBean(param);

        Intent intent = new Intent("com.meituan.android.intent.action.COMMON_SHARE_DIALOG");
        intent.putExtra("extra_share_data", shareBean);
        intent.setPackage(Msi.getAppContext().getPackageName());
        intent.putExtra("listenercode", String.valueOf(this.hashCode()));
        registerShareListener(String.valueOf(this.hashCode()), callback, context);
        // Request code 97, the same as the other dialog paths. The listener is registered before
        // the launch.
        context.startActivityForResult(intent, 97);
    }

    /**
     * Direct friend share of a link bean. localImage and the button text are not set here, unlike
     * in buildShareBean.
     */
    private void shareToWeixinFriend(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        ShareBaseBean shareBean = new ShareBaseBean(param.title, param.content, param.url, param.imageUrl);
        shareBean.setCid(param.cid);
        if (param.extraParameters != null) {
            shareBean.setExtra(param.extraParameters.toString());
        }
        ShareByWeixin shareByWeixin = new ShareByWeixin(Msi.getAppContext(), ShareChannelType.WEIXIN_FRIEDN);
        shareByWeixin.share(shareBean, new ShareApiCallback(callback, param, context));
    }

    /**
     * Puts one shared bean under flags 512, 2, 256, 128 and 1024, the values channelToFlag gives
     * for QQ, QQZone, WXTimeline, WXSceneSession and More. Copy (2048) is not given a bean. The
     * SparseArray is wrapped in a Bundle under the same key that the other paths use for a single
     * bean.
     */
    private void shareToCommonDialog(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        final Intent intent = new Intent("com.meituan.android.intent.action.COMMON_SHARE_DIALOG");
        Bundle bundle = new Bundle();
        SparseArray<ShareBaseBean> configs = new SparseArray<>();
        final ShareBaseBean aBean = new ShareBaseBean(param.title, param.content, param.url);
        aBean.setWxTimeLineTitle(param.wxTimeLineTitle);
        aBean.setCid(param.cid);
        aBean.setImgUrl(param.imageUrl);
        if (param.extraParameters != null) {
            aBean.setExtra(param.extraParameters.toString());
        }
        configs.put(512, aBean);
        configs.put(2, aBean);
        configs.put(256, aBean);
        configs.put(128, aBean);
        // 更多
        configs.put(1024, aBean);


        bundle.putSparseParcelableArray("extra_share_data", configs);

        intent.putExtra("extra_share_data", bundle);
        intent.setPackage(Msi.getAppContext().getPackageName());
        intent.putExtra("listenercode", String.valueOf(this.hashCode()));
        registerShareListener(String.valueOf(this.hashCode()), callback, context);
        context.startActivityForResult(intent, 97);
    }

    /**
     * Read by every registered listener to check whether it is still the latest.
     */
    public static int getListenerHash() {
        return listenerHash;
    }

    /**
     * The registry key is this.hashCode() on every path here, matching the intent's listenercode.
     * listenerHash is set first, so any listener registered earlier, from this instance or
     * another, starts ignoring results.
     */
    private void registerShareListener(String code, final ApiCallback2 callback, final ApiContext context) {
        listenerHash = System.identityHashCode(callback);

        ShareActivity.ListenerRegistry.register(code, new ShareStatusListener() {
            @Override
            public void onResult(ShareChannelType channelType, ShareCallback.ShareStatus status) {
                // 只响应最近一次注册的回调
                if (getListenerHash() != System.identityHashCode(callback)){
                    return;
                }
                // COMPLETE reports null data, which share() forwards as onSuccess(null). Cancel
                // and failure go to the ApiContext, not to the ApiCallback2.
                switch (status) {
                    case COMPLETE:
                        callback.onSuccess(null);
                        break;
                    case CANCEL:
                        // cancel要返回10017
                        context.onError(500, "cancel", MsiErrors.logicError(10017));
                        break;
                    case FAILED:
                        context.onError(500, "failed", MsiErrors.innerError(20001));
                        break;
                }
            }

            @Override
            public void onStatus(int type) {
                JsonObject innerArgs = context.getInnerArgs();
                if(innerArgs == null) return;
                JsonElement taskId = innerArgs.get("taskId");
                if(taskId == null) return;
                String taskIdStr = null;
                if(taskId.isJsonPrimitive()){
                    taskIdStr = taskId.getAsString();
                }
                if(taskIdStr == null){
                    MsiLogger.log("Share InnerArg error: " + taskId);
                    return;
                }
                int id;
                // Each single-bit type maps to a small id. 1, 2, 4 and 8 give 1 to 4, and so on in
                // order, except that 1024 gives 12 and 2048 gives 11. For example, a click with
                // type 256 broadcasts channel 9.
                switch (type){
                    case 1:
                        id = 1;
                        break;
                    case 2:
                        id = 2;
                        break;
                    case 4:
                        id = 3;
                        break;
                    case 8:
                        id = 4;
                        break;
                    case 16:
                        id = 5;
                        break;
                    case 32:
                        id = 6;
                        break;
                    case 64:
                        id = 7;
                        break;
                    case 128:
                        id = 8;
                        break;
                    case 256:
                        id = 9;
                        break;
                    case 512:
                        id = 10;
                        break;
                    case 1024:
                        id = 12;
                        break;
                    case 2048:
                        id = 11;
                        break;
                    case 4096:
                        id = 13;
                        break;
                    case 8192:
                        id = 14;
                        break;
                    // An unknown type is logged but still broadcast, with channel -1.
                    default:
                        id = -1;
                        MsiLogger.log("Share Channel error: " + taskIdStr +", " + type);
                }
                EventDispatcher eventDispatcher = context.getEventDispatcher();
                BroadcastEvent broadcastEvent = new BroadcastEvent("MTShare.onClickChannel", Collections.<String, Object>singletonMap("channel",id));
                broadcastEvent.setInnerData(Collections.singletonMap("taskId",taskIdStr));
                // Uses the event dispatcher of the context captured at registration, so a later
                // click is sent through the original call's dispatcher.
                eventDispatcher.dispatch(broadcastEvent);

            }
        });
    }


    /**
     * Type 1 shares the mini program card to a friend. setLocalImage is true only when
     * prepareImage left a bitmap in param.localImage, that is after a decoded local file or a
     * successful screenshot.
     */
    private void shareLocalImage(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        if (!validateShareParam(context, param, callback)) {
            return;
        }

        ShareBaseBean shareBean = buildMiniProgramBean(param);
        // Depending on the switch in resolveShareContext, this is the current Activity or the
        // application context.
        ShareByWeixin shareByWeixin = new ShareByWeixin(resolveShareContext(context), ShareChannelType.WEIXIN_FRIEDN);
        shareByWeixin.setLocalImage(param.localImage != null);
        shareByWeixin.share(shareBean, new ShareApiCallback(callback, param, context));
    }

    /**
     * Builds the mini-program bean. An empty url is replaced by a default and written back to
     * param, so later reads of param.url see it. Template type and source are set only when
     * buildPosterTemplateInfo returns a bean, and the template type is the already decremented
     * value.
     */
    private ShareBaseBean buildMiniProgramBean(MTShareParam param) {
        ShareBaseBean shareBean = new ShareBaseBean(param.title, param.content);
        shareBean.setCid(param.cid);
        shareBean.setMiniProgramId(param.appId);
        shareBean.setMiniProgramPath(param.path);
        shareBean.setImgUrl(param.imageUrl);
        if (TextUtils.isEmpty(param.url)) {
            param.url = "http://i.app.example/";
        }
        shareBean.setUrl(param.url);
        shareBean.setMiniProgramType(param.shareMiniProgramType);
        shareBean.setWithShareTicket(param.withShareTicket);
        if (param.extraParameters != null) {
            shareBean.setExtra(param.extraParameters.toString());
        }

        MiniProgramBaseBean miniProgramBaseBean = buildPosterTemplateInfo(param);
        if (miniProgramBaseBean != null) {
            shareBean.setTemplateType(param.shareTemplate);
            shareBean.setMiniProgramInfo(miniProgramBaseBean);
        }

        if (miniProgramBaseBean != null) {
            shareBean.setSource(param.shareSource);
        }

        return shareBean;
    }

    /**
     * A non-network imageUrl must resolve to an existing file, which is decoded into
     * param.localImage. The else branch is reached only for an empty imageUrl or a network one.
     * Because every network URL starts with "http", only an empty imageUrl leads to a screenshot
     * of the current activity.
     */
    private boolean prepareImage(ApiContext context, MTShareParam param) {
        File imageFile = null;
        if (!TextUtils.isEmpty(param.imageUrl) && !URLUtil.isNetworkUrl(param.imageUrl)) {
            String outputPath = context.getFileProvider().resolvePath(param.imageUrl);
            if (!TextUtils.isEmpty(outputPath)) {
                File tmp = new File(outputPath);
                if (tmp.exists()) {
                    imageFile = tmp;
                }
            }

            if (imageFile == null) {
                return false;
            }
            // decodeFile can return null for an unreadable image, and the method still returns
            // true.
            param.localImage = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

        } else if (TextUtils.isEmpty(param.imageUrl) || !param.imageUrl.startsWith("http")) {
            param.localImage = captureActivityBitmap(context.getActivity());
        }
        return true;
    }

    /**
     * Null when there is no activity, which leaves param.localImage null.
     */
    private Bitmap captureActivityBitmap(Activity activity) {
        if (activity == null) {
            return null;
        }
        return captureViewBitmap(activity.getWindow().getDecorView());
    }

    /**
     * Turns the drawing cache on only for this capture. On OutOfMemoryError it returns null, and
     * the finally block turns the cache back off and frees it on every exit.
     */
    private static Bitmap captureViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        try {
            Bitmap bitmap = view.getDrawingCache();
            // Copied because the cached bitmap belongs to the view and is destroyed in finally; a
            // null cache gives null.
            return bitmap == null ? null : Bitmap.createBitmap(bitmap);
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            view.setDrawingCacheEnabled(false);
            view.destroyDrawingCache();
        }
    }

    private void shareToQq(ApiContext context, MTShareParam param, ApiCallback2 callback, ShareChannelType type) {
        // 开关开启时直接分享图片到QQ渠道，否则走ShareByWeixin
        if (HornKeyChecker.isHornKeyEnabled("1217400_83060344_share_to_qq")) {
            shareImageToPlatform(context, param, callback, type);
        } else {
            shareToWeixinPlatform(context, param, callback, type);
        }
    }

    /**
     * Single-channel password share is allowed only for "WXSceneSession" or "WXFriend". The null
     * list sends shareWithResponse down the direct friend path.
     */
    private void shareWithPasswordChannel(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        if (TextUtils.equals(param.channel, "WXSceneSession") || TextUtils.equals(param.channel, "WXFriend")) {
            createPasswordAndShare(context, param, callback, (List<String>) null);
        } else {
            context.onError(500, "PasswordShare only supported WXFriend channel!", MsiErrors.innerError(20011));
        }
    }

    /**
     * Type 5 fallback. Starts from empty title and content and overrides only non-empty param
     * fields, so null param values never reach the bean. It launches with request code -1, unlike
     * the 97 used by the dialog paths.
     */
    private void shareWithoutChannel(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        final ShareBaseBean aBean = new ShareBaseBean("", "");
        if (!TextUtils.isEmpty(param.content)) {
            aBean.setContent(param.content);
        }
        if (!TextUtils.isEmpty(param.title)) {
            aBean.setTitle(param.title);
        }
        if (!TextUtils.isEmpty(param.url)) {
            aBean.setUrl(param.url);
        }

        if (param.extraParameters != null) {
            aBean.setExtra(param.extraParameters.toString());
        }

        Intent intent = buildShareIntent(aBean);
        registerShareListener(String.valueOf(this.hashCode()), callback, context);
        context.startActivityForResult(intent, -1);
    }

    /**
     * Image-only bean with empty title and content, shared through ShareByWeixin using whatever
     * type is passed. shareToQq also sends QQ and QZone here when its switch is off.
     */
    private void shareToWeixinPlatform(ApiContext context, MTShareParam param, ApiCallback2 callback, ShareChannelType type) {
        ShareBaseBean aBean = new ShareBaseBean("", "");
        aBean.setLocalImage(localImage);
        aBean.setImgUrl(param.imageUrl);
        if (param.extraParameters != null) {
            aBean.setExtra(param.extraParameters.toString());
        }
        ShareByWeixin shareByWeixin = new ShareByWeixin(Msi.getAppContext(), type);
        shareByWeixin.share(aBean, new ShareApiCallback(callback, param, context));
    }

    /**
     * Image share with the install check. context.onSuccess("") is called as soon as
     * shareByChannel returns, without waiting for the ShareApiCallback result.
     */
    private void shareImageToPlatform(ApiContext context, MTShareParam param, ApiCallback2 callback, ShareChannelType type) {
        if (!checkPlatformInstalled(context, type)) {
            return;
        }

        ShareBaseBean shareBean = new ShareBaseBean("", "");
        shareBean.setLocalImage(localImage);
        shareBean.setImageShare(true);
        shareBean.setImgUrl(param.imageUrl);
        if (param.extraParameters != null) {
            shareBean.setExtra(param.extraParameters.toString());
        }

        ShareLauncher.shareByChannel(context.getActivity(), type, shareBean,
                new ShareApiCallback(callback, param, context));
        context.onSuccess("");
    }

    /**
     * Only QQ and QZone are checked, each with the SDK's own support test for the current
     * activity. Any other type passes, and a failure reports logic error 10015 before returning
     * false.
     */
    private boolean checkPlatformInstalled(ApiContext context, ShareChannelType type) {
        if (ShareChannelType.QQ.equals(type) && !com.tencent.tauth.Tencent.isSupportShareToQQ(context.getActivity())) {
            context.onError(500, "failed", MsiErrors.logicError(10015));
            return false;
        }
        if (ShareChannelType.QZONE.equals(type) && !com.tencent.tauth.Tencent.isSupportPushToQZone(context.getActivity())) {
            context.onError(500, "failed", MsiErrors.logicError(10015));
            return false;
        }
        return true;
    }

    /**
     * Used for QQ and QZone from the link, single-channel and password paths. Like
     * shareImageToPlatform, it reports success as soon as the launch call returns.
     */
    private void shareToPlatformWithBean(ApiContext context, MTShareParam param,
                                         ShareBaseBean shareBean, ApiCallback2 callback, ShareChannelType type) {
        // 判断是否安装，未安装时返回错误
        if (!checkPlatformInstalled(context, type)) {
            return;
        }

        ShareLauncher.shareByChannel(context.getActivity(), type, shareBean,
                new ShareApiCallback(callback, param, context));
        context.onSuccess("");
    }

    /**
     * Used when shareImage has no channel. An image bean with localImage from the instance field
     * and non-empty text fields opens the share activity, which offers its own channel choice.
     */
    private void shareByDefaultChannel(ApiContext context, MTShareParam param, ApiCallback2 callback) {
        final ShareBaseBean aBean = new ShareBaseBean("", "");
        aBean.setLocalImage(localImage);
        aBean.setImgUrl(param.imageUrl);
        aBean.setImageShare(true);
        if (!TextUtils.isEmpty(param.content)) {
            aBean.setContent(param.content);
        }
        if (!TextUtils.isEmpty(param.title)) {
            aBean.setTitle(param.title);
        }
        if (!TextUtils.isEmpty(param.url)) {
            aBean.setUrl(param.url);
        }

        if (param.extraParameters != null) {
            aBean.setExtra(param.extraParameters.toString());
        }

        startShareIntent(context, callback, aBean);
    }

    /**
     * Registration must come before the launch. Request code -1, the same as shareWithoutChannel.
     */
    private void startShareIntent(ApiContext context, ApiCallback2 callback, ShareBaseBean shareBean) {
        Intent intent = buildShareIntent(shareBean);
        registerShareListener(String.valueOf(this.hashCode()), callback, context);
        context.startActivityForResult(intent, -1);
    }

    /**
     * Applies only when shareTemplate > 0 and a config is present. It decrements
     * param.shareTemplate in place, so 1, 2, 3 and 4 select the POI, deal, hotel and movie fields,
     * and later reads of the param see the reduced value. For example, shareTemplate 3 becomes 2
     * and fills the hotel fields. In the movie branch movieName takes movieCinemaName and filmName
     * takes movieName.
     */
    private MiniProgramBaseBean buildPosterTemplateInfo(MTShareParam param) {
        MiniProgramBaseBean posterBaseBean = null;
        if (param.shareTemplate > 0 && param.shareTemplateConfig != null) {
            param.shareTemplate--;
            MTShareTemplateConfig shareTemplateConfig = param.shareTemplateConfig;
            posterBaseBean = new MiniProgramBaseBean();
            posterBaseBean.imageUrl = param.imageUrl;
            posterBaseBean.addressName = shareTemplateConfig.address;
            posterBaseBean.landMarkName = shareTemplateConfig.landmarkName;
            if (param.shareTemplate == 0) {
                posterBaseBean.poiPhone = shareTemplateConfig.poiPhone;
                posterBaseBean.poiCategory = shareTemplateConfig.poiCategory;
                posterBaseBean.poiStar = shareTemplateConfig.poiStar;
                posterBaseBean.poiPerPrice = shareTemplateConfig.poiPerPrice;
            } else if (param.shareTemplate == 1) {
                posterBaseBean.dealPoiName = shareTemplateConfig.dealPoiName;
                posterBaseBean.dealGroupName = shareTemplateConfig.dealGroupName;
                posterBaseBean.dealGroupPrice = shareTemplateConfig.dealGroupPrice;
                posterBaseBean.dealMarketPrice = shareTemplateConfig.dealMarketPrice;
            } else if (param.shareTemplate == 2) {
                posterBaseBean.hotelScore = shareTemplateConfig.hotelScore;
                posterBaseBean.hotelArea = shareTemplateConfig.hotelArea;
                posterBaseBean.hotelDescription = shareTemplateConfig.hotelScoreDesc;
                posterBaseBean.hotelLevel = shareTemplateConfig.hotelLevel;
            } else if (param.shareTemplate == 3) {
                posterBaseBean.movieName = shareTemplateConfig.movieCinemaName;
                posterBaseBean.filmName = shareTemplateConfig.movieName;
                posterBaseBean.filmType = shareTemplateConfig.movieFilmType;
                posterBaseBean.movieDuration = shareTemplateConfig.movieDuration;
                posterBaseBean.moviePlayer = shareTemplateConfig.moviePlayer;
                posterBaseBean.movieLanguageType = shareTemplateConfig.movieLanguageType;
                posterBaseBean.moviePlayTime = shareTemplateConfig.movieShowDate;
                posterBaseBean.movieScoreOrHeat = shareTemplateConfig.movieScoreOrHeat;
            }
        }
        return posterBaseBean;
    }

    /**
     * With the switch on and an Activity present, the Activity is used; in every other case the
     * application context is returned.
     */
    private Context resolveShareContext(ApiContext context) {
        if (HornKeyChecker.isHornKeyEnabled("1221200_84598288_shareTemplate")) {
            if (context.getActivity() != null) {
                return context.getActivity();
            }
        }

        return Msi.getAppContext();
    }
}
