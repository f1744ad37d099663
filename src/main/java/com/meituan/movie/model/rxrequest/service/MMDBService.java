/*
 * Declares Retrofit calls under the mmdb prefix for celebrity pages, movie detail features, user
 * comments, ratings and wish lists, professional and major reviews, and production companies. Many
 * read calls take a string that is sent as the cache_header header, and user-scoped calls take a
 * needAuthorization flag. Both are sent as headers, never in the URL.
 */
package com.meituan.movie.model.rxrequest.service;

import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.company.bean.CompanyDetialInfo;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelateBean;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedGroup;
import com.meituan.movie.model.datarequest.movie.bean.ActorRelatedVo;
import com.meituan.movie.model.datarequest.movie.bean.MovieMusicAlbum;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.ParentGuideResult;
import com.meituan.movie.model.datarequest.movie.bean.PhotoTypeList;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.meituan.movie.model.datarequest.movie.bean.UGCProviderVo;
import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryOrderBean;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MoviePublishCompany;
import com.meituan.movie.model.datarequest.movie.moviedetail.bean.MovieTechnicalResult;
import com.meituan.movie.model.rxrequest.bean.moviedetail.MovieOnlinePlayInfo;
import com.meituan.movie.model.rxrequest.bean.moviedetail.ShowInfo;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.rest.model.sns.PageCommentVO;
import com.drarevel.rest.model.PageCompanyWorksVo;
import com.drarevel.rest.model.PageMajorCommentVO;
import com.drarevel.rest.model.PageProScoreVo;
import com.drarevel.rest.model.PageRatingVO;
import com.drarevel.rest.model.PageWishVO;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface MMDBService {

    String PATH_IDENTIFY = "mmdb";

    /**
     * 1800 is the same number as CACHE.MIN_30 (30 * 60), held here as a String, the type that the
     * cache_header arguments in this interface take.
     */
    String PHOTO_LIST_CACHE_TIME = "1800";

    // 影人资料接口
    @GET(PATH_IDENTIFY + "/v6/celebrity/{actorId}.json")
    Observable<ActorInfo> getActorInfo(
            @Path("actorId") long celebrityId,
            @Query("refer") int refer,
            @Header("cache_header") String serviceName);

    /**
     * The type query is an int, the same kind of value as PHOTO_TYPE_ALL declared at the end of
     * this interface.
     */
    @GET(PATH_IDENTIFY + "/v7/celebrity/{celebrityId}/photos.json")
    Observable<StillBeanListWrapper> getCelebrityPhotoListByType(
            @Path("celebrityId") long celebrityId,
            @Query("type") int type,
            @Header("cache_header") String serviceName);

    /**
     * Unlike the photo list call above, this one has no version segment and no cache_header
     * argument.
     */
    @GET(PATH_IDENTIFY + "/celebrity/{celebrityId}/photos/types.json")
    Observable<PhotoTypeList> getCelebrityPhotoTypeList(@Path("celebrityId") long celebrityId);

    /**
     * The token is sent as a query parameter here, whereas the user-scoped calls below use the
     * needAuthorization header.
     */
    @GET(PATH_IDENTIFY + "/celebrity/{actorId}/feature/provider/list.json")
    Observable<UGCProviderVo> getActorProviderList(
            @Path("actorId") long actorId,
            @Query("token") String token,
            @Header("cache_header") String cache_header);

    @GET(PATH_IDENTIFY + "/celebrity/{actorId}/feature/tags.json")
    Observable<List<ActorRelateBean>> getActorRelatedList(
            @Path("actorId") long actorId,
            @Header("cache_header") String serviceName);

    /**
     * Same path as getActorRelatedGroup; the two differ only in the bean the body is read into, so
     * the caller picks the one matching the shape returned for that tag.
     */
    @GET(PATH_IDENTIFY + "/v2/celebrity/{actorId}/feature/{tag}.json")
    Observable<ActorRelatedVo> getActorRelatedItems(
            @Path("actorId") long actorId,
            @Path("tag") String tag,
            @Header("cache_header") String serviceName);

    /**
     * Twin of getActorRelatedItems, reading the same response into ActorRelatedGroup.
     */
    @GET(PATH_IDENTIFY + "/v2/celebrity/{actorId}/feature/{tag}.json")
    Observable<ActorRelatedGroup> getActorRelatedGroup(
            @Path("actorId") long actorId,
            @Path("tag") String tag,
            @Header("cache_header") String serviceName);

    // 电影详情页接口
    @GET(PATH_IDENTIFY + "/movie/photos/{movieId}/types.json")
    Observable<PhotoTypeList> getMoviePhotoTypeList(@Path("movieId") long movieId);

    /**
     * Movie counterpart of getCelebrityPhotoListByType, with the movie id in the path and the int
     * type as a query value.
     */
    @GET(PATH_IDENTIFY + "/movie/photos/{movieId}/list.json")
    Observable<StillBeanListWrapper> getMoviePhotoListByType(
            @Path("movieId") long movieId,
            @Query("type") int type,
            @Header("cache_header") String serviceName);

    @GET(PATH_IDENTIFY + "/movie/{movieId}/feature/album.json")
    Observable<MovieMusicAlbum> getMovieMusicAlbum(
            @Path("movieId") long movieId,
            @Header("cache_header") String serviceName);

    /**
     * The tag string is placed in the path, so this one method serves any tag value the caller
     * passes, each response read as a list of TagView.
     */
    @GET(PATH_IDENTIFY + "/movie/{movieId}/feature/{tag}.json")
    Observable<List<TagView>> getTagViewList(
            @Path("movieId") long movieId,
            @Path("tag") String tag,
            @Header("cache_header") String serviceName);

    /**
     * The music feature has its own method because its body is read as a single TagView, not as a
     * list as in getTagViewList.
     */
    @GET(PATH_IDENTIFY + "/movie/{movieId}/feature/musics.json")
    Observable<TagView> getMovieMusicList(
            @Path("movieId") long movieId,
            @Header("cache_header") String serviceName);

    @GET(PATH_IDENTIFY + "/movie/{movieId}/feature/v1/technicals.json")
    Observable<MovieTechnicalResult> getMovieTechnicals(
            @Path("movieId") long movieId,
            @Header("cache_header") String serviceName);

    /**
     * Related companies is the one movie feature call here that also sends a token, as a query
     * parameter.
     */
    @GET(PATH_IDENTIFY + "/movie/{movieId}/feature/relatedCompanies.json")
    Observable<List<MoviePublishCompany>> getMoviePublishCompany(
            @Path("movieId") long movieId,
            @Query("token") String token,
            @Header("cache_header") String serviceName);

    @GET(PATH_IDENTIFY + "/movie/{movieId}/feature/v1/parentguidances.json")
    Observable<ParentGuideResult> getParentGuideResult(
            @Path("movieId") long movieId,
            @Header("cache_header") String serviceName);

    @GET(PATH_IDENTIFY + "/movie/{movieId}/videos/movieInfo.json")
    Observable<MovieVO> getMovieVO(@Path("movieId") long movieId);

    /**
     * The movie id is a query value here rather than a path segment.
     */
    @GET(PATH_IDENTIFY + "/movie/publish/list.json")
    Observable<List<ShowInfo>> getMovieReleaseDateList(@Query("movieId") long movieId);
    // 电影详情页接口

    // 电影观后感接口
    @GET(PATH_IDENTIFY + "/{userid}/comment/list.json")
    Observable<PageCommentVO> getUserCommentList(
            @Path("userid") long userid,
            @Query("userId") long userId,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Header("needAuthorization") boolean needAuthorization);

    /**
     * The path is spelled out with the literal mmdb, the same text as PATH_IDENTIFY. Both the user
     * and movie ids are path segments, and the token is sent as a query value alongside the
     * needAuthorization header.
     */
    @DELETE("mmdb/user/{userid}/viewed/movie/{movieid}.json")
    Observable<SuccessBean> deleteUserComment(
            @Path("userid") long userid,
            @Path("movieid") long movieId,
            @Query("token") String token,
            @Header("needAuthorization") boolean needAuthorization);
    // 电影观后感接口

    // 用户信息接口
    @GET(PATH_IDENTIFY + "/user/{userid}/movies/viewed.json")
    Observable<PageRatingVO> getUserRatingList(
            @Path("userid") long userId,
            @Query("userId") long queryUserId,
            @Query("tag") String tag,
            @Query("offset") String offset,
            @Query("limit") String limit,
            @Header("needAuthorization") boolean needAuthorization);

    /**
     * Same shape as getUserRatingList: the user id fills the path and is sent again as the userId
     * query. Offset and limit are Strings, so callers pass them already formatted, for example "0"
     * and "20".
     */
    @GET(PATH_IDENTIFY + "/user/{userid}/movies/wish.json")
    Observable<PageWishVO> getUserWishList(
            @Path("userid") long userId,
            @Query("userId") long queryUserId,
            @Query("tag") String tag,
            @Query("offset") String offset,
            @Query("limit") String limit,
            @Header("needAuthorization") boolean needAuthorization);
    // 用户信息接口

    @GET("mmdb/movie/tips/{movieId}/list.json")
    Observable<MovieTipsVo> getMovieTips(
            @Path("movieId") long movieId,
            @Header("cache_header") String cache_header);

    /**
     * The token is sent as a header named token here rather than as a query value.
     */
    @GET("mmdb/movie/online/play/{movieId}.json")
    Observable<MovieOnlinePlayInfo> getOnlinePlayInfo(
            @Path("movieId") long movieId,
            @Header("token") String token);

    /**
     * Sends no path or query values, only the two headers.
     */
    @GET("mmdb/model/order/list.json")
    Observable<MovieLibaryOrderBean> movieLibaryOrderList(
            @Header("needAuthorization") boolean needToken,
            @Header("cache_header") String cache_header);

    /**
     * Pro comments for a movie, paged with int offset and limit and with no header arguments.
     */
    @GET("mmdb/comments/pro/movie/{movieId}.json")
    Observable<PageProScoreVo> getProScoreList(
            @Path("movieId") long movieId,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Major comments use the v2 path and the same int paging as getProScoreList.
     */
    @GET("mmdb/comments/major/v2/movie/{movieId}.json")
    Observable<PageMajorCommentVO> getMajorCommentList(
            @Path("movieId") long movieId,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Company calls identify the company by the cmpId path segment; only this detail call passes a
     * cache_header.
     */
    @GET("mmdb/movie/feature/company/{cmpId}.json")
    Observable<CompanyDetialInfo> getCompanyDetailInfo(
            @Path("cmpId") long companyId,
            @Header("cache_header") String serviceName);

    @GET("mmdb/movie/feature/company/{cmpId}/type.json")
    Observable<List<CompanyWorksType>> getCompanyWorksType(
            @Path("cmpId") long companyId);

    /**
     * Works of one company, filtered by cmpTypeId and paged with int offset and limit.
     */
    @GET("mmdb/movie/feature/company/{cmpId}/relatedMovie.json")
    Observable<PageCompanyWorksVo> getCompanyWorksByType(
            @Path("cmpId") long companyId,
            @Query("cmpTypeId") long cmpTypeId,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Each value is a product of sixties: 5 * 60 = 300, 30 * 60 = 1800, and 3 * 60 * 60 = 10800.
     */
    interface CACHE {

        int MIN_5 = 5 * 60;

        int MIN_30 = 30 * 60;

        int HOUR_3 = 3 * 60 * 60;

    }

    /**
     * An int constant of the interface, of the same type as the type argument of the two
     * photo-list-by-type calls.
     */
    int PHOTO_TYPE_ALL = 0;

}
