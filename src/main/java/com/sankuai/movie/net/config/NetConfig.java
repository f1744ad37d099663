package com.sankuai.movie.net.config;

/**
 * Holds the API base URL that DefaultNetModule publishes when the injector is built.
 */
public final class NetConfig {
    public static String baseUrl;

    private NetConfig() {
    }
}
