/*
 * Adapts ShareCardRepository.fetchMovieWrap to the UseCase base class. The constructor gives the
 * scheduler provider to super and stores the injected repository. createObservable passes the
 * PageParams of Long through unchanged and emits a MovieWrap.
 */
package com.drarevel.android.domain.sharecard;

import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.domain.repository.ShareCardRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class MovieWrapUseCase extends UseCase<Long, MovieWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShareCardRepository repository;

    /**
     * The scheduler provider comes first and the repository second here, the reverse of the actor
     * use cases, so check argument order when wiring it.
     */
    public MovieWrapUseCase(SchedulerProvider schedulerProvider, ShareCardRepository shareCardRepository) {
        super(schedulerProvider);
        if (PatchProxy.isSupport(new Object[]{schedulerProvider, shareCardRepository}, this, changeQuickRedirect, 1011600)) {
            PatchProxy.accessDispatch(new Object[]{schedulerProvider, shareCardRepository}, this, changeQuickRedirect, 1011600);
        } else {
            // The repository is assigned only when PatchProxy does not redirect the constructor.
            this.repository = shareCardRepository;
        }
    }

    @Override
    public final Observable<? extends MovieWrap> createObservable(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 855073)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 855073);
        }
        // No transformation happens here; the repository's Observable is returned as is.
        return this.repository.fetchMovieWrap(pageParams);
    }
}
