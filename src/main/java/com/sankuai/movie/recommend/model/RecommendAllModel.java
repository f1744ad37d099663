/*
 * Groups a recommended movie card, a movie model and recommended videos in public mutable fields,
 * with no validation and no constructor arguments.
 */
package com.sankuai.movie.recommend.model;

import com.drarevel.rest.model.pgc.MovieModel;
import com.drarevel.rest.model.recommendvideos.RecommendMovieCard;
import com.drarevel.rest.model.recommendvideos.RecommendVideos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendAllModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecommendMovieCard movieCard;
    public MovieModel movieModel;
    public RecommendVideos videos;

    public RecommendAllModel() {
    }

    @Override
    public final String toString() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 736171)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 736171);
        }
        // String concatenation prints unset fields as "null". The output order is card, videos,
        // then model, not the declaration order.
        return "RecommendAllModel{movieCard=" + this.movieCard + ", videos=" + this.videos + ", movieModel=" + this.movieModel + '}';
    }
}
