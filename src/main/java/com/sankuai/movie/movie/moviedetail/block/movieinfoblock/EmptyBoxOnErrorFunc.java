package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import rx.functions.Func1;

public final class EmptyBoxOnErrorFunc implements Func1 {
    public static final EmptyBoxOnErrorFunc INSTANCE = new EmptyBoxOnErrorFunc();

    @Override
    public final Object call(Object throwable) {
        return MovieInfoBlock2.emptyBoxObservable((Throwable) throwable);
    }
}
