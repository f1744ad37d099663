package com.meituan.android.movie.tradebase.cinema.view;

import android.view.View;

/**
 * The views of one cinema row of a cinema list, found by id in the row.
 */
public class CinemaItemHolder {
    public final View itemView;

    public CinemaItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }
}
