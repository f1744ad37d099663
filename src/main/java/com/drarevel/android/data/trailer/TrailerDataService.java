package com.drarevel.android.data.trailer;

import com.drarevel.android.data.trailer.models.TrailerCommentWrap;
import com.drarevel.android.data.trailer.models.TrailerWrapper;
import com.drarevel.android.domain.trailer.models.SimpleMovie;
import com.drarevel.android.domain.trailer.models.SuccessWrap;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.Field;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

/**
 * The trailer page's calls, answered in the data models of data.trailer.models.
 */
public interface TrailerDataService {
    @GET("mmdb/v1/movie/{movieId}/videos.json")
    Observable<TrailerWrapper> getMovieTrailers(@Path("movieId") long movieId, @Query("videoId") long videoId,
                                                @Query("subjectType") int subjectType,
                                                @Query("offset") int offset, @Query("limit") int limit);

    @GET("mmdb/movie/{movieId}/videos/movieInfo.json")
    Observable<SimpleMovie> getTrailerRelatedMovie(@Path("movieId") long movieId);

    @GET("mmdb/comments/feature/v2/{videoId}.json?feature=video")
    Observable<TrailerCommentWrap> getTrailerComments(@Path("videoId") long videoId, @Query("startId") long startId,
                                                      @Query("offset") int offset, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("mmdb/comments/feature/{videoId}.json")
    Observable<SuccessWrap> addTrailerComment(@Path("videoId") long videoId,
                                              @Field("feature") String feature,
                                              @Field("userId") long userId,
                                              @Field("refId") long refId,
                                              @Field("content") CharSequence content);

    @DELETE("mmdb/comment/feature/{commentId}.json")
    Observable<SuccessWrap> deleteTrailerComment(@Path("commentId") long commentId);

    @POST("mmdb/comment/feature/spam/{commendId}.json")
    Observable<SuccessWrap> spamTrailerComment(@Path("commendId") long commentId);

    @FormUrlEncoded
    @POST("mmdb/comment/feature/approve/{commentId}.json")
    Observable<SuccessWrap> doVideoCommentApprove(@Path("commentId") long commentId, @Field("type") String type);
}
