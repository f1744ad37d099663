/*
 * Callbacks ObjectPool uses to create, ready, reset and discard pooled objects.
 */
package com.sankuai.movie.cachepool;

public interface ObjectFactory<T> {
    T create();

    void destroy(T object);

    T activate(T object);

    T recycle(T object);
}
