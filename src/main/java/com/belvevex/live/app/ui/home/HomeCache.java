package com.belvevex.live.app.ui.home;

import java.util.HashMap;
import java.util.Map;

/**
 * What the live home keeps while it is open; dropped when the home closes.
 */
final class HomeCache {

    private static final Map<String, Object> CACHE = new HashMap<>();

    private HomeCache() {
    }

    static synchronized void clear() {
        CACHE.clear();
    }
}
