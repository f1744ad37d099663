/*
 * Serializable request parameters for loading cinemas for one movie: city, movie, show date, a
 * pointed latitude and longitude kept as strings, and the selected filter state.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieCinemaListByMovieParams2 implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public long cityId;
    public MovieCinemaSelectedLocalWrap filterInfo;
    public long movieId;
    public String pointedLat;
    public String pointedLng;
    public String showDate;

    public MovieCinemaListByMovieParams2() {
    }
}
