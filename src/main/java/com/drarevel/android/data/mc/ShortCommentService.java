/*
 * Declares HTTP endpoints for short comments, topic discussions, replies, approvals, spam reports,
 * follows, votes and movie data as a Retrofit-style interface. Its annotations build each request
 * from the method arguments. Each method returns an RxJava Observable whose item is the response
 * converted into the declared type. Authenticated calls pass the user token in a token header, and
 * many write calls also send a fingerprint form field. Braced path segments take their value from
 * the matching @Path argument.
 */
package com.drarevel.android.data.mc;

import com.drarevel.android.data.mc.bean.CommentInfoWrap;
import com.drarevel.android.data.mc.bean.CommentsReplyList;
import com.drarevel.android.data.mc.bean.CommentsTopticReplyList;
import com.drarevel.android.data.mc.bean.EditCommentTips;
import com.drarevel.android.data.mc.bean.EditCommentTopic;
import com.drarevel.android.data.mc.bean.HotCommentKeyWrap;
import com.drarevel.android.data.mc.bean.IdWrap;
import com.drarevel.android.data.mc.bean.MCHandleResult;
import com.drarevel.android.data.mc.bean.MCMovieModel;
import com.drarevel.android.data.mc.bean.MCSubscribeInfoModel;
import com.drarevel.android.data.mc.bean.MCSuccessModel;
import com.drarevel.android.data.mc.bean.MCVoteInfoModel;
import com.drarevel.android.data.mc.bean.MovieWrap;
import com.drarevel.android.data.mc.bean.RecordCountWrap;
import com.drarevel.android.data.mc.bean.ResultWrap;
import com.drarevel.android.data.mc.bean.SuccessWrap;
import com.drarevel.android.data.mc.bean.TopicHotList;
import com.drarevel.android.data.mc.bean.UserShortCommentList;
import com.drarevel.android.data.mc.bean.UserTopicList;
import com.drarevel.android.domain.mc.bean.HotCommentKey;
import com.drarevel.android.domain.mc.bean.MovieCommentList;
import com.drarevel.android.domain.mc.bean.MovieTopicList;
import com.drarevel.android.domain.mc.bean.TopicDetailBean;
import com.drarevel.android.domain.mc.repository.ShortCommentRepository;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import java.util.List;

import rx.Observable;

public interface ShortCommentService {
    @FormUrlEncoded
    @POST("review/user/movie/{movieId}/viewed.json")
    Observable<SuccessWrap> addMovieViewed(@Path("movieId") long movieId, @Header("needAuthorization") boolean needAuthorization, @Header("content-type") String contentType, @Field("fingerprint") String fp);

    /**
     * Same path as doCommentOrTopicApprove but with DELETE, so commentId and ugcType travel in the
     * query string instead of a form body.
     */
    @DELETE("review/v1/comments/approve.json")
    Observable<Boolean> cancelCommentOrTopicApprove(@Header("token") String token, @Query("commentId") long id, @Query("ugcType") int ugcType);

    /**
     * Reply counterpart of cancelCommentOrTopicApprove: it sends replyId instead of commentId and
     * uses DELETE on the path that doCommentOrTopicReplyApprove POSTs to.
     */
    @DELETE("review/v1/comments/reply/approve.json")
    Observable<Boolean> cancelCommentOrTopicReplyApprove(@Header("token") String token, @Query("replyId") long id, @Query("ugcType") int ugcType);

    @DELETE("review/v1/comments/replies.json")
    Observable<IdWrap> deleteCommentsReplies(@Header("token") String token, @Query("replyId") long id, @Query("ugcType") int ugcType);

    /**
     * Unlike the other deletes, the id comes before the token in the argument list, so callers
     * must not swap them when copying a neighbouring call.
     */
    @DELETE("review/v1/comments.json")
    Observable<IdWrap> deleteMovieCommentOrTopicDiscuss(@Query("commentId") long id, @Header("token") String token, @Query("ugcType") int ugcType);

    /**
     * Removes what addMovieViewed added, on the same path but with DELETE. It sends no
     * fingerprint.
     */
    @DELETE("review/user/movie/{movieId}/viewed.json")
    Observable<SuccessWrap> deleteMovieViewed(@Path("movieId") long movieId, @Header("needAuthorization") boolean needAuthorization, @Header("content-type") String contentType);

    @FormUrlEncoded
    @POST("review/v1/comments/approve.json")
    Observable<Boolean> doCommentOrTopicApprove(@Header("token") String token, @Field("commentId") long id, @Field("fingerprint") String fingerprint, @Field("ugcType") int ugcType);

    @FormUrlEncoded
    @POST("review/v1/comments/reply/approve.json")
    Observable<Boolean> doCommentOrTopicReplyApprove(@Header("token") String token, @Field("replyId") long id, @Field("fingerprint") String fingerprint, @Field("ugcType") int ugcType);

    /**
     * Reports a comment as spam. userId, commentId, ugcType and the free-text reason go in the
     * form body, and the token goes in a header.
     */
    @FormUrlEncoded
    @POST("review/v1/comment/spamreport.json")
    Observable<IdWrap> doSpamReport(@Header("token") String token, @Field("userId") long userId, @Field("commentId") long commentId, @Field("fingerprint") String fingerprint, @Field("ugcType") int ugcType, @Field("reason") String reason);

    /**
     * The form key here is fingerPrint with a capital P, unlike the fingerprint key the review
     * endpoints use. The exact spelling is what goes on the wire.
     */
    @FormUrlEncoded
    @POST("sns/user/follow.json")
    Observable<MCHandleResult> follow(@Header("token") String token, @Field("userId") long id, @Field("fingerPrint") String fingerPrint);

    /**
     * Same endpoint and query as getTopicCommentsBatch. Only the type the response is converted
     * into differs: MovieTopicList here, MovieCommentList there.
     */
    @GET("review/v2/comments/batchByType.json")
    Observable<MovieTopicList> getCommentsBatch(@Header("token") String token, @Query("truncatedText") boolean truncatedText, @Query("topic") long topic, @Query("idJson") String idJson);

    /**
     * Pages replies by offset and limit, with ts sent as its own query value. This v1 path takes
     * no ugcType, unlike getCommentsTopicReplies on the v2 path.
     */
    @GET("review/v1/comments/replies.json")
    Observable<CommentsReplyList> getCommentsReplies(@Query("commentId") long commentId, @Query("ts") long ts, @Query("offset") int offset, @Query("limit") int limit);

    @GET("review/v2/comments/replies.json")
    Observable<CommentsTopticReplyList> getCommentsTopicReplies(@Query("commentId") long id, @Query("ugcType") int ugcType, @Query("ts") long ts, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The response stays a raw String, so the caller must parse the counts itself.
     */
    @GET("review/comment/threeTypeCommmentCount.json")
    Observable<String> getCompositeCount(@Query("movieId") long movieId);

    @GET("review/v1/comment/subtitles.json")
    Observable<List<String>> getCompositeSubtitles(@Query("movieId") long movieId);

    @GET("review/v1/comment/movie/rule/tips.json")
    Observable<EditCommentTips> getEditCommentTips(@Header("token") String token, @Query("movieId") long movieId);

    @GET("review/v2/comments/movie/commentsTopic.json")
    Observable<List<EditCommentTopic>> getEditCommentTopics(@Query("movieId") long movieId, @Query("commentId") Long commentId);

    @GET("review/v2/comments/movie/hotTag.json")
    Observable<HotCommentKeyWrap> getHotCommentKeyList(@Query("movieId") long movieId, @Header("token") String token);

    @GET("review/v2/comments/batch.json")
    Observable<MovieCommentList> getMovieAllCommentList(@Query("ids") String ids);

    @GET("mmdb/movie/movieCard.json")
    Observable<MCMovieModel> getMovieCardDetail(@Query("movieId") long movieId);

    /**
     * A null commentId, userId or topic is left out of the query. ugcType is a primitive and is
     * always sent.
     */
    @GET("review/v2/comments/info.json")
    Observable<CommentInfoWrap> getMovieCommentInfo(@Query("commentId") Long commentId, @Query("userId") Long userId, @Query("topic") Long topic, @Query("ugcType") int ugcType);

    /**
     * Only tag and topic are nullable and dropped from the URL when null. Every other filter and
     * the ts, offset and limit paging values are always sent.
     */
    @GET("review/v2/comments.json")
    Observable<MovieCommentList> getMovieCommentList(@Query("movieId") long movieId, @Query("level") int level, @Query("userId") long userId, @Query("type") int type, @Query("containSelfComment") boolean containSelfComment, @Query("tag") Integer tag, @Query("topic") Integer topic, @Query("ts") long ts, @Query("offset") int offset, @Query("limit") int limit);

    @GET("mmdb/movie/v5/{movieId}.json")
    Observable<MovieWrap> getMovieDetail(@Path("movieId") long movieId, @Query("refer") String refer);

    /**
     * Unlike the reply endpoints, offset and limit are longs here.
     */
    @GET("review/topic/mine.json")
    Observable<UserTopicList> getMyTopicList(@Query("topicId") long topicId, @Header("token") String token, @Query("offset") long offset, @Query("limit") long limit);

    @GET("review/user/comments.json")
    Observable<UserShortCommentList> getMyShortComments(@Header("token") String token, @Query("offset") long offset, @Query("limit") long limit);

    @GET("sns/vote/subscribe/status.json")
    Observable<MCSubscribeInfoModel> getSubscribeInfo(@Query("voteId") long voteId);

    @GET("review/v2/user/marked/movie/count.json")
    Observable<RecordCountWrap> getTimeOrderRecordCount(@Query("movieId") long movieId, @Query("type") int type, @Query("otherUserId") long otherUserId);

    @GET("review/v2/comments/batchByType.json")
    Observable<MovieCommentList> getTopicCommentsBatch(@Header("token") String token, @Query("truncatedText") boolean truncatedText, @Query("topic") long topic, @Query("idJson") String idJson);

    @GET("review/topic/topic.json")
    Observable<TopicDetailBean> getTopicDetailInfo(@Query("topicId") long topicId, @Query("movieId") long movieId);

    /**
     * The same path as getTopicDiscussListComment, but without commentType, and converted into
     * MovieTopicList.
     */
    @GET("review/topic/comments.json")
    Observable<MovieTopicList> getTopicDiscussList(@Query("topicId") long topicId, @Query("userId") long userId, @Query("truncatedText") boolean truncatedText, @Query("ts") long ts, @Query("offset") long offset, @Query("limit") long limit);

    /**
     * Adds commentType to the getTopicDiscussList query and converts the response into
     * MovieCommentList.
     */
    @GET("review/topic/comments.json")
    Observable<MovieCommentList> getTopicDiscussListComment(@Query("topicId") long topicId, @Query("userId") long userId, @Query("truncatedText") boolean truncatedText, @Query("ts") long ts, @Query("offset") long offset, @Query("limit") long limit, @Query("commentType") int commentType);

    @GET("review/topic/hotList.json")
    Observable<TopicHotList> getTopicHotList(@Header("token") String token, @Query("movieId") long movieId);

    @GET("sns/vote/info.json")
    Observable<MCVoteInfoModel> getVoteInfo(@Query("voteId") long voteId);

    /**
     * Edits a comment with PUT on the path that uploadMovieCommentOrTopicDiscuss POSTs to. A null
     * topicId is skipped by Retrofit, so no topicId field is sent.
     */
    @FormUrlEncoded
    @PUT("review/v1/comments.json")
    Observable<IdWrap> modifyMovieCommentOrTopicDiscuss(@Field("commentId") long id, @Field("content") String content, @Field("score") int score, @Field("spoiler") int spoiler, @Field("fingerprint") String fingerprint, @Field("topicId") Long topicId, @Field("ugcType") int ugcType, @Field("showVote") boolean showVote);

    /**
     * Narrower edit on the same PUT path: it sends no score, spoiler or fingerprint.
     */
    @FormUrlEncoded
    @PUT("review/v1/comments.json")
    Observable<IdWrap> modifyTopicDiscussion(@Field("topicId") long topicId, @Field("commentId") long id, @Field("ugcType") int ugcType, @Field("content") String content, @Field("showVote") boolean showVote);

    /**
     * Only fingerprint is a form field. userId and token go in headers, while commentId, content
     * and ugcType go in the query string. refer and backId are both sent as query parameters named
     * refer, in that order.
     */
    @FormUrlEncoded
    @POST("review/v1/comments/replies.json")
    Observable<IdWrap> postCommentsReplies(@Header("userid") long userId, @Header("token") String token, @Query("commentId") long commentId, @Query("content") String content, @Query("refer") long refer, @Query("refer") long backId, @Field("fingerprint") String fingerPrint, @Query("ugcType") int ugcType);

    /**
     * Reply counterpart of doSpamReport, identifying the target by replyId.
     */
    @FormUrlEncoded
    @POST("review/v1/comment/reply/spamreport.json")
    Observable<IdWrap> postReplySpam(@Header("token") String token, @Field("userId") long userId, @Field("replyId") long id, @Field("fingerprint") String fingerprint, @Field("ugcType") int ugcType, @Field("reason") String reason);

    /**
     * The VoteInfoSubscribeExtP object becomes the request body through the converter configured
     * on the Retrofit instance. token and channel travel as headers.
     */
    @POST("sns/vote/subscribe.json")
    Observable<MCSuccessModel> postSubscribeInfo(@Body ShortCommentRepository.VoteInfoSubscribeExtP voteInfoSubscribeExtP, @Header("token") String token, @Header("channel") String channel);

    /**
     * Records a view of a user-content object. It carries no token header, only the type, page
     * type, object id and view time form fields.
     */
    @FormUrlEncoded
    @POST("sns/user/view.json")
    Observable<ResultWrap> postUGCViewTask(@Field("type") int type, @Field("pageType") int pageType, @Field("objectId") long objectId, @Field("viewTime") long viewTime);

    /**
     * Posts to the same path as uploadMovieCommentOrTopicDiscuss, but with a required topicId and
     * no score, spoiler or fingerprint.
     */
    @FormUrlEncoded
    @POST("review/v1/comments.json")
    Observable<IdWrap> submitTopicDiscussion(@Field("movieId") long movieId, @Field("topicId") long topicId, @Field("ugcType") int ugcType, @Field("content") String content, @Field("showVote") boolean showVote);

    @GET("review/v2/comments/movie/tagAndTopic.json")
    Observable<List<HotCommentKey>> tagAndTopic(@Query("movieId") long movieId, @Header("token") String token);

    @FormUrlEncoded
    @POST("sns/user/unfollow.json")
    Observable<MCHandleResult> unFollow(@Header("token") String token, @Field("userId") long id, @Field("fingerPrint") String fingerPrint);

    /**
     * topicId is a boxed Long and is omitted from the form when null. All other fields are always
     * sent.
     */
    @FormUrlEncoded
    @POST("review/v1/comments.json")
    Observable<IdWrap> uploadMovieCommentOrTopicDiscuss(@Field("movieId") long movieId, @Field("content") String content, @Field("score") int score, @Field("spoiler") int spoiler, @Field("fingerprint") String fingerprint, @Field("topicId") Long topicId, @Field("ugcType") int ugcType, @Field("showVote") boolean showVote);

    /**
     * POSTs to the path that getVoteInfo reads with GET. The vote payload is the request body, and
     * the boolean signature-verification flag is sent as a header.
     */
    @POST("sns/vote/info.json")
    Observable<MCSuccessModel> voteAction(@Body ShortCommentRepository.VoteInfoExtP voteInfoExtP, @Header("require_signature_verification") boolean requiresSignatureVerification);
}
