/*
 * Fetches award-winning films for a caller-supplied time and emits the list of
 * MovieLibaryAwardWinningFilm. The constructor gives the nested API interface to MovieServiceBase.
 * The query method passes useCache to getApi and maps the wrapper to its data field.
 */
package com.meituan.movie.model.datarequest.movie.libary;

import android.content.Context;

import com.meituan.movie.model.MovieServiceBase;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Path;

import java.util.List;

import rx.Observable;

public class MovieLibraryWinningFilmListService extends MovieServiceBase<MovieLibraryWinningFilmListService.MovieLibraryWinningFilmListServiceApi> {


    public MovieLibraryWinningFilmListService(Context context) {
        super(context,MovieLibraryWinningFilmListServiceApi.class);
    }
    /**
     * currentTime is not checked or reformatted. It goes straight into the {currentTime} path
     * segment, so the caller must supply it in the form the endpoint expects.
     */
    public Observable<List<MovieLibaryAwardWinningFilm>> queryMovieLibaryAwardWinningFilm(boolean useCache,String  currentTime){
        return getApi(useCache).queryMovieLibaryAwardWinningFilm(currentTime).map(
                vo -> vo.data
        );
    }

    interface MovieLibraryWinningFilmListServiceApi{

        @GET("mmdb/movie/winning/film/{currentTime}/list.json")
        Observable<MovieLibaryAwardWinningFilmVo> queryMovieLibaryAwardWinningFilm(@Path("currentTime") String  currentTime);


    }

    /**
     * Response wrapper. Only data is emitted.
     */
    public static class MovieLibaryAwardWinningFilmVo {

        public List<MovieLibaryAwardWinningFilm> data;
    }

}
