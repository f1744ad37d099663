/*
 * Paged question list result; getData gives PageBase the question and answer pairs inside data, or
 * null when data is null.
 */
package com.drarevel.android.business.movie.model;

import com.drarevel.android.domain.base.page.PageBase;
import com.meituan.android.movie.cache.OriginAware;

import java.util.List;

/**
 * model for some request's result
 */
public class MovieAskAndAnswerListVo extends PageBase<MovieAskAndAnswer> implements OriginAware {
    public MovieAskAndAnswerList data;

    @Override
    public List<MovieAskAndAnswer> getData() {
        return data == null ? null : data.questions;
    }

    @Override
    public void setOriginFrom(OriginAware.Origin origin) {
        if (origin == OriginAware.Origin.NET) {
            dataIsFromNet = true;
        }
    }

    /**
     * Only a NET origin turns this on; no other origin clears it.
     */
    public boolean dataIsFromNet;

}
