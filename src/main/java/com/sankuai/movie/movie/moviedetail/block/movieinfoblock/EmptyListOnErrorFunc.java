package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import rx.functions.Func1;

public final class EmptyListOnErrorFunc implements Func1 {
    public static final EmptyListOnErrorFunc INSTANCE = new EmptyListOnErrorFunc();

    @Override
    public final Object call(Object throwable) {
        return MovieInfoBlock2.emptyListObservable((Throwable) throwable);
    }
}
