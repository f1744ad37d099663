package com.sankuai.movie.movie.moviedetail.block.relatedmoviesblock;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.moviedetail.MovieDetailRelatedBlockVO;

import java.util.List;

import rx.functions.Func2;

public final class RelatedBlockZipFunc implements Func2 {
    public static final RelatedBlockZipFunc INSTANCE = new RelatedBlockZipFunc();

    @Override
    public final Object call(Object obj, Object obj2) {
        return new MovieDetailRelatedBlockVO((Movie) obj, (List) obj2);
    }
}
