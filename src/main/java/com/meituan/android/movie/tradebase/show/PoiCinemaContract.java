/*
 * PoiView receives its Presenter through setPresenter. The Presenter's load, select and open
 * methods take the same models the view displays, such as Movie, Show, PList, MovieCinema and
 * MovieDeal.
 */
package com.meituan.android.movie.tradebase.show;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;

import java.util.List;

/**
 * The cinema page split into the screen, which shows what it is given, and the presenter, which
 * loads the cinema's movies and shows and handles the user's choices.
 */
public interface PoiCinemaContract {

    /**
     * Screen side: each show method takes data to display, and three state methods cover a show
     * that is sold out, in presale or ended.
     */
    interface PoiView {
        void setPresenter(Presenter presenter);

        void showCinema(MovieCinema cinema);

        void showDeals(List<MovieDeal> deals);

        void showMovies(MovieCinemaShowList cinemaShowList);

        void showMovieInfo(Movie movie, boolean jumpToPoster);

        void showShows(Show show);

        void showVipInfos(List<MovieShowVipInfo> vipInfos);

        void showSoldOutState(Show show);

        void showPresaleState(Show show);

        void showEndedState(Show show);

        /**
         * Two separate empty states, one for seats and one for shows, with hideEmptyText as their
         * counterpart.
         */
        void showSeatEmpty();

        void showShowsEmpty();

        void hideEmptyText();

        void showShowInfoLayout();
    }

    /**
     * Logic side: load takes a refresh flag, the select methods change the chosen movie, show or
     * plan, the open methods lead elsewhere, and destroy ends its work.
     */
    interface Presenter {
        void load(boolean refresh);

        long getCinemaId();

        void selectMovie(Movie movie);

        void selectShow(Show show);

        void selectPlan(PList plan);

        void openMovieDetail(Movie movie);

        void openCinemaDetail(MovieCinema cinema);

        void openCinemaMap(MovieCinema cinema);

        void openCinemaDeals(MovieCinema cinema);

        void openCouponCenter(MovieCinema cinema);

        void openCinemaMemberCard(String url);

        void openHallReservation(MovieCinema cinema);

        void openFanMeeting(MovieCinema cinema);

        void openDeal(MovieDeal deal);

        void buyDeal(MovieDeal deal);

        void openPreShowInfo(Show show);

        void openVipCard(String url);

        void destroy();
    }
}
