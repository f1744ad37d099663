package com.meituan.android.movie.tradebase.search;

import com.meituan.android.movie.tradebase.model.MovieResponseAdapter;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

/**
 * Requests of the search box: the hot words that the view flipper rolls through.
 */
public interface MovieSearchApi {
    @GET("mmdb/search/hotWords.json")
    Observable<MovieResponseAdapter<MovieSearchViewFlipper.Data.MovieHotSearchWords>> getMovieHotSearchWords();
}
