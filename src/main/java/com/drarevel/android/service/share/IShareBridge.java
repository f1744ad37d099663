/*
 * Share service loaded as an IProvider; callers map channel ids to ShareData, and the bridge opens
 * the share panel.
 */
package com.drarevel.android.service.share;

import android.app.Activity;
import android.util.SparseArray;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;
import java.util.Set;

/**
 * 分享服务：按渠道给出分享内容并打开分享面板
 */
public interface IShareBridge extends IProvider {

    /**
     * Keys are channel ids; ShareUtils passes one entry for each id from getHostAppChannelSet.
     */
    void share(Activity activity, SparseArray<ShareData> channelShareData);

    void share(Activity activity, SparseArray<ShareData> channelShareData, boolean async);

    void share(Activity activity, SparseArray<ShareData> channelShareData, Map<String, Object> extraParams);

    void share(Activity activity, int channel, ShareData channelData);

    Set<Integer> getHostAppChannelSet();

    Set<Integer> getHostAppImageChannelSet();

    String getMiniProgramId();
}
