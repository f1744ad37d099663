package com.meituan.android.common.statistics.channel;

import android.content.Context;

/**
 * The channel that carries a process's statistics in that process itself: the default channel's
 * meta info and the channel manager whose environments its events carry.
 */
public class LocalChannel implements IChannelInterface {

    public final String defaultMetaInfo;
    public final ChannelManager channelManager;
    public final Context context;

    public LocalChannel(String defaultMetaInfo, ChannelManager channelManager, Context context) {
        this.defaultMetaInfo = defaultMetaInfo;
        this.channelManager = channelManager;
        this.context = context;
    }
}
