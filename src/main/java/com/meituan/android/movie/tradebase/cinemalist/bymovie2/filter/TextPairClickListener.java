/*
 * Captures a TextView and a Pair when built. On each click it passes both, together with the
 * clicked view, to MovieCinemaFilterView.onFilterClick, so the handler gets the fixed text and
 * pair plus the view actually clicked.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

public final class TextPairClickListener implements View.OnClickListener {
    public final MovieCinemaFilterView owner;
    public final TextView text;
    public final Pair pair;

    public TextPairClickListener(MovieCinemaFilterView owner, TextView text, Pair pair) {
        this.owner = owner;
        this.text = text;
        this.pair = pair;
    }

    @Override
    public final void onClick(View view) {
        this.owner.onFilterClick(this.text, this.pair, view);
    }
}
