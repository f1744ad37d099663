/*
 * Paged answer list result; getData hands PageBase the answers inside data, or null when data is
 * null, and setOriginFrom marks results that came from the network.
 */
package com.drarevel.android.business.movie.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;

import java.util.List;

/**
 * model for some request's result
 */
public class MovieAnswerListVo extends PageBase<MovieAnswer> implements OriginAware {
    public MovieAnswerList data;

    @Override
    public List<MovieAnswer> getData() {
        return data == null ? null : data.answers;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        if (origin == OriginAware.Origin.NET) {
            dataIsFromNet = true;
        }
    }

    /**
     * Only a NET origin sets this, and nothing resets it to false.
     */
    public boolean dataIsFromNet;

}
