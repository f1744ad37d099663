package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import rx.functions.Func1;

public final class DetailWidthTask implements Func1 {
    public static final DetailWidthTask INSTANCE = new DetailWidthTask();

    @Override
    public final Object call(Object throwable) {
        return MovieInfoBlock2.emptyCartoonObservable((Throwable) throwable);
    }
}
