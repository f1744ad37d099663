package com.drarevel.android.business.movie.model;

import com.meituan.android.movie.cache.m;

import java.util.List;

/**
 * model for some request's result
 */
public class MovieAnswerReplyListVo extends com.drarevel.android.common.a.a.a.a_2<MovieAnswer> implements m {
    public MovieAnswerReplyList data;

    @Override
    public List<MovieAnswer> getData() {
        // Null when data is absent, so callers must handle null as well as empty.
        return data == null ? null : data.replies;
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
