package com.meituan.movie.model.datarequest.oversea.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

/**
 * One page of an overseas area's movies on show.
 */
public class OverseaHotModel extends PageBase<Movie> {
    public List<Movie> hot;

    @Override
    public List<Movie> getData() {
        return hot;
    }
}
