/*
 * Trims a list of cinemas and their shows, in place, down to those whose getDeal value is not 0.
 */
package com.sankuai.movie.activity;

import android.util.Pair;

import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.datarequest.cinema.bean.Show;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps the cinemas that sell a group-buy deal.
 */
public class GrouponSectionFilter {

    public static void filter(List<Pair<Cinema, List<Show>>> cinemas) {
        if (cinemas == null) {
            return;
        }
        // Removing through the iterator keeps the walk valid; removing from the list inside a
        // for-each loop would throw.
        for (Iterator<Pair<Cinema, List<Show>>> iterator = cinemas.iterator(); iterator.hasNext(); ) {
            if (iterator.next().first.getDeal() == 0) {
                iterator.remove();
            }
        }
    }
}
