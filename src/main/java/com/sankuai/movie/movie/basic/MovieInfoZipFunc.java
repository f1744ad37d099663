package com.sankuai.movie.movie.basic;

import com.drarevel.rest.model.moviedetail.MovieFake;

import java.util.List;

import rx.functions.Func2;

public final class MovieInfoZipFunc implements Func2 {
    public static final MovieInfoZipFunc INSTANCE;

    static {
        INSTANCE = new MovieInfoZipFunc();
    }

    @Override
    public final Object call(Object showInfos, Object movie) {
        return MovieBasicInfoLoader.combine((List)showInfos, (MovieFake)movie);
    }
}
