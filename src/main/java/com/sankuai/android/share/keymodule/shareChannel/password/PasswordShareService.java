/*
 * Gets a password for the share link from PasswordApi and copies it to the clipboard. A missing
 * passwordUrl fails before any request is made. Otherwise the request callback checks the body,
 * and only a non-empty groupPw reaches the clipboard, whose callback ends the share. Every failure
 * path goes through fail, so the share callback, ShareReporter and ShareResultReporter all see the
 * same ShareError.
 */
package com.sankuai.android.share.keymodule.shareChannel.password;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.channel.ShareResultBase;
import com.sankuai.android.share.channel.ShareResultFactory;
import com.sankuai.android.share.channel.ShareResultReporter;
import com.sankuai.android.share.common.poster.ActionDispatcher;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.android.share.keymodule.shareChannel.password.bean.PasswordBean;
import com.sankuai.android.share.keymodule.shareChannel.password.request.PasswordApi;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

/**
 * Asks the share service for a password of the share link and copies it to the clipboard.
 */
public final class PasswordShareService extends BaseShareChannel {

    @Override
    public final void share(final Context context, final ShareChannelType channelType, final ShareBaseBean bean, final ShareCallback shareCallback) {
        // One result object serves the whole asynchronous flow, so the request and clipboard
        // callbacks report on it.
        final ShareResultBase result = (ShareResultBase) ShareResultFactory.getInstance().create("share_password_response", channelType, bean);
        if (TextUtils.isEmpty(bean.getPasswordUrl())) {
            fail(context, channelType, bean, shareCallback, result, ShareError.Data);
            return;
        }
        // The request is enqueued, so share returns before any outcome; the callbacks keep
        // context, bean and shareCallback until one arrives.
        PasswordApi.getInstance(context).requestPassword(bean, channelType, bean.getTitle(), bean.getPasswordUrl(), "", "").enqueue(new Callback<PasswordBean>() {
            @Override
            public void onResponse(Call<PasswordBean> call, Response<PasswordBean> response) {
                PasswordBean body = response != null ? response.body() : null;
                // A null response, body or data, or an empty groupPw, counts as a parse error
                // rather than a request failure.
                if (body == null || body.data == null || TextUtils.isEmpty(body.data.groupPw)) {
                    fail(context, channelType, bean, shareCallback, result, ShareError.ErrorResponseParseException);
                    return;
                }
                // Only the password is copied, not the link or the title.
                ActionDispatcher.copyToClipboard(context, "com.meituan.share.password", body.data.groupPw, "", new ActionDispatcher.ActionCallback() {
                    @Override
                    public void onSuccess() {
                        ShareResultDispatcher.handleSuccess(channelType, shareCallback);
                        ShareReporter.reportSuccess(context, channelType, bean);
                        ShareResultReporter.reportSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, Exception exception) {
                        // A clipboard failure is reported as a data error; its code and exception
                        // are dropped.
                        fail(context, channelType, bean, shareCallback, result, ShareError.Data);
                    }
                });
            }

            @Override
            public void onFailure(Call<PasswordBean> call, Throwable t) {
                ShareLogger.log("Password request failed: " + t);
                // Transport failures, as opposed to bad bodies, map to ErrorRequestFailException.
                fail(context, channelType, bean, shareCallback, result, ShareError.ErrorRequestFailException);
            }
        });
    }

    /**
     * The single failure path: the callback first, then both reporters, with ShareResultReporter
     * getting the error's own code and message.
     */
    private static void fail(Context context, ShareChannelType channelType, ShareBaseBean bean, ShareCallback shareCallback,
                             ShareResultBase result, ShareError error) {
        ShareResultDispatcher.handleFailed(channelType, shareCallback, error);
        ShareReporter.reportFail(context, channelType, bean, error);
        ShareResultReporter.reportFail(result, error.code, error.message);
    }
}
