/*
 * Supplies user, device, app version and channel values for A/B testing.
 */
package com.sankuai.meituan.abtestv2;

/**
 * 配置信息
 */
public interface ABTestConfigSource {

    String getUserId();

    String getDeviceId();

    String getAppVersion();

    String getChannel();

}
