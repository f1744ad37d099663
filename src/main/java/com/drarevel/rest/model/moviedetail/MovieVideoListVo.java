/*
 * Page of movie videos plus the movie they belong to. It plugs into PageBase by returning its own
 * data field from getData.
 */
package com.drarevel.rest.model.moviedetail;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MovieVideoListVo extends PageBase<MovieVideoBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieVideoBean> data;
    public MovieVO movieVO;

    /**
     * Returns the field directly, so a response without data yields null rather than an empty
     * list.
     */
    @Override
    public List<MovieVideoBean> getData() {
        return data;
    }
}
