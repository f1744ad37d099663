/*
 * Page source for the movie library. It first makes sure the fragment's tag list is available,
 * then searches movies with the fragment's current filter ids. On the first load the tags come
 * from the network, and TagVoAction stores them in the fragment before the search runs.
 */
package com.sankuai.movie.movie.libary;

import android.content.Context;

import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.PageUseCase;
import com.drarevel.rest.model.LibTagVo;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.data.MovieDataRepository;
import com.sankuai.movie.movie.search.api.SearchRepositoryImpl;

import rx.Observable;

public final class TagLoader extends PageUseCase {
    public final MovieLibraryFragment fragment;

    public TagLoader(MovieLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Observable createObservable(PageParams request) {
        // The network fetch happens only while tagList is null; otherwise the cached list is
        // emitted directly. In both cases flatMap chains the search after the tag emission.
        return (fragment.tagList == null ? new MovieDataRepository(MovieApplication.getInstance())
                .loadMovieLibTags("force_network")
                .doOnNext(new TagVoAction(this)) : Observable.just(fragment.tagList))
                .flatMap(new TagFlatMapFunc(this, request));
    }

    void applyTagVo(LibTagVo it) {
        fragment.tagList = it.getData();
    }

    Observable fetchTags(PageParams request, Object t) {
        // Falls back to the application context when the fragment is detached, so the search can
        // still be built.
        Context ctx = fragment.getContext();
        if (ctx == null) {
            ctx = MovieApplication.getInstance();
        }
        // The id lists are read at call time, so selections made by collectSelectedTags before
        // this call take effect.
        return SearchRepositoryImpl.getInstance(ctx).searchTagList(
                String.valueOf(fragment.cityManager.getCurrentCity().getId()),
                fragment.catIds,
                fragment.sourceIds,
                fragment.timeIds,
                fragment.hotIds,
                request.cursor.getOffset(),
                request.cursor.getLimit());
    }
}
