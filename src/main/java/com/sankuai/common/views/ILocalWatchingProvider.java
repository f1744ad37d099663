/*
 * Declares a per-movie watching store: whether the current user has marked a movie, and a stored
 * count of watchers, read and written by movie id.
 */
package com.sankuai.common.views;

import com.drarevel.android.serviceloader.IProvider;

/**
 * 本地看过状态缓存
 */
public interface ILocalWatchingProvider extends IProvider {

    boolean isMineWatching(long movieId);

    int watchingCount(long movieId);

    void increaseWatchingCount(long movieId);

    void decreaseWatchingCount(long movieId);

    void insertWatchingCount(long movieId, int count);

    void insertMineWatchingStatus(long movieId, boolean watched);
}
