/*
 * Adapts UpcomingPageLoader.combineMovieList to RxJava's Func3 so that Observable.zip can merge
 * three sources into one list: the trailer list, the most-wished data and the movie-id response.
 */
package com.sankuai.movie.upcomming.api;

import com.drarevel.rest.model.MostWishVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieWithIdsBean;

import java.util.List;

import rx.functions.Func3;

public final class CombinePageDataFunc implements Func3 {
    public final UpcomingPageLoader delegate;

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        // The casts follow the order of the zip sources in createObservable, so reordering those
        // sources here or there causes a ClassCastException at emission.
        return UpcomingPageLoader.combineMovieList(this.delegate, (List) obj, (MostWishVO) obj2, (MovieWithIdsBean) obj3);
    }

    public CombinePageDataFunc(UpcomingPageLoader upcomingPageLoader) {
        this.delegate = upcomingPageLoader;
    }
}
