/*
 * Holds one cinema's show listing as a serializable record: cinema id and name, a poi id, a sell
 * flag, tips, and lists of movies and vip info.
 */
package com.meituan.android.movie.tradebase.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@Keep
@NoProguard
public class MovieCinemaShowList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson accepts either "cinema_id" or "cinemaId" when reading, and writes "cinema_id".
     */
    @SerializedName(value = "cinema_id", alternate = "cinemaId")
    public long cinemaId;
    @SerializedName(value = "cinema_name", alternate = "cinemaName")
    public String cinemaName;
    public long poiId;
    public boolean sell;
    public String tips;
    public List<Movie> movies;
    public List<MovieShowVipInfo> vipInfo;

}
