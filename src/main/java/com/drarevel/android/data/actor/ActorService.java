/*
 * Declares the HTTP endpoints for actor data as an annotated interface, and ActorRepositoryImpl
 * gets its implementation from INetService.create. Each method maps its arguments onto path
 * segments, query parameters, form fields or headers, and returns the reply as an rx Observable of
 * the declared model type.
 */
package com.drarevel.android.data.actor;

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
import com.drarevel.android.domain.actor.repository.model.ActorHonor;
import com.drarevel.android.domain.actor.repository.model.ActorInfo;
import com.drarevel.android.domain.actor.repository.model.ActorWorkPerformance;
import com.drarevel.android.domain.actor.repository.model.QuantityInfo;
import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface ActorService {

    /**
     * The only POST endpoint. FormUrlEncoded lets id fill the path while otherId and token become
     * form fields, and needs is sent as the needAuthorization header.
     */
    @POST("mmdb/user/follow/{celebrityId}/changed/state.json")
    @FormUrlEncoded
    Observable<StateWrap> doActorFollow(@Path("celebrityId") long id, @Field("celebrityId") long otherId,
                                        @Field("token") String token, @Header("needAuthorization") boolean needs);


    /**
     * The parameter named movieId fills the actorId path segment. getActorRecentMovies and
     * getActorQuantityInfo likewise put a movieId parameter into celebrityId.
     */
    @GET("mmdb/celebrity/{actorId}/honors.json")
    Observable<ActorHonor> getActorHonor(@Path("actorId") long movieId);

    @GET("mmdb/celebrity/{celebrityId}/v3/recentMovies.json")
    Observable<List<RecentMovie>> getActorRecentMovies(@Path("celebrityId") long movieId);

    @GET("mmdb/celebrity/{celebrityId}/photos/types.json")
    Observable<PhotoTypesWrap> getCelebrityPhotoTypes(@Path("celebrityId") long id);

    /**
     * Uses the v7 path, with type appended as the type query parameter.
     */
    @GET("mmdb/v7/celebrity/{celebrityId}/photos.json")
    Observable<PhotoInfosWrap> getCelebrityPhotoListByType(@Path("celebrityId") long celebrityId,
                                                           @Query("type") int type);
    @GET("mmdb/celebrity/{actorId}/relationship.json")
    Observable<RelatedActorList> getActorRelatedActor(@Path("actorId") long actorId);

    /**
     * Both ids travel as query parameters, so the first argument becomes movieId and the second
     * becomes celebrityId.
     */
    @GET("mmdb/celebrity/movie/avatarDetail.json")
    Observable<AvatarDetail> getMovieAvatarDetail(@Query("movieId") long id, @Query("celebrityId") long actorId);

    @GET("mmdb/celebrity/{celebrityId}/quantity.json")
    Observable<QuantityInfo> getActorQuantityInfo(@Path("celebrityId") long movieId);

    /**
     * timestamp, offset and limit are all query parameters, and the repository sends 0, 0 and 3.
     */
    @GET("mmdb/celebrity/{celebrityId}/breakNews.json")
    Observable<ActorBigEventsList> getActorBigEvents(@Path("celebrityId") long celebrityId,
                                                     @Query("timestamp") long timeStamp,
                                                     @Query("offset") int offset,
                                                     @Query("limit") int limit);
    /**
     * Both type and targetId are path segments, so a call with type 1 and target 42 requests
     * sns/news/v3/type/1/target/42.json.
     */
    @GET("sns/news/v3/type/{type}/target/{targetId}.json")
    Observable<ActorNewsList> getSimpleNews(@Path("type") int type, @Path("targetId") long targetId,
                                                      @Query("timestamp") long timestamp,
                                                      @Query("offset") int offset, @Query("limit") int limit);

    @GET("mmdb/v6/celebrity/{actorId}.json")
    Observable<ActorInfo> getActorInfo(@Path("actorId") long actorId, @Query("refer") int refer);

    @GET("mmdb/celebrity/{celebrityId}/achievements.json")
    Observable<ActorAchievementList> getActorAchievementList(@Path("celebrityId") long actorId);

    @GET("mmdb/celebrity/{celebrityId}/work/performance.json")
    Observable<List<ActorWorkPerformance>> getActorWorkPerformance(@Path("celebrityId") long actorId);

    /**
     * classId is sent under the query name type.
     */
    @GET("mmdb/error/correct/ugc/{id}/entry.json")
    Observable<UGCSwitchs> getUGCEntrance(@Path("id") long id, @Query("type") int classId);

    /**
     * Unlike doActorFollow, which sends its token as a form field, this method sends the token as
     * a header named token.
     */
    @GET("mmdb/celebrity/{actorId}/rank/movies.json")
    Observable<ActorWorks> getActorWorks(@Path("actorId") long actorId, @Query("offset") int offset,
                                         @Query("limit") int limit, @Header("token") String token);
}
