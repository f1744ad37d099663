package com.drarevel.android.cinema.cinemalist.bymovie;

import com.drarevel.android.cinema.cinema.FilterSelection;

/**
 * What a cinema list by movie asks for: the movie (-1 for none), the show date, the place to
 * measure distances from (empty for the current location) and the chosen filters.
 */
public class CinemaListQuery {
    public long movieId = -1;
    public String showDate;
    public String lat;
    public String lng;
    public FilterSelection filter;
}
