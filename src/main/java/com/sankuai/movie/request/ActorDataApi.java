/*
 * Wraps two request interfaces, the shared MMDBService and the local Api, behind methods that each
 * pick a cache policy, build a proxy and forward their arguments. The cache time depends only on
 * the policy string: exactly "force_network" gives zero, and anything else gives half an hour.
 * MMDBService calls also receive the policy string as their last argument, while the local Api
 * methods see it only through create. getPublishCompanies adds the logged-in user's token, read
 * from the session at call time.
 */
package com.sankuai.movie.request;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.EpisodeDetail;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.company.bean.CompanyDetialInfo;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedGroup;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedVo;
import com.meituan.movie.model.datarequest.movie.bean.MovieMusicAlbum;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideResult;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.movie.model.datarequest.movie.bean.UGCProviderVo;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MoviePublishCompany;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieTechnicals;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieViewPlace;
import com.meituan.movie.model.rxrequest.service.MMDBService;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

import rx.Observable;

/**
 * Celebrity and movie feature data of the mmdb API. The String that callers pass is the fetch mode
 * ("force_network", "prefer_cache", ...) or a cache time in seconds; it goes to INetService and,
 * where the API takes it, to the cache header.
 */
public class ActorDataApi {
    /**
     * Both services are looked up once with the application context. Only getPublishCompanies uses
     * loginSession.
     */
    public INetService netService;
    public ILoginSession loginSession;

    public ActorDataApi(Context context) {
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    /**
     * The comparison is exact and accepts null. "force_network" maps to NetCacheTime.ZERO, while
     * "prefer_cache", any other string or null maps to NetCacheTime.HALF_HOUR.
     */
    private MMDBService mmdb(String cachePolicy) {
        return this.netService.create(MMDBService.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    /**
     * Applies the same policy-to-cache-time rule as mmdb, but for the local Api interface.
     */
    private Api api(String cachePolicy) {
        return this.netService.create(Api.class, cachePolicy, "force_network".equals(cachePolicy) ? NetCacheTime.ZERO : NetCacheTime.HALF_HOUR);
    }

    public Observable<ActorInfo> getActorInfo(long actorId, int refer, String cachePolicy) {
        return mmdb(cachePolicy).getActorInfo(actorId, refer, cachePolicy);
    }

    public Observable<StillBeanListWrapper> getActorStills(long actorId, int type, String cachePolicy) {
        return mmdb(cachePolicy).getCelebrityPhotoListByType(actorId, type, cachePolicy);
    }

    public Observable<ActorRelatedGroup> fetchRelatedGroup(long actorId, String tag, String cachePolicy) {
        return mmdb(cachePolicy).getActorRelatedGroup(actorId, tag, cachePolicy);
    }

    public Observable<ActorRelatedVo> fetchRelatedVo(long actorId, String tag, String cachePolicy) {
        return mmdb(cachePolicy).getActorRelatedItems(actorId, tag, cachePolicy);
    }

    public Observable<UGCProviderVo> fetchUgcProviders(long actorId, String token, String cachePolicy) {
        return mmdb(cachePolicy).getActorProviderList(actorId, token, cachePolicy);
    }

    public Observable<List<MoviePublishCompany>> getPublishCompanies(long movieId, String cachePolicy) {
        // The token is fetched on each call, so a login or logout between calls is reflected in
        // the next request.
        return mmdb(cachePolicy).getMoviePublishCompany(movieId, this.loginSession.getToken(), cachePolicy);
    }

    public Observable<ParentGuideResult> getParentGuide(long movieId, String cachePolicy) {
        return mmdb(cachePolicy).getParentGuideResult(movieId, cachePolicy);
    }

    public Observable<MovieMusicAlbum> getMovieMusicAlbum(long movieId, String cachePolicy) {
        return mmdb(cachePolicy).getMovieMusicAlbum(movieId, cachePolicy);
    }

    public Observable<TagView> getMovieMusicList(long movieId, String cachePolicy) {
        return mmdb(cachePolicy).getMovieMusicList(movieId, cachePolicy);
    }

    public Observable<CompanyDetialInfo> getCompanyDetail(long companyId, String cachePolicy) {
        return mmdb(cachePolicy).getCompanyDetailInfo(companyId, cachePolicy);
    }

    public Observable<MovieViewPlace> getMovieViewPlace(long movieId, String cachePolicy) {
        // cachePolicy reaches only netService.create; the request itself carries just the movie id
        // in its path.
        return api(cachePolicy).getMovieViewPlace(movieId);
    }

    public Observable<List<MovieTechnicals>> getTechnicals(long movieId) {
        // There is no caller policy here: "prefer_cache" is fixed, and the rule in api() turns it
        // into a half-hour cache time.
        return api("prefer_cache").getTechnicals(movieId);
    }

    public Observable<EpisodeDetail> getEpisodeDetail(long movieId, int episodeNumber, String cachePolicy) {
        // Both values fill path segments. For example, movieId 42 and episodeNumber 3 request
        // mmdb/movie/42/episode/3.json.
        return api(cachePolicy).getEpisodeDetail(movieId, episodeNumber);
    }

    interface Api {
        @GET("mmdb/movie/{movieId}/feature/v1/shootinglocs.json")
        Observable<MovieViewPlace> getMovieViewPlace(@Path("movieId") long movieId);

        @GET("mmdb/movie/{movieId}/feature/v1/technicals.json")
        Observable<List<MovieTechnicals>> getTechnicals(@Path("movieId") long movieId);

        @GET("mmdb/movie/{movieId}/episode/{episodeNumber}.json")
        Observable<EpisodeDetail> getEpisodeDetail(@Path("movieId") long movieId, @Path("episodeNumber") int episodeNumber);
    }
}
