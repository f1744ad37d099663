package com.meituan.met.mercury.load.core;

/**
 * What the host tells the dynamic resource loader about the user and build.
 */
public abstract class MercuryLoadConfig {
    public abstract String getUuid();

    public abstract String getUserId();

    public abstract String getChannel();

    public abstract boolean enableDebug();

    public abstract int getMobileAppId();
}
