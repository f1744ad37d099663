package com.meituan.android.privacy.locate.lookup;

import android.content.Context;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.privacy.locate.DefaultLocationFetcher;

/**
 * 获取 Android 用户位置的接口类
 */
public interface LocationFetcher {
    /**
     * 根据业务场景获取用户当前的位置
     * 先检查缓存中是否有该userScenario对应的、在有效期内的位置，如果有，则直接将其通过callback返回
     *
     * @param userScenario 调用场景
     * @param context      Activity或Application
     * @param forceRefresh 是否强制刷新
     * @param maxAgeInMs   能接受的位置的最大时长（毫秒）
     * @param callback     定位信息获取的回调
     *                     1. 回调调用线程不定
     *                     2. 回调中的位置可能为null
     */
    void getLocation(String userScenario, Context context, boolean forceRefresh,
                     long maxAgeInMs, DefaultLocationFetcher.LocationCallback callback);

    /**
     * 缓存位置
     * 如果外部获取定位后，想将定位信息暂存起来，以便后续复用，可调用此接口
     *
     * @param context  Context
     * @param location 位置信息
     */
    void recordLocation(Context context, MtLocation location);
}
