package com.meituan.android.common.locate.loader;

/**
 * A lost name: the locate loaders' shared state; hasStartLoading tells whether any location loader
 * of the process has started loading.
 */
public final class BaseMovieDetailFragment {
    public static volatile boolean hasStartLoading;

    private BaseMovieDetailFragment() {
    }
}
