/*
 * Shared stateless function that unwraps a MovieResponseAdapter by casting getData() to
 * MovieRecordCount; getRecordCount2 maps its response through it so callers see the count
 * directly.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo;

import com.drarevel.android.base.model.MovieResponseAdapter;

import rx.functions.Func1;

public final class RecordCountDataFunc implements Func1<MovieResponseAdapter<MovieRecordCount>, MovieRecordCount> {
    public static final RecordCountDataFunc instance = new RecordCountDataFunc();

    @Override
    public final MovieRecordCount call(MovieResponseAdapter<MovieRecordCount> movieResponseAdapter) {
        return (MovieRecordCount) movieResponseAdapter.getData();
    }

}
