/*
 * Static helpers over a list of movie and show pairs, both changing the list in place; each show's
 * start is its date and time joined by a space and compared as text.
 */
package com.sankuai.movie.activity;

import android.util.Pair;

import com.meituan.movie.model.dao.Movie;
import com.meituan.movie.model.datarequest.cinema.bean.Show;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Orders a cinema's shows by their start and drops the ones that have begun.
 */
public final class ShakeUtils {

    private ShakeUtils() {
    }

    private static String start(Show show) {
        // Text order matches time order only when dates are "yyyy-MM-dd" and times "HH:mm" with
        // zero padding, the form removeFinished builds for now.
        return show.getDt() + " " + show.getTm();
    }

    public static void sortShows(List<Pair<Movie, Show>> shows) {
        Collections.sort(shows, new Comparator<Pair<Movie, Show>>() {
            @Override
            public int compare(Pair<Movie, Show> a, Pair<Movie, Show> b) {
                return start(a.second).compareTo(start(b.second));
            }
        });
    }

    public static void removeFinished(List<Pair<Movie, Show>> shows) {
        // E.g. a show at 13:30 is kept while now reads 13:30 on its day, since equal text is not
        // less, and removed once now reads 13:31.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        // Removal goes through the iterator because removing through the list while looping would
        // throw ConcurrentModificationException.
        for (Iterator<Pair<Movie, Show>> iterator = shows.iterator(); iterator.hasNext(); ) {
            if (start(iterator.next().second).compareTo(now) < 0) {
                iterator.remove();
            }
        }
    }
}
