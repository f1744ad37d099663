package com.belvevex.live.core.data;

/**
 * The live module's build settings: debug logging is off; the treasure hunt page's address is
 * not known, so it is empty (the page closes at once).
 */
public final class LiveConfig {

    public static final boolean DEBUG = false;

    public static final String TREASURE_URL = "";

    private LiveConfig() {
    }
}
