/*
 * Adapts UpcomingPageLoader.insertTitleHeaders to Func1. It adds a date title to each page list,
 * using the state the loader keeps across pages.
 */
package com.sankuai.movie.upcomming.api;

import java.util.List;

import rx.functions.Func1;

public final class InsertTitleHeadersMapper implements Func1 {
    public final UpcomingPageLoader delegate;

    @Override
    public final Object call(Object obj) {
        // The loader's titleIndexMap is shared, so calls must run page by page in order for titles
        // not to repeat.
        return UpcomingPageLoader.insertTitleHeaders(this.delegate, (List) obj);
    }

    public InsertTitleHeadersMapper(UpcomingPageLoader upcomingPageLoader) {
        this.delegate = upcomingPageLoader;
    }
}
