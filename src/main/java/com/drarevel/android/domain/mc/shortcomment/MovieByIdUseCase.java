/*
 * Exposes ShortCommentRepository.fetchMovie as a UseCase whose parameter is a Long wrapped in
 * PageParams and whose result is a Movie. The SchedulerProvider goes to the base class, the
 * repository is stored, and createObservable returns the repository's Observable for the unchanged
 * PageParams.
 */
package com.drarevel.android.domain.mc.shortcomment;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * 影片id请求
 */

public final class MovieByIdUseCase extends UseCase<Long, Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShortCommentRepository repository;

    public MovieByIdUseCase(SchedulerProvider schedulerProvider, ShortCommentRepository repository) {
        super(schedulerProvider);
        // A redirected constructor runs through accessDispatch and returns before the repository
        // is stored.
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 14099653)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, repository}, this, changeQuickRedirect, 14099653);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<? extends Movie> createObservable(PageParams<Long> paramsPageParams) {
        // A supported redirect returns its dispatch result, cast to the declared type, instead of
        // calling fetchMovie.
        if (PatchProxy.isSupport(new Object[]{paramsPageParams}, this, changeQuickRedirect, 1485778)) {
            return (Observable<? extends Movie>) PatchProxy.accessDispatch(new Object[]{paramsPageParams}, this, changeQuickRedirect, 1485778);
        }
        return repository.fetchMovie(paramsPageParams);
    }
}
