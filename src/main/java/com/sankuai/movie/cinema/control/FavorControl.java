package com.sankuai.movie.cinema.control;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.movie.model.dao.Cinema;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.cinema.favor.CinemaFavorController;

/**
 * The follow button of a cinema page: follows or unfollows the cinema through the cinema favour
 * controller and shows the state on the menu item.
 */
public class FavorControl {

    public static void updateMenuItem(boolean followed, MenuItem item) {
        CinemaFavorController.getInstance().setFavorSelected(followed, item);
    }

    public void changeFollow(long cinemaId, MenuItem item, boolean followed, Fragment host) {
        MovieCinema movieCinema = new MovieCinema();
        movieCinema.cinemaId = cinemaId;
        movieCinema.follow = followed ? 1 : 0;
        CinemaFavorController.getInstance().onFavorClick(movieCinema, item);
    }

    public void follow(Cinema cinema, MenuItem item, Fragment host) {
        changeFollow(cinema.getId(), item, false, host);
    }

    /**
     * Shows the follow state of the cinema as the app last stored it.
     */
    public void queryFollowState(long cinemaId, MenuItem item) {
        Cinema stored = DaoSessionManager.getInstance(MovieApplication.getInstance()).getCinemaDao().load(cinemaId);
        updateMenuItem(stored != null && stored.getFollow() == 1, item);
    }
}
