/*
 * Fetches actor data for the domain layer by building an ActorService from the injected
 * INetService and turning each repository call into one HTTP request returned as an rx Observable.
 * One shared instance is created lazily from the application context. Each public method first
 * asks PatchProxy whether a redirect exists for its method id, and only runs its own body when
 * none does. Each request passes a cache key and a max age to createService: some methods take the
 * key from the caller's PageParams.schedulers, and the rest force the network with
 * NetCacheTime.ZERO. Static helpers unwrap some responses, giving null or 0 when the wrapper is
 * null.
 */
package com.drarevel.android.data.actor;

import android.content.Context;

import com.drarevel.android.data.actor.model.ActorAchievementList;
import com.drarevel.android.data.actor.model.ActorBigEventsList;
import com.drarevel.android.data.actor.model.ActorNewsList;
import com.drarevel.android.data.actor.model.ActorWorks;
import com.drarevel.android.data.actor.model.AvatarDetail;
import com.drarevel.android.data.actor.model.PhotoInfosWrap;
import com.drarevel.android.data.actor.model.PhotoTypesWrap;
import com.drarevel.android.data.actor.model.RelatedActorList;
import com.drarevel.android.data.actor.model.StateWrap;
import com.drarevel.android.data.actor.model.UGCSwitchs;
import com.drarevel.android.domain.actor.repository.ActorRepository;
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWorkPerformance;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ActorRepositoryImpl implements ActorRepository{
    /**
     * Holds the application context, never the caller's own, because getInstance passes
     * context.getApplicationContext() to the constructor.
     */
    public Context context;
    /**
     * Loaded once in the constructor and used by createService for every request, so each method
     * depends on it having been set.
     */
    public INetService netService;
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object to other threads.
     */
    public static volatile ActorRepositoryImpl instance;
    /**
     * When PatchProxy reports support for a method id against this field, that method's body is
     * skipped and the dispatched result is returned in its place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates the shared repository lazily under a class-level lock. The second null check stops
     * two threads that both passed the first check from building two instances. Once the instance
     * exists, later calls ignore their context argument. A null context on the first call fails at
     * getApplicationContext.
     */
    public static ActorRepositoryImpl getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 8205085)) {
            return (ActorRepositoryImpl) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 8205085);
        }
        if (instance == null) {
            synchronized (ActorRepositoryImpl.class) {
                if (instance == null) {
                    instance = new ActorRepositoryImpl(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Private, so instances come only from getInstance. When a redirect applies, this body does
     * not assign context or netService.
     */
    private ActorRepositoryImpl(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9090352)) {
            this.context = context;
            this.netService = ServiceLoaderFacade.load(context, INetService.class);
        } else {
            PatchProxy.accessDispatch(new Object[]{context }, this, changeQuickRedirect, 9090352);
        }
    }


    /**
     * Builds a new ActorService for each request. The key selects the cache policy and maxAge is
     * handed to INetService.create together with it.
     */
    private ActorService createService(String key, String maxAge) {
        return PatchProxy.isSupport(new Object[]{key, maxAge}, this, changeQuickRedirect, 1814714) ? (ActorService) PatchProxy.accessDispatch(new Object[]{key, maxAge}, this, changeQuickRedirect, 1814714) : this.netService.create(ActorService.class, key, maxAge);
    }

    @Override
    public final Observable<ActorInfo> getActorInfo2(PageParams<ActorRequest> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 11295495)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 11295495);
        }
        // Always goes to the network with zero age. extra.offset is sent as the refer query
        // parameter of the actor detail endpoint.
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getActorInfo
                (pageParams.extra.id, pageParams.extra.offset);
    }

    public final Observable<ActorHonor> getActorHonor2(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 8748693)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 8748693);
        }
        // Uses the caller's cache key but zero age. The Long id is unboxed, so a null extra throws
        // here instead of producing a request.
        return createService(pageParams.schedulers.getKey(), NetCacheTime.ZERO).getActorHonor(pageParams.extra.longValue());
    }

    public final Observable<ActorWorks> getActorWorks2(PageParams<ActorKey> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 1138855)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 1138855);
        }
        // Paging comes from the cursor's offset and limit, and extra.name is sent as the token
        // header. The response may be kept for half an hour under the caller's key.
        return createService(pageParams.schedulers.getKey(), NetCacheTime.HALF_HOUR).getActorWorks(pageParams.extra.id, pageParams.cursor.getOffset(), pageParams.cursor.getLimit(), pageParams.extra.name);
    }

    @Override
    public final Observable<? extends ActorNewsList> getActorNews(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 5886099)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 5886099);
        }
        // Always asks for the first page: type 1, the actor id as the target, timestamp 0, offset
        // 0 and a limit of 3. Responses may be kept for ten minutes.
        return createService(pageParams.schedulers.getKey(), NetCacheTime.TEN_MINUTES).getSimpleNews
                (1, pageParams.extra, 0, 0, 3);
    }

    @Override
    public final Observable<Integer> getActorCount(PageParams<ActorKey> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 9528392)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 9528392);
        }

        // Posts to the follow-state endpoint. The actor id goes both in the path and in the
        // celebrityId field, extra.name goes in as the token field, and the needAuthorization
        // header is set to true. The StateWrap reply is then reduced to its state.
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).doActorFollow(pageParams.extra.id,
                pageParams.extra.id, pageParams.extra.name, true).map(new Func1() {
            @Override
            public final Object call(Object p1) {
                return ActorRepositoryImpl.toState((StateWrap) p1);
            }

        });

    }

    @Override
    public final Observable<List<PhotoType>> getPhotoTypes(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 4666806)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 4666806);
        }

        // Fetched from the network every time. toTypes unwraps the reply, so a null wrapper yields
        // a null list, not an empty one.
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getCelebrityPhotoTypes
                (pageParams.extra).map(new Func1() {
            @Override
            public final Object call(Object p1) {
                return ActorRepositoryImpl.toTypes((PhotoTypesWrap) p1);
            }

        });
    }

    @Override
    public final Observable<List<PhotoInfo>> getPhotos(PageParams<PhotoListQuery> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 4877956)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 4877956);
        }
        // extra.type is sent as the type query, and toPhotos reduces the wrapper to its photos
        // list.
        return createService(pageParams.schedulers.getKey(), NetCacheTime.HALF_HOUR).getCelebrityPhotoListByType
                (pageParams.extra.id, pageParams.extra.type).map(new Func1() {
            @Override
            public final Object call(Object p1) {
                return ActorRepositoryImpl.toPhotos((PhotoInfosWrap) p1);
            }

        });
    }

    @Override
    public final Observable<AvatarDetail> getAvatarDetail(PageParams<ActorRelationQuery> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 14607369)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 14607369);
        }

        // extra.celebrityId fills the movieId query and extra.otherId fills the celebrityId query,
        // following the parameter order of getMovieAvatarDetail.
        return createService(pageParams.schedulers.getKey(), NetCacheTime.HALF_HOUR).getMovieAvatarDetail(pageParams.extra.celebrityId, pageParams.extra.otherId);
    }

    public final Observable<List<RelatedActor>> getRelatedActors(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 1051718)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 1051718);
        }
        // Uses the caller's cache key with a half-hour age, and toRelations keeps only the
        // relations list.
        return createService(pageParams.schedulers.getKey(), NetCacheTime.HALF_HOUR).getActorRelatedActor(pageParams.extra).map(new Func1() {
            @Override
            public final Object call(Object p1) {
                return ActorRepositoryImpl.toRelations((RelatedActorList) p1);
            }

        });
    }

    @Override
    public final Observable<UGCSwitchs> getUgcSwitchs(PageParams<UgcSwitchQuery> pageParams) {
        // extra.kind is sent as the type query of the UGC entry endpoint, and toSwitchs passes the
        // reply through unchanged.
        return PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 3587329) ? (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 3587329) : createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getUGCEntrance(pageParams.extra.id, pageParams.extra.kind).map(new Func1() {
            @Override
            public final Object call(Object p1) {
                return ActorRepositoryImpl.toSwitchs((UGCSwitchs) p1);
            }

        });
    }


    public final Observable<ActorBigEventsList> getBigEvents(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 3992522)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 3992522);
        }
        // Asks for the break-news list with timestamp 0, offset 0 and limit 3, always over the
        // network.
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getActorBigEvents
                (pageParams.extra, 0, 0, 3).map(new Func1() {
            @Override
            public final Object call(Object p1) {
                return ActorRepositoryImpl.toEvents((ActorBigEventsList) p1);
            }

        });
    }

    @Override
    public final Observable<QuantityInfo> getQuantityInfo(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 13596102)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 13596102);
        }

        // This method and the three below it all force the network with zero age and return the
        // service Observable without any mapping.
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getActorQuantityInfo(pageParams
                .extra);
    }

    @Override
    public final Observable<List<RecentMovie>> getRecentMovies(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 5564023)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 5564023);
        }
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getActorRecentMovies(pageParams.extra);
    }

    public final Observable<ActorAchievementList> getAchievements(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 5429266)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 5429266);
        }
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getActorAchievementList(pageParams.extra);
    }

    public final Observable<List<ActorWorkPerformance>> getWorkPerformance(PageParams<Long> pageParams) {
        if (PatchProxy.isSupport(new Object[]{pageParams}, this, changeQuickRedirect, 2115405)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{pageParams}, this, changeQuickRedirect, 2115405);
        }
        return createService(CachePolicy2.ForceNetWork.getKey(), NetCacheTime.ZERO).getActorWorkPerformance(pageParams.extra);
    }

    /**
     * Maps a missing follow-state wrapper to 0, so getActorCount emits a number instead of null.
     */
    private static Integer toState(StateWrap wrap) {
        if (wrap != null) {
            return wrap.state;
        }
        return 0;
    }

    /**
     * Returns null rather than an empty list when the wrapper is null. toPhotos and toRelations
     * follow the same rule.
     */
    private static List<PhotoType> toTypes(PhotoTypesWrap wrap) {
        if (wrap != null) {
            return wrap.types;
        }
        return null;
    }

    private static List<PhotoInfo> toPhotos(PhotoInfosWrap wrap) {
        if (wrap != null) {
            return wrap.photos;
        }
        return null;
    }

    private static List<RelatedActor> toRelations(RelatedActorList list) {
        if (list != null) {
            return list.relations;
        }
        return null;
    }

    /**
     * An identity mapping: a non-null value is returned as is and null stays null. toEvents
     * behaves the same way.
     */
    private static UGCSwitchs toSwitchs(UGCSwitchs switchs) {
        if (switchs != null) {
            return switchs;
        }
        return null;
    }

    private static ActorBigEventsList toEvents(ActorBigEventsList list) {
        if (list != null) {
            return list;
        }
        return null;
    }


}
