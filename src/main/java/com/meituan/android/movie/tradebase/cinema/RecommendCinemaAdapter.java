/*
 * Adapter listing recommended cinemas as MovieCinemaItemBlock rows. setData swaps in the list and
 * redraws. Taps are pushed into a PublishSubject, which the page reads through getCinemaClicks.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meituan.android.movie.tradebase.cinema.view.MovieCinemaItemBlock;
import com.sankuai.movie.cinema.favor.CinemaFavorController;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Rows of recommended cinemas, one cinema row each; a tapped row's cinema is emitted by
 * getCinemaClicks.
 */
public class RecommendCinemaAdapter extends BaseAdapter {
    private final Context context;
    // The page's follow controller, which the rows share.
    private final CinemaFavorController favorController;
    /**
     * A PublishSubject delivers only to current subscribers. Taps made before anyone subscribes
     * are lost.
     */
    private final PublishSubject<MovieCinema> cinemaClicks = PublishSubject.create();
    private List<MovieCinema> data = new ArrayList<>();

    public RecommendCinemaAdapter(Context context, CinemaFavorController favorController) {
        this.context = context;
        this.favorController = favorController;
    }

    public void setData(List<MovieCinema> cinemas) {
        // The caller's list is kept without copying. Null becomes an empty list.
        this.data = cinemas == null ? new ArrayList<MovieCinema>() : cinemas;
        notifyDataSetChanged();
    }

    public Observable<MovieCinema> getCinemaClicks() {
        // asObservable hides the subject, so callers can listen but cannot emit clicks themselves.
        return cinemaClicks.asObservable();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MovieCinema getItem(int position) {
        // Unlike the filter adapters, there is no bounds check here, so an out-of-range position
        // throws.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the cinema ids, not the positions.
        return getItem(position).cinemaId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MovieCinemaItemBlock row = convertView instanceof MovieCinemaItemBlock
                ? (MovieCinemaItemBlock) convertView : new MovieCinemaItemBlock(context, null);
        final MovieCinema cinema = getItem(position);
        row.setData(cinema);
        // The listener is set again on every bind. A recycled row therefore reports the cinema it
        // now shows, not the one it was created for.
        row.setOnClickListener(view -> cinemaClicks.onNext(cinema));
        return row;
    }
}
