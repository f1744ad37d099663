/*
 * Adapts ActorRepository.getActorInfo2 to the UseCase base class. The constructor passes the
 * scheduler provider to super and keeps the repository. createObservable hands the PageParams of
 * ActorRequest, carrying its id, offset and keyword, straight to the repository.
 */
package com.drarevel.android.domain.actor.usecase;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ActorInfoUseCase extends UseCase<ActorRepository.ActorRequest, ActorInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActorRepository repository;

    public ActorInfoUseCase(ActorRepository actorRepository, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        // The repository is assigned only when PatchProxy does not redirect; otherwise
        // createObservable's normal path would read a null field.
        if (PatchProxy.isSupport(new Object[]{actorRepository, schedulerProvider}, this, changeQuickRedirect, 10464876)) {
            PatchProxy.accessDispatch(new Object[]{actorRepository, schedulerProvider}, this, changeQuickRedirect, 10464876);
        } else {
            this.repository = actorRepository;
        }
    }

    @Override
    public final Observable<? extends ActorInfo> createObservable(PageParams<ActorRepository.ActorRequest> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 8700196)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 8700196);
        }
        // getActorInfo2 returns Observable of ActorInfo, which satisfies the wider wildcard return
        // type declared here.
        return this.repository.getActorInfo2(pageParams);
    }
}
