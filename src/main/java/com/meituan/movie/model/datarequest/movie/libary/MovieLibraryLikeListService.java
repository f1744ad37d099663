/*
 * Fetches the like list and hands callers the MovieLibaryLikeBean inside the response. The
 * constructor registers the nested API interface with MovieServiceBase. queryMovieLibraryLikeList
 * passes useCache to getApi and unwraps the data field of the response.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.sankuai.meituan.retrofit2.http.GET;

import rx.Observable;

public class MovieLibraryLikeListService extends MovieServiceBase<MovieLibraryLikeListService.MovieLibraryLikeListServiceApi> {


    public MovieLibraryLikeListService(Context context) {
        super(context,MovieLibraryLikeListServiceApi.class);
    }

    public Observable<MovieLibaryLikeBean> queryMovieLibraryLikeList(boolean useCache){
        return getApi(useCache).queryMovieLibraryLikeList().map(
                vo -> vo.data
        );
    }
    interface MovieLibraryLikeListServiceApi{

        @GET("mmdb/movie/like/list.json")
        Observable<MovieLibaryLikeBeanVo> queryMovieLibraryLikeList();

    }

    /**
     * Wrapper whose data field is all the service emits.
     */
    public static class MovieLibaryLikeBeanVo {

        public MovieLibaryLikeBean data;
    }

}
