/*
 * Declares a provider contract for per-book wish and chased state keyed by book id: a flag and a
 * count for each, read singly, set singly or from a map of book ids to values, with counts also
 * stepped up or down by one.
 */
package com.com.drarevel.android.service.local.book;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;

public interface ILocalBookDataProvider extends IProvider {

    boolean isWish(long bookId);

    boolean isChased(long bookId);

    boolean insertOrReplaceWishStatus(long bookId, boolean isWish);

    boolean insertOrReplaceWishStatus(Map<Long, Boolean> data);

    boolean insertOrReplaceChasedStatus(long bookId, boolean isChased);

    boolean insertOrReplaceChasedStatus(Map<Long, Boolean> data);

    int wishCount(long bookId);

    boolean incrementWishCount(long bookId);

    boolean decrementWishCount(long bookId);

    boolean insertOrReplaceWishCount(long bookId, int count);

    boolean insertOrReplaceWishCount(Map<Long, Integer> data);

    int chasedCount(long bookId);

    boolean incrementChasedCount(long bookId);

    boolean decrementChasedCount(long bookId);

    boolean insertOrReplaceChasedCount(long bookId, int count);

    boolean insertOrReplaceChasedCount(Map<Long, Integer> data);
}
