package com.meituan.android.movie.cache;

/**
 * A cached value that is told whether it came from the network or from the disk cache.
 */
public interface OriginAware {
    enum Origin {
        NET,
        DISK
    }

    void setOriginFrom(Origin origin);
}
