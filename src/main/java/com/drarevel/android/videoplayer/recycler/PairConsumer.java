/*
 * Receives two values of one type, passed as pre then post.
 */
package com.drarevel.android.videoplayer.recycler;

@FunctionalInterface
public interface PairConsumer<T> {
    void accept(T pre, T post);
}
