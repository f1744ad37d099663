/*
 * Exposes the recommend list as PageBase's getData, so paging code reads it like any other page.
 */
package com.meituan.movie.model.datarequest.oversea.bean;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.page.PageBase;

import java.util.List;

/**
 * The recommended movies of an overseas area.
 */
public class OverseaRecommendModel extends PageBase<Movie> {
    public List<Movie> recommend;

    @Override
    public List<Movie> getData() {
        // Returns null when recommend was never set.
        return recommend;
    }
}
