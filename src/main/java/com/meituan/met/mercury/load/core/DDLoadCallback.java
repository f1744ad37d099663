package com.meituan.met.mercury.load.core;

/**
 * Hears how one resource's load ends: the resource (null when there is none to load), or why it
 * failed.
 */
public interface DDLoadCallback {
    void onSuccess(DDResource resource);

    void onFail(Exception e);
}
