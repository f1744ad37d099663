package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import rx.functions.Func1;

public final class EmptyHonorOnErrorFunc implements Func1 {
    public static final EmptyHonorOnErrorFunc INSTANCE = new EmptyHonorOnErrorFunc();

    @Override
    public final Object call(Object throwable) {
        return MovieInfoBlock2.emptyHonorObservable((Throwable) throwable);
    }
}
