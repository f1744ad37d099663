// Stand-in for the maker's tunnel kit (com.dianping.nvtunnelkit, outside code): named fixed thread pools.
package com.dianping.nvtunnelkit.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {

    private ThreadPools() {
    }

    public static final class Factory {
        private static final Map<String, ExecutorService> POOLS = new ConcurrentHashMap<>();

        private Factory() {
        }

        /** Creates the named pool once; enhance (raised thread priority) is not applied here. */
        public static void initPool(String name, int threadNum, boolean enhance) {
            if (!POOLS.containsKey(name)) {
                POOLS.put(name, Executors.newFixedThreadPool(Math.max(1, threadNum)));
            }
        }
    }
}
