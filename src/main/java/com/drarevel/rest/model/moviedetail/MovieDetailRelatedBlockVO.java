/*
 * Pairs a movie with its list of TagView entries; the constructor stores the references passed in,
 * so later changes to that list show up here too.
 */
package com.drarevel.rest.model.moviedetail;

import com.drarevel.android.common.model.Movie;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieDetailRelatedBlockVO {
  public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;
    public List<TagView> tagViews;

    public MovieDetailRelatedBlockVO(Movie movie, List<TagView> tagViews) {
        if (PatchProxy.isSupport(new Object[]{movie, tagViews}, this, changeQuickRedirect, 978988)) {
            PatchProxy.accessDispatch(new Object[]{movie, tagViews}, this, changeQuickRedirect, 978988);
            // A patched constructor returns here, leaving movie and tagViews unset by this body.
            return;
        }
        this.movie = movie;
        this.tagViews = tagViews;
    }
}
