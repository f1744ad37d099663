/*
 * Declares the question-and-answer HTTP endpoints as Retrofit-style methods, each returning an rx
 * Observable of the parsed reply. Query arguments go into the URL, Field arguments into a
 * form-encoded body, and Path arguments into the URL path. Callers supply every value, and the
 * interface holds no state.
 */
package com.drarevel.android.data.qanswer;

import com.drarevel.android.data.qanswer.model.AnswerSubmitResult;
import com.drarevel.android.data.qanswer.model.AskSubmitResult;
import com.drarevel.android.data.qanswer.model.MovieWrap;
import com.drarevel.android.domain.qanswer.model.MovieAnswerReplyListVo;
import com.drarevel.android.domain.qanswer.model.MovieAskAndAnswerListVo;
import com.drarevel.android.domain.qanswer.model.MovieQuestionSuggestionListVo;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface QAnswerService {

    /**
     * All eight arguments become query parameters under their annotated names, for example
     * movieId=5&limit=10&offset=0.
     */
    @GET("review/question/list.json")
    Observable<MovieAskAndAnswerListVo> getMovieAskAndAnswerList(@Query("movieId") long movieId,
            @Query("limit") int limit,
            @Query("offset") int offset,
            @Query("timestamp") long timestamp,
            @Query("type") int type,
            @Query("answerCnt") int answerCnt,
            @Query("questionTs") long questionTs,
            @Query("questionIsTop") int questionIsTop);

    /**
     * FormUrlEncoded is required for the Field parameters, so movieId, userId and content travel
     * in the request body.
     */
    @FormUrlEncoded
    @POST("review/question/info.json")
    Observable<AskSubmitResult> submitQuestion(@Field("movieId") long movieId,
            @Field("userId") long userId,
            @Field("content") String content);


    /**
     * Uses the same path as submitExistAnswer. The two differ only in HTTP method, POST here and
     * PUT there, and in their fields.
     */
    @FormUrlEncoded
    @POST("review/answer/info.json")
        // 新回答
    Observable<AnswerSubmitResult> submitAnswer(@Field("movieId") long movieId,
            @Field("userId") long userId,
            @Field("questionId") long questionId,
            @Field("content") String content);


    @FormUrlEncoded
    @PUT("review/answer/info.json")
        // 追加回答
    Observable<AnswerSubmitResult> submitExistAnswer(@Field("userId") long userId,
            @Field("answerId") long answerId,
            @Field("content") String content);

    @GET("review/question/search.json")
    Observable<MovieQuestionSuggestionListVo> getQuestionSuggestion(@Query("keyword") String keyword,
            @Query("movieId") long movieId,
            @Query("limit") int limit,
            @Query("offset") int offset);

    /**
     * The movieId value replaces {movieId}, so 123 requests mmdb/movie/v5/123.json.
     */
    @GET("mmdb/movie/v5/{movieId}.json")
    Observable<MovieWrap> getMovieDetail(@Path("movieId") long movieId);

    /**
     * Pages one answer's replies, with limit, offset and timestamp sent as query parameters.
     */
    @GET("review/answer/reply/list.json")
    Observable<MovieAnswerReplyListVo> getMovieAnswerReplyList(@Query("answerId") long answerId, @Query("limit") int limit,
            @Query("offset") int offset, @Query("timestamp") long timestamp);
}
