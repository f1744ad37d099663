package com.sankuai.common.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request whose params go in the url's query (GET). With the cache enabled, a url already
 * loaded in this run of the app answers from memory.
 */
public class GetRequest<T> extends HttpRequest<T> {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private boolean cacheEnabled;

    public GetRequest<T> setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    @Override
    protected String getMethod() {
        return "GET";
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T load() throws Exception {
        String key = fullUrl() + "?" + encodeParams();
        if (cacheEnabled && CACHE.containsKey(key)) {
            return (T) CACHE.get(key);
        }
        T result = super.load();
        if (cacheEnabled && result != null) {
            CACHE.put(key, result);
        }
        return result;
    }
}
