package com.sankuai.movie.movie.moviedetail.block.moviecommentblock;

import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.moviedetail.MovieReviewList;
import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;

import rx.functions.Func4;

public final class MovieDetailCombiner implements Func4 {
    public static final MovieDetailCombiner instance = new MovieDetailCombiner();

    @Override
    public final Object call(Object movie, Object view, Object reviewList, Object entrance) {
        return MovieDetailCommentBlock.createVo((Movie) movie, (View) view, (MovieReviewList) reviewList, (TrueLoveCertificationEntrance) entrance);
    }
}
