/*
 * Adapts ActorRepository.getActorCount to the UseCase base class. The constructor hands the
 * scheduler provider to super and stores the repository. createObservable forwards the PageParams
 * of ActorKey unchanged and emits an Integer.
 */
package com.drarevel.android.domain.actor.usecase;

import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ActorCountUseCase extends UseCase<ActorRepository.ActorKey, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ActorRepository repository;

    /**
     * super must run first, so the scheduler provider reaches UseCase even on the redirected path.
     * On that path the repository assignment is skipped and the field stays null.
     */
    public ActorCountUseCase(ActorRepository actorRepository, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        if (PatchProxy.isSupport(new Object[]{actorRepository, schedulerProvider}, this, changeQuickRedirect, 14431362)) {
            PatchProxy.accessDispatch(new Object[]{actorRepository, schedulerProvider}, this, changeQuickRedirect, 14431362);
        } else {
            this.repository = actorRepository;
        }
    }

    @Override
    public final Observable<Integer> createObservable(PageParams<ActorRepository.ActorKey> pageParams) {
        // A redirect returns whatever Observable the patch produces, cast from the Object that
        // accessDispatch returns.
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 14748974)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 14748974);
        }
        return this.repository.getActorCount(pageParams);
    }
}
