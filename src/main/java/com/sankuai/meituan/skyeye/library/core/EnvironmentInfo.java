/*
 * Declares the environment details an implementation supplies as strings (environment name,
 * carrier, notification status, login status and extra info) plus whether a proxy is enabled.
 */
package com.sankuai.meituan.skyeye.library.core;

public interface EnvironmentInfo {

    /**
     * 环境名称
     */
    String getEnvironment();

    /**
     * 运营商
     */
    String getCarrier();

    /**
     * 通知开关状态
     */
    String getNotificationStatus();

    /**
     * 登录状态
     */
    String getLoginStatus();

    /**
     * 额外信息
     */
    String getExtraInfo();

    /**
     * 是否开启了代理
     */
    boolean isProxyEnabled();
}
