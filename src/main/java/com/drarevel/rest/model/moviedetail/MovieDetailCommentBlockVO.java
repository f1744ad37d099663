/*
 * Groups what a movie detail comment block needs: the movie, a banner view, a review list and a
 * certification entrance, all set once through the constructor. It holds a live android View, so
 * it belongs with UI code rather than with parsed response data.
 */
package com.drarevel.rest.model.moviedetail;

import android.view.View;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDetailCommentBlockVO {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;
    public View banner;
    public MovieReviewList movieReviewList;
    public TrueLoveCertificationEntrance certificationEntrance;

    public MovieDetailCommentBlockVO(Movie movie, View banner, MovieReviewList movieReviewList, TrueLoveCertificationEntrance certificationEntrance) {
        if (PatchProxy.isSupport(new Object[]{movie, banner, movieReviewList, certificationEntrance}, this, changeQuickRedirect, 1271904)) {
            PatchProxy.accessDispatch(new Object[]{movie, banner, movieReviewList, certificationEntrance}, this, changeQuickRedirect, 1271904);
            // When a patch handles construction, the patch decides the fields and this body's
            // assignments are skipped.
            return;
        }
        this.movie = movie;
        this.banner = banner;
        this.movieReviewList = movieReviewList;
        this.certificationEntrance = certificationEntrance;
    }
}
