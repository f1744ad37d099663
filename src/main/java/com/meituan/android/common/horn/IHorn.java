package com.meituan.android.common.horn;

import android.content.Context;

import java.util.Map;

public interface IHorn {

    /**
     * 初始化context
     * @param context
     */
    void initContext(Context context);

    /**
     * 初始化上下文context及配置项
     * @param context
     * @param config 参见 HornConfiguration
     */
    void initContext(Context context, HornConfiguration config);

    boolean isTypeRegistered(String key);

    /**
     * 单个注册
     * @param key
     * @param callback
     * @param params
     */
    void register(String key, HornCallback callback, Map<String, Object> params);

    void register(String key, HornCallback callback);

    /**
     * load，from cache
     * string type
     *
     * @param key
     * @param callback
     */
    void accessCache(String key, HornCallback callback);

    /**
     * load, from cache
     * string type
     *
     * @param key
     */
    String accessCache(String key);

    /**
     * 注册二进制文件
     *
     * @param key
     * @param callback
     */
    void registerBinaryFile(String key, final BlobCallback callback);

    /**
     * 注册二进制文件
     *
     * @param key
     * @param callback
     * @param params
     */
    void registerBinaryFile(String key, final BlobCallback callback, Map<String, Object> params);

    /**
     * 拉取二进制文件
     *
     * @param key
     */
    String accessBinaryFile(String key);

    /**
     * 使配置文件失效
     *
     * @param key
     */
    void invalidateCache(String key);

    /**
     * control <code>Horn<code/>'s period request.
     * @param isActive <code>control<code/>'s value.
     */
    void setControlPeriod(boolean isActive);

    /**
     * 此函数强制清理缓存
     * @param context
     * @param clearKey
     */
    void clearCache(Context context, String clearKey);


    void disablePoll();

    void debug(Context context, boolean isDebug);
    /**
     * This debug overload also takes a realTime string; the other takes only the context and the
     * flag.
     */
    void debug(Context context, String realTime, boolean isDebug);

    /**
     * 预加载配置
     * @param keys
     */
    void preload(String... keys);

    /**
     * 预加载配置
     * @param key
     * @param params
     */
    void preload(String key, Map params);

    void mock(Context context, boolean isMock);

    /**
     * Synchronous form of the lookup below; the overload that takes a callback hands its result to
     * HornConfigInfoCallback.acceptInfo instead of returning it.
     */
    HornConfigInfo getConfigInfo(String key);

    void getConfigInfo(String key, HornConfigInfoCallback infoCallback);
}
