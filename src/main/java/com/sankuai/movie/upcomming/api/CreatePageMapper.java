/*
 * Adapts UpcomingPageLoader.createPage to Func1, binding the PageParams of one request so that the
 * final list of that request becomes its PageBase.
 */
package com.sankuai.movie.upcomming.api;

import com.drarevel.android.domain.base.paging.PageParams;

import java.util.List;

import rx.functions.Func1;

public final class CreatePageMapper implements Func1 {
    public final UpcomingPageLoader delegate;
    public final PageParams request;

    @Override
    public final Object call(Object obj) {
        // Runs last in the chain, after title headers have been inserted into the list.
        return UpcomingPageLoader.createPage(this.delegate, this.request, (List) obj);
    }

    public CreatePageMapper(UpcomingPageLoader upcomingPageLoader, PageParams pageParams) {
        this.delegate = upcomingPageLoader;
        this.request = pageParams;
    }
}
