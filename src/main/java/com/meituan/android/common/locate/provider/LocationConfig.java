package com.meituan.android.common.locate.provider;

import android.content.SharedPreferences;

import com.meituan.android.common.locate.reporter.ReporterPrefs;

/**
 * The location server's switches for the signal ages that requests carry, read from the SDK's
 * config preferences: whether Wi-Fi and cell ages are counted the new way (from when the signal
 * was first seen unchanged on the boot clock; off until the server sets "open_wifi_new_age" /
 * "open_cell_new_age") and within how long (ms) of the last scan a new reading counts as seen now
 * ("wifi_age_refresh_interval", 30 s while unset). Also the region, city and app id that the
 * locate requests name, set by the host (empty while unset).
 */
public final class LocationConfig {
    private static final LocationConfig INSTANCE = new LocationConfig();
    public static final long DEFAULT_WIFI_AGE_REFRESH_INTERVAL = 30_000L;

    private volatile String region = "";
    private volatile String cityId = "";
    private volatile String appId = "";

    private LocationConfig() {
    }

    public String getRegion() {
        return region;
    }

    public String getCityId() {
        return cityId;
    }

    public String getAppId() {
        return appId;
    }

    public void setRequestInfo(String region, String cityId, String appId) {
        this.region = region == null ? "" : region;
        this.cityId = cityId == null ? "" : cityId;
        this.appId = appId == null ? "" : appId;
    }

    public static LocationConfig getInstance() {
        return INSTANCE;
    }

    public boolean isOpenWifiNewAge() {
        SharedPreferences sp = ReporterPrefs.getPreferences();
        return sp != null && sp.getBoolean("open_wifi_new_age", false);
    }

    public boolean isOpenCellNewAge() {
        SharedPreferences sp = ReporterPrefs.getPreferences();
        return sp != null && sp.getBoolean("open_cell_new_age", false);
    }

    public long getWifiAgeRefreshInterval() {
        SharedPreferences sp = ReporterPrefs.getPreferences();
        return sp == null ? DEFAULT_WIFI_AGE_REFRESH_INTERVAL
                : sp.getLong("wifi_age_refresh_interval", DEFAULT_WIFI_AGE_REFRESH_INTERVAL);
    }
}
