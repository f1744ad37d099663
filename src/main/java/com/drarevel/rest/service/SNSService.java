/*
 * Declares the community and personal-centre HTTP endpoints as a retrofit2-style interface. Each
 * method describes one request: its verb, its path template, and where each argument goes (path
 * segment, query string, form field, header or serialized body). Each method returns an rx
 * Observable of the parsed response. Several methods describe the same request under different
 * names, and the comment calls reuse one path with extra fields. Callers page lists through
 * offset, limit and timestamp arguments. Some calls send the user token as a header and others
 * send it as a form field.
 */
package com.drarevel.rest.service;

import com.drarevel.rest.model.FilmReviewVo;
import com.drarevel.rest.model.NewsCommentsListVo;
import com.drarevel.rest.model.TabTitle;
import com.drarevel.rest.model.TvVoteBean;
import com.drarevel.rest.model.TvVoteBody;
import com.drarevel.rest.model.community.Button;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.community.FeedListV1;
import com.drarevel.rest.model.community.FeedRelatedCard;
import com.drarevel.rest.model.community.FeedTab;
import com.drarevel.rest.model.community.FeedVideoSwitch;
import com.drarevel.rest.model.community.HotTopicCommentVO;
import com.meituan.movie.model.datarequest.community.news.NewsComment;
import com.drarevel.rest.model.community.TopicActionResult;
import com.drarevel.rest.model.community.UserPrivilegeList;
import com.drarevel.rest.model.community.UserVO;
import com.drarevel.rest.model.mine.MineAssetsBean;
import com.drarevel.rest.model.mine.MineCertificationEntrance;
import com.drarevel.rest.model.mine.MineCouponNoticeBean;
import com.drarevel.rest.model.mine.MineRedPoint;
import com.drarevel.rest.model.mine.MineSelectedService;
import com.drarevel.rest.model.mine.SignInInfo;
import com.drarevel.rest.model.mine.UserFeedVO;
import com.drarevel.rest.model.moviedetail.HotLittleVideoPageVO;
import com.drarevel.rest.model.moviedetail.MovieReviewList;
import com.drarevel.rest.model.moviedetail.TrueLoveCertificationEntrance;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.rest.model.recommendvideos.RecommendMovieCard;
import com.drarevel.rest.model.recommendvideos.RecommendVideos;
import com.drarevel.rest.model.sns.HybirdResult;
import com.drarevel.rest.model.sns.NewsSimpleVO;
import com.drarevel.rest.model.sns.PostIsUp;
import com.drarevel.rest.model.sns.ThemeVO;
import com.drarevel.rest.model.user.HandleResult;
import com.drarevel.rest.model.user.UserCode;
import com.drarevel.rest.model.user.UserInfo;
import com.drarevel.rest.model.user.UserProductList;
import com.drarevel.rest.responsekey.ResultBean;
import com.drarevel.rest.responsekey.SuccessBean;
import com.meituan.android.movie.cache.MovieCustomCacheMethod;
import com.meituan.movie.model.dao.ProductionList;
import com.meituan.movie.model.datarequest.RequestResultBean;
import com.meituan.movie.model.datarequest.community.bean.Post;
import com.meituan.movie.model.datarequest.community.news.NewsDetailInfo;
import com.meituan.movie.model.datarequest.mine.bean.FansAndFollowBeanVO;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface SNSService {

    /**
     * The action argument completes the path as "sns/up/" + action + ".json". The token travels in
     * the form body here rather than as a header, alongside upType and itemId.
     */
    @FormUrlEncoded
    @POST("sns/up/{action}.json")
    Observable<Object> doNewsApproveRequest(@Path("action") String action, @Field("token") String token, @Field("upType") String upType, @Field("itemId") String itemId);

    /**
     * Without refId the form carries only newsId and text; addReplyCommentRequest posts to the
     * same path and adds refId for a reply.
     */
    @FormUrlEncoded
    @POST("sns/news/comment.json")
    Observable<NewsComment> addNewsCommentRequest(@Field("newsId") String newsId, @Field("text") String text);

    @FormUrlEncoded
    @POST("sns/news/comment.json")
    Observable<NewsComment> addReplyCommentRequest(@Field("newsId") String newsId, @Field("text") String text, @Field("refId") String refId);

    /**
     * news_id is substituted into the path, so 42 requests sns/news/v2/42.json.
     */
    @GET("sns/news/v2/{news_id}.json")
    Observable<NewsDetailInfo> getNewsDetailInfo(@Path("news_id") long news_id);

    /**
     * The news id is sent twice, once in the path and once as the newsId query value, and the
     * paging values are strings. For ("12","12","0","0","10",tok) the request is GET
     * sns/news/12/comments.json?newsId=12&timestamp=0&offset=0&limit=10 with a token header. A
     * null query value is left out of the URL, while a null path value makes the call fail when it
     * is built.
     */
    @GET("sns/news/{newsId}/comments.json")
    Observable<NewsCommentsListVo> getNewsCommentList(@Path("newsId") String newsId, @Query("newsId") String newsId1, @Query("timestamp") String timestamp, @Query("offset") String offset, @Query("limit") String limit, @Header("token") String token);

    /**
     * Uses all three channels at once: token as a header, clientType in the query string and
     * assetType as a form field. The Void type means the response body is not parsed into a model.
     */
    @FormUrlEncoded
    @POST("asset/integration/user/coupon/clearRedPoint.json")
    Observable<Void> clearUserCouponTip(@Header("token") String token, @Query("clientType") String clientType, @Field("assetType") int assetType);

    /**
     * The boolean is sent as the header text "true" or "false", and the request has no body.
     */
    @DELETE("sns/news/comment/{commentId}.json")
    Observable<ResultBean> deleteNewsComment(@Path("commentId") long commentId, @Header("needAuthorization") boolean needAuthorization);

    /**
     * Same argument layout as getNewsCommentList, but against the hot sub-path.
     */
    @GET("sns/news/{newsId}/comments/hot.json")
    Observable<NewsCommentsListVo> getNewsHotCommentsList(@Path("newsId") String newsId, @Query("newsId") String newsId1, @Query("timestamp") String timestamp, @Query("offset") String offset, @Query("limit") String limit, @Header("token") String token);

    @GET("sns/news/works/list.json")
    Observable<ProductionList> getNewsProductionList(@Query("newsId") long newsId, @Query("ci") long ci, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Both type and targetId fill path segments, so type 2 and target 7 request
     * sns/news/v3/type/2/target/7.json, with timestamp, offset and limit in the query.
     */
    @GET("sns/news/v3/type/{type}/target/{targetId}.json")
    Observable<NewsSimpleVO> getNewsSimpleList(@Path("type") int type, @Path("targetId") long targetId, @Query("timestamp") long timestamp, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Every map entry becomes a query parameter, so the caller builds the whole filter set, and a
     * null key or value makes the call throw. The user id goes in the userid header;
     * getDoubleColumnFeeds takes the same inputs against the v2 path.
     */
    @GET("sns/common/feed/channel/list.json")
    Observable<FeedListV1> getCommunityHomeFeedsNew(@QueryMap Map<String, String> map, @Header("userid") String userId);

    @GET("sns/common/feed/channel/v2/list.json")
    Observable<FeedListV1> getDoubleColumnFeeds(@QueryMap Map<String, String> map, @Header("userid") String userId);

    /**
     * ts is the only input, and the response body is parsed directly as an Integer.
     */
    @GET("sns/feed/unread.json")
    Observable<Integer> getCommunityUnread(@Query("ts") long ts);

    /**
     * The entry buttons shown above the community home feeds.
     */
    @GET("sns/community/buttons.json")
    Observable<List<Button>> getCommunityButtons();

    @GET("sns/common/detail/hot/videos.json")
    Observable<HotLittleVideoPageVO> getHotLittleVideo(@Query("movieId") long movieId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("sns/movie/{movieId}/filmReviews.json")
    Observable<FilmReviewVo> getMovieFilmReviewListRequest(@Path("movieId") long movieId, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp, @Header("token") String token);

    @GET("sns/user/{userId}/filmReviews.json")
    Observable<com.drarevel.rest.model.mine.MyFilmReviewVO> getUserFilmReviews(@Path("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp, @Header("token") String token);

    @GET("sns/movie/{movieId}/filmReview/top.json")
    Observable<MovieReviewList> getMovieReviews(@Path("movieId") long movieId);

    @FormUrlEncoded
    @POST("sns/up/isUp.json")
    Observable<PostIsUp> checkIsUp(@Field("upType") String upType, @Field("itemId") String itemId);

    /**
     * Adds a fixed retrofit-mt-request-timeout header with value 8000 to this call only, and
     * carries the MovieCustomCacheMethod marker.
     */
    @GET("sns/common/feed/channel/type.json")
    @Headers({"retrofit-mt-request-timeout:8000"})
    @MovieCustomCacheMethod
    Observable<List<TabTitle>> getMainPageFeedChannel(@Query("position") int position, @Query("floorVersion") int floorVersion);

    @GET("sns/user/mine/tip.json")
    Observable<MineRedPoint> getHasNewCoupon(@Query("channelId") int channelId);

    /**
     * The Java argument platformKey is sent under the query name clientType.
     */
    @GET("asset/integration/user/coupon/queryUserAsset.json")
    Observable<MineAssetsBean> getMineAssets(@Header("token") String token, @Query("channelId") int channelId, @Query("clientType") String platformKey);

    /**
     * Same delete shape as deleteNewsComment, but under sns/topic/ and parsed as a Post.
     */
    @DELETE("sns/topic/{topicId}.json")
    Observable<Post> deleteTopic(@Path("topicId") long topicId, @Header("needAuthorization") boolean needAuthorization);

    /**
     * The argument named product is sent as the position query value.
     */
    @GET("sns/common/feed/channel/v3/type.json")
    Observable<List<FeedTab>> getFeedTabs(@Query("position") int product);

    @GET("sns/topic/{topicId}/comments/hot.json")
    Observable<HotTopicCommentVO> getHotTopicCommentList(@Path("topicId") long topicId);

    @GET("sns/common/feed/channel/video/switch.json")
    Observable<FeedVideoSwitch> getFeedVideoSwitch();

    /**
     * One report endpoint serves several kinds of target, told apart by the int type field.
     * targetId names the item and reason is free text. The response is parsed as a plain String.
     */
    @FormUrlEncoded
    @POST("sns/report.json")
    Observable<String> spamTopicOrTopicCommentOrNewsComment(@Field("type") int type, @Field("targetId") long targetId, @Field("reason") String reason);

    @GET("sns/common/video/commend/movie/card.json")
    Observable<RecommendMovieCard> getCommendMovieCard(@Query("movieId") int movieId);

    /**
     * lastTimeStamp goes out as timeStamp, and userId goes out as a userid query value rather than
     * the header the feed calls use.
     */
    @GET("sns/common/video/commend/videos.json")
    Observable<RecommendVideos> getCommendVideos(@Query("movieId") int movieId, @Query("timeStamp") long lastTimeStamp, @Query("userid") String userId);

    @GET("sns/user/userCode.json")
    Observable<UserCode> getUserCode(@Header("token") String token, @Query("channelId") int channelId);

    @GET("sns/drarevel/theme.json")
    Observable<ThemeVO> getThemeInfo();

    @GET("sns/common/feed/channel/related.json")
    Observable<FeedRelatedCard> getFeedRelatedCard(@Query("productId") long productId, @Query("type") int type, @Query("feedId") long feedId);

    /**
     * getMovieRecommendVideoMoreList describes the identical request, with the same path and the
     * same five query values.
     */
    @GET("sns/common/video/commend/module/videos.json")
    Observable<MovieRecommendVideoModules> getMovieRecommendVideoModules(@Query("movieId") long movieId, @Query("moduleId") int moduleId, @Query("offset") int offset, @Query("limit") int limit, @Query("timeStamp") long timeStamp);

    @GET("sns/common/video/commend/module/videos.json")
    Observable<MovieRecommendVideoModules> getMovieRecommendVideoMoreList(@Query("movieId") long movieId, @Query("moduleId") int moduleId, @Query("offset") int offset, @Query("limit") int limit, @Query("timeStamp") long timeStamp);

    /**
     * The review travels as form fields: score as a float, lng and lat as doubles in their Java
     * string form, and images as one string the caller prepares.
     */
    @FormUrlEncoded
    @POST("sns/v2/filmReview.json")
    Observable<Post> subjectPost(@Field("title") String title, @Field("text") String text, @Field("score") float score, @Field("movieId") long movieId, @Field("lng") double lng, @Field("lat") double lat, @Field("images") String images);

    /**
     * Deletes under sns/comment/, which is a different path from the news comment path used by
     * deleteNewsComment.
     */
    @DELETE("sns/comment/{commentId}.json")
    Observable<TopicActionResult> deleteTopicComment(@Path("commentId") long commentId, @Header("needAuthorization") boolean needAuthorization);

    @GET("sns/user/v2/profile.json")
    Observable<UserInfo> getUserInfo(@Header("token") String token, @Query("userId") long userId, @Query("channelId") int channelId);

    @GET("sns/common/feed/channel/recommend.json")
    Observable<Feed> getFeedRecommend(@Query("feedId") long feedId);

    /**
     * All four values are form fields, with the three ids as longs and type as an int.
     */
    @FormUrlEncoded
    @POST("sns/user/click.json")
    Observable<ResultBean> postClickUGCTask(@Field("movieId") long movieId, @Field("celebrityId") long celebrityId, @Field("showProjectId") long showProjectId, @Field("type") int type);

    /**
     * getUserFollowList shares this exact argument layout; only the path differs.
     */
    @GET("sns/user/fanslist.json")
    Observable<FansAndFollowBeanVO> getUserFansList(@Header("token") String token, @Query("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp);

    @GET("sns/user/followlist.json")
    Observable<FansAndFollowBeanVO> getUserFollowList(@Header("token") String token, @Query("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp);

    @GET("market/user/coupon/couponReceive.json")
    Observable<MineCouponNoticeBean> getUserCouponNotice();

    /**
     * This POST declares no body, so the token header is its only input. The path has no .json
     * suffix.
     */
    @POST("sns/user/online")
    Observable<RequestResultBean> uploadOnlineStatus(@Header("token") String token);

    /**
     * action completes the path as "sns/topic/" + action + ".json", with token and topicId as form
     * fields.
     */
    @FormUrlEncoded
    @POST("sns/topic/{action}.json")
    Observable<Object> doTopicApprove(@Path("action") String action, @Field("token") String token, @Field("topicId") String topicId);

    /**
     * Same path, fields and types as doNewsApproveRequest.
     */
    @FormUrlEncoded
    @POST("sns/up/{action}.json")
    Observable<Object> doTopicDetailApprove(@Path("action") String action, @Field("token") String token, @Field("upType") String upType, @Field("itemId") String itemId);

    /**
     * The header is spelled Token. HTTP header names are case-insensitive, so it reaches the
     * server the same as token.
     */
    @GET("sns/member/new/privileges/mine.json")
    Observable<UserPrivilegeList> getUserPrivileges(@Header("Token") String token);

    @GET("mmdb/support/user/service/hot.json")
    Observable<MineSelectedService> getHotService();

    @GET("sns/user/checkIn/miaoCoinInfo.json")
    Observable<SignInInfo> getSignInfo();

    /**
     * The leading slash makes this path resolve from the host root of the base URL, dropping any
     * path prefix the base carries. The relative paths elsewhere are appended under that prefix
     * instead.
     */
    @GET("/media/activity/movie/certificate/mine/entrance.json")
    Observable<MineCertificationEntrance> getMineCertificationEntrance(@Header("token") String token, @Query("userId") long userId);

    @GET("/media/activity/movie/certificate/entrance.json")
    Observable<TrueLoveCertificationEntrance> getTrueLoveCertificationEntrance(@Query("movieId") long movieId, @Query("channelId") int channelId);

    /**
     * The same comment endpoint as addReplyCommentRequest with an extra objectType field;
     * addFashionCommentRequest drops refId for a top-level comment.
     */
    @FormUrlEncoded
    @POST("sns/news/comment.json")
    Observable<NewsComment> addReplyFashionCommentRequest(@Field("newsId") String newsId, @Field("text") String text, @Field("refId") String refId, @Field("objectType") String objectType);

    @FormUrlEncoded
    @POST("sns/news/comment.json")
    Observable<NewsComment> addFashionCommentRequest(@Field("newsId") String newsId, @Field("text") String text, @Field("objectType") String objectType);

    /**
     * Matches getNewsCommentList with an added int objectType query value.
     */
    @GET("sns/news/{newsId}/comments.json")
    Observable<NewsCommentsListVo> getFashionCommentList(@Path("newsId") String newsId, @Query("newsId") String newsId1, @Query("timestamp") String timestamp, @Query("offset") String offset, @Query("limit") String limit, @Query("objectType") int objectType, @Header("token") String token);

    /**
     * Same path as deleteNewsComment, with objectType added as a query value.
     */
    @DELETE("sns/news/comment/{commentId}.json")
    Observable<ResultBean> deleteFashionComment(@Path("commentId") long commentId, @Query("objectType") int objectType, @Header("needAuthorization") boolean needAuthorization);

    /**
     * The converter serializes TvVoteBody as the request body, and the boolean is sent as the
     * require_signature_verification header.
     */
    @POST("sns/vote/info.json")
    Observable<SuccessBean> voteAction(@Body TvVoteBody tvVoteBody, @Header("require_signature_verification") boolean isOpenVerification);

    /**
     * movieId is sent as the id query value and videoType as type.
     */
    @GET("sns/vote/related.json")
    Observable<TvVoteBean> getRelatedVoteInfo(@Query("id") long movieId, @Query("type") int videoType);

    /**
     * userId goes in the path, the paging values in the query, and both token and
     * needAuthorization as headers.
     */
    @GET("sns/user/{userId}/v3/feed.json")
    Observable<UserFeedVO> getUserFeeds(@Path("userId") long userId, @Query("offset") int offset, @Query("limit") int limit, @Query("timestamp") long timestamp, @Header("token") String token, @Header("needAuthorization") boolean needAuthorization);

    /**
     * The absolute URL makes this call ignore the base URL and go to the host written here.
     * version is sent as _v_, and each map entry becomes a further query value.
     */
    @GET("https://m.ticketing.example/json/v2/information/{news_id}")
    Observable<HybirdResult> getNewsDetailHeader(@Path("news_id") long news_id, @Query("_v_") String version, @QueryMap Map<String, String> map);

    @GET("https://m.ticketing.example/json/topic/{post_id}")
    Observable<HybirdResult> getTopicDetailHeader(@Path("post_id") long postId, @Query("_v_") String version, @QueryMap Map<String, String> map);

    /**
     * Map values are Objects, so each one is turned into a string for the query. A null value in
     * the map makes the call throw.
     */
    @GET("sns/user/share.json")
    Observable<HandleResult> getShareGrowth(@QueryMap Map<String, Object> map);

    /**
     * getUserFavouriteProducts shares this layout; only the path changes.
     */
    @GET("sns/user/videos.json")
    Observable<UserProductList> getUserProductList(@Header("token") String token, @Query("userId") long userId, @Query("channelId") int channelId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("sns/user/video/like.json")
    Observable<UserProductList> getUserFavouriteProducts(@Header("token") String token, @Query("userId") long userId, @Query("channelId") int channelId, @Query("offset") int offset, @Query("limit") int limit);

    @GET("sns/user/{userId}/profile.json")
    Observable<UserVO> getUserProfile(@Path("userId") long userId, @Header("needAuthorization") boolean needAuthorization);

    /**
     * fingerPrint travels with the user id as form fields; unFolllow posts the same fields to
     * unfollow.json.
     */
    @FormUrlEncoded
    @POST("sns/user/follow.json")
    Observable<HandleResult> folllow(@Header("token") String token, @Field("userId") long userId, @Field("fingerPrint") String fingerPrint);

    /**
     * The call is form-encoded, yet the map entries go to the query string and only ci is sent as
     * a form field.
     */
    @FormUrlEncoded
    @POST("sns/user/info")
    Observable<UserVO> modifyUserInfo(@QueryMap Map<String, String> map, @Field("ci") int ci);

    @FormUrlEncoded
    @POST("sns/user/unfollow.json")
    Observable<HandleResult> unFolllow(@Header("token") String token, @Field("userId") long userId, @Field("fingerPrint") String fingerPrint);
}
