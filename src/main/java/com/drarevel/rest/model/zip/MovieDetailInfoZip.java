/*
 * Bundles six pieces of movie detail data (box figures, honors, features, the movie, a cartoon
 * list and a news item) into one object. The object is filled only through its constructor, which
 * stores the given references after a patch check.
 */
package com.drarevel.rest.model.zip;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.actor.HonorAchiveVo;
import com.drarevel.rest.model.sns.NewsSimpleVO;
import com.meituan.movie.model.datarequest.cartoon.bean.CartoonListBean;
import com.meituan.movie.model.datarequest.cinema.bean.MovieBox;
import com.meituan.movie.model.datarequest.movie.bean.Feature;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MovieDetailInfoZip {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieBox movieBox;
    public HonorAchiveVo honorAchiveVo;
    public List<Feature> features;
    public Movie movie;
    public CartoonListBean cartoonListBean;
    public NewsSimpleVO newsSimpleVO;


    /**
     * Parameter order differs from field order: newsSimpleVO comes first here but is declared
     * last, so callers must follow this list.
     */
    public MovieDetailInfoZip(NewsSimpleVO newsSimpleVO, MovieBox movieBox, HonorAchiveVo honorAchiveVo,
                              List<Feature> features, Movie movie, CartoonListBean cartoonListBean
    ) {

        Object[] args = new Object[]{newsSimpleVO, movieBox, honorAchiveVo, features, movie,cartoonListBean};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4185801)) {
            // A dispatched patch returns before any assignment, leaving all six fields null.
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4185801);
            return;
        }

        // Plain reference assignments; the features list is kept as the caller's list, not a copy.
        this.movieBox = movieBox;
        this.honorAchiveVo = honorAchiveVo;
        this.features = features;
        this.movie = movie;
        this.cartoonListBean = cartoonListBean;
        this.newsSimpleVO = newsSimpleVO;
    }
}
