/*
 * Fetches the hot board list and hands callers just the list of MovieLibaryHotBoard. The
 * constructor gives the nested API interface to MovieServiceBase, and getApi(useCache) supplies
 * the object that performs the GET. queryMovieLibraryHotBoard maps the response wrapper to its
 * data field.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.sankuai.meituan.retrofit2.http.GET;

import java.util.List;

import rx.Observable;

public class MovieLibraryHotBoardService extends MovieServiceBase<MovieLibraryHotBoardService.MovieLibraryHotBoardServiceApi> {


    public MovieLibraryHotBoardService(Context context) {
        super(context,MovieLibraryHotBoardServiceApi.class);
    }

    public Observable<List<MovieLibaryHotBoard>> queryMovieLibraryHotBoard(boolean useCache){
        return getApi(useCache).queryMovieLibraryHotBoard().map(
                vo -> vo.data
        );
    }

    interface MovieLibraryHotBoardServiceApi{

        @GET("mmdb/movieboard/fixedboard/v1/hot/list.json")
        Observable<MovieLibraryHotBoardVo> queryMovieLibraryHotBoard();

    }

    /**
     * Response wrapper. Only data is read, and the list is emitted as it is.
     */
    public static class MovieLibraryHotBoardVo {

        public List<MovieLibaryHotBoard> data;
    }
}
