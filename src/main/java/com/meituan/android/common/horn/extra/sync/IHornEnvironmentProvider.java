package com.meituan.android.common.horn.extra.sync;

/**
 * What the sync service asks of Horn about a config type: registered, in debug, synced, the test
 * environment's name, the device id and the new-sync switch.
 */
public interface IHornEnvironmentProvider {
    boolean isTypeRegistered(String type);

    boolean isTypeDebug(String type);

    boolean isDebugRunning();

    String getTestEnvNameForMsg(String type);

    String uuid();

    boolean enableNewPike();

    boolean isSyncConfig(String type);
}
