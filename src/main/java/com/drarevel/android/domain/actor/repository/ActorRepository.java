/*
 * Declares the actor data contract as nine query methods, each taking a PageParams and returning
 * an RxJava Observable. Five methods take a nested query class as their key, and four take a bare
 * Long. ActorCountUseCase calls getActorCount and ActorInfoUseCase calls getActorInfo2, each
 * passing its PageParams through unchanged. Each nested class is a small mutable key whose
 * constructor first asks PatchProxy whether the call is redirected; if it is, the field
 * assignments are skipped.
 */
package com.drarevel.android.domain.actor.repository;

import com.drarevel.android.data.actor.model.ActorNewsList;
import com.drarevel.android.data.actor.model.AvatarDetail;
import com.drarevel.android.data.actor.model.UGCSwitchs;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.PhotoInfo;
import com.drarevel.android.domain.actor.repository.model.PhotoType;
import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.domain.base.paging.PageParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;

public interface ActorRepository {

    /**
     * Key for getActorCount that pairs an id with a name. It has no equals or hashCode override,
     * so two keys with the same values compare unequal.
     */
    final class ActorKey {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;

        public String name;

        public ActorKey(long id, String name) {
            // On the redirected path the assignments are skipped, so id stays 0 and name stays
            // null unless the redirect sets them.
            if (!PatchProxy.isSupport(new Object[]{new Long(id), name}, this, changeQuickRedirect, 16377041)) {
                this.id = id;
                this.name = name;
            } else {
                PatchProxy.accessDispatch(new Object[]{new Long(id), name}, this, changeQuickRedirect, 16377041);
            }
        }
    }

    /**
     * Key for getAvatarDetail that holds two ids, celebrityId and otherId, in that argument order.
     */
    final class ActorRelationQuery {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long celebrityId;
        public long otherId;

        public ActorRelationQuery(long celebrityId, long otherId) {
            if (!PatchProxy.isSupport(new Object[]{new Long(celebrityId), new Long(otherId)}, this, changeQuickRedirect, 5121761)) {
                this.celebrityId = celebrityId;
                this.otherId = otherId;
            } else {
                PatchProxy.accessDispatch(new Object[]{new Long(celebrityId), new Long(otherId)}, this, changeQuickRedirect, 5121761);
            }
        }
    }

    /**
     * Key for getActorInfo2; id, offset and keyword are copied as given, with no range check on
     * offset.
     */
    final class ActorRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public int offset;
        public String keyword;

        // The request starts at the caller's offset.
        public ActorRequest(long id, int offset, String keyword) {
            // The argument array handed to PatchProxy also carries the caller's offset.
            if (!PatchProxy.isSupport(new Object[]{new Long(id), new Integer(offset), keyword}, this, changeQuickRedirect, 6577181)) {
                this.id = id;
                this.offset = offset;
                this.keyword = keyword;
            } else {
                PatchProxy.accessDispatch(new Object[]{new Long(id), new Integer(offset), keyword}, this, changeQuickRedirect, 6577181);
            }
        }
    }

    /**
     * Key for getPhotos, where type is a raw int with no validation.
     */
    final class PhotoListQuery {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public int type;

        public PhotoListQuery(long id, int type) {
            // id is boxed explicitly with new Long, while type is autoboxed to an Integer; both
            // reach PatchProxy as objects.
            if (!PatchProxy.isSupport(new Object[]{new Long(id), type}, this, changeQuickRedirect, 7795975)) {
                this.id = id;
                this.type = type;
            } else {
                PatchProxy.accessDispatch(new Object[]{new Long(id), type}, this, changeQuickRedirect, 7795975);
            }
        }
    }

    final class UgcSwitchQuery {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long id;
        public int kind;

        // The kind argument is ignored; the query always uses kind 2.
        public UgcSwitchQuery(long id, int kind) {
            // PatchProxy also receives the literal 2, so a redirect never sees the caller's kind.
            // For example, new UgcSwitchQuery(5, 7) yields id 5 and kind 2, and the redirected
            // path leaves kind at 0.
            if (!PatchProxy.isSupport(new Object[]{new Long(id), 2}, this, changeQuickRedirect, 7134328)) {
                this.id = id;
                this.kind = 2;
            } else {
                PatchProxy.accessDispatch(new Object[]{new Long(id), 2}, this, changeQuickRedirect, 7134328);
            }
        }
    }

    /**
     * Emits a single ActorInfo for an ActorRequest. ActorInfoUseCase forwards to this method.
     */
    Observable<ActorInfo> getActorInfo2(PageParams<ActorRequest> pageParams);

    /**
     * The wildcard lets an implementation emit any subclass of ActorNewsList.
     */
    Observable<? extends ActorNewsList> getActorNews(PageParams<Long> pageParams);

    Observable<AvatarDetail> getAvatarDetail(PageParams<ActorRelationQuery> pageParams);

    /**
     * Emits an Integer for an ActorKey. ActorCountUseCase forwards to this method.
     */
    Observable<Integer> getActorCount(PageParams<ActorKey> pageParams);

    Observable<List<PhotoInfo>> getPhotos(PageParams<PhotoListQuery> pageParams);

    /**
     * This method and the next two take a bare Long in PageParams rather than a query object.
     */
    Observable<List<PhotoType>> getPhotoTypes(PageParams<Long> pageParams);

    Observable<QuantityInfo> getQuantityInfo(PageParams<Long> pageParams);

    Observable<List<RecentMovie>> getRecentMovies(PageParams<Long> pageParams);

    Observable<UGCSwitchs> getUgcSwitchs(PageParams<UgcSwitchQuery> pageParams);
}
