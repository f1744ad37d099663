package com.sankuai.movie.movie.search;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Func1;

public final class QueryTextMapper implements Func1<TextViewTextChangeEvent, String> {
    public static final QueryTextMapper INSTANCE = new QueryTextMapper();

    @Override
    public final String call(TextViewTextChangeEvent event) {
        return SearchBaseFragment.getQueryString(event);
    }
}
