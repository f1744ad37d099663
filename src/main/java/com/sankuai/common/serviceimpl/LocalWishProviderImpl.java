/*
 * Maps a movie's wish state onto the shared UserStateCache singleton: whether the user wished a
 * movie is stored as a mark, and the movie's wish count as a score. Single-movie calls read or
 * write one entry. The map overloads apply many entries: the flag map goes one entry at a time
 * through the single-movie setter, and the count map goes in one putScores call. Each guarded
 * method first offers the call to an installed patch, and init does nothing, so no setup is needed
 * before use.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;

import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.presentation.sharecard.utils.ShareCardUserWishProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class LocalWishProviderImpl implements LocalWishProvider, ShareCardUserWishProvider {

    /**
     * Patch hook; when it holds no patch for a method, that method falls through to the cache
     * calls below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isWished(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 10437362)) {
        return (boolean) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 10437362);
        }
        return UserStateCache.getInstance().hasMark(movieId);
    }

    @Override
    public void insertOrReplaceWishStatus(long movieId, boolean b) {
        // The boolean travels to the patch dispatcher boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8168543)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8168543);
            return;
        }
        // true adds the mark and false removes it, so repeating the same call leaves the cache
        // unchanged.
        if (b) {
            UserStateCache.getInstance().addMark(movieId);
        } else {
            UserStateCache.getInstance().removeMark(movieId);
        }
    }

    @Override
    public void insertOrReplaceWishStatus(Map<Long, Boolean> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 11859785)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 11859785);
            return;
        }
        // Each value is unboxed into the boolean overload, so entries need non-null values; an
        // empty map changes nothing.
        for (Map.Entry<Long, Boolean> entry : map.entrySet()) {
            insertOrReplaceWishStatus(entry.getKey(), entry.getValue());
        }

    }

    @Override
    public int wishCount(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 1824757)) {
        return (int) PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, 1824757);
        }
        // The count comes straight from the cached score, so it reflects the last setScore or
        // putScores for this movie.
        return UserStateCache.getInstance().getScore(movieId);
    }

    @Override
    public void insertOrReplaceWishCount(long movieId, int count) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), count}, this, changeQuickRedirect, 10790328)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), count}, this, changeQuickRedirect, 10790328);
            return;
        }
        UserStateCache.getInstance().setScore(movieId, count);
    }

    @Override
    public void insertOrReplaceWishCount(Map<Long, Integer> map) {
        if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 5062260)) {
            PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 5062260);
            return;
        }
        // The whole map is handed over in one call instead of calling setScore for each movie.
        UserStateCache.getInstance().putScores(map);
    }
}
