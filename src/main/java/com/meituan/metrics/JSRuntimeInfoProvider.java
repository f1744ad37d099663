package com.meituan.metrics;

import java.util.List;

/**
 * A JS engine's source of its runtimes' state (found through the service loader): it answers the
 * callback with the runtimes' infos.
 */
public interface JSRuntimeInfoProvider {
    void fetchRuntimeInfo(RuntimeInfoCallback callback);

    interface RuntimeInfoCallback {
        void onRuntimeInfo(List<JSRuntimeInfo> jsRuntimeInfos);
    }
}
