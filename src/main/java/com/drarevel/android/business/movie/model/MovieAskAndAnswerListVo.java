package com.drarevel.android.business.movie.model;

import com.meituan.android.movie.cache.m;

import java.util.List;

/**
 * model for some request's result
 */
public class MovieAskAndAnswerListVo extends com.drarevel.android.common.a.a.a.a_2<MovieAskAndAnswer> implements m {
    public MovieAskAndAnswerList data;

    @Override
    public List<MovieAskAndAnswer> getData() {
        // Null when data is absent, so callers must handle null as well as an empty list.
        return data == null ? null : data.questions;
    }

    @Override
    public void setOriginFrom(m.a_2 origin) {
        // Only NET sets the flag, and nothing resets it.
        if (origin == m.a_2.NET) {
            dataIsFromNet = true;
        }
    }

    public boolean dataIsFromNet;

}
