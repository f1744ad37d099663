/*
 * Builds a search API client and exposes the hot search words request as an Observable.
 * getInstance fetches the Retrofit facade from RetrofitFacadeHolder and passes it to the base
 * service along with the MovieSearchApi interface. getHotSearchWords then maps the wrapped
 * response to its payload. Each method first checks PatchProxy and, when a redirect applies,
 * returns the dispatched result in place of its own body.
 */
package com.meituan.android.movie.tradebase.search;

import android.content.Context;

import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.RetrofitFacadeHolder;
import com.meituan.android.movie.tradebase.service.BaseMovieService2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class MovieSearchRepository extends BaseMovieService2<MovieSearchApi> {
    /**
     * Patch redirect checked by every method here; when it is null or does not match, the normal
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieSearchRepository(Context context, IMovieRetrofitFacade retrofitFacade) {
        super(context, retrofitFacade, MovieSearchApi.class);
        // Runs after the base constructor, because super must come first; a matching redirect
        // receives the same arguments.
        if (PatchProxy.isSupport(new Object[]{context, retrofitFacade}, this, changeQuickRedirect, 11172565)) {
            PatchProxy.accessDispatch(new Object[]{context, retrofitFacade}, this, changeQuickRedirect, 11172565);
            return;
        }
    }

    /**
     * Each call builds a new repository; instances are not cached.
     */
    public static MovieSearchRepository getInstance(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 12539774)) {
            return (MovieSearchRepository) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 12539774);
        } else {
            return new MovieSearchRepository(context, RetrofitFacadeHolder.getRetrofitFacade(context));
        }
    }

    public final Observable<MovieSearchViewFlipper.Data.MovieHotSearchWords> getHotSearchWords() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3662675)) {
            return (Observable<MovieSearchViewFlipper.Data.MovieHotSearchWords>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3662675);
        } else {
            // Passes false to the base service's cache-aware factory, then maps each wrapped
            // response to its data with the shared mapper.
            return createServiceWithCache(false)
                    .getMovieHotSearchWords()
                    .map(MovieResponseDataMapper.INSTANCE);
        }
    }

}
