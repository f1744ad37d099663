/*
 * Receives the label map built in bindLabels and passes it back to the row's addLabelViews. It
 * uses the cinema captured at bind time rather than the row's current one, so the cells match the
 * labels that were requested.
 */
package com.sankuai.movie.trade.view;

import com.meituan.android.movie.tradebase.bridge.holder.MovieLabelInfo;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;

import java.util.Map;

import rx.functions.Action1;

public final class CinemaLabelsAction implements Action1<Map<String, MovieLabelInfo>> {

    public final BaseCinemaListItemView itemView;
    public final MovieCinema cinema;

    public CinemaLabelsAction(final BaseCinemaListItemView itemView, final MovieCinema cinema) {

        this.itemView = itemView;
        this.cinema = cinema;
    }

    @Override
    public final void call(final Map<String, MovieLabelInfo> map) {

        BaseCinemaListItemView.forwardAddLabelViews(itemView, cinema, map);
    }
}
