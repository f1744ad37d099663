package com.belvevex.live.app.sdk.ui.im;

import java.util.HashMap;
import java.util.Map;

/**
 * What a chat keeps while its page is open, by key; the page empties it when it closes.
 */
public final class ImCache {

    private static final ImCache INSTANCE = new ImCache();

    private final Map<String, Object> values = new HashMap<>();

    private ImCache() {
    }

    public static ImCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        values.clear();
    }
}
