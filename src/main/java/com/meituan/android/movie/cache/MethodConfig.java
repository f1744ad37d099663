/*
 * Resolves the method's policy and lifetime once, in the constructor, and answers from them:
 * PREFER_CACHE reads the cache first, PREFER_NETWORK falls back to it, and these two plus
 * STORE_ONLY write to it.
 */
package com.meituan.android.movie.cache;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * The cache settings of one service method. A policy given by the builder (other than
 * UNSPECIFIED) wins over the method's @Cache; an @Expiration above zero wins over the builder's
 * lifetime.
 */
public final class MethodConfig {
    private final Method method;
    private final CachePolicy policy;
    private final long lifetimeMillis;

    public MethodConfig(Method method, CachePolicy policy, long lifetimeMillis) {
        this.method = method;
        CachePolicy resolved = policy;
        // Without a builder policy or @Cache the policy stays UNSPECIFIED, and all three should-
        // methods return false.
        if (resolved == null || resolved == CachePolicy.UNSPECIFIED) {
            Cache cache = method.getAnnotation(Cache.class);
            resolved = cache != null ? cache.value() : CachePolicy.UNSPECIFIED;
        }
        this.policy = resolved;
        Expiration expiration = method.getAnnotation(Expiration.class);
        // For example, @Expiration(value = 5, timeUnit = MINUTES) gives 300000 ms whatever the
        // builder passed, while a value of 0 keeps the builder's lifetime.
        this.lifetimeMillis = expiration != null && expiration.value() > 0
                ? expiration.timeUnit().toMillis(expiration.value()) : lifetimeMillis;
    }

    public Method getMethod() {
        return method;
    }

    public Type getReturnType() {
        return method.getGenericReturnType();
    }

    public CachePolicy getPolicy() {
        return policy;
    }

    public long getLifetimeMillis() {
        return lifetimeMillis;
    }

    public boolean shouldReadCacheFirst() {
        return policy == CachePolicy.PREFER_CACHE;
    }

    public boolean shouldFallbackToCache() {
        return policy == CachePolicy.PREFER_NETWORK;
    }

    /**
     * IGNORE_CACHE and UNSPECIFIED neither read nor write the cache.
     */
    public boolean shouldWriteCache() {
        return policy == CachePolicy.PREFER_CACHE || policy == CachePolicy.PREFER_NETWORK
                || policy == CachePolicy.STORE_ONLY;
    }
}
