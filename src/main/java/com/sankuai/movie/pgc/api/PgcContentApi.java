package com.sankuai.movie.pgc.api;

import com.drarevel.rest.model.pgc.PgcVideoData;
import com.drarevel.rest.model.pgc.PgcVideoRelatedDataVO;
import com.drarevel.rest.responsekey.SuccessBean;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Path;
import com.sankuai.meituan.retrofit2.http.Query;

import rx.Observable;

public interface PgcContentApi {
    @DELETE("review/pgc/video/approve.json")
    Observable<SuccessBean> deleteVideoApprove(@Query("videoId") long videoId);

    @GET("mmdb/movie/video/feed/{videoId}.json")
    Observable<PgcVideoData> getVideoInfo(@Path("videoId") long videoId, @Query("userId") long userId);

    @GET("mmdb/pgc/video/related.json")
    Observable<PgcVideoRelatedDataVO> getVideoRelated(@Query("videoId") long videoId);

    @POST("review/pgc/video/approve.json")
    Observable<SuccessBean> postVideoApprove(@Query("videoId") long videoId);
}
