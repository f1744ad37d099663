package com.meituan.android.movie.tradebase.bridge;

import java.util.Map;

/**
 * Supplies the arguments that the host app passes to the service loader.
 */
public interface MovieServiceLoaderKey {
    Map<String, String> getServiceArgs();
}
