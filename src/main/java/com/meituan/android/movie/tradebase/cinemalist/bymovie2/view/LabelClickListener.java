/*
 * Lets one listener class serve many label views: each instance pairs a cell with a single label,
 * so each label of a cell reports its own label when tapped.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.view;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;

/**
 * Forwards a click to onLabelClick, with the label captured at
 * creation.
 */
public final class LabelClickListener implements View.OnClickListener {
    public final MovieXuanfaLabelCell cell;
    public final MovieCinema2.LabelVO label;

    public LabelClickListener(MovieXuanfaLabelCell cell, MovieCinema2.LabelVO label) {
        this.cell = cell;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        cell.onLabelClick(label, view);
    }
}
