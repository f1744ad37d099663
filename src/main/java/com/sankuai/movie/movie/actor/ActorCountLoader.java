/*
 * Counts actors for one movie and actor type by wrapping the pair in an ActorKey inside PageParams
 * and asking an ActorRepository for an Observable of the count. The repository is fetched once in
 * the constructor, and each countActors call builds new params set to CachePolicy2.ForceNetWork.
 */
package com.sankuai.movie.movie.actor;

import android.content.Context;

import com.drarevel.android.data.actor.ActorRepositoryImpl;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;

/**
 * Loads actor counts from the actor repository, always from the network.
 */
public final class ActorCountLoader {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ActorRepository repository;

    public ActorCountLoader(Context context) {
        // If PatchProxy reports a patch for this method id, the call is dispatched to it and the
        // body below is skipped; countActors uses the same guard.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2060982)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2060982);
            return;
        }
        repository = ActorRepositoryImpl.getInstance(context);
    }

    public final Observable<Integer> countActors(long movieId, String actorType) {
        if (PatchProxy.isSupport(new Object[]{movieId, actorType}, this, changeQuickRedirect, 9200469)) {
            return (Observable<Integer>) PatchProxy.accessDispatch(new Object[]{movieId, actorType}, this, changeQuickRedirect, 9200469);
        }

        ActorRepository.ActorKey actorKey = new ActorRepository.ActorKey(movieId,
                actorType);
        PageParams<ActorRepository.ActorKey> params = new PageParams<>(actorKey);
        // The policy is set on fresh params for every call, so no request settings are shared
        // between calls.
        params.setSchedulers(CachePolicy2.ForceNetWork);
        // No scheduler or error handling is added here; the caller gets the repository's
        // Observable as is.
        return repository.getActorCount(params);

    }
}
