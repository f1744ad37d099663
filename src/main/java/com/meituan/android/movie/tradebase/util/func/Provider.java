package com.meituan.android.movie.tradebase.util.func;

/**
 * Hands out a value each time get is called.
 */
public interface Provider<T> {

    T get();
}
