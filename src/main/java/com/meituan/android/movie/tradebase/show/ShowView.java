package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;

/**
 * The page that ShowPresenter draws into: it carries out the navigation that the presenter's
 * taps ask for.
 */
public interface ShowView {
    void openMap(MovieCinema cinema);

    void openCinemaPage(MovieCinema cinema);

    void openCinemaTicket(MovieCinema cinema);

    void openPageOrLogin(String url, boolean needLogin);

    void onSessionSelected(PList pList);

    void openCinemaById(MovieCinema cinema);

    void onDealClicked(MovieDeal deal, long cinemaId);

    void openCinemaDetailForResult(MovieCinema cinema);

    void openMovie(Movie movie);

    void openOrderPage(String orderId);
}
