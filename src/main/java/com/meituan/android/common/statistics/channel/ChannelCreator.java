/*
 * Chooses the channel that statistics data goes through: after the PatchProxy check, it returns
 * the channel the process controller selects when LXAppUtils reports non-main-process support for
 * the context, and otherwise builds a new LocalChannel.
 */
package com.meituan.android.common.statistics.channel;

import android.content.Context;

import com.meituan.android.common.statistics.ipc.independent.ProcessController;
import com.meituan.android.common.statistics.utils.LXAppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChannelCreator {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 支持非主进程时走远程通道，否则走本地通道。
     */
    public static IChannelInterface selectChannel(Context context, ChannelManager channelManager, String defaultMetaInfo) {

        Object[] objArr = {context, channelManager, defaultMetaInfo};

        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this method, the dispatched patch result is returned
        // and neither channel path runs.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 35867)) {
            return (IChannelInterface) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 35867);
        } else if (LXAppUtils.isSupportedOnNonMainProcess(context)) {
            return ProcessController.getInstance().selectChannel(context, defaultMetaInfo, channelManager);
        } else {
            return new LocalChannel(defaultMetaInfo, channelManager, context);
        }
    }

}
