/*
 * Serializable pairing of one MovieBestSeatDesc with a list of MovieSeats.
 */
package com.meituan.android.movie.tradebase.seat.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class MovieBest implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieBestSeatDesc seatDesc;
    public List<MovieSeats> seats;
}
