/*
 * Entry point for running a share: execute defers the work through ShareUtils.withLightBlue with a
 * ShareTask, whose callback comes back to share, which builds the channel, makes sure an appshare
 * value exists and hands everything to ShareHelper.shareWithChannel.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.helper.ShareUtils;
import com.sankuai.android.share.keymodule.ShareChannel;
import com.sankuai.android.share.keymodule.ShareChannelFactory;
import com.sankuai.android.share.keymodule.ShareHelper;

/**
 * 负责具体分享执行（调用各个渠道的 ShareService）
 */
public final class ShareExecutor {

    public static void execute(Context context, ShareChannelType type, ShareBaseBean mShareBaseBean, ShareCallback cb) {
        // A null bean is dropped here and the callback is never invoked for it.
        if (mShareBaseBean != null) {
            ShareUtils.withLightBlue(context, new ShareTask(context, type, mShareBaseBean, cb));
        }
    }

    /**
     * 根据渠道类型调用具体的 ShareService
     */
    private static void prepareAndShare(Context context, ShareChannelType type, ShareBaseBean bean, ShareCallback cb) {
        ShareChannel channel = ShareChannelFactory.createChannel(context, type);
        // The appshare must be filled before shareWithChannel, which appends it to mini-program
        // paths and reports the share.
        if (TextUtils.isEmpty(bean.getAppshare())) {
            bean.setAppshare(ShareUtils.generateAppshare());
        }
        ShareHelper.shareWithChannel(context, type, bean, cb, channel);
    }

    public static void share(final Context context, final ShareChannelType type, ShareBaseBean bean, final ShareCallback cb) {
        prepareAndShare(context, type, bean, cb);
    }
}
