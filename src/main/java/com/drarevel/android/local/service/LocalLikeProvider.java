/*
 * Provider contract for like state kept per id under a string key: a like flag and a like count,
 * each saved singly or from a map, with separate increase and decrease calls for the count.
 */
package com.drarevel.android.local.service;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;

public interface LocalLikeProvider extends IProvider {

    int getLikeCount(String key, long id);

    boolean isLike(String key, long id);

    boolean saveLikeStatus(String key, long id, boolean isLike);

    boolean saveLikeStatus(String key, Map<Long, Boolean> likeStatusMap);

    boolean saveLikeCount(String key, long id, int likeCount);

    boolean saveLikeCount(String key, Map<Long, Integer> likeCountMap);

    /**
     * The increase and decrease calls take only key and id, so the step is decided by the
     * implementation rather than passed in; saveLikeCount is the way to set an exact value.
     */
    boolean increaseLikeCount(String key, long id);

    boolean decreaseLikeCount(String key, long id);

}
