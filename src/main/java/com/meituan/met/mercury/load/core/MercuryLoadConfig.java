package com.meituan.met.mercury.load.core;

/**
 * What the host tells the dynamic resource loader about the user and build.
 */
public abstract class MercuryLoadConfig {
    public abstract String getUuid();

    public abstract String getUserId();

    public abstract String getChannel();

    /**
     * A host that says nothing runs the loader without debug output.
     */
    public boolean enableDebug() {
        return false;
    }

    public abstract int getMobileAppId();
}
