package com.meituan.android.movie.tradebase.pay.model;

import com.meituan.android.movie.tradebase.model.MovieSectionSeats;

import java.io.Serializable;
import java.util.List;

/**
 * The order node of a pay order: the show, the hall's seats and the time left to pay.
 */
public class NodePayOrder implements Serializable {
    public long movieId;
    public long cinemaId;
    public String movieName;
    public String movieImageUrl;
    public String cinemaName;
    public String hallName;
    public String showSeqNo;
    public long showTime;
    public String showEndTime;
    public String dimension;
    public String language;
    public String originalPrice;
    public String mobilePhone;
    public String msg;
    public int payLeftSecond;
    public boolean lockPrice;
    public List<MovieSectionSeats> sectionSeats;
    public String feeDesc;

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    /**
     * The seats of all sections, as MovieSeatOrder.getSeatsCount counts them.
     */
    public int getSeatCount() {
        int count = 0;
        if (sectionSeats == null) {
            return count;
        }
        for (MovieSectionSeats seats : sectionSeats) {
            count += seats.count;
        }
        return count;
    }
}
