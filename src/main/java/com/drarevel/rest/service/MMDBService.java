/*
 * Declares the movie database's HTTP endpoints as Retrofit-style methods; the client builds each
 * request from the method's annotations. No path has a leading slash, so each resolves relative to
 * the configured base URL. @Path values fill the braces, @Query values are appended to the URL,
 * @Field values form a URL-encoded body, and @Header values become per-call headers. All but one
 * method return an RxJava Observable that sends its request when subscribed;
 * getOnshowMovieListWidget returns a Call, which the caller must execute or enqueue.
 */
package com.drarevel.rest.service;

import com.google.gson.JsonObject;
import com.drarevel.rest.model.LibTagVo;
import com.drarevel.rest.model.MostWishVO;
import com.drarevel.rest.model.PageCompanyWorksVo;
import com.drarevel.rest.model.PageMajorCommentVO;
import com.drarevel.rest.model.main.OnshowMovieResult;
import com.drarevel.rest.model.mine.MovieCount;
import com.meituan.movie.model.dao.FestivalInfo;
import com.drarevel.rest.model.mmdb.MovieBoard;
import com.drarevel.rest.model.mmdb.PostRankFollow;
import com.drarevel.rest.model.moviedetail.MovieCommentListVO;
import com.drarevel.rest.model.moviedetail.MovieLiveCommentListModel;
import com.drarevel.rest.model.moviedetail.MovieVideoListVo;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.drarevel.rest.model.movielib.FestivalAwardVo;
import com.drarevel.rest.model.movielib.OverSeaAreaVo;
import com.drarevel.rest.model.ranking.HotTrailerRank;
import com.drarevel.rest.model.ranking.RankingCards;
import com.drarevel.rest.model.ranking.TempNotificationModel;
import com.drarevel.rest.model.useraction.UserTagsVo;
import com.drarevel.rest.responsekey.IdBean;
import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.android.movie.cache.MovieCustomCacheMethod;
import com.meituan.android.movie.cache.MovieCustomKeyParameter;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.meituan.movie.model.datarequest.award.bean.FestivalRegion;
import com.meituan.movie.model.datarequest.community.bean.MediaBeanVo;
import com.meituan.movie.model.datarequest.company.bean.CompanyWorksType;
import com.meituan.movie.model.datarequest.movie.bean.ComingTrailer;
import com.meituan.movie.model.datarequest.movie.bean.MovieListByIdWrapper;
import com.meituan.movie.model.datarequest.movie.bean.MoviePlatform;
import com.meituan.movie.model.datarequest.movie.bean.MovieSoundtrack;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.MovieVO;
import com.meituan.movie.model.datarequest.movie.bean.OnshowMovieListWithIdWrapper;
import com.meituan.movie.model.datarequest.movie.bean.PhotoTypeList;
import com.meituan.movie.model.datarequest.movie.bean.RecommendTag;
import com.meituan.movie.model.datarequest.movie.bean.StillBeanListWrapper;
import com.meituan.movie.model.datarequest.movie.bean.TagView;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface MMDBService {
    /**
     * The static header is attached to every getTempNotification request, and the int argument
     * goes out as the position query parameter.
     */
    @Headers("retrofit-mt-request-timeout:8000")
    @GET("mmdb/support/entrance/notification.json")
    Observable<TempNotificationModel> getTempNotification(@Query("position") int postion);

    /**
     * Here movieId goes in the query string, not the path, so id 42 yields
     * mmdb/movie/recommendTag.json?movieId=42.
     */
    @GET("mmdb/movie/recommendTag.json")
    Observable<RecommendTag> getRecommendTag(@Query("movieId") long movieId);

    /**
     * The id fills the path placeholder, so id 42 requests mmdb/movie/music/platform/42.json.
     */
    @GET("mmdb/movie/music/platform/{movieId}.json")
    Observable<MovieSoundtrack> getMovieSoundtrack(@Path("movieId") long id);

    @GET("mmdb/movie/{movieId}/videos/movieInfo.json")
    Observable<MovieVO> getMovieVO(@Path("movieId") long movieId);

    /**
     * The body is parsed into a plain Object, so callers get no typed fields back. The comment id
     * goes in the path, while userId, type and token go in the form body.
     */
    @POST("mmdb/approve/comment/{id}.json")
    @FormUrlEncoded
    Observable<Object> doCommentApprove(@Path("id") long id, @Field("userId") long userId, @Field("type") String type, @Field("token") String token);

    @GET("mmdb/movie/playplatform/{movieId}.json")
    Observable<List<MoviePlatform>> getMoviePlatform(@Path("movieId") long movieId);

    @GET("mmdb/movie/{movieId}/feature/relatedFilm.json")
    Observable<List<TagView>> getMovieRelatedMovies(@Path("movieId") long movieId);

    /**
     * The comment id goes in the path and five form fields follow, with the reply text sent as
     * content.
     */
    @FormUrlEncoded
    @POST("mmdb/replies/comment/{id}.json")
    Observable<Object> doCommentReplyAdd(@Path("id") long id, @Field("nick") String nick, @Field("token") String token, @Field("userId") long userId, @Field("content") String content, @Field("refId") String refId);

    /**
     * Unlike doCommentApprove, type here is an int and no userId field is sent.
     */
    @FormUrlEncoded
    @POST("mmdb/approve/reply/{id}.json")
    Observable<Object> doCommentReplyApprove(@Path("id") long id, @Field("type") int type, @Field("token") String token);

    /**
     * A DELETE carrying only the path id and no body; the outcome is read from RequestSuceessBean.
     */
    @DELETE("mmdb/reply/{id}.json")
    Observable<RequestSuceessBean> doCommentReplyDelete(@Path("id") long id);

    /**
     * Both headers are set per call, and the boolean is written as the text true or false.
     */
    @GET("mmdb/movie/oversea/areas.json")
    Observable<OverSeaAreaVo> getOverseaArea(@Header("token") String token, @Header("needAuthorization") boolean auth);

    @GET("mmdb/search/movie/tag/types.json")
    Observable<LibTagVo> getMovieLibTag();

    @GET("mmdb/movie/region/festival/list.json")
    Observable<List<FestivalRegion>> getAwardRegionList(@Header("token") String token);

    @GET("mmdb/support/entrance/rankingCards.json")
    Observable<List<RankingCards>> getBoardEntrance();

    /**
     * A generic feature endpoint where the tag string picks the last path segment, so the tag
     * relatedFilm reaches the same URL as getMovieRelatedMovies.
     */
    @GET("mmdb/movie/{movieId}/feature/{tag}.json")
    Observable<List<TagView>> getTagViewList(@Path("movieId") long movieId, @Path("tag") String tag);

    /**
     * Shares its URL with getMovieBoard but decodes the body as HotTrailerRank and sends no token
     * header.
     */
    @GET("mmdb/movieboard/fixedboard/{boardId}.json")
    Observable<HotTrailerRank> getFixedBoard(@Path("boardId") int boardId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * subjectType is sent as a query value beside the movie id in the path, the same parameter
     * getMoviePhotoListByType takes.
     */
    @GET("mmdb/movie/photos/{movieId}/types.json")
    Observable<PhotoTypeList> getMoviePhotoTypeList(@Path("movieId") long movieId, @Query("subjectType") int subjectType);

    /**
     * The company id fills the path, while the type id, offset and limit are query values, e.g.
     * offset 20 with limit 10 adds offset=20&limit=10.
     */
    @GET("mmdb/movie/feature/company/{cmpId}/relatedMovie.json")
    Observable<PageCompanyWorksVo> getCompanyWorksByType(@Path("cmpId") long cmpId, @Query("cmpTypeId") long cmpTypeId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("mmdb/movie/festival/session/{festivalSessionId}/award.json")
    Observable<FestivalAwardVo> getFestivalAwardVo(@Path("festivalSessionId") long festivalSessionId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Removes the follow record with a DELETE and leaves the response body untyped.
     */
    @DELETE("mmdb/user/movie/{movieId}/follow.json")
    Observable<Object> deleteMovieWatching(@Path("movieId") long movieId, @Header("needAuthorization") boolean auth);

    @POST("mmdb/reply/spamreport/{id}.json")
    @FormUrlEncoded
    Observable<RequestSuceessBean> doMovieComReplySpamReport(@Path("id") long id, @Field("token") String token);

    /**
     * startTime is sent as text alongside tag, offset and limit, so movie 42 with offset 0 and
     * limit 15 requests mmdb/comments/movie/v3/42.json carrying those four query values.
     */
    @GET("mmdb/comments/movie/v3/{movieId}.json")
    Observable<MovieCommentListVO> getMovieCommentListV3(@Path("movieId") long movieId, @Query("tag") int tag, @Query("startTime") String startTime, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Celebrity photos use a v7 path and filter by type only, with no subjectType or topPhotoIds.
     */
    @GET("mmdb/v7/celebrity/{celebrityId}/photos.json")
    Observable<StillBeanListWrapper> getCelebrityPhotoListByType(@Path("celebrityId") long celebrityId, @Query("type") int type);

    /**
     * topPhotoIds is a single String, so the caller must join several ids into it before the call.
     */
    @GET("mmdb/movie/photos/{movieId}/list.json")
    Observable<StillBeanListWrapper> getMoviePhotoListByType(@Path("movieId") long movieId, @Query("type") int type, @Query("subjectType") int subjectType, @Query("topPhotoIds") String topPhotoIds);

    /**
     * Paths under review/ instead of mmdb/ still resolve against the same base URL.
     */
    @POST("review/common/rank/follow.json")
    @FormUrlEncoded
    Observable<PostRankFollow> postRankFollow(@Field("userId") long userId, @Field("rankType") int rankType, @Field("type") int type);

    /**
     * userId travels in the query, while only the comment id sits in the path.
     */
    @DELETE("mmdb/comment/{commentId}.json")
    Observable<SuccessBean> deleteMovieComment(@Path("commentId") long commentId, @Query("userId") long userId, @Header("needAuthorization") boolean auth);

    /**
     * The argument named movieId is sent as the objectIds query parameter and commentIds as a
     * separate one; both are Strings, so the caller joins any lists.
     */
    @DELETE("review/user/{userId}/artifacts.json")
    Observable<SuccessBean> deleteUserActionList(@Path("userId") long userId, @Query("objType") int objType, @Query("actionType") int actionType, @Query("objectIds") String movieId, @Query("commentIds") String commentIds, @Header("needAuthorization") boolean auth);

    @GET("mmdb/movie/publish/list.json")
    Observable<List<ShowInfo>> getMovieReleaseDateList(@Query("movieId") long movieId);

    /**
     * type is a String here, whereas doCommentReplyApprove sends an int.
     */
    @FormUrlEncoded
    @POST("mmdb/comment/feature/approve/{commentId}.json")
    Observable<RequestSuceessBean> doVideoCommentApprove(@Path("commentId") long commentId, @Field("type") String type);

    @DELETE("mmdb/comment/feature/{commentId}.json")
    Observable<SuccessBean> deleteVideoComment(@Path("commentId") long commentId, @Header("needAuthorization") boolean auth);

    @GET("mmdb/celebrity/{celebrityId}/photos/types.json")
    Observable<PhotoTypeList> getCelebrityPhotoTypeList(@Path("celebrityId") long celebrityId);

    /**
     * Removing a wish answers with an IdBean holding a single long id.
     */
    @DELETE("mmdb/user/movie/{movieId}/wish.json")
    Observable<IdBean> removeMovieWish(@Path("movieId") long movieId, @Header("needAuthorization") boolean auth);

    /**
     * movieIds is one String that the caller builds, and it is sent alongside headline.
     */
    @GET("mmdb/movie/v2/list/info.json")
    Observable<MovieListByIdWrapper> getMovieListByIds(@Query("headline") String headline, @Query("movieIds") String movieIds);

    @GET("mmdb/v6/celebrity/{actorId}.json")
    Observable<ActorInfo> getActorInfo(@Path("actorId") long actorId, @Query("refer") int refer);

    /**
     * festivalId fills the path, and the boolean header is set on each call.
     */
    @GET("mmdb//movie/festival/{festivalId}/feature.json")
    Observable<FestivalInfo> getFestivalFeature(@Path("festivalId") long festivalId, @Header("needAuthorization") boolean auth);

    @GET("mmdb/movie/lp/list.json")
    Observable<List<ComingTrailer>> getComingTrailer();

    @GET("mmdb/movie/feature/company/{cmpId}/type.json")
    Observable<List<CompanyWorksType>> getCompanyWorksType(@Path("cmpId") long cmpId);

    /**
     * All five query values are Strings, so the caller formats offset and limit as text; the city
     * argument is sent as ci.
     */
    @GET("mmdb/movie/v1/list/wish/order/coming.json")
    Observable<MostWishVO> getMostExpectMovieListRequest(@Query("offset") String offset, @Query("limit") String limit, @Query("ci") String city, @Query("open") String open, @Query("homepage") String homepage);

    /**
     * Major comments page through offset and limit, with the movie id in the path.
     */
    @GET("mmdb/comments/major/v2/movie/{movieId}.json")
    Observable<PageMajorCommentVO> getMajorCommentList(@Path("movieId") long movieId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * userId fills the path before info, so user 7 requests mmdb/7/info/v3/count.json.
     */
    @GET("mmdb/{userId}/info/v3/count.json")
    Observable<MovieCount> getUserMovieCount(@Path("userId") long userId, @Header("needAuthorization") boolean auth);

    /**
     * areaOrTypeName is sent as tag and pageSize as limit, and offset and limit are Strings here,
     * unlike in getMediaBeanList.
     */
    @GET("review/user/{userId}/artifacts.json")
    Observable<MediaBeanVo> getUserActionList(@Path("userId") long userId, @Query("objType") int objType, @Query("actionType") int actionType, @Query("tag") String areaOrTypeName, @Query("offset") String offset, @Query("limit") String pageSize);

    @GET("review/user/tags.json")
    Observable<UserTagsVo> getUserTags(@Query("objType") int objType, @Query("actionType") int actionType);

    /**
     * Returns a raw Gson JsonObject, leaving the parsing of replies to the caller; startId is sent
     * with offset and limit.
     */
    @GET("mmdb/replies/comment/v2/{commentId}.json")
    Observable<JsonObject> getMovieReplyListResult(@Path("commentId") long commentId, @Query("offset") int offset, @Query("limit") int limit, @Query("startId") long startId);

    /**
     * token is a lower-case header here while getMovieBoard sends Token; HTTP header names match
     * regardless of case.
     */
    @GET("mmdb/homepage/itemlist.json")
    Observable<List<MediaBeanVo>> getMediaBeanList(@Query("modelId") int modelId, @Query("column") int column, @Query("offset") int offset, @Query("limit") int limit, @Header("token") String token);

    /**
     * Same endpoint as getFixedBoard, but decoded as MovieBoard and sent with a Token header.
     */
    @GET("mmdb/movieboard/fixedboard/{boardId}.json")
    Observable<MovieBoard> getMovieBoard(@Path("boardId") int boardId, @Query("offset") int offset, @Query("limit") int limit, @Header("Token") String token);

    /**
     * Three methods hit mmdb/movie/v5/list/hot.json. This one and the widget variant carry the
     * custom cache annotations on the method and on all four query parameters.
     */
    @GET("mmdb/movie/v5/list/hot.json")
    @MovieCustomCacheMethod
    Observable<OnshowMovieResult> getOnshowMovieList(@MovieCustomKeyParameter @Query("limit") int limit, @MovieCustomKeyParameter @Query("offset") int offset, @MovieCustomKeyParameter @Query("open") String open, @MovieCustomKeyParameter @Query("homepage") String homepage);

    /**
     * Returns a Call instead of an Observable, so nothing is sent until execute or enqueue, and
     * each Call object runs only once.
     */
    @GET("mmdb/movie/v5/list/hot.json")
    @MovieCustomCacheMethod
    Call<OnshowMovieResult> getOnshowMovieListWidget(@MovieCustomKeyParameter @Query("limit") int limit, @MovieCustomKeyParameter @Query("offset") int offset, @MovieCustomKeyParameter @Query("open") String open, @MovieCustomKeyParameter @Query("homepage") String homepage);

    /**
     * videoId and subjectType go out with the paging values, and the movie id goes in the path.
     */
    @GET("mmdb/v1/movie/{movieId}/videos.json")
    Observable<MovieVideoListVo> getMovieVideoList(@Path("movieId") long movieId, @Query("videoId") long videoId, @Query("subjectType") int subjectType, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The movie id fills the path, and the tips come back as a MovieTipsVo.
     */
    @GET("mmdb/movie/tips/{movieId}/list.json")
    Observable<MovieTipsVo> getMovieTips(@Path("movieId") long movieId);

    /**
     * movieId is a query value here, not a path segment.
     */
    @GET("mmdb/core/publicity/liveComments.json")
    Observable<MovieLiveCommentListModel> getMovieLiveCommentList(@Query("movieId") long movieId);

    /**
     * Requests the same hot list URL with only limit, no offset, open or homepage, and no cache
     * annotations, decoding the body as OnshowMovieListWithIdWrapper.
     */
    @GET("mmdb/movie/v5/list/hot.json")
    Observable<OnshowMovieListWithIdWrapper> getMovieListWithIds(@Query("limit") int limit);


}
