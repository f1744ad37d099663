package com.dianping.base.push.client;

/**
 * The user and device identity that the push client reports.
 */
public abstract class PushParamsProvider {
    public abstract String getUserId();

    public abstract String getDeviceId();

    public abstract String getUuid();

    public String getExtra() {
        return "";
    }
}
