/*
 * Gson-mapped, serializable showing table for one cinema: its id, the sellmin value and its PList
 * entries, each with a plain getter and setter.
 */
package com.drarevel.android.cinema.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class CinemaShowingTable implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("cinema_id")
    public int cinemaId;
    /**
     * Filled from JSON key sellmin; nothing here checks it, so zero or negative values are kept.
     */
    @SerializedName("sellmin")
    public int minutesInAdvanceToStopSales;
    /**
     * Stays null when the JSON has no plist key, as Gson leaves absent fields at their defaults.
     */
    @SerializedName("plist")
    public List<PList> showingList;

    public int getCinemaId() {
        return this.cinemaId;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public int getMinutesInAdvanceToStopSales() {
        return this.minutesInAdvanceToStopSales;
    }

    public void setMinutesInAdvanceToStopSales(int minutesInAdvanceToStopSales) {
        this.minutesInAdvanceToStopSales = minutesInAdvanceToStopSales;
    }

    public List<PList> getShowingList() {
        return this.showingList;
    }

    public void setShowingList(List<PList> showingList) {
        this.showingList = showingList;
    }
}
