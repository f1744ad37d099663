package com.drarevel.android.cinema.cinema.model;

import com.google.gson.annotations.SerializedName;
import com.drarevel.android.cinema.model.Movie;
import com.drarevel.android.cinema.model.MovieShowSuperVipInfo;
import com.drarevel.android.cinema.model.MovieShowVipInfo;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieCinemaShowList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<MovieShowSuperVipInfo> cityCardInfo;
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
