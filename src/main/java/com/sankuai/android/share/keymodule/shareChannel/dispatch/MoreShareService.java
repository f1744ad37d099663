/*
 * Sends the share text through the system chooser, using a plain-text ACTION_SEND intent with the
 * title as subject. The share counts as a success as soon as the chooser starts; whether the user
 * then picks an app is not seen here.
 */
package com.sankuai.android.share.keymodule.shareChannel.dispatch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.channel.ShareResultBase;
import com.sankuai.android.share.channel.ShareResultFactory;
import com.sankuai.android.share.channel.ShareResultReporter;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.BaseShareChannel;

/**
 * Hands the share text to the system chooser, so any app that takes text can share it.
 */
public final class MoreShareService extends BaseShareChannel {

    @Override
    public final void share(Context context, ShareChannelType channelType, ShareBaseBean bean, ShareCallback shareCallback) {
        ShareResultBase result = (ShareResultBase) ShareResultFactory.getInstance().create("share_more_response", channelType, bean);
        // Content is preferred; the title is used only when content is empty.
        String text = TextUtils.isEmpty(bean.getContent()) ? bean.getTitle() : bean.getContent();
        if (!TextUtils.isEmpty(bean.getUrl())) {
            // The url is appended after a space, e.g. content "C" and url "U" give "C U"; with no
            // text the url stands alone.
            text = (TextUtils.isEmpty(text) ? "" : text + " ") + bean.getUrl();
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, bean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, bean.getTitle());
        // Needed to start an activity from a context that is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
            ShareResultDispatcher.handleSuccess(channelType, shareCallback);
            ShareReporter.reportSuccess(context, channelType, bean);
            ShareResultReporter.reportSuccess(result);
        } catch (Exception e) {
            // Any exception from startActivity, such as no app to handle the intent, is reported
            // as Uninstalled.
            ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Uninstalled);
            ShareReporter.reportFail(context, channelType, bean, ShareError.Uninstalled);
            ShareResultReporter.reportUninstalled(result);
            ShareLogger.log("More share failed: " + e.getMessage());
        }
    }
}
