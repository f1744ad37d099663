/*
 * Declares the HTTP calls behind share cards: fan-meeting sharing, actor and birthday details,
 * book details and comments, movie details, photos and comments, marked-movie counts, topic
 * details, discussions and hot lists, and QR codes. Each method is a Retrofit-style declaration
 * whose annotations set the verb, path, query parameters and headers, and it returns an rx
 * Observable of the response type. The methods share no state.
 */
package com.drarevel.android.data.sharecard;

import com.drarevel.android.data.sharecard.bean.ActorInfo;
import com.drarevel.android.data.sharecard.bean.Book;
import com.drarevel.android.data.sharecard.bean.BookCommentListWrap;
import com.drarevel.android.data.sharecard.bean.MajorCommentWrap;
import com.drarevel.android.data.sharecard.bean.MovieActorRelatedShareBean;
import com.drarevel.android.data.sharecard.bean.MovieComment;
import com.drarevel.android.data.sharecard.bean.MovieQrCodeWrap;
import com.drarevel.android.data.sharecard.bean.MovieShareFansMeetingBean;
import com.drarevel.android.data.sharecard.bean.MovieWrap;
import com.drarevel.android.data.sharecard.bean.RecordCountWrap;
import com.drarevel.android.data.sharecard.bean.TopicDiscussion;
import com.drarevel.android.data.sharecard.bean.TopicDiscussionList;
import com.drarevel.android.data.sharecard.bean.TopicListShareBean;
import com.drarevel.android.data.sharecard.bean.TopicQrCodeRequest;
import com.drarevel.android.data.sharecard.bean.TopicShareZipModel;
import com.drarevel.android.domain.model.BirthdayActorInfo;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface ShareCardService {
    /**
     * All four auth values are passed per call as headers; none is fixed here.
     */
    @GET("/mmcs/cinema/feature/fansmeeting/sharing.json")
    Observable<MovieShareFansMeetingBean> fansMeetingShare(@Query("channelId") int channelId,
                                                           @Query("seqNo") String seqNo,
                                                           @Header("userid") long headerUserId,
                                                           @Header("date") String date,
                                                           @Header("key") String key,
                                                           @Header("authorization") String authorization);

    /**
     * {actorId} is filled from autorId and the refer query from refupdatePrefer; only the
     * annotation names reach the server.
     */
    @GET("mmdb/v6/celebrity/{actorId}.json")
    Observable<ActorInfo> getActorInfo(@Path("actorId") long autorId, @Query("refer") int refupdatePrefer);


    /**
     * The token goes in the query string here, while getRecordCount and getTopicHotList send
     * theirs as a header.
     */
    @GET("book/detail/book.json")
    Observable<Book> getBookDetail(@Query("bookId") long bookId, @Query("token") String token);

    @GET("review/book/comments.json")
    Observable<BookCommentListWrap> getBookComments(@Query("bookId") long bookId, @Query("token") String token);

    /**
     * The only call typed with a domain-model class instead of a sharecard bean or String.
     */
    @GET("mmdb/celebrity/{celebrityId}/birthDetail.json")
    Observable<BirthdayActorInfo> getBirthdayActorInfo(@Path("celebrityId") long actorId);

    @GET("mmdb/v7/celebrity/{celebrityId}/photos.json")
    Observable<MovieActorRelatedShareBean> getCelebrityPhotoListByType(@Path("celebrityId") long celebrityId, @Query("type") int type);

    /**
     * startPage is sent as offset, pageSize as limit and minCursor as startId.
     */
    @GET("mmdb/replies/comment/v2/{commentId}.json")
    Observable<MajorCommentWrap> getMajorComment(@Path("commentId") long shortCommentId, @Query("offset") int startPage, @Query("limit") int pageSize, @Query("startId") long minCursor);


    /**
     * Same endpoint as getTopicDiscussionInfo, but it sends only commentId and userId and reads
     * the reply as MovieComment.
     */
    @GET("review/v1/comments/info.json")
    Observable<MovieComment> getMovieCommentInfo(@Query("commentId") long commentId, @Query("userId") long userId);

    @GET("mmdb/movie/v5/{movieId}.json")
    Observable<MovieWrap> getMovieDetail(@Path("movieId") long movieId, @Query("refer") String refer);

    @GET("mmdb/movie/photos/{movieId}/list.json")
    Observable<MovieActorRelatedShareBean> getMoviePhotoListByType(@Path("movieId") long movieId, @Query("type") int type, @Query("subjectType") int subjectType);

    @GET("review/user/{userId}/marked/movie/count.json")
    Observable<RecordCountWrap> getRecordCount(@Path("userId") long userId, @Header("token") String token);

    /**
     * Unlike getRecordCount, the user goes in the otherUserId query and no token header is sent.
     */
    @GET("review/v2/user/marked/movie/count.json")
    Observable<RecordCountWrap> getTimeOrderRecordCount(@Query("movieId") long movieId, @Query("type") int type, @Query("otherUserId") long otherUserId);

    @GET("review/topic/topic.json")
    Observable<TopicShareZipModel.TopicDetailBean> getTopicDetailInfo(@Query("topicId") long topicId, @Query("movieId") long movieId);

    /**
     * currentTime is sent as ts; offset and limit are longs here, where getMajorComment pages with
     * ints.
     */
    @GET("review/topic/comments.json")
    Observable<TopicDiscussionList> getTopicDiscussList(@Query("topicId") long topicId, @Query("userId") long userId, @Query("truncatedText") boolean truncatedText, @Query("ts") long currentTime, @Query("offset") long offset, @Query("limit") long limit);

    @GET("review/v1/comments/info.json")
    Observable<TopicDiscussion> getTopicDiscussionInfo(@Query("commentId") long topicCommentId, @Query("userId") long userId, @Query("topic") long topic, @Query("ugcType") int ugcType);

    @GET("review/topic/hotList.json")
    Observable<TopicListShareBean.TopicHotList> getTopicHotList(@Header("token") String token, @Query("movieId") long movieId);

    /**
     * An absolute URL, so the configured base URL is ignored; the fixed x-host header goes with
     * every request, the request bean becomes the body, and the reply is typed as a String.
     */
    @POST("https://wx.app.example/hostproxy/api/generateQrCode")
    @Headers({"x-host:http://qrhost.example"})
    Observable<String> getTopicWeichatQrcode(@Body TopicQrCodeRequest request);

    /**
     * Also an absolute URL; the movie id is sent as the id query next to a type string chosen by
     * the caller.
     */
    @GET("https://wx.app.example/wechat/wxapp/qrcode")
    Observable<MovieQrCodeWrap> getWeichatQrcode(@Query("type") String type, @Query("id") long movieId);

}
