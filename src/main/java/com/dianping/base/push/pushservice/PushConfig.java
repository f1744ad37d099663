package com.dianping.base.push.pushservice;

/**
 * What the host app tells the push service about itself.
 */
public abstract class PushConfig {
    public abstract boolean isUnPublished();

    public abstract String getDeviceId();

    public abstract String getMacAddress();

    public abstract String getAppName();

    public abstract int getSmallIconResId();

    public abstract int getLargeIconResId();

    public abstract int getWhiteIconResId();

    public abstract int getColorResId();

    public abstract String getSchemeUrl();
}
