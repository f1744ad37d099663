package com.drarevel.android.mysshow;

import com.dianping.titans.ui.TitansUIManager;

/**
 * What the show pages ask of the host app: its user, location, version and web UI settings.
 */
public interface ShowConfigProvider {

    String getPlatformName();

    String getUserToken();

    String getUserId();

    String getLatitude();

    String getLongitude();

    String getCityId();

    String getAppVersion();

    String getDeviceId();

    boolean isDebug();

    int getStatusBarColor();

    TitansUIManager getTitansUIManager();
}
