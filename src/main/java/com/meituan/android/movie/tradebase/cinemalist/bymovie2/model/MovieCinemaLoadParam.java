/*
 * Serializable load parameters naming a city, movie, show date and an activity code. The class
 * holds data only.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieCinemaLoadParam implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String activityCode;
    public long cityId;
    public long movieId;
    public String showDate;

    public MovieCinemaLoadParam() {
    }
}
