/*
 * flatMap step that runs the movie search for the captured page request once the tag list has been
 * emitted; fetchTags receives the emitted item but does not read it.
 */
package com.sankuai.movie.movie.libary;

import com.drarevel.android.domain.base.paging.PageParams;

import rx.Observable;
import rx.functions.Func1;

public final class TagFlatMapFunc implements Func1<Object, Observable<?>> {
    public final TagLoader tagLoader;
    public final PageParams request;

    public TagFlatMapFunc(TagLoader tagLoader, PageParams request) {
        this.tagLoader = tagLoader;
        this.request = request;
    }

    @Override
    public final Observable<?> call(Object it) {
        return tagLoader.fetchTags(request, it);
    }
}
