/*
 * Contract for storing a movie's name under its id and reading it back later.
 */
package com.drarevel.android.business.movie.base;

import com.drarevel.android.serviceloader.IProvider;

public interface IMovieInfo extends IProvider {
    /**
     * 存储电影Id对应电影名字
     *
     * */
    void insertMoviName(long movieId,String movieName);

    /**
     * 根据电影Id取电影名字
     *
     * */
    String getMovieName(long movieId);
}
