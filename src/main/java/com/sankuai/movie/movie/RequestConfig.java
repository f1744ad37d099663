package com.sankuai.movie.movie;

/**
 * A page's load settings: the cache policy ("force_network", "prefer_network", ...) that its
 * requests ask for.
 */
public final class RequestConfig {
    private String cachePolicy;

    public void setCachePolicy(String cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public String getCachePolicy() {
        return this.cachePolicy;
    }
}
