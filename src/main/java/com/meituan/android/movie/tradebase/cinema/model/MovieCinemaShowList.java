package com.meituan.android.movie.tradebase.cinema.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaShowList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(alternate = {"cinemaId"}, value = "cinema_id")
    public long cinemaId;
    @SerializedName(alternate = {"cinemaName"}, value = "cinema_name")
    public String cinemaName;
    public int modeSwitchThreshold;
    public List<Movie> movies;
    public long poiId;
    public int selectedMovieSeq;
    public boolean sell;
    public String tips;
    public List<MovieShowVipInfo> vipInfo;
}
