package com.meituan.android.movie.cache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cache interface
 */
public interface CacheStore extends Closeable {

    /**
     * Open OutputStream for the data associated with the given key.
     *
     * @param cacheKey the key
     *
     * @return the output stream
     *
     * @throws IOException the io exception
     */
    OutputStream openOutputStream(String cacheKey) throws IOException;

    /**
     * Open InputStream for the data associated with the given key.
     *
     * @param cacheKey the key
     *
     * @return the input stream
     *
     * @throws IOException the io exception
     */
    InputStream openInputStream(String cacheKey) throws IOException;

    /**
     * Get size of the data at the key
     */
    long getSize(String cacheKey)throws IOException;
}
