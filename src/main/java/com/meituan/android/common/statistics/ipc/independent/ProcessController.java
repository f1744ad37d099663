package com.meituan.android.common.statistics.ipc.independent;

import android.content.Context;

import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.channel.IChannelInterface;
import com.meituan.android.common.statistics.channel.LocalChannel;

import java.util.Map;

/**
 * The SDK's side in one of the app's other processes: its calls (by op type, as
 * ipc.RequestDispatcher numbers them) go to the main process. The binder that links the two
 * processes (ipc.LeaderServiceBinder) is not in the build, so a call gets no answer (null) and
 * the process's events go to its own local channel.
 */
public class ProcessController {

    private static final ProcessController INSTANCE = new ProcessController();

    private ProcessController() {
    }

    public static ProcessController getInstance() {
        return INSTANCE;
    }

    /** The main process's answer to the op with these parameters; null while no link stands. */
    public Object execMethod(Context context, int opType, Map<String, Object> params) {
        return null;
    }

    public IChannelInterface selectChannel(Context context, String defaultMetaInfo, ChannelManager channelManager) {
        return new LocalChannel(defaultMetaInfo, channelManager, context);
    }
}
