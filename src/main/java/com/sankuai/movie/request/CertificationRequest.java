/*
 * Maps each fan and profile action to one annotated endpoint of the local Api, which INetService
 * builds on each call. Every star action and the profile change use "force_network", so they get a
 * zero cache time. Only getUserInfo and getHotTopics take a caller policy, which gets half an hour
 * of caching unless it is exactly "force_network". Most star calls and the profile change add the
 * session token as a "token" header, but getAssembleInfo and getRandomSupportUsers send none.
 */
package com.sankuai.movie.request;

import com.drarevel.rest.model.community.HotTopicResult;
import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.actor.AssistAssembleInfo;
import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.idols.GiftPackageResult;
import com.drarevel.rest.model.idols.StarFollowResult;
import com.drarevel.rest.model.idols.StarsHeader;
import com.drarevel.rest.model.idols.StarsSignIn;
import com.drarevel.rest.model.idols.UserRankList;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * A fan's relation to a star (following, signing in, the gift package, the star's header and
 * assembly) and the user's own certified profile (reading it, changing occupation, marriage and interests).
 */
public class CertificationRequest {
    /**
     * The session supplies the token for most calls at the moment each is made; getUserInfo takes
     * its token from the caller instead.
     */
    public INetService netService;
    public ILoginSession loginSession;

    public CertificationRequest(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    /**
     * An exact match on "force_network" gives NetCacheTime.ZERO. Any other string, including null,
     * gives NetCacheTime.HALF_HOUR.
     */
    private Api api(String cachePolicy) {
        return this.netService.create(Api.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    public Observable<StarFollowResult> followStar(long celebrityId) {
        return api("force_network").followStar(celebrityId, this.loginSession.getToken());
    }

    /**
     * Uses the same path as followStar; only the HTTP method differs, with POST to follow and
     * DELETE to unfollow.
     */
    public Observable<StarFollowResult> unfollowStar(long celebrityId) {
        return api("force_network").unfollowStar(celebrityId, this.loginSession.getToken());
    }

    public Observable<StarsHeader> getStarsHeader(long celebrityId) {
        return api("force_network").getStarsHeader(celebrityId, this.loginSession.getToken());
    }

    public Observable<GiftPackageResult> getGiftPackage(long celebrityId) {
        return api("force_network").getGiftPackage(celebrityId, this.loginSession.getToken());
    }

    /**
     * The request carries only the celebrity id in its path; no token header is added.
     */
    public Observable<AssistAssembleInfo> getAssembleInfo(long celebrityId) {
        return api("force_network").getAssembleInfo(celebrityId);
    }

    public Observable<StarsSignIn> signIn(long celebrityId) {
        return api("force_network").signIn(celebrityId, this.loginSession.getToken());
    }

    /**
     * The random and rank lists share offset and limit paging, but only the rank request carries
     * the token.
     */
    public Observable<UserRankList> getRandomSupportUsers(long celebrityId, int offset, int limit) {
        return api("force_network").getRandomSupportUsers(celebrityId, offset, limit);
    }

    public Observable<UserRankList> getRankSupportUsers(long celebrityId, int offset, int limit) {
        return api("force_network").getRankSupportUsers(celebrityId, offset, limit, this.loginSession.getToken());
    }

    /**
     * The token comes from the argument, not the session, so the caller decides which token is
     * sent.
     */
    public Observable<UserVO> getUserInfo(String token, String cachePolicy) {
        return api(cachePolicy).getUserInfo(token);
    }

    public Observable<UserVO> modifyProfile(String occupation, String marriage, String interest) {
        // The three values go as form fields in a URL-encoded POST body, with the session token as
        // a header.
        return api("force_network").modifyProfile(occupation, marriage, interest, this.loginSession.getToken());
    }

    /**
     * type 0 asks for a movie's hot topics, 1 for a celebrity's.
     */
    public Observable<HotTopicResult> getHotTopics(int type, long targetId, String cachePolicy) {
        // type and targetId both fill path segments, so type 1 and targetId 42 request
        // sns/1/42/v2/hotTopics.json.
        return api(cachePolicy).getHotTopics(type, targetId);
    }

    interface Api {
        @GET("sns/{type}/{targetId}/v2/hotTopics.json")
        Observable<HotTopicResult> getHotTopics(@Path("type") int type, @Path("targetId") long targetId);

        @POST("mmdb/celebrity/{celebrityId}/fans/follow.json")
        Observable<StarFollowResult> followStar(@Path("celebrityId") long celebrityId, @Header("token") String token);

        @DELETE("mmdb/celebrity/{celebrityId}/fans/follow.json")
        Observable<StarFollowResult> unfollowStar(@Path("celebrityId") long celebrityId, @Header("token") String token);

        @GET("mmdb/celebrity/{celebrityId}/fans/header.json")
        Observable<StarsHeader> getStarsHeader(@Path("celebrityId") long celebrityId, @Header("token") String token);

        @GET("mmdb/celebrity/{celebrityId}/fans/gift.json")
        Observable<GiftPackageResult> getGiftPackage(@Path("celebrityId") long celebrityId, @Header("token") String token);

        @GET("mmdb/celebrity/{celebrityId}/assist/assemble/info.json")
        Observable<AssistAssembleInfo> getAssembleInfo(@Path("celebrityId") long celebrityId);

        @POST("mmdb/celebrity/{celebrityId}/fans/signin.json")
        Observable<StarsSignIn> signIn(@Path("celebrityId") long celebrityId, @Header("token") String token);

        @GET("mmdb/celebrity/{celebrityId}/fans/random.json")
        Observable<UserRankList> getRandomSupportUsers(@Path("celebrityId") long celebrityId, @Query("offset") int offset, @Query("limit") int limit);

        @GET("mmdb/celebrity/{celebrityId}/fans/rank.json")
        Observable<UserRankList> getRankSupportUsers(@Path("celebrityId") long celebrityId, @Query("offset") int offset, @Query("limit") int limit, @Header("token") String token);

        @GET("sns/user/profile.json")
        Observable<UserVO> getUserInfo(@Header("token") String token);

        @FormUrlEncoded
        @POST("sns/user/profile/modify.json")
        Observable<UserVO> modifyProfile(@Field("occupation") String occupation, @Field("marriage") String marriage, @Field("interest") String interest, @Header("token") String token);
    }
}
