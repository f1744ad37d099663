package com.sankuai.movie.movie.search;

import com.b.a.c.d_2;

import rx.functions.Func1;

public final class QueryTextMapper implements Func1<d_2, String> {
    public static final QueryTextMapper INSTANCE = new QueryTextMapper();

    @Override
    public final String call(d_2 event) {
        return SearchBaseFragment.getQueryString(event);
    }
}
