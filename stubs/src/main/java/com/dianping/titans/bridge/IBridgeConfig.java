// Stand-in for the maker's web-container bridge SDK (com.dianping.titans.bridge): the app's answers to the bridge's questions about the device, the user and the allowed hosts and schemes.
package com.dianping.titans.bridge;

import android.content.Context;

import java.util.Map;

public interface IBridgeConfig {
    String imei(Context context);

    String mac(Context context);

    boolean isAccessWhite(String host);

    boolean isSchemeInWhite(String scheme);

    String knbAppid();

    String ssoToken();

    boolean supportSSO();

    String scheme();

    String innerUrlKey();

    Map<String, String> appInfoExtra();

    String wxId();

    int catId();

    boolean isDebug();

    String userToken();

    String getDeviceLevel(Context context);

    String uuid();
}
