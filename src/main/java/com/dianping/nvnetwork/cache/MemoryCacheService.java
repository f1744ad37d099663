/*
 * Stores responses by request url in an access-ordered LinkedHashMap that holds at most 64
 * entries. A get refreshes an entry, and the entry read or written least recently is dropped
 * first. All four methods lock the service, because even get reorders the map.
 */
package com.dianping.nvnetwork.cache;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache service that keeps the latest successful responses in memory, oldest dropped first.
 */
public final class MemoryCacheService implements CacheService {
    private static final int MAX_ENTRIES = 64;

    /**
     * The argument true orders entries by access. removeEldestEntry runs after each put, so a 65th
     * url evicts the least recently used one.
     */
    private final Map<String, Response> entries = new LinkedHashMap<String, Response>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Response> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    @Override
    public synchronized Response get(Request request) {
        Response cached = entries.get(request.url());
        if (cached == null) {
            return null;
        }
        // The returned response is rebuilt with isCache set, and the stored entry is left as it
        // is.
        return cached.newBuilder().isCache(true).build();
    }

    @Override
    public synchronized void put(Request request, Response response) {
        if (request.isCacheable() && response.isSuccess()) {
            // Each entry is stamped with the wall-clock time it was put. A request that is not
            // cacheable, or a failed response, leaves any older entry for that url in place.
            entries.put(request.url(), response.newBuilder().lastCacheTime(System.currentTimeMillis()).build());
        }
    }

    @Override
    public synchronized void remove(Request request) {
        entries.remove(request.url());
    }

    @Override
    public synchronized void clear() {
        entries.clear();
    }
}
