package com.sankuai.android.share.keymodule.shareChannel.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareCustomConfig;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.common.utils.ViewIntents;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

public final class CustomShareChannel extends BaseShareChannel {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final void share(Context arActivity,
                        ShareChannel.ShareChannelType channel,
                        ShareBaseBean shareBaseBean,
                        ShareCallback shareCallback) {

        Object[] args = {arActivity, channel, shareBaseBean, shareCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1213448)) {
            PatchProxy.accessDispatch(args, this, redirect, 1213448);
            return;
        }
        ShareCustomConfig customConfigData = shareBaseBean.getCustomConfigData();
        if (customConfigData == null || customConfigData.jumpConfig == null) {
            showShareFailure(arActivity, channel, shareBaseBean, shareCallback);
            ShareLogger.log("Custom share failed,  ConfigManager == null ");
            return;
        }
        final String jumpUrl = customConfigData.jumpConfig.jumpUrl;
        HashMap<String, String> queryParams = customConfigData.queryParams;
        String cateId = customConfigData.jumpConfig.cateId;
        final String customConfigChannel = customConfigData.jumpConfig.channel;
        Uri uri = Uri.parse(jumpUrl);
        if (uri != null) {
            String queryParameter = uri.getQueryParameter("targetPath");
            if (TextUtils.isEmpty(queryParameter)) {
                StringBuilder urlBuilder = new StringBuilder(jumpUrl);
                if (queryParams != null) {
                    for (String key : queryParams.keySet()) {
                        urlBuilder.append(getQuerySeparator(urlBuilder));
                        urlBuilder.append(key);
                        urlBuilder.append("=");
                        urlBuilder.append(queryParams.get(key));
                    }
                }
                urlBuilder.append(getQuerySeparator(urlBuilder));
                urlBuilder.append("");
                urlBuilder.append(cateId);
                launchShareUri(arActivity, channel, shareBaseBean, shareCallback, Uri.parse(urlBuilder.toString()));
                return;
            }
            // The real target sits in the "targetPath" parameter: extend that one and rebuild the outer uri
            try {
                String targetPath = URLDecoder.decode(queryParameter, "UTF-8");
                StringBuilder targetBuilder = new StringBuilder(targetPath);
                if (queryParams != null) {
                    for (String key : queryParams.keySet()) {
                        targetBuilder.append(getQuerySeparator(targetBuilder));
                        targetBuilder.append(key);
                        targetBuilder.append("=");
                        targetBuilder.append(queryParams.get(key));
                    }
                }
                targetBuilder.append(getQuerySeparator(targetBuilder));
                targetBuilder.append("");
                targetBuilder.append(cateId);
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                HashMap queryMap = new HashMap();
                for (String name : queryParameterNames) {
                    queryMap.put(name, TextUtils.equals(name, "targetPath") ? targetBuilder.toString() : uri.getQueryParameter(name));
                }
                Uri.Builder uriBuilder = uri.buildUpon();
                uriBuilder.clearQuery();
                for (String name : (Set<String>) queryMap.keySet()) {
                    uriBuilder.appendQueryParameter(name, (String) queryMap.get(name));
                }
                launchShareUri(arActivity, channel, shareBaseBean, shareCallback, uriBuilder.build());
            } catch (UnsupportedEncodingException e) {
                showShareFailure(arActivity, channel, shareBaseBean, shareCallback);
                ShareLogger.log(customConfigChannel + " share failed, jumpUrl encode fail: + " + e.getMessage());
            }
        } else {
            showShareFailure(arActivity, channel, shareBaseBean, shareCallback);
            ShareLogger.log("Custom share failed,  uri = null ");
        }
    }

    private String getQuerySeparator(StringBuilder sb) {
        Object[] args = {sb};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5473196)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 5473196);
        }
        if (sb.indexOf("?") != -1) {
            return "&";
        }
        return "?";
    }

    private void launchShareUri(Context arActivity, ShareChannel.ShareChannelType channel,
                   ShareBaseBean shareBaseBean, ShareCallback shareCallback,
                   Uri uri) {

        Object[] args = {arActivity, channel, shareBaseBean, shareCallback, uri};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3080456)) {
            PatchProxy.accessDispatch(args, this, redirect, 3080456);
            return;
        }
        Intent intent = ViewIntents.createViewIntent(uri);
        intent.setPackage(arActivity.getPackageName());
        arActivity.startActivity(intent);
        ShareResultDispatcher.handleSuccess(ShareChannel.ShareChannelType.CUSTOM, shareCallback);
        ShareReporter.reportSuccess(arActivity, channel, shareBaseBean);
        ShareLogger.log("share success, uri = " + uri);
    }

    private void showShareFailure(Context arActivity,
                                  ShareChannel.ShareChannelType channel,
                                  ShareBaseBean shareBaseBean,
                                  ShareCallback shareCallback) {

        Object[] args = {arActivity, channel, shareBaseBean, shareCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8128554)) {
            PatchProxy.accessDispatch(args, this, redirect, 8128554);
            return;
        }
        new SnackbarBuilder((Activity) arActivity, arActivity.getString(R.string.vote_share_fail), -1).show();
        ShareResultDispatcher.handleFailed(channel, shareCallback, getFailureType(shareBaseBean));
        ShareReporter.reportFail(arActivity, channel, shareBaseBean, getFailureType(shareBaseBean));
    }

    private static ShareError getFailureType(ShareBaseBean shareBaseBean) {

        Object[] args = {shareBaseBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9330208)) {
            return (ShareError) PatchProxy.accessDispatch(args, null, redirect, 9330208);
        }
        String customConfigChannel = shareBaseBean.getCustomConfigChannel();
        if (TextUtils.equals(customConfigChannel, "gift")) {
            return ShareError.GiftShareFailed;
        }
        if (TextUtils.equals(customConfigChannel, "vote")) {
            return ShareError.VoteShareFailed;
        }
        return ShareError.DefaultCustomShareFailed;
    }
}
