/*
 * Holds a cache header name, the same name with a colon added, and two forcing values.
 */
package com.drarevel.android.presentation.pgc.modle;

public class LocalCache {
    public static final String HEADER = "cache_header";
    public static final String HEADERS = "cache_header:";
    public static final String FORCE_CACHE = "force_cache";
    public static final String FORCE_NETWORK = "force_network";
}
