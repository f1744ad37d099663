/*
 * Completes the report channel without handing anything to another app. share tells the caller's
 * callback it succeeded, sends the share report and then writes a log line.
 */
package com.sankuai.android.share.keymodule.shareChannel.dispatch;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.BaseShareChannel;

/**
 * Report channel
 */
public final class ReportChannel extends BaseShareChannel {
    /**
     * Checked at the start of share: when PatchProxy supports the method under this redirect, the
     * arguments go to accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Invoke share
     *
     * @param context        context
     * @param shareChannel   share channel
     * @param bean           share data
     * @param shareCallback  callback.
     */
    @Override
    public final void share(final Context context, final ShareChannelType shareChannel,
                  final ShareBaseBean bean, final ShareCallback shareCallback) {
        if (PatchProxy.isSupport(new Object[]{context, shareChannel, bean, shareCallback}, this, changeQuickRedirect,
                10345183)) {
            PatchProxy.accessDispatch(new Object[]{context, shareChannel, bean, shareCallback},
                    this, changeQuickRedirect, 10345183);
            return;
        }
        // Success is always dispatched as REPORT, whatever shareChannel was passed, while the
        // share report below uses the passed shareChannel. The callback fires before the report is
        // sent.
        ShareResultDispatcher.handleSuccess(ShareChannelType.REPORT, shareCallback);
        ShareReporter.reportShare(context, shareChannel, bean);
        ShareLogger.log("Report share success callback.");
    }
}
