/*
 * Keeps one process-wide, synchronized map from movie id to Wish entity, filled from every row of
 * the wish table the first time any method runs while the map is empty. The update methods write a
 * new entity to the map and then call insertOrReplace on the database. The read methods consult
 * only the map. The Context overloads get the DaoSession from the RoboGuice injector, while the
 * DaoSession overloads take it directly, and both use the same cache. An id with no entry reads as
 * false.
 */
package com.meituan.movie.model;

import android.content.Context;

import com.google.inject.Injector;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.Wish;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.RoboGuice;

public class WishUtils {

    public static final int WISH_ICON_TYPE_SMALL = 1;
    public static final int WISH_ICON_TYPE_BIG = 2;
    public static final int WISH_ICON_TYPE_BOARD = 3;
    public static final int WISH_ICON_TYPE_DETAIL = 4;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all callers and never cleared in this class; entries are put or replaced but not
     * removed.
     */
    private static Map<Long, Wish> wishCache = Collections.synchronizedMap(new HashMap<Long, Wish>());

    public static void updateLocalWish(Context context, long movieId, boolean wish) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, movieId, wish}, null, changeQuickRedirect, true, 12732)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, movieId, wish}, null, changeQuickRedirect, true, 12732);
            return;
        }
        Injector injector = RoboGuice.getInjector(context);
        DaoSession daoSession = injector.getInstance(DaoSession.class);
        // The load has to run before the put: once the new entry is in the map, the map is no
        // longer empty and the stored rows would never be loaded.
        initCacheMap(daoSession);
        Wish wishEntity = new Wish();
        wishEntity.setId(movieId);
        wishEntity.setWish(wish);
        wishCache.put(movieId, wishEntity);
        // The map is updated before the database write, so if insertOrReplace throws, the cache
        // still reports the new value for this process.
        daoSession.getWishDao().insertOrReplace(wishEntity);
    }

    public static void updateLocalWish(DaoSession dao, long movieId, boolean wish) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dao, movieId, wish}, null, changeQuickRedirect, true, 12733)) {
            PatchProxy.accessDispatchVoid(new Object[]{dao, movieId, wish}, null, changeQuickRedirect, true, 12733);
            return;
        }
        initCacheMap(dao);
        Wish wishEntity = new Wish();
        wishEntity.setId(movieId);
        wishEntity.setWish(wish);
        wishCache.put(movieId, wishEntity);
        // Same order as the Context overload: load, replace the cache entry, then persist.
        dao.getWishDao().insertOrReplace(wishEntity);
    }

    // Loads all stored wishes into the cache the first time it is needed.
    private static void initCacheMap(DaoSession daoSession) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{daoSession}, null, changeQuickRedirect, true, 12734)) {
            PatchProxy.accessDispatchVoid(new Object[]{daoSession}, null, changeQuickRedirect, true, 12734);
            return;
        }
        // Emptiness is the only "loaded" marker. If the table has no rows, the map stays empty and
        // the full query runs again on every call until some entry is put.
        if (wishCache.size() == 0) {
            List<Wish> wishList = daoSession.getWishDao().queryBuilder().list();
            for (Wish wish : wishList) {
                wishCache.put(wish.getId(), wish);
            }
        }
    }

    public static boolean getWish(long id, Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{id, context}, null, changeQuickRedirect, true, 12735)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{id, context}, null, changeQuickRedirect, true, 12735);
        }
        Injector injector = RoboGuice.getInjector(context);
        DaoSession daoSession = injector.getInstance(DaoSession.class);
        initCacheMap(daoSession);
        Wish wishEntity = wishCache.get(id);
        // A missing id gives false, so "never stored" and "stored as false" look the same to
        // callers.
        return wishEntity != null ? wishEntity.getWish() : false;
    }

    public static boolean checkIsWish(long id, Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{id, context}, null, changeQuickRedirect, true, 12736)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{id, context}, null, changeQuickRedirect, true, 12736);
        }
        Injector injector = RoboGuice.getInjector(context);
        DaoSession daoSession = injector.getInstance(DaoSession.class);
        initCacheMap(daoSession);
        // Same result as getWish, looking up the id twice; the second get sees the same entry
        // unless another thread changes it in between.
        return wishCache.get(id) == null ? false : wishCache.get(id).getWish();
    }

    public static boolean checkIsWish(long id, DaoSession dao) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{id, dao}, null, changeQuickRedirect, true, 12737)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{id, dao}, null, changeQuickRedirect, true, 12737);
        }
        initCacheMap(dao);
        return (wishCache.get(id) == null) ? false : wishCache.get(id).getWish();
    }

    public static int getLocalWishCount(DaoSession dao) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dao}, null, changeQuickRedirect, true, 12738)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{dao}, null, changeQuickRedirect, true, 12738);
        }
        initCacheMap(dao);
        // Counts every cached entry, including ones stored with wish false. For example, after
        // updateLocalWish(dao, 5, false) on an empty table, the count is 1.
        return wishCache.size();
    }

}
