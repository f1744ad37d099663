/*
 * Adapts the actor repository's avatar-detail lookup to the UseCase base. The constructor stores
 * the repository, and createObservable copies the celebrity and other ids out of the incoming
 * query into a fresh query and page params before calling repository.getAvatarDetail. The
 * resulting observable is returned unmapped, so callers such as the role gallery activity do any
 * conversion.
 */
package com.drarevel.android.presentation.actor.gallery;

import com.drarevel.android.data.actor.model.AvatarDetail;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.schedule.SchedulerProvider;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

public final class ActorAvatarDetailUseCase extends UseCase<ActorRepository.ActorRelationQuery, AvatarDetail> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorRepository repository;

    public ActorAvatarDetailUseCase(SchedulerProvider jobSchedulers, ActorRepository repository) {
        super(jobSchedulers);
        // When the Robust redirect check matches, the call goes to accessDispatch and the
        // constructor returns before repository is assigned, leaving the field null.
        if (PatchProxy.isSupport(
                new Object[]{jobSchedulers, repository},
                this,
                changeQuickRedirect,
                6865573)) {
            PatchProxy.accessDispatch(
                    new Object[]{jobSchedulers, repository},
                    this,
                    changeQuickRedirect,
                    6865573);
            return;
        }
        this.repository = repository;
    }

    @Override
    public final Observable<AvatarDetail> createObservable(PageParams<ActorRepository.ActorRelationQuery> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, 3956651)) {
            return (Observable<AvatarDetail>) PatchProxy.accessDispatch(
                    new Object[]{params},
                    this,
                    changeQuickRedirect,
                    3956651);
        }
        // Builds a new query instead of passing params.extra through, keeping the
        // celebrityId-then-otherId order. params.extra must be non-null or this throws.
        ActorRepository.ActorRelationQuery actorPhotoQuery = new ActorRepository.ActorRelationQuery(
                params.extra.celebrityId,
                params.extra.otherId);
        PageParams<ActorRepository.ActorRelationQuery> actorPhotoPageParams = new PageParams<>(
                params.schedulers,
                actorPhotoQuery,
                params.cursor);
        return repository.getAvatarDetail(actorPhotoPageParams);
    }
}
