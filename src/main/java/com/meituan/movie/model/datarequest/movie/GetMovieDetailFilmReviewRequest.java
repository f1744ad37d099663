/*
 * Builds the URL for a movie's top film review from its id, inheriting the rest of the request
 * handling from CommonBytesInfoRequest.
 */
package com.meituan.movie.model.datarequest.movie;

import com.meituan.movie.model.datarequest.movie.bean.MovieDetailFilmReview;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 获取影评信息
 */

public class GetMovieDetailFilmReviewRequest extends CommonBytesInfoRequest<MovieDetailFilmReview> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PATH = "/movie/%s/filmReview/top.json";
    private long movieId;

    public GetMovieDetailFilmReviewRequest(long movieId) {
        this.movieId = movieId;
    }

    @Override
    protected String getUrl() {
        // %s formats the long id as text, so 42 gives /movie/42/filmReview/top.json.
        return apiProvider.get("drarevel_sns").concat(String.format(PATH, movieId));
    }
}
