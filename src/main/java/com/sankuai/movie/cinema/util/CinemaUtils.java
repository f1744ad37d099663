/*
 * Builds one comma-separated id string from a cinema list.
 */
package com.sankuai.movie.cinema.util;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import java.util.List;

/**
 * Helpers over cinema lists.
 */
public final class CinemaUtils {

    private CinemaUtils() {
    }

    /** The cinemas' ids joined with commas, or "" for no cinemas. */
    public static String getCinemaIds(List<MovieCinema> cinemas) {
        StringBuilder ids = new StringBuilder();
        // A null list, or one holding only null entries, gives "". For example, cinemas 12, null
        // and 7 give "12,7".
        if (cinemas != null) {
            for (MovieCinema cinema : cinemas) {
                if (cinema == null) {
                    continue;
                }
                // The comma goes before every id but the first, so there is no leading or trailing
                // comma.
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(cinema.cinemaId);
            }
        }
        return ids.toString();
    }
}
