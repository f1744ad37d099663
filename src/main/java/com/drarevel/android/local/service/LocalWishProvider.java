/*
 * Declares a provider, extending IProvider, that stores and reads a per-movie wished flag and wish
 * count, either one movie id at a time or in bulk through maps keyed by movie id.
 */
package com.drarevel.android.local.service;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;

public interface LocalWishProvider extends IProvider {

    boolean isWished(long movieId);

    void insertOrReplaceWishStatus(long movieId, boolean wished);

    void insertOrReplaceWishStatus(Map<Long, Boolean> map);

    void insertOrReplaceWishCount(long movieId, int wishCount);

    void insertOrReplaceWishCount(Map<Long, Integer> map);

    int wishCount(long movieId);
}
