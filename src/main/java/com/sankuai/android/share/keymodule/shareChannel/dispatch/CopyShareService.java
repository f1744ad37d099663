/*
 * Copies the bean's title, content and url, joined by single spaces, to the clipboard as the copy
 * channel's share. An empty join fails at once with a data error; otherwise the clipboard callback
 * decides between success and failure. Each outcome goes to the share callback, ShareReporter and
 * ShareResultReporter, in that order.
 */
package com.sankuai.android.share.keymodule.shareChannel.dispatch;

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

/**
 * Copies the share text and link to the clipboard.
 */
public final class CopyShareService extends BaseShareChannel {

    @Override
    public final void share(final Context context, final ShareChannelType channelType, final ShareBaseBean bean, final ShareCallback shareCallback) {
        // Created before any check so that the early failure and both clipboard outcomes report
        // against the same result; bean must not be null, since its getters are called without a
        // check.
        final ShareResultBase result = (ShareResultBase) ShareResultFactory.getInstance().create("share_copy_response", channelType, bean);
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getTitle())) {
            text.append(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            // A space goes in only after earlier text, e.g. an empty title, content "C" and url
            // "U" give "C U".
            text.append(text.length() > 0 ? " " : "").append(bean.getContent());
        }
        if (!TextUtils.isEmpty(bean.getUrl())) {
            text.append(text.length() > 0 ? " " : "").append(bean.getUrl());
        }
        // There is nothing to copy when all three parts are empty.
        if (text.length() == 0) {
            ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Data);
            ShareReporter.reportFail(context, channelType, bean, ShareError.Data);
            ShareResultReporter.reportDataError(result);
            return;
        }
        ActionDispatcher.copyToClipboard(context, "com.meituan.share.copy", text.toString(), "", new ActionDispatcher.ActionCallback() {
            @Override
            public void onSuccess() {
                ShareResultDispatcher.handleSuccess(channelType, shareCallback);
                ShareReporter.reportSuccess(context, channelType, bean);
                ShareResultReporter.reportSuccess(result);
                ShareLogger.log("Copy share success");
            }

            @Override
            public void onFailure(int code, Exception exception) {
                // A clipboard failure reaches the callback as a data error; only
                // ShareResultReporter gets the raw code and the exception message.
                ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Data);
                ShareReporter.reportFail(context, channelType, bean, ShareError.Data);
                ShareResultReporter.reportFail(result, code, exception != null ? exception.getMessage() : null);
            }
        });
    }
}
