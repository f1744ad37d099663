package com.meituan.android.common.sniffer;

/**
 * What the host tells the business-anomaly reporter about the user and build.
 */
public abstract class SnifferConfig {
    public abstract String getUserId();

    public abstract String getCityId();

    public abstract String getApkHash();
}
