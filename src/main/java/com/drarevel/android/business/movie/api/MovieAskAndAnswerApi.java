/*
 * Declares the HTTP endpoints for movie questions, answers and answer replies, each returning an
 * RxJava Observable of the parsed response. List reads are GETs paged by limit and offset, with a
 * timestamp sent as a query value. Writes send form-encoded fields: POST for new content and spam
 * reports, PUT to edit an existing answer.
 */
package com.drarevel.android.business.movie.api;

import com.drarevel.android.business.movie.model.AnswerReplyResult;
import com.drarevel.android.business.movie.model.AnswerSubmitResult;
import com.drarevel.android.business.movie.model.AskSubmitResult;
import com.drarevel.android.business.movie.model.MovieAnswerListVo;
import com.drarevel.android.business.movie.model.MovieAnswerReplyListVo;
import com.drarevel.android.business.movie.model.MovieAskAndAnswerListVo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface MovieAskAndAnswerApi {

    /**
     * Pages the questions of one movie: offset and limit pick the slice of results.
     */
    @GET("review/question/list.json")
    Observable<MovieAskAndAnswerListVo> getMovieAskAndAnswerList(@Query("movieId") long movieId, @Query("limit") int limit, @Query("offset") int offset, @Query("timestamp") long timestamp);

    /**
     * Same paging as the question list, scoped to one question's answers.
     */
    @GET("review/answer/list.json")
    Observable<MovieAnswerListVo> getMovieAnswerList(@Query("questionId") long questionId, @Query("limit") int limit, @Query("offset") int offset, @Query("timestamp") long timestamp);

    /**
     * Replies under one answer, paged the same way.
     */
    @GET("review/answer/reply/list.json")
    Observable<MovieAnswerReplyListVo> getMovieAnswerReplyList(@Query("answerId") long answerId, @Query("limit") int limit, @Query("offset") int offset, @Query("timestamp") long timestamp);

    /**
     * Spam reports return an untyped Object, so callers can only react to success or error rather
     * than read a typed result.
     */
    @FormUrlEncoded
    @POST("review/answer/spamreport/info.json")
    Observable<Object> doSpamAnswer(@Field("answerId") long answerId, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("review/answer/reply/spamreport/info.json")
    Observable<Object> doSpamAnswerReply(@Field("replyId") long replyId, @Field("userId") long userId);

    /**
     * One endpoint covers replying to an answer and replying to a reply; refReplyId carries the
     * referenced reply alongside answerId.
     */
    @FormUrlEncoded
    @POST("review/answer/reply/info.json")
    Observable<AnswerReplyResult> doReplyAnswerOrReplyAnswerreply(@Field("movieId") long movieId, @Field("answerId") long answerId, @Field("refReplyId") long refReplyId, @Field("content") String content, @Field("userId") long userId);

    @FormUrlEncoded
    @POST("review/question/info.json")
    Observable<AskSubmitResult> submitQuestion(@Field("movieId") long movieId, @Field("userId") long userId, @Field("content") String content);

    @FormUrlEncoded
    @POST("review/answer/info.json")
    Observable<AnswerSubmitResult> submitAnswer(@Field("movieId") long movieId, @Field("userId") long userId, @Field("questionId") long questionId, @Field("content") String content);

    /**
     * Same path as submitAnswer but sent as PUT, and keyed by answerId instead of by movie and
     * question.
     */
    @FormUrlEncoded
    @PUT("review/answer/info.json")
    Observable<AnswerSubmitResult> submitExistAnswer(@Field("userId") long userId, @Field("answerId") long answerId, @Field("content") String content);

}
