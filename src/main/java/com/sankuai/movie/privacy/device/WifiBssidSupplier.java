/*
 * Loader for PrivacyApiHelper.getCachedData that reads the BSSID from the WifiInfo given at
 * construction; its needsLoad returns true for any cached data it is passed.
 */
package com.sankuai.movie.privacy.device;

import android.net.wifi.WifiInfo;

import com.sankuai.movie.privacy.PrivacyApiHelper;

public final class WifiBssidSupplier implements PrivacyApiHelper.PrivacyDataLoader {

    public final WifiInfo wifiInfo;

    public WifiBssidSupplier(WifiInfo wifiManager) {
        this.wifiInfo = wifiManager;
    }

    @Override
    public Object load() {
        return wifiInfo.getBSSID();
    }

    @Override
    public boolean needsLoad(PrivacyApiHelper.PrivacyData privacyData) {
        return true;
    }
}
