package com.meituan.android.movie.tradebase.service;

import com.meituan.android.movie.tradebase.model.MovieMmcsResponse;

import rx.functions.Func1;

public final class CinemaResponseMapper2 implements Func1
{
    public static final CinemaResponseMapper2 INSTANCE = new CinemaResponseMapper2();

    /**
     * Delegates to extractCities; a non-MovieMmcsResponse item fails the cast and errors the stream.
     */
    @Override
    public Object call(Object response)
    {
        return MovieCinemaService.extractCities((MovieMmcsResponse) response);
    }
}
