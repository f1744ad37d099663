package com.sankuai.meituan.mapfoundation.starship;

/**
 * Settings of the map SDKs' HTTP client (Starship).
 */
public final class StarshipConfig {

    private StarshipConfig() {
    }

    /** The options a client was built with. */
    public static final class Options {
        /** Whether the client's replies are read as streams (binary downloads) rather than text. */
        public boolean streaming;
    }
}
