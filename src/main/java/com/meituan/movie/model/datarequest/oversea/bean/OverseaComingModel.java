package com.meituan.movie.model.datarequest.oversea.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

/**
 * One page of an overseas area's coming movies.
 */
public class OverseaComingModel extends PageBase<Movie> {
    public List<Movie> coming;

    @Override
    public List<Movie> getData() {
        return coming;
    }
}
