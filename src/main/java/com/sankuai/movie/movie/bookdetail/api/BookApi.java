package com.sankuai.movie.movie.bookdetail.api;

import com.google.gson.JsonObject;
import com.meituan.movie.model.datarequest.RequestSuceessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.movie.bookdetail.model.BookCommentList;
import com.sankuai.movie.movie.bookdetail.model.BookCommentListVO;
import com.sankuai.movie.movie.bookdetail.model.BookCommentResult;

import java.util.Map;

import rx.Observable;

/**
 * com.sankuai.movie.movie.bookdetail.api
 * 图书相关接口
 */
public interface BookApi {

    /**
     * 获取图书评论列表
     * @param bookId 图书ID
     * @param timestamp 时间戳
     * @param offset 偏移量
     * @param limit 分页大小
     * @param token 认证token
     */
    @GET("review/book/comments.json")
    Observable<BookCommentListVO> getBookCommentListForPage(
            @Query("bookId") long bookId,
            @Query("timestamp") long timestamp,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("token") String token);

    @GET("review/book/comments.json")
    Observable<BookCommentList> getBookCommentList(
            @Query("bookId") long bookId,
            @Query("timestamp") long timestamp,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("token") String token);

    /**
     * 图书评论点赞
     * @param commentId 评论id
     * @param userId 用户id
     * @param type 操作类型
     * @param token 认证token
     */
    @FormUrlEncoded
    @POST("review/book/comment/approve.json")
    Observable<Object> doBookCommentApprove(@Field("commentId") long commentId,
                                   @Field("userId") long userId,
                                   @Field("type") int type,
                                   @Field("token") String token);

    /**
     * 图书评论回复点赞
     *
     * @param replyId 回复ID
     * @param userId  用户Id
     * @param type    操作类型
     * @param token   用户登录Token
     * @return 点赞结果
     */
    @FormUrlEncoded
    @POST("review/book/comment/reply/approve.json")
    Observable<Object> doBookCommentReplyApprove(@Field("replyId") long replyId,
                                        @Field("userId") long userId,
                                        @Field("type") int type,
                                        @Field("token") String token);

    /**
     * 评论举报
     *
     * @param commentId 评论Id
     * @param userId    用户ID
     * @param token  用户登录Token
     * @return 是否成功
     */
    @POST("review/book/comment/spamreport.json")
    @FormUrlEncoded
    Observable<RequestSuceessBean> doBookComSpamReport(@Field("commentId") long commentId,
                                              @Field("userId") long userId,
                                              @Field("token") String token);

    /**
     * 评论回复举报
     *
     * @param replyId 回复Id
     * @param userId  用户ID
     * @param token 用户登录Token
     * @return 是否成功
     */
    @POST("review/book/comment/reply/spamreport.json")
    @FormUrlEncoded
    Observable<RequestSuceessBean> doBookComReplySpamReport(@Field("replyId") long replyId,
                                                   @Field("userId") long userId,
                                                   @Field("token") String token);

    /**
     * 回复图书评论
     *
     * @param userId    用户ID
     * @param content   评论内容
     * @param commentId 评论ID
     * @param refId 引用ID
     * @param token 用户登录Token
     * @return 评论结果
     */
    @FormUrlEncoded
    @POST("review/book/comment/reply.json")
    Observable<Object> doAddBookComReply(@Field("commentId") long commentId,
                                        @Field("userId") long userId,
                                        @Field("content") String content,
                                        @Field("refId") long refId,
                                        @Field("token") String token);

    @GET("review/book/comment/replies.json")
    Observable<JsonObject> getBookReplyList(@Query("bookId") long bookId,
                          @Query("commentId") long commentId,
                          @Query("offset") int offset,
                          @Query("limit") int limit,
                          @Query("timestamp") long timestamp,
                          @Query("token") String token);

    /**
     * 删除图书评论
     * @param commentId 评论ID
     * @param userId 用户ID
     * @return 删除结果
     */
    @DELETE("review/book/comment.json")
    Observable<Object> deleteBookComment(@Query("commentId") long commentId,
                                @Query("userId") long userId);

    /**
     * 删除图书回复
     *
     * @param replyId 回复ID
     * @param userId  用户ID
     * @param token   用户登录Token
     * @return 删除结果
     */
    @DELETE("review/book/comment/reply.json")
    Observable<RequestSuceessBean> doDeleteBookComReply(
            @Query("replyId") long replyId,
            @Query("userId") long userId,
            @Query("token") String token);

    /**
     * 发表图书评论
     *
     * @param bookId         图书ID
     * @param needAuthorization    是否需要认证
     * @param map            提交的参数
     * @return 提交结果
     */
    @FormUrlEncoded
    @POST("review/book/comment.json")
    Observable<BookCommentResult> uploadBookComment(@Field("bookId") long bookId,
                                                         @FieldMap Map<String, String> map,
                                                         @Header("needAuthorization") boolean needAuthorization);


    /**
     * 更新图书评论
     * @param bookId 图书ID
     * @param map 提交的参数
     * @return 提交结果
     */
    @FormUrlEncoded
    @PUT("review/book/comment.json")
    Observable<BookCommentResult> modifyBookComment(@Field("bookId") long bookId,
                                 @Field("commentId") long commentId,
                                 @FieldMap Map<String, String> map,
                                 @Header("needAuthorization") boolean needAuthorization);

    /**
     * 想读一本书
     */
    @FormUrlEncoded
    @POST("review/book/wish.json")
    Observable<Object> doBookWish(@Field("bookId") long bookId, @Header("needAuthorization") boolean needAuthorization);


    /**
     * 取消想读一本书
     */
    @DELETE("review/book/wish.json")
    Observable<Object> deleteBookWish(@Query("bookId") long bookId, @Header("needAuthorization") boolean needAuthorization);


    /**
     * 追新
     */
    @FormUrlEncoded
    @POST("review/book/reading.json")
    Observable<Object> doBookChased(@Field("bookId") long bookId, @Header("needAuthorization") boolean needAuthorization);


    /**
     * 取消追新
     */
    @DELETE("review/book/reading.json")
    Observable<Object> deleteBookChased(@Query("bookId") long bookId, @Header("needAuthorization") boolean needAuthorization);


    /**
     * 读过
     */
    @FormUrlEncoded
    @POST("review/book/readed.json")
    Observable<Object> addBookWached(@Field("bookId") long bookId);


    /**
     * 取消读过
     */
    @DELETE("review/book/readed.json")
    Observable<Object> deleteBookReaded(@Query("token") String token, @Query("bookId") long bookId);
}
