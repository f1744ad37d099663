/*
 * Cache store that can also load a stream result for a string, possibly throwing IOException.
 */
package com.drarevel.android.base.stream;

import com.meituan.android.movie.cache.CacheStore;

import java.io.IOException;
import java.io.InputStream;

public interface StreamLoader extends CacheStore {
    StreamResult<InputStream> load(String str) throws IOException;
}
