/*
 * Holds one cinema's showing data as Gson reads it: the JSON keys cinema_id, sellmin and plist
 * fill cinemaId, minutesInAdvanceToStopSales and showingList, and plain getters and setters expose
 * them. It implements Serializable, so instances can go through Java serialization.
 */
package com.sankuai.movie.cinema.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CinemaShowingTable implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("cinema_id")
    public int cinemaId;
    @SerializedName("sellmin")
    public int minutesInAdvanceToStopSales;
    @SerializedName("plist")
    public List<PList> showingList;

    public int getCinemaId() {
        return this.cinemaId;
    }

    public void setCinemaId(int i) {
        this.cinemaId = i;
    }

    public int getMinutesInAdvanceToStopSales() {
        return this.minutesInAdvanceToStopSales;
    }

    public void setMinutesInAdvanceToStopSales(int i) {
        this.minutesInAdvanceToStopSales = i;
    }

    public List<PList> getShowingList() {
        return this.showingList;
    }

    public void setShowingList(List<PList> list) {
        this.showingList = list;
    }
}
