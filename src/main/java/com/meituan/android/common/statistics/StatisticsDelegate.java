package com.meituan.android.common.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.unionid.UnionIdHelper;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * The default environment's values that the SDK's config queries send: {@code union_id}, the
     * device's union id as stored on it, where one is.
     */
    public Map<String, String> getDefaultEnvEnvironmentMap() {
        Map<String, String> env = new HashMap<>();
        Context context = Statistics.getContext();
        String unionId = context != null ? UnionIdHelper.getUnionIdFromLocal(context) : null;
        if (!TextUtils.isEmpty(unionId)) {
            env.put("union_id", unionId);
        }
        return env;
    }

    static class Holder {
        static final StatisticsDelegate INSTANCE = new StatisticsDelegate();
    }
}
