/*
 * Supplies the app's name, version, id, channel and SDK version as strings.
 */
package com.meituan.msi.provider;

public interface AppInfo {
    String getAppName();

    String getAppVersion();

    String getAppId();

    String getChannel();

    String getSdkVersion();
}
