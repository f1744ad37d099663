/*
 * Copies the wish state of a list of movies into a LocalWishProvider from the service loader: one
 * map of id to wished flag and one of id to wish count, written in that order. Unlike the repos,
 * it loads with the given context directly.
 */
package com.sankuai.movie.data;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WishSyncHelper {

    public static ChangeQuickRedirect changeQuickRedirect;


    public static void syncWishStatus(Context context, List<Movie> movies) {
        Object[] objects = new Object[]{context, movies};
        if (PatchProxy.isSupport(objects, null, changeQuickRedirect, 9654732)) {
            PatchProxy.accessDispatch(objects, null, changeQuickRedirect, 9654732);
            return;
        }

        LocalWishProvider wishProvider = ServiceLoaderFacade.load(context, LocalWishProvider.class);

        Map<Long, Boolean> ids2Wishes = new HashMap<>();
        Map<Long, Integer> ids2WishCounts = new HashMap<>();

        // Every movie gets a flag, true only when getWishst() is 1, but only non-zero counts are
        // stored, and a repeated id keeps the later movie's values. Example: id 5 (wishst 1,
        // wishNum 0) and id 7 (wishst 2, wishNum 12) give flags {5=true, 7=false} and counts
        // {7=12}.
        for (Movie movie : movies) {
            ids2Wishes.put(movie.getId(), movie.getWishst() == 1);
            if (movie.getWishNum() != 0) {
                ids2WishCounts.put(movie.getId(), movie.getWishNum());
            }
        }

        // An empty list still reaches both calls, with empty maps.
        wishProvider.insertOrReplaceWishStatus(ids2Wishes);
        wishProvider.insertOrReplaceWishCount(ids2WishCounts);

    }

}
