/*
 * Wraps the network ComingService so that each response is post-processed before subscribers see
 * it. The id-list call splits the returned ids into 12-id chunk strings and then caches every
 * movie's wish count and wish status in LocalWishProvider. The detail call caches wish data only.
 * The constructor must finish loading netService and wishProvider before any call, because the
 * mappers reach back into this instance through WishCountMapper and WishStatusMapper. Each public
 * method and the constructor first asks PatchProxy.isSupport with its own id; when that returns
 * true, the result comes from PatchProxy.accessDispatch and the body is skipped.
 */
package com.sankuai.movie.upcomming.api;

import android.content.Context;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public final class ComingServiceImpl implements ComingService {
    /**
     * Supplies the Retrofit-like factory that builds cityApiService.
     */
    public INetService netService;
    /**
     * Network-backed ComingService whose responses are cached for ten minutes. The methods here
     * delegate to it and add mapping steps.
     */
    public ComingService cityApiService;
    /**
     * Local store that receives each movie's wish count and wish status from every response mapped
     * by this class.
     */
    public LocalWishProvider wishProvider;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the application context so the built services don't hold an activity. str is passed to
     * netService.create as the service key.
     */
    public static ComingServiceImpl create(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12582179)) {
            return (ComingServiceImpl) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12582179);
        }
        return new ComingServiceImpl(context.getApplicationContext(), str);
    }

    private ComingServiceImpl(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1125790)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1125790);
            return;
        }
        this.netService = ServiceLoaderFacade.load(context, INetService.class);
        this.wishProvider = ServiceLoaderFacade.load(context, LocalWishProvider.class);
        // Must run after netService is set, since the service is built from it.
        this.cityApiService = this.netService.create(ComingService.class, str, NetCacheTime.TEN_MINUTES);
    }

    @Override
    public Observable<MovieWithIdsBean> getMovieIds(int limit, long ci) {
        Object[] objArr = {Integer.valueOf(limit), Long.valueOf(ci)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15627427)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15627427);
        }
        // The mappers run in order. The id string chunks are built before the wish data is stored,
        // and both mappers return the same bean.
        return this.cityApiService.getMovieIds(limit, ci).map(MovieIdStrMapper.INSTANCE).map(new WishCountMapper(this));
    }

    // Splits the movie ids into comma-separated pages of 12 ids each.
    private static MovieWithIdsBean splitMovieIds(MovieWithIdsBean rawData) {
        Object[] objArr = {rawData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 1832313)) {
            return (MovieWithIdsBean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 1832313);
        }
        // For example, 30 ids give a remainder of 6 and 2 full pages, so size2 becomes 3. The
        // chunks cover [0,12), [12,24) and [24,30). With 0 ids the loop never runs and
        // setMovieIdStr is not called.
        int size = rawData.getMovieLongIds().size() % 12;
        ArrayList arrayList = new ArrayList();
        int size2 = rawData.getMovieLongIds().size() / 12;
        if (size != 0) {
            size2++;
        }
        for (int i = 0; i < size2; i++) {
            int i2 = i * 12;
            int i3 = i2 + 12;
            // The last chunk ends at the list size. This trims a partial tail, and for exact
            // multiples of 12 it equals i2 + 12.
            if (i == size2 - 1) {
                i3 = rawData.getMovieLongIds().size();
            }
            StringBuilder sb = new StringBuilder();
            // List.toString yields "[1, 2, 3]". Dropping the first and last characters leaves "1,
            // 2, 3", so ids are separated by a comma and a space.
            sb.append(rawData.getMovieLongIds().subList(i2, i3));
            sb.deleteCharAt(0);
            sb.deleteCharAt(sb.length() - 1);
            arrayList.add(sb.toString());
            rawData.setMovieIdStr(arrayList);
        }
        return rawData;
    }

    private MovieWithIdsBean insertWishCounts(MovieWithIdsBean bean) {
        Object[] objArr = {bean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10162697)) {
            return (MovieWithIdsBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10162697);
        }
        // A null movie list leaves the wish store untouched and returns the bean as is.
        if (bean.getMovies() != null) {
            HashMap<Long, Integer> wishCountHashMap = new HashMap<>();
            HashMap<Long, Boolean> hashMap = new HashMap<>();
            for (Movie movie : bean.getMovies()) {
                // Keyed by movie id, so a repeated id keeps the values of its last occurrence.
                wishCountHashMap.put(movie.getId(), Integer.valueOf(movie.getWishNum()));
                // A wishst of exactly 1 counts as wished. Any other value is stored as false.
                hashMap.put(movie.getId(), movie.getWishst() == 1);
            }
            this.wishProvider.insertOrReplaceWishCount(wishCountHashMap);
            this.wishProvider.insertOrReplaceWishStatus(hashMap);
        }
        return bean;
    }

    @Override
    public Observable<MovieWithIdsBean> getMovieIds(String param, long ci, String listStr, String isAppFirstConsideration) {
        Object[] objArr = {param, Long.valueOf(ci), listStr, isAppFirstConsideration};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15885646)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15885646);
        }
        // The request always carries listType "1", whatever the fourth argument holds.
        return this.cityApiService.getMovieIds(param, ci, listStr, "1").map(new WishStatusMapper(this));
    }

    private MovieWithIdsBean insertWishStatus(MovieWithIdsBean bean) {
        Object[] objArr = {bean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7608154)) {
            return (MovieWithIdsBean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7608154);
        }
        if (bean.getMovies() != null) {
            HashMap<Long, Integer> wishCountHashMap = new HashMap<>();
            HashMap<Long, Boolean> hashMap = new HashMap<>();
            for (Movie movie : bean.getMovies()) {
                wishCountHashMap.put(movie.getId(), Integer.valueOf(movie.getWishNum()));
                hashMap.put(movie.getId(), movie.getWishst() == 1);
            }
            this.wishProvider.insertOrReplaceWishCount(wishCountHashMap);
            this.wishProvider.insertOrReplaceWishStatus(hashMap);
        }
        return bean;
    }

    /**
     * Headline is sent as "0". The detail stream is reduced to its movie list, so
     * UpcomingPageLoader receives the same shape as a combined first page.
     */
    public Observable<List<Object>> getComingMovies(boolean needLatestMovies, long ci, String listStr) {
        Object[] objArr = {Byte.valueOf((byte) 0), Long.valueOf(ci), listStr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 523837)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 523837);
        }
        return getMovieIds("0", ci, listStr, "1").map(MoviesExtractor.INSTANCE);
    }

    private static List getMovies(MovieWithIdsBean bean) {
        Object[] objArr = {bean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7199630)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7199630);
        }
        // May return null when the response carries no movies.
        return bean.getMovies();
    }

    /**
     * Static bridges like this one let the singleton and per-instance Func1 mappers reach the
     * private methods.
     */
    public static MovieWithIdsBean splitMovieIdsOf(MovieWithIdsBean bean) {
        return splitMovieIds(bean);
    }

    public static MovieWithIdsBean insertWishCounts(ComingServiceImpl delegate, MovieWithIdsBean bean) {
        return delegate.insertWishCounts(bean);
    }

    public static MovieWithIdsBean insertWishStatus(ComingServiceImpl delegate, MovieWithIdsBean bean) {
        return delegate.insertWishStatus(bean);
    }

    public static List extractMovies(MovieWithIdsBean bean) {
        return getMovies(bean);
    }
}
