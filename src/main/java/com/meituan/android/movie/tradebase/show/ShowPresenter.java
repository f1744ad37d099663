/*
 * readIntent and the saved bundle set cinemaId, movieId and date. refresh then starts two requests
 * whose results land in onCinemaLoaded and onShowListLoaded, and render rebuilds the whole view
 * tree from cinema, showList, movie and selectedShow whenever one changes. Taps on movies and days
 * only change movie or selectedShow and render again. Taps on the cinema, its address, the chosen
 * movie or a session go to ShowView.
 */
package com.meituan.android.movie.tradebase.show;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.show.view.MovieShowItemView;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.MovieMyImageLoader;
import com.sankuai.movie.trade.TradeDataProvider;

import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * One cinema's show page, drawn plainly into the page's container: the cinema's name and
 * address, its movies, the days of the chosen movie and that day's shows, loaded from the
 * cinema's show list. Taps go to the page's ShowView; each cinema loaded is emitted to
 * getCinemaObservable().
 */
public class ShowPresenter {
    /**
     * The same keys are read from the intent's uri and written to the saved bundle.
     */
    private static final String KEY_MOVIE_ID = "movieId";
    private static final String KEY_DATE = "date";

    public long cinemaId;
    private final Activity activity;
    private final ShowView showView;
    private final TradeDataProvider dataProvider;
    private final MovieMyImageLoader imageLoader;
    private final MovieLoadingLayoutBase container;
    private final Resources.Theme theme;
    /**
     * Replays the latest cinema to a late subscriber; it may first emit a cinema built only from
     * the show list's names.
     */
    private final BehaviorSubject<MovieCinema> cinemaSubject = BehaviorSubject.create();
    /**
     * Holds both requests of one refresh; clearing it unsubscribes any still running.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private long movieId;
    private String date;
    private SimpleMigrate simpleMigrate;
    private MovieCinema cinema;
    private MovieCinemaShowList showList;
    private Movie movie;
    private Show selectedShow;

    public ShowPresenter(Activity activity, ShowView showView, TradeDataProvider dataProvider, MovieMyImageLoader imageLoader, MovieLoadingLayoutBase container, Resources.Theme theme) {
        this.activity = activity;
        this.showView = showView;
        this.dataProvider = dataProvider;
        this.imageLoader = imageLoader;
        this.container = container;
        this.theme = theme;
        // A tap on the error layout retries the whole load.
        this.container.setOnErrorLayoutClickListener(view -> refresh());
    }

    public void onCreate(Bundle bundle) {
        // Intent first, then the bundle overrides movieId and date; a missing key keeps the
        // intent's value.
        readIntent(this.activity.getIntent());
        if (bundle != null) {
            this.movieId = bundle.getLong(KEY_MOVIE_ID, this.movieId);
            this.date = bundle.getString(KEY_DATE, this.date);
        }
        refresh();
    }

    public void onSaveInstanceState(Bundle bundle) {
        // Saves what is on screen, falling back to the requested movie and day when nothing has
        // loaded.
        bundle.putLong(KEY_MOVIE_ID, this.movie != null ? this.movie.getId() : this.movieId);
        bundle.putString(KEY_DATE, this.selectedShow != null ? this.selectedShow.getShowDate() : this.date);
    }

    public void onNewIntent(Intent intent) {
        readIntent(intent);
        refresh();
    }

    private void readIntent(Intent intent) {
        // With no uri only simpleMigrate is read. A uri without cinemaId keeps the current one,
        // while movieId resets to 0 when absent.
        Uri data = intent.getData();
        if (data != null) {
            this.cinemaId = UriParams.getLongParam(data, "cinemaId", this.cinemaId);
            this.movieId = UriParams.getLongParam(data, KEY_MOVIE_ID, 0);
            this.date = UriParams.getStringParam(data, KEY_DATE);
        }
        // Read on every intent, so a new intent without the extra clears it.
        this.simpleMigrate = (SimpleMigrate) intent.getSerializableExtra("simpleMigrate");
    }

    // Loads the cinema and its show list again.
    public void refresh() {
        this.subscriptions.clear();
        // A cinema of another id is dropped; one with the same id stays on screen while reloading.
        if (this.cinema != null && this.cinema.cinemaId != this.cinemaId) {
            this.cinema = null;
        }
        // The loading state appears only before the first show list; later refreshes keep the old
        // content visible.
        if (this.showList == null) {
            this.container.setState(MovieLoadingLayoutBase.LOADING);
        }
        MovieCinemaService service = MovieCinemaService.create(this.activity);
        // Errors of the cinema request are ignored; only the show list decides between content and
        // error.
        this.subscriptions.add(service.getCinemaInfo2(this.cinemaId, 0, 0)
                .compose(RxSchedulers.<MovieCinema>ioToMainTransformer())
                .subscribe(this::onCinemaLoaded, throwable -> { }));
        // A null date is sent as an empty string.
        this.subscriptions.add(service.getShowListOfCinema2(0, 0, this.cinemaId, 0, "", "", this.date != null ? this.date : "", this.movieId)
                .compose(RxSchedulers.<MovieCinemaShowList>ioToMainTransformer())
                .subscribe(this::onShowListLoaded, this::onShowListError));
    }

    public Observable<MovieCinema> getCinemaObservable() {
        return this.cinemaSubject;
    }

    public Movie getMovie() {
        return this.movie;
    }

    public Show getSelectedShow() {
        return this.selectedShow;
    }

    public SimpleMigrate getSimpleMigrate() {
        return this.simpleMigrate;
    }

    private void onCinemaLoaded(MovieCinema loaded) {
        if (loaded == null) {
            return;
        }
        this.cinema = loaded;
        // Emitted before render, which returns early until the show list has arrived.
        this.cinemaSubject.onNext(loaded);
        render();
    }

    private void onShowListLoaded(MovieCinemaShowList list) {
        this.showList = list;
        // Without the cinema's own details the page goes on with what the show list names.
        if (this.cinema == null && list != null) {
            MovieCinema named = new MovieCinema();
            // A list cinemaId of 0 falls back to the requested one, e.g. list 0 and request 42
            // give 42.
            named.cinemaId = list.cinemaId != 0 ? list.cinemaId : this.cinemaId;
            named.poiId = list.poiId;
            named.name = list.cinemaName;
            this.cinema = named;
            this.cinemaSubject.onNext(named);
        }
        // The movie is picked first because the day is looked up among that movie's shows.
        this.movie = findMovie(this.movieId);
        this.selectedShow = findShow(this.movie, this.date);
        render();
    }

    private void onShowListError(Throwable throwable) {
        if (this.cinema != null) {
            this.cinemaSubject.onNext(this.cinema);
        }
        this.container.setState(MovieLoadingLayoutBase.ERROR);
    }

    private Movie findMovie(long id) {
        if (this.showList == null || this.showList.movies == null || this.showList.movies.isEmpty()) {
            return null;
        }
        for (Movie item : this.showList.movies) {
            if (item.getId() == id) {
                return item;
            }
        }
        // No match, e.g. movieId 0 from a uri without one, falls back to the first movie.
        return this.showList.movies.get(0);
    }

    private static Show findShow(Movie movie, String day) {
        if (movie == null || movie.getShows() == null || movie.getShows().isEmpty()) {
            return null;
        }
        for (Show show : movie.getShows()) {
            // Dashes are stripped from both sides, so a day with dashes matches one without. An
            // empty day matches nothing and falls through to the first show.
            if (!TextUtils.isEmpty(day) && day.replace("-", "").equals(String.valueOf(show.getShowDate()).replace("-", ""))) {
                return show;
            }
        }
        return movie.getShows().get(0);
    }

    private void render() {
        LinearLayout root = (LinearLayout) this.container.findViewById(R.id.ll_poi_root);
        // Until the show list arrives, a loaded cinema is not drawn.
        if (root == null || this.showList == null) {
            return;
        }
        // Everything is rebuilt on each render, so listeners capture the current items.
        root.removeAllViews();
        if (this.cinema != null) {
            TextView name = addText(root, this.cinema.name);
            name.setOnClickListener(view -> this.showView.openCinemaDetailForResult(this.cinema));
            if (!TextUtils.isEmpty(this.cinema.addr)) {
                addText(root, this.cinema.addr).setOnClickListener(view -> this.showView.openMap(this.cinema));
            }
        }
        LinearLayout movies = addRow(root);
        if (this.showList.movies != null) {
            for (Movie item : this.showList.movies) {
                TextView movieView = addText(movies, item.getName());
                // Selection compares references, so it only holds for objects of the current show
                // list.
                movieView.setSelected(item == this.movie);
                movieView.setOnClickListener(view -> selectMovie(item));
            }
        }
        // A list without movies keeps the cinema rows but switches the container to EMPTY.
        if (this.movie == null) {
            this.container.setState(MovieLoadingLayoutBase.EMPTY);
            return;
        }
        LinearLayout days = addRow(root);
        if (this.movie.getShows() != null) {
            for (Show show : this.movie.getShows()) {
                TextView dayView = addText(days, show.getShowDate());
                dayView.setSelected(show == this.selectedShow);
                dayView.setOnClickListener(view -> selectShow(show));
            }
        }
        if (this.selectedShow != null && this.selectedShow.getPlist() != null) {
            this.selectedShow.setMovie(this.movie);
            for (PList pList : this.selectedShow.getPlist()) {
                // One item view per plan; both the row and its buy button report that plan to
                // ShowView.
                MovieShowItemView itemView = new MovieShowItemView(this.activity, this.selectedShow.hasVipPrice(), this.movie.getId(), this.cinemaId);
                itemView.bind(this.selectedShow, pList);
                itemView.setItemClickListener(view -> this.showView.onSessionSelected(pList));
                itemView.setBuyButtonClickListener(view -> this.showView.onSessionSelected(pList));
                root.addView(itemView);
            }
        }
        // Set even when the chosen day has no plans.
        this.container.setState(MovieLoadingLayoutBase.CONTENT);
    }

    // A tap on the chosen movie opens it; on another movie chooses that one.
    private void selectMovie(Movie item) {
        if (item == this.movie) {
            this.showView.openMovie(item);
            return;
        }
        this.movie = item;
        // The day carries over: the new movie's show on the same date, else its first show.
        this.selectedShow = findShow(item, this.selectedShow != null ? this.selectedShow.getShowDate() : this.date);
        render();
    }

    private void selectShow(Show show) {
        this.selectedShow = show;
        render();
    }

    private TextView addText(LinearLayout parent, String text) {
        TextView textView = new TextView(this.activity);
        textView.setText(text);
        parent.addView(textView);
        return textView;
    }

    private LinearLayout addRow(LinearLayout parent) {
        LinearLayout row = new LinearLayout(this.activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        parent.addView(row);
        return row;
    }
}
