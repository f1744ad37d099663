/*
 * One batch of film reviews. total is its own field and is not derived from filmReviews.size().
 */
package com.drarevel.rest.model.moviedetail;

import com.meituan.movie.model.datarequest.movie.bean.FilmReview;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieReviewList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int total;
    public List<FilmReview> filmReviews;
}
