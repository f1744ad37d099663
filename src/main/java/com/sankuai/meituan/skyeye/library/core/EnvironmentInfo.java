package com.sankuai.meituan.skyeye.library.core;

/**
 * Values supplied by the host app. The interface sets no null or format rule on them.
 */
public interface EnvironmentInfo {

    /**
     * 应用名称
     */
    String getAppName();

    /**
     * 应用版本
     */
    String getAppVersion();

    /**
     * 用户ID
     */
    String getUserId();

    /**
     * 渠道信息
     */
    String getChannel();

    /**
     * 设备ID
     */
    String getDeviceId();

    /**
     * 是否支持debug模式
     */
    boolean isDebugMode();
}
