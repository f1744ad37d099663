package com.sankuai.movie.order;

import rx.functions.Func1;

/**
 * Lets through only the strings that are neither null nor empty.
 */
final class NotEmptyFilter implements Func1<String, Boolean> {
    static final NotEmptyFilter INSTANCE = new NotEmptyFilter();

    private NotEmptyFilter() {
    }

    @Override
    public Boolean call(String value) {
        return OrderDetailActivity.isNotEmpty(value);
    }
}
