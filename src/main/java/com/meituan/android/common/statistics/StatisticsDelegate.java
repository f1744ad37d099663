package com.meituan.android.common.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.common.statistics.pageinfo.PageInfo;
import com.meituan.android.common.statistics.pageinfo.PageInfoManager;
import com.meituan.android.common.statistics.utils.AppUtil;

import com.meituan.android.common.unionid.UnionIdHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics SDK's in-process state behind {@link Statistics}: the name of the default channel,
 * which events go to when their caller names none.
 */
public final class StatisticsDelegate {

    private volatile String mDefaultChannelName;
    private final ChannelManager mChannelManager = new ChannelManager();
    private int mStartedActivities;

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

    public ChannelManager getChannelManager() {
        return mChannelManager;
    }

    public void updateDefaultEnvironment(String key, String value) {
        mChannelManager.updateDefaultEnvironment(key, value);
    }

    public void updateDefaultEnvironment(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            mChannelManager.updateDefaultEnvironment(entry.getKey(), entry.getValue());
        }
    }

    /** The environment values that the app set. */
    public Map<String, String> getCustomEnvironment() {
        return mChannelManager.getCustomEnvironment();
    }

    /** The page's name (cid), "" for a page not recorded. */
    public String getCid(String pageInfoKey) {
        PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        return pageInfo == null || pageInfo.getCid() == null ? "" : pageInfo.getCid();
    }

    /** The page's request id, "" for a page not recorded. */
    public String getRequestIdForPage(String pageInfoKey) {
        PageInfo pageInfo = PageInfoManager.getInstance().getPageInfo(pageInfoKey);
        return pageInfo == null ? "" : pageInfo.getRequestId();
    }

    /** The request id of the page, or of the current page for an empty key; "" where none. */
    public String getRequestId(String pageInfoKey) {
        PageInfo pageInfo = pageInfoOf(pageInfoKey);
        return pageInfo == null ? "" : pageInfo.getRequestId();
    }

    /** The request id of the page before the page (the current one for an empty key); "" where none. */
    public String getRefRequestId(String pageInfoKey) {
        PageInfo pageInfo = pageInfoOf(pageInfoKey);
        return pageInfo == null ? "" : pageInfo.getRequestRefId();
    }

    /**
     * An activity starts: the first one started makes the app's start (START) on the default
     * channel.
     */
    public void newOnStart(Activity activity) {
        boolean launch;
        synchronized (this) {
            launch = mStartedActivities++ == 0;
        }
        if (launch) {
            writeApplicationEvent(activity, EventName.START);
        }
    }

    /** An activity stops: the last one stopped makes the app's quit (QUIT). */
    public void newOnStop(Activity activity) {
        boolean quit;
        synchronized (this) {
            if (mStartedActivities == 0) {
                return;
            }
            quit = --mStartedActivities == 0;
        }
        if (quit) {
            writeApplicationEvent(activity, EventName.QUIT);
        }
    }

    /**
     * The pages' identities live in {@link PageInfoManager} for the whole process, so an
     * activity's saved state needs none of them.
     */
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    private void writeApplicationEvent(Activity activity, EventName name) {
        String pageInfoKey = AppUtil.generatePageInfoKey(activity);
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = name;
        eventInfo.val_cid = getCid(pageInfoKey);
        eventInfo.pageInfoKey = pageInfoKey;
        eventInfo.tm = System.currentTimeMillis();
        Statistics.getChannel(mDefaultChannelName).writeEvent(pageInfoKey, eventInfo);
    }

    private static PageInfo pageInfoOf(String pageInfoKey) {
        PageInfoManager manager = PageInfoManager.getInstance();
        return TextUtils.isEmpty(pageInfoKey) ? manager.getCurrentPageInfo() : manager.getPageInfo(pageInfoKey);
    }

    static class Holder {
        static final StatisticsDelegate INSTANCE = new StatisticsDelegate();
    }
}
