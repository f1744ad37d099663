/*
 * Contract for the cinema show screen. It extends TradeComponent and the intent interfaces that
 * supply user-input streams, and it adds callbacks that receive loaded cinema, point and show-list
 * data or errors, plus an empty-state hook and two CinemaShowParam streams.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.common.TradeComponent;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.show.intent.CinemaIntent;
import com.meituan.android.movie.tradebase.show.intent.DateIntent;
import com.meituan.android.movie.tradebase.show.intent.MovieIntent;
import com.meituan.android.movie.tradebase.show.intent.PListIntent;
import com.meituan.android.movie.tradebase.show.intent.RefreshIntent;
import com.meituan.android.movie.tradebase.show.intent.RetryIntent;
import com.meituan.android.movie.tradebase.show.intent.ScrollIntent;
import com.meituan.android.movie.tradebase.show.intent.ShowIntent;
import com.meituan.android.movie.tradebase.show.intent.ShowItemIntent;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;

import rx.Observable;

public interface CinemaShowView extends TradeComponent, ShowIntent, PListIntent<PList>, CinemaIntent<MovieCinema>,
        ShowItemIntent<ValuePair<Show, Integer>>, MovieIntent<Movie>, RefreshIntent, RetryIntent, DateIntent,
        ScrollIntent {
    void onCinemaLoaded(final MovieCinema p0);
    
    void onPointLoaded(final CinemaPointBean p0);
    
    /**
     * The boolean travels alongside the list; what it means is decided by the implementing view.
     */
    void onShowListLoaded(final MovieCinemaShowList p0, final boolean p1);
    
    /**
     * There are two separate error callbacks, so the implementer can tell a general error apart
     * from a load error.
     */
    void onError(final Throwable p0);
    
    void onLoadError(final Throwable p0);
    
    /**
     * Takes no argument, so the implementer must derive the empty state itself.
     */
    void showEmpty();
    
    /**
     * Emits CinemaShowParam, the same type that the consumers in this package bind to a presenter
     * when they tag their results.
     */
    Observable<CinemaShowParam> getShowSelections();
    
    /**
     * This is a separate stream from the selections, so subscribers can treat a refresh
     * differently from a new selection.
     */
    Observable<CinemaShowParam> getShowRefreshes();
}
