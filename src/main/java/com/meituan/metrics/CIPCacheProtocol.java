/*
 * Contract for a cache that takes string key/value entry updates and hands a list of strings to a
 * registered lock-list callback.
 */
package com.meituan.metrics;

import java.util.List;
import java.util.Map;

public interface CIPCacheProtocol {

    public interface LockListCallback {
        void onLockListReceived(List<String> list);
    }

    void registerLockListCallback(LockListCallback lockListCallback);

    void updateEntries(Map<String, String> map);
}
