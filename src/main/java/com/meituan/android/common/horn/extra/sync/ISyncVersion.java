package com.meituan.android.common.horn.extra.sync;

/**
 * A config version that the sync channel announces: the config type and the version to fetch.
 */
public interface ISyncVersion {
    String getType();

    long getTargetVersion();
}
