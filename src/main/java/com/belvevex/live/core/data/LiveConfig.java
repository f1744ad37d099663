package com.belvevex.live.core.data;

import com.belvevex.live.core.net.LiveApi;

/**
 * The live module's build settings: debug logging is off; the treasure hunt page is a page on
 * the live server's host.
 */
public final class LiveConfig {

    public static final boolean DEBUG = false;

    public static final String TREASURE_URL = LiveApi.HOST + "hybrid/treasure.html";

    private LiveConfig() {
    }
}
