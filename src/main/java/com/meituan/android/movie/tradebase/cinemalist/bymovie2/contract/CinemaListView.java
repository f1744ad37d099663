/*
 * Declares the display contract of the cinema-by-movie list screen: callbacks that show the movie,
 * show dates, filter area, selection info, red package, hot topic and city, plus loading and error
 * feedback.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.contract;

import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageModel;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.HotTopicInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaLoadParam;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;
import com.meituan.android.movie.tradebase.common.TradeComponent;
import com.meituan.android.movie.tradebase.home.source.HomeDataSource;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pay.source.PayInfoSource;

import java.util.List;

/**
 * Implementers must also supply tickStream and the members of TradeComponent, HomeDataSource and
 * PayInfoSource, so a single object acts both as display target and as data source.
 */
public interface CinemaListView extends TickSource, TradeComponent, HomeDataSource<MovieCinema2>,
                                        PayInfoSource<MovieCinemaLoadParam> {

    void showMovie(Movie movie);

    void showShowDates(List<MovieShowDate2> showDates);

    void showFilterArea(MovieCinemaFilterAreaInfo filterAreaInfo);

    void showSelectInfo(MovieCinemaSelectInfo selectInfo);

    void setCinemaId(long id);

    void hideLoading();

    /**
     * Errors have separate callbacks for load, page, list, filter, select and show-date failures,
     * so a caller can route each failing stream to its own display.
     */
    void showLoadError(Throwable e);

    void showPageError(Throwable e);

    void showRedPackage(CinemaMovieRedPackageModel model);

    void showError(Throwable cinemaListError);

    void showHotTopic(HotTopicInfo hotTopicInfo);

    void showCity(CityItemBean selectedCityBean);

    void showFilterError(Throwable cinemaFilterError);

    void showSelectError(Throwable cinemaSelectError);

    void showDateError(Throwable actionShowDatesError);
}
