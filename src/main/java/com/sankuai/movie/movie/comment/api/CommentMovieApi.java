/*
 * Declares HTTP endpoints, each returned as an RxJava Observable, for posting a user's comment and
 * score on a movie and for fetching the movies a user has not yet commented on.
 */
package com.sankuai.movie.movie.comment.api;

import com.drarevel.rest.model.comment.CommentResult;
import com.drarevel.rest.model.comment.UnCommentMovies;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The POST form-encodes its fields and puts the movie id into the URL path, while the GET sends
 * the user id as a query parameter.
 */
public interface CommentMovieApi {
    
    // 添加影评
    @FormUrlEncoded
    @POST("mmdb/comments/movie/{movieId}.json")
    Observable<CommentResult> addComment(
            @Path("movieId") long movieId,
            @Field("content") String content,
            @Field("score") float score,
            @Field("token") String token,
            @Field("userId") long userId,
            @Field("nick") String nick
    );

    // 获取未评论电影列表
    @GET("review/user/uncomment/movies.json")
    Observable<UnCommentMovies> getUnCmtMovies(@Query("userId") long userId);
}
