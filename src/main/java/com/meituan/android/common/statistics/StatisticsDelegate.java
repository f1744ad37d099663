package com.meituan.android.common.statistics;

/**
 * The statistics SDK's in-process state behind {@link Statistics}: the name of the default channel,
 * which events go to when their caller names none.
 */
public final class StatisticsDelegate {

    private volatile String mDefaultChannelName;

    private StatisticsDelegate() {
    }

    public static StatisticsDelegate getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The default channel's name, or null while none is set ({@link Statistics#getChannel(String)}
     * then gives the SDK's own default channel).
     */
    public String getDefaultChannelName() {
        return mDefaultChannelName;
    }

    public void setDefaultChannelName(String channelName) {
        mDefaultChannelName = channelName;
    }

    static class Holder {
        static final StatisticsDelegate INSTANCE = new StatisticsDelegate();
    }
}
