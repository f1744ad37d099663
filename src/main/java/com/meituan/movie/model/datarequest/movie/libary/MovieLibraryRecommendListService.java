/*
 * Fetches the latest daily recommend list from a Retrofit GET endpoint as an rx Observable and
 * unwraps the data field of the response. Before emitting, it copies the list's title onto each
 * recommendation so every item carries it.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

import rx.Observable;

public class MovieLibraryRecommendListService extends MovieServiceBase<MovieLibraryRecommendListService.MovieLibraryRecommendListServiceApi> {

    public MovieLibraryRecommendListService(Context context) {
        super(context, MovieLibraryRecommendListServiceApi.class);
    }

    interface MovieLibraryRecommendListServiceApi {

        @GET("mmdb/daily/recommend/latest/list.json")
        Observable<RecommendListVo> queryRecommendList();
    }



    /**
     * forceNetwork is passed to getApi to choose the API instance. If data or its list is null,
     * the mapping throws and the Observable emits an error instead of a value.
     */
    public Observable<RecommendLatestListBean> queryRecommendList(boolean forceNetwork) {
        return this.getApi(forceNetwork).queryRecommendList()
                .map(movieLatestListVo -> {
                    // copy the list title onto every recommendation
                    RecommendLatestListBean data = movieLatestListVo.data;
                    List<MovieLibaryRecommend> recommends = data.getData();
                    for(MovieLibaryRecommend recommend : recommends){
                        recommend.setTitle(data.getTitle());
                    }
                    data.setData(recommends);
                    return data;
                });
    }

    /**
     * Response wrapper whose data field is the only part read by queryRecommendList.
     */
    public static class RecommendListVo {
        public RecommendLatestListBean data;
    }
}
