/*
 * Plain serializable holder of a cinema's name, id, location text and phone; MovieDealList keeps
 * one in its cinemaInfo field.
 */
package com.meituan.android.movie.tradebase.deal.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class MovieCinemaInfoInDealCenter implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String cinemaName;
    public long cinemaId;
    public String cinemaLoc;
    public String cinemaPhone;
}
