package com.meituan.android.common.dfingerprint;

/**
 * The host app's ids that a device fingerprint carries (`ProviderWorker` reads each through it).
 */
public interface DFPInfoProvider {
    String getMagicNumber();

    String getPushToken();

    String getChannel();

    String getUUID();

    String source();

    String business();

    String dpid();

    String optional();
}
