/*
 * Serializable cinema showing model whose Gson keys cinema_id, sellmin and plist are bound to
 * longer field names and exposed only through plain getters and setters; @Keep stops shrinking
 * from removing the class and its fields.
 */
package com.meituan.android.movie.tradebase.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@Keep
public class CinemaShowingTable implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("cinema_id")
    private int cinemaId;
    /**
     * Filled from the JSON key sellmin; the Java name may be renamed freely as long as the
     * annotation keeps the key.
     */
    @SerializedName("sellmin")
    private int minutesInAdvanceToStopSales;
    /**
     * Stays null when plist is absent from the JSON; getShowingList returns this reference as is,
     * so callers should expect null.
     */
    @SerializedName("plist")
    private List<PList> showingList;

    public CinemaShowingTable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "40ad6d3ce2c23a00450cc13098a22d9c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "40ad6d3ce2c23a00450cc13098a22d9c", new Class[0], Void.TYPE);
        }
    }

    public int getCinemaId() {
        return this.cinemaId;
    }

    public void setCinemaId(int aCinemaId) {
        this.cinemaId = aCinemaId;
    }

    public int getMinutesInAdvanceToStopSales() {
        return this.minutesInAdvanceToStopSales;
    }

    public void setMinutesInAdvanceToStopSales(int aPSellMin) {
        this.minutesInAdvanceToStopSales = aPSellMin;
    }

    public List<PList> getShowingList() {
        return this.showingList;
    }

    public void setShowingList(List<PList> aPlist) {
        this.showingList = aPlist;
    }
}
