/*
 * Carries a seat selection (cinema, movie, section, sequence number, seat count and the chosen
 * MovieSeat list) and turns that list into a JSON string. String fields start as empty strings,
 * not null. setSeatsJson reads currentSelect and seatNum, so setCurrentSelect and setSeatNum must
 * be called first for the JSON to reflect them. getSeatsJson then returns the stored result. The
 * constructor, the two id setters and setSeatsJson defer to PatchProxy when a patch handles the
 * call.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeatSelectParam implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    public static final long serialVersionUID = 1;
    public long cinemaId;
    public String cinemaName;
    public List<MovieSeat> currentSelect;
    public long movieId;
    public String movieName;
    public int seatNum;
    public String seats;
    public String seatsJson;
    public String sectionId;
    public String seqNo;

    public SeatSelectParam() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5734131)) {
            PatchProxy.accessDispatch(args, this, redirect, 5734131);
            return;
        }
        // Empty-string defaults mean the string getters return non-null text before any setter
        // runs, except the seat list, which stays null until set.
        this.cinemaName = "";
        this.movieName = "";
        this.sectionId = "";
        this.seqNo = "";
        this.seats = "";
        this.seatsJson = "";
    }

    public String getSeqNo() {
        return this.seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public long getCinemaId() {
        return this.cinemaId;
    }

    public void setCinemaId(long cinemaId) {
        Object[] args = {Long.valueOf(cinemaId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3320436)) {
            PatchProxy.accessDispatch(args, this, redirect, 3320436);
        } else {
            this.cinemaId = cinemaId;
        }
    }

    public String getCinemaName() {
        return this.cinemaName;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public long getMovieId() {
        return this.movieId;
    }

    public void setMovieId(long movieId) {
        Object[] args = {Long.valueOf(movieId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4678565)) {
            PatchProxy.accessDispatch(args, this, redirect, 4678565);
        } else {
            this.movieId = movieId;
        }
    }

    public String getMovieName() {
        return this.movieName;
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    public String getSectionId() {
        return this.sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public int getSeatNum() {
        return this.seatNum;
    }

    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    public String getSeats() {
        return this.seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public List<MovieSeat> getCurrentSelect() {
        return this.currentSelect;
    }

    public void setCurrentSelect(List<MovieSeat> currentSelect) {
        this.currentSelect = currentSelect;
    }

    public String getSeatsJson() {
        return this.seatsJson;
    }

    /**
     * Builds {"count": seatNum, "list": [...]} with one object per selected seat and stores it in
     * seatsJson. A null info, or a missing or empty selection, stores an empty string instead.
     */
    public void setSeatsJson(MovieSeatInfo movieSeatInfo) {
        Object[] args = {movieSeatInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10784925)) {
            PatchProxy.accessDispatch(args, this, redirect, 10784925);
        } else if (movieSeatInfo == null || this.currentSelect == null || this.currentSelect.size() <= 0) {
            this.seatsJson = "";
        } else {
            // The selection size, not seatNum, goes to the section lookups below: with three seats
            // selected, each seat gets the full-reduce content and priority for count 3 in its own
            // section.
            int size = this.currentSelect.size();
            JSONObject json = new JSONObject();
            try {
                // count comes from seatNum, so it can differ from the number of list entries if
                // the two were set to different values.
                json.put("count", getSeatNum());
                JSONArray seatArray = new JSONArray();
                for (MovieSeat movieSeat : this.currentSelect) {
                    // Passes the seat to movieSeatInfo before the seat's fields are read, so
                    // whatever this call sets on the seat, such as orderRegionName, ends up in the
                    // JSON.
                    movieSeatInfo.setCurrentSelectSeatRegionName(movieSeat);
                    JSONObject seatJson = new JSONObject();
                    seatJson.put("rowId", movieSeat.rowId);
                    seatJson.put("columnId", movieSeat.columnId);
                    seatJson.put("type", movieSeat.seatType);
                    seatJson.put("seatNo", movieSeat.seatNo);
                    seatJson.put("sectionId", movieSeat.sectionId);
                    seatJson.put("sectionName", movieSeatInfo.getSelectedSectionName(movieSeat.sectionId));
                    seatJson.put("regionId", movieSeat.regionId);
                    seatJson.put("regionName", movieSeat.orderRegionName);
                    seatJson.put("fullReduceContent", movieSeatInfo.getReduceContentByNumInSection(movieSeat.sectionId, size));
                    seatJson.put("fullReducePriority", movieSeatInfo.getReducePriorityByNumInSection(movieSeat.sectionId, size));
                    seatArray.put(seatJson);
                }
                json.put("list", seatArray);
            } catch (JSONException e) {
            }
            // If any put throws JSONException, the empty catch lets the partly built object still
            // be serialized here.
            this.seatsJson = json.toString();
        }
    }
}
