/*
 * init reads the cinema id, poi id and show day from the intent uri and calls refresh. refresh
 * fetches the cinema on the io thread. onCinemaLoaded emits the cinema and then fetches that
 * cinema's show list for the day. onShowsLoaded picks a show, sets the layout state, fills in
 * showDay when it is missing, and emits the day and the selection. A failure in either request
 * goes to onError.
 */
package com.drarevel.android.cinema.show;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.widget.NestedScrollView;

import com.drarevel.android.cinema.cinema.MovieCinema;
import com.drarevel.android.cinema.cinema.model.MovieCinemaShowList;
import com.drarevel.android.cinema.common.view.MovieLoadingLayoutBase;
import com.drarevel.android.cinema.model.Movie;
import com.drarevel.android.cinema.model.Show;
import com.drarevel.android.cinema.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.util.UriParams;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads a cinema ("id" or "poiId" in the page's uri) and its shows of the day ("showDays", or the
 * first day served). The cinema, the day and the first show go out as events; the loading layout shows loading, content, no shows or error, and a tap on the
 * error reloads.
 */
public final class ShowPresenter extends TradeBaseDelegate<ShowListener> {
    public static final String KEY_SHOW_ID = "showId";
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * This subject does not replay, so a subscriber that arrives late misses cinemas already
     * emitted.
     */
    public final PublishSubject<MovieCinema> cinemaSubject = PublishSubject.create();
    /**
     * It replays the latest day to late subscribers. It has no initial value, so nothing comes out
     * until a day is known.
     */
    public final BehaviorSubject<String> showDaySubject = BehaviorSubject.create();
    public final PublishSubject<ShowSelection> selectionSubject = PublishSubject.create();
    public final MovieLoadingLayoutBase loadingLayout;
    public final NestedScrollView scrollView;
    public final MovieCinemaService service;
    public long cinemaId;
    public long poiId;
    /**
     * Starts as the uri's value and may be filled from the first loaded show. A refresh keeps it,
     * so later loads ask for the same day.
     */
    public String showDay;

    public ShowPresenter(Activity activity, ShowListener listener, MovieLoadingLayoutBase loadingLayout,
                         Resources.Theme theme, NestedScrollView scrollView) {
        super(activity, listener);
        this.loadingLayout = loadingLayout;
        this.scrollView = scrollView;
        this.service = MovieCinemaService.getInstance(activity);
        // A tap on the error layout repeats the whole chain, starting again from the cinema info.
        this.loadingLayout.setOnErrorLayoutClickListener(layout -> refresh());
    }

    @Override
    public final String getLabel() {
        return "c_cinema_shows";
    }

    public final void init(Bundle savedInstanceState) {
        // Both ids default to 0 when missing and are passed to getCinemaInfo as they are.
        cinemaId = UriParams.getLongParam(getIntentData(), "id", 0L);
        poiId = UriParams.getLongParam(getIntentData(), "poiId", 0L);
        showDay = UriParams.getStringParam(getIntentData(), "showDays");
        refresh();
    }

    public final void refresh() {
        // Sets state 0 before the request; the callbacks below set states 1, 2 and 3.
        loadingLayout.setState(0);
        subscriptions.add(service.getCinemaInfo(cinemaId, poiId, 0L)
                .compose(RxSchedulers.<MovieCinema>ioToMainTransformer())
                .subscribe(this::onCinemaLoaded, this::onError));
    }

    private void onCinemaLoaded(MovieCinema cinema) {
        // This is emitted before the null check, so subscribers also receive null when the service
        // returns no cinema.
        cinemaSubject.onNext(cinema);
        if (cinema == null) {
            // With no cinema there is nothing to load shows for, so the layout is set to state 2
            // and the method stops.
            loadingLayout.setState(2);
            return;
        }
        // Uses the ids of the loaded cinema rather than those from the uri. On the first load
        // showDay may still be null.
        subscriptions.add(service.getShowListOfCinema2(cinema.poiId, cinema.cinemaId, 0, 0, showDay, 0L)
                .compose(RxSchedulers.<MovieCinemaShowList>ioToMainTransformer())
                .subscribe(this::onShowsLoaded, this::onError));
    }

    private void onShowsLoaded(MovieCinemaShowList showList) {
        // Ends up as the first show of the first movie whose list is not empty. For example, show
        // lists [], null and [a, b] give a.
        Show chosen = null;
        if (showList != null && showList.movies != null) {
            for (Movie movie : showList.movies) {
                if (movie.shows == null) {
                    continue;
                }
                // Later movies cannot replace the first choice, because of the chosen == null
                // check.
                if (chosen == null && !movie.shows.isEmpty()) {
                    chosen = movie.shows.get(0);
                }
            }
        }
        // The content state needs at least one show. A cinema whose movies all have no shows
        // counts as state 2.
        loadingLayout.setState(chosen == null ? 2 : 1);
        // A day from the uri takes priority. Otherwise the chosen show's date is stored and reused
        // on later refreshes.
        if (chosen != null && TextUtils.isEmpty(showDay)) {
            showDay = chosen.showDate;
        }
        // When neither the uri nor a show supplies a day, no day is emitted.
        if (!TextUtils.isEmpty(showDay)) {
            showDaySubject.onNext(showDay);
        }
        // This is emitted on every successful load, with a null show when none was found.
        selectionSubject.onNext(new ShowSelection(chosen));
    }

    private void onError(Throwable throwable) {
        // Both the cinema and the show requests end here, and subscribers receive a null cinema.
        loadingLayout.setState(3);
        cinemaSubject.onNext(null);
    }

    /**
     * The subjects are returned directly, so subscribers see only later events, except for the
     * replayed show day.
     */
    public final Observable<String> showDaysEvents() {
        return showDaySubject;
    }

    public final Observable<MovieCinema> getShowEvents() {
        return cinemaSubject;
    }

    public final Observable<ShowSelection> bindEvents() {
        return selectionSubject;
    }

    @Override
    public final void onDestroy() {
        // Clearing stops pending loads from calling back into a destroyed page.
        subscriptions.clear();
        super.onDestroy();
    }
}
