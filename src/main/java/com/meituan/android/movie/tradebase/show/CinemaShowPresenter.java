/*
 * Drives a cinema's show-schedule screen by turning view events into network requests and feeding
 * the results back to the view. setView subscribes to the view's click streams, its show-selection
 * stream and its refresh stream. Each selection goes through loadCinemaShows, which records the
 * parameter and cinema id, requests the cinema point data once per presenter, and starts the
 * show-list and cinema-info requests side by side, each tracked with addSubscription. State shared
 * across calls is lastShowParam, cinemaId and the cinemaRequested and firstCinemaLoaded flags.
 * Failures go to the view, to a monitoring report and to an error log, and fillShowDates makes
 * each movie's show list start with an entry for today.
 */
package com.meituan.android.movie.tradebase.show;

import android.content.Context;

import com.google.gson.Gson;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals;
import com.meituan.android.movie.tradebase.bridge.holder.TimeProviderHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.common.RxPresenter;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.exception.MovieExceptionUtils;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Actions;

public final class CinemaShowPresenter extends RxPresenter<CinemaShowView> {
    /**
     * Read by every PatchProxy.isSupport guard below. When a guard matches a method's id,
     * PatchProxy.accessDispatch runs instead and the rest of the body is skipped; for methods with
     * a result, the dispatched value is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context taken in the constructor. It is used for the network check, monitoring
     * reports, error logs and today's date, while the context passed in goes to service creation
     * and deal loading.
     */
    public Context appContext;
    /**
     * Set from each selection in loadCinemaShows and overwritten by the id in loaded cinema data.
     * loadCinema reads it for the point request, so it must be set before loadCinema runs.
     */
    public long cinemaId;
    /**
     * Set to true on the first loadCinema and never reset in this class, so the point data is
     * requested only once even when a later selection names another cinema.
     */
    public boolean cinemaRequested;
    public Context context;
    /**
     * Makes onFirstCinemaLoaded load deals only for the first cinema result. onRefreshedCinema
     * loads deals every time without checking it.
     */
    public boolean firstCinemaLoaded;
    /**
     * Last parameter given to loadCinemaShows or refreshCinemaInfo. While it is still null,
     * reloadCinemaShows does nothing.
     */
    public CinemaShowParam lastShowParam;
    /**
     * Null until setRecommendDeals runs, and loadDeals is a no-op while it is null.
     */
    public IMovieRecommendDeals recommendDeals;

    public CinemaShowPresenter(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10728463)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10728463);
            return;
        }
        // context must be non-null because getApplicationContext is called on it directly.
        this.appContext = context.getApplicationContext();
        this.context = context;
    }

    public final void setRecommendDeals(IMovieRecommendDeals iMovieRecommendDeals) {
        if (PatchProxy.isSupport(new Object[]{iMovieRecommendDeals}, this, changeQuickRedirect, 3290791)) {
            PatchProxy.accessDispatch(new Object[]{iMovieRecommendDeals}, this, changeQuickRedirect, 3290791);
            return;
        }
        this.recommendDeals = iMovieRecommendDeals;
        // The refresh subject is only subscribed when it exists, an application context is present
        // and the network is up at this moment. If the device is offline here, later refreshes are
        // never heard by this presenter. Errors from the subject go to Actions.empty(), which
        // ignores them.
        if (iMovieRecommendDeals.getRefreshSubject() != null && this.appContext != null && NetworkUtils.isNetworkAvailable(this.appContext)) {
            iMovieRecommendDeals.getRefreshSubject().subscribe(new RecommendDealsSubscriber(this), Actions.empty());
        }
    }

    private void reloadCinemaShows(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 1389611)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 1389611);
        } else if (this.lastShowParam != null) {
            refreshCinema(this.lastShowParam);
        }
    }

    @Override
    public final void setView(CinemaShowView cinemaShowView) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowView}, this, changeQuickRedirect, 16539800)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowView}, this, changeQuickRedirect, 16539800);
            return;
        }
        // The base class gets the view first, and only then are the three streams subscribed,
        // since each of them reads this.view.
        super.setView(cinemaShowView);
        // These subscriptions are not passed to addSubscription, so each extra call to setView
        // subscribes every stream again.
        bindClickEvents();
        subscribeRefresh();
        subscribeNotifyDialog();
    }

    private void bindClickEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5824717)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5824717);
            return;
        }
        // subscribe() without callbacks only keeps each stream running. Through errorTransformer,
        // an error is logged under the given tag and replaced by one null item, so it never
        // reaches subscribe(), which has no error handler.
        this.view.cinemaDetailClicks().compose(errorTransformer("jump into cinema detail")).subscribe();
        this.view.cinemaMapClicks().compose(errorTransformer("jump into map")).subscribe();
        this.view.dealClicks().compose(errorTransformer("jump into deal list")).subscribe();
        this.view.discountCardClicks().compose(errorTransformer("")).subscribe();
        this.view.hallReservationClicks().compose(errorTransformer("jump into buyout")).subscribe();
        this.view.couponCenterClicks().compose(errorTransformer("jump into coupon center")).subscribe();
        this.view.fanMeetingClicks().compose(errorTransformer("jump to fans meeting")).subscribe();
        this.view.cinemaVoucherClicks().compose(errorTransformer("jump to cinema voucher")).subscribe();
        this.view.movieClicks().compose(errorTransformer("click movie")).subscribe();
        this.view.showDateChanges().compose(errorTransformer("click date")).subscribe();
        this.view.plistClicks().compose(errorTransformer("click buy ticket")).subscribe();
        this.view.preInfoClicks().compose(errorTransformer("click preInfo")).subscribe();
        this.view.activityClicks().compose(errorTransformer("click activityInfo")).subscribe();
        this.view.vipInfoClicks().compose(errorTransformer("click vipInfo below date")).subscribe();
        this.view.recommendCinemaClicks().compose(errorTransformer("click recommend cinema item")).subscribe();
    }

    public final void subscribeRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2092975)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2092975);
        } else {
            // Every selection the view emits reaches loadCinemaShows through ShowParamAction.
            this.view.getShowSelections().subscribe(new ShowParamAction(this));
        }
    }

    private void loadCinemaShows(CinemaShowParam cinemaShowParam) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 14882277)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 14882277);
            return;
        }
        // The parameter and cinema id are stored before loadCinema, because that method sends
        // this.cinemaId.
        this.lastShowParam = cinemaShowParam;
        this.cinemaId = cinemaShowParam.cinemaId;
        // For example, a first selection for cinema 5 requests point data for 5, and a later
        // selection for cinema 9 skips the request because the flag is already set.
        if (!this.cinemaRequested) {
            loadCinema();
        }
        // false marks this as a first load, not a reload; reloadShows passes true for the same
        // slot.
        loadShows(cinemaShowParam.dateId, cinemaShowParam.movieId, cinemaShowParam.cinemaId, cinemaShowParam.type, cinemaShowParam.sortType, cinemaShowParam.cityId, cinemaShowParam.filterTag, cinemaShowParam.poiId, false);
        // Runs in parallel with the show-list request above, so the two results can arrive in
        // either order. Both are delivered through ioToMainTransformer and tied to the presenter
        // with addSubscription.
        addSubscription(MovieCinemaService.create(this.context).getCinemaInfo2(cinemaShowParam.cinemaId, cinemaShowParam.movieId, cinemaShowParam.dateId).compose(RxSchedulers.ioToMainTransformer()).doOnNext(new CinemaUpdateConsumer(this)).subscribe(new ActionSubscriber(new CinemaRefreshConsumer(this, cinemaShowParam), new CinemaFailureConsumer(this, cinemaShowParam))));
    }

    private void reportEmptyCinema(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, 4060951)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, 4060951);
        } else if (movieCinema == null) {
            Sniffer2.getInstance(this.appContext).report("MoviePoiCinemaActivity", "data_empty", "排片页电影信息模块接口数据为空", "/mmcs/cinema/v1/cinema.json");
        }
    }

    private void onFirstCinemaLoaded(CinemaShowParam cinemaShowParam, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam, movieCinema}, this, changeQuickRedirect, 11459196)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam, movieCinema}, this, changeQuickRedirect, 11459196);
            return;
        }
        // The view is updated and cinemaId takes the server's value on every call. Deals, loaded
        // with the parameter's dealId, are requested only on the first call, after the flag is
        // set.
        this.view.onCinemaLoaded(movieCinema);
        this.cinemaId = movieCinema.cinemaId;
        if (!this.firstCinemaLoaded) {
            this.firstCinemaLoaded = true;
            loadDeals(cinemaShowParam.dealId);
        }
    }

    private void onCinemaInfoError(CinemaShowParam cinemaShowParam, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam, th}, this, changeQuickRedirect, 7399295)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam, th}, this, changeQuickRedirect, 7399295);
            return;
        }
        // The view shows the error, the monitoring report carries th.getMessage(), and the error
        // log adds the parameter serialized to JSON with Gson.
        this.view.onError(th);
        Sniffer2.getInstance(this.appContext).report("MoviePoiCinemaActivity", "update_error", "排片页电影信息模块渲染失败", th.getMessage());
        DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "load cinema info error", th, new Gson().toJson(cinemaShowParam));
    }

    private void subscribeNotifyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11038418)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11038418);
        } else {
            // Each value from the view's refresh stream is handled by ShowSelectConsumer.
            this.view.getShowRefreshes().subscribe(new ShowSelectConsumer(this));
        }
    }

    private void refreshCinemaInfo(CinemaShowParam cinemaShowParam) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 10190087)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 10190087);
            return;
        }
        // Works like loadCinemaShows but leaves cinemaId and cinemaRequested alone, skips the
        // point request and uses the authorized cinema-info call.
        this.lastShowParam = cinemaShowParam;
        loadShows(cinemaShowParam.dateId, cinemaShowParam.movieId, cinemaShowParam.cinemaId, cinemaShowParam.type, cinemaShowParam.sortType, cinemaShowParam.cityId, cinemaShowParam.filterTag, cinemaShowParam.poiId, false);
        addSubscription(MovieCinemaService.create(this.context).getCinemaInfoAuthorized(cinemaShowParam.cinemaId, cinemaShowParam.movieId, cinemaShowParam.dateId).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new CinemaSuccessConsumer(this, cinemaShowParam), new CinemaErrorConsumer(this, cinemaShowParam))));
    }

    private void onRefreshedCinema(CinemaShowParam cinemaShowParam, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam, movieCinema}, this, changeQuickRedirect, 12624215)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam, movieCinema}, this, changeQuickRedirect, 12624215);
            return;
        }
        // Unlike onFirstCinemaLoaded, deals are reloaded on every refreshed cinema result.
        this.view.onCinemaLoaded(movieCinema);
        this.cinemaId = movieCinema.cinemaId;
        loadDeals(cinemaShowParam.dealId);
    }

    private void onRefreshCinemaError(CinemaShowParam cinemaShowParam, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam, th}, this, changeQuickRedirect, 6739844)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam, th}, this, changeQuickRedirect, 6739844);
            return;
        }
        this.view.onError(th);
        // Only the error log is written here; there is no monitoring report, unlike
        // onCinemaInfoError.
        DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "refresh cinema info error", th, new Gson().toJson(cinemaShowParam));
    }

    public final void refreshCinema(CinemaShowParam cinemaShowParam) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 13647443)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 13647443);
            return;
        }
        // Fetches only the authorized cinema info. It starts no show-list request and does not
        // update lastShowParam.
        addSubscription(MovieCinemaService.create(this.context).getCinemaInfoAuthorized(cinemaShowParam.cinemaId, cinemaShowParam.movieId, cinemaShowParam.dateId).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new CinemaInitConsumer(this), new ShowErrorConsumer(this, cinemaShowParam))));
    }

    private void showCinema(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, 4386486)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, 4386486);
        } else {
            // Passes the cinema to the view without changing cinemaId or loading deals.
            this.view.onCinemaLoaded(movieCinema);
        }
    }

    private void onRefreshJustCinemaError(CinemaShowParam cinemaShowParam, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam, th}, this, changeQuickRedirect, 1817863)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam, th}, this, changeQuickRedirect, 1817863);
            return;
        }
        this.view.onError(th);
        DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "refresh just cinema info error", th, new Gson().toJson(cinemaShowParam));
    }

    private void loadDealsIfNeeded(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (z ? 1 : 0))}, this, changeQuickRedirect, 12661616)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (z ? 1 : 0))}, this, changeQuickRedirect, 12661616);
        } else if (!z) {
            loadDeals(this.cinemaId);
        }
    }

    private void loadShows(long j, long j2, long j3, int i, String str, String str2, String str3, long j4, boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), new Long(j2), new Long(j3), new Integer(i), str, str2, str3, new Long(j4), new Byte((byte) (z ? 1 : 0))}, this, changeQuickRedirect, 8476809)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j), new Long(j2), new Long(j3), new Integer(i), str, str2, str3, new Long(j4), new Byte((byte) (z ? 1 : 0))}, this, changeQuickRedirect, 8476809);
            return;
        }
        // The raw list is mapped by ShowListMapper, then thread-switched by ioToMainTransformer.
        // doOnSubscribe clears the view to its empty state as soon as the request starts, and
        // doOnNext handles each list before ShowListLoadConsumer, which receives the reload flag
        // z.
        addSubscription(MovieCinemaService.create(this.context).getShowListOfCinema2(j, j2, j3, i, str, str2, str3, j4).map(new ShowListMapper(this)).compose(RxSchedulers.ioToMainTransformer()).doOnSubscribe(new Action0() {
            @Override
            public final void call() {
                CinemaShowPresenter.this.view.showEmpty();
            }
        }).doOnNext(new ShowListConsumer(this)).subscribe(new ActionSubscriber(new ShowListLoadConsumer(this, z), new ErrorConsumer(this))));
    }

    private MovieCinemaShowList filterShows(MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, 10505908)) {
            return (MovieCinemaShowList) PatchProxy.accessDispatch(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, 10505908);
        }
        // Only delegates to fillShowDates, using the application context.
        return fillShowDates(this.appContext, movieCinemaShowList);
    }

    private void reportEmptyShowList(MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, 7951040)) {
            PatchProxy.accessDispatch(new Object[]{movieCinemaShowList}, this, changeQuickRedirect, 7951040);
        } else if (movieCinemaShowList == null || ListUtils.isListEmpty(movieCinemaShowList.movies)) {
            Sniffer2.getInstance(this.appContext).report("MoviePoiCinemaActivity", "data_empty", "排片页排片列表模块接口数据为空", "/mmcs/show/v2/cinema/shows.json");
        }
    }

    private void onShowListLoaded(boolean z, MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) (z ? 1 : 0)), movieCinemaShowList}, this, changeQuickRedirect, 172845)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) (z ? 1 : 0)), movieCinemaShowList}, this, changeQuickRedirect, 172845);
            return;
        }
        // z tells the view whether this list came from reloadShows (true) or from a first load
        // (false).
        this.view.onShowListLoaded(movieCinemaShowList, z);
    }

    private void onShowListError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 304502)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 304502);
            return;
        }
        // Uses the view's onLoadError, not onError as the cinema-info failures do, then reports
        // and logs the error.
        this.view.onLoadError(th);
        Sniffer2.getInstance(this.appContext).report("MoviePoiCinemaActivity", "update_error", "排片页排片列表模块渲染失败", th.getMessage());
        DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "load showList error", th);
    }

    public final void reloadShows(CinemaShowParam cinemaShowParam) {
        if (PatchProxy.isSupport(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 3300226)) {
            PatchProxy.accessDispatch(new Object[]{cinemaShowParam}, this, changeQuickRedirect, 3300226);
        } else {
            // Reloads only the show list, with the reload flag set to true. It does not touch
            // lastShowParam or the cinema info.
            loadShows(cinemaShowParam.dateId, cinemaShowParam.movieId, cinemaShowParam.cinemaId, cinemaShowParam.type, cinemaShowParam.sortType, cinemaShowParam.cityId, cinemaShowParam.filterTag, cinemaShowParam.poiId, true);
        }
    }

    private void loadCinema() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16618859)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16618859);
            return;
        }
        // The flag is set before the request, so a failed point request is not retried by later
        // selections.
        this.cinemaRequested = true;
        // Failures go through ShowErrorAction to handleNotifyError.
        addSubscription(MovieCinemaService.create(this.context).getCinemaPointPop2(this.cinemaId).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber(new PointConsumer(this), new ShowErrorAction(this))));
    }

    private void showCinemaPoint(CinemaPointBean cinemaPointBean) {
        if (PatchProxy.isSupport(new Object[]{cinemaPointBean}, this, changeQuickRedirect, 2877579)) {
            PatchProxy.accessDispatch(new Object[]{cinemaPointBean}, this, changeQuickRedirect, 2877579);
        } else {
            this.view.onPointLoaded(cinemaPointBean);
        }
    }

    private void handleNotifyError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 748490)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 748490);
            return;
        }
        boolean z = false;
        // Response failures with code 17510003 are expected and not logged
        MovieResponseFailureException movieResponseFailureException = MovieExceptionUtils.findCause(th, MovieResponseFailureException.class);
        if (movieResponseFailureException != null && movieResponseFailureException.getCode() == 17510003) {
            z = true;
        }
        if (!z) {
            DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "load notify dialog error", th);
        }
    }

    private MovieCinemaShowList fillShowDates(Context context, MovieCinemaShowList movieCinemaShowList) {
        if (PatchProxy.isSupport(new Object[]{context, movieCinemaShowList}, this, changeQuickRedirect, 9113449)) {
            return (MovieCinemaShowList) PatchProxy.accessDispatch(new Object[]{context, movieCinemaShowList}, this, changeQuickRedirect, 9113449);
        }
        // Today's date is formatted once and used as the same string for every movie in the list.
        String formatDate = DateUtils2.formatDate(TimeProviderHolder.getTimeProvider(context).today());
        // movieCinemaShowList and its movies list must be non-null, or this loop throws.
        for (Movie movie : movieCinemaShowList.movies) {
            List<Show> shows = movie.getShows();
            if (shows == null) {
                shows = new ArrayList<>(1);
            }
            ensureTodayShow(movie, shows, formatDate);
        }
        return movieCinemaShowList;
    }

    // Puts a show for today at the head of the list if missing, links it to the next show and binds every show to the movie
    private static void ensureTodayShow(Movie movie, List<Show> list, String str) {
        if (PatchProxy.isSupport(new Object[]{movie, list, str}, null, changeQuickRedirect, 15855474)) {
            PatchProxy.accessDispatch(new Object[]{movie, list, str}, null, changeQuickRedirect, 15855474);
            return;
        }
        // Example: an empty list becomes [today]. A list [D1, D2] whose first date is not today
        // becomes [today, D1, D2]. A list already starting with today is left unchanged, and the
        // first element must have a non-null show date for equals to be called.
        if (list.isEmpty() || !list.get(0).getShowDate().equals(str)) {
            Show show = new Show();
            show.setShowDate(str);
            list.add(0, show);
        }
        // The head is linked to the second entry, so after an insert today's entry points at the
        // first real show. A list holding only today gets no link.
        if (list.size() > 1) {
            list.get(0).setNextShow(list.get(1));
        }
        // Every show, including an inserted one, is bound to the movie.
        for (Show show : list) {
            show.setMovie(movie);
        }
    }

    private void loadDeals(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, 9835882)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, 9835882);
        } else if (this.recommendDeals != null) {
            this.recommendDeals.loadDeals(this.context, j);
        }
    }

    private <T> Observable.Transformer<T, T> errorTransformer(String str) {
        // There is no guard here; each call builds a new transformer that carries the tag.
        return new ErrorLoggingTransformer(this, str);
    }

    private Observable onErrorResume(String str, Observable observable) {
        if (PatchProxy.isSupport(new Object[]{str, observable}, this, changeQuickRedirect, 4310790)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str, observable}, this, changeQuickRedirect, 4310790);
        }
        // On error, ErrorResumeFunc passes the Throwable to logError, and the Observable it
        // returns replaces the failed stream.
        return observable.onErrorResumeNext(new ErrorResumeFunc(this, str));
    }

    private Observable logError(String str, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{str, th}, this, changeQuickRedirect, 6725776)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str, th}, this, changeQuickRedirect, 6725776);
        }
        // The error is logged under the tag, and the stream resumes with one null item and then
        // completes. Downstream code therefore sees a null instead of an error.
        DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, str, th);
        return Observable.just(null);
    }

    /**
     * The static dispatch methods from here on are public bridges that let the callback classes in
     * this package reach private methods. Each one forwards its arguments unchanged.
     */
    public static MovieCinemaShowList dispatchFilterShows(CinemaShowPresenter presenter, MovieCinemaShowList movieCinemaShowList) {
        return presenter.filterShows(movieCinemaShowList);
    }

    public static Observable dispatchLogError(CinemaShowPresenter presenter, String str, Throwable th) {
        return presenter.logError(str, th);
    }

    public static Observable dispatchOnErrorResume(CinemaShowPresenter presenter, String str, Observable observable) {
        return presenter.onErrorResume(str, observable);
    }

    public static void dispatchShowCinema(CinemaShowPresenter presenter, MovieCinema movieCinema) {
        presenter.showCinema(movieCinema);
    }

    public static void dispatchShowCinemaPoint(CinemaShowPresenter presenter, CinemaPointBean cinemaPointBean) {
        presenter.showCinemaPoint(cinemaPointBean);
    }

    public static void dispatchLoadCinemaShows(CinemaShowPresenter presenter, CinemaShowParam cinemaShowParam) {
        presenter.loadCinemaShows(cinemaShowParam);
    }

    public static void dispatchOnRefreshedCinema(CinemaShowPresenter presenter, CinemaShowParam cinemaShowParam, MovieCinema movieCinema) {
        presenter.onRefreshedCinema(cinemaShowParam, movieCinema);
    }

    public static void dispatchOnRefreshJustCinemaError(CinemaShowPresenter presenter, CinemaShowParam cinemaShowParam, Throwable th) {
        presenter.onRefreshJustCinemaError(cinemaShowParam, th);
    }

    public static void dispatchReloadCinemaShows(CinemaShowPresenter presenter, String str) {
        presenter.reloadCinemaShows(str);
    }

    public static void dispatchOnShowListError(CinemaShowPresenter presenter, Throwable th) {
        presenter.onShowListError(th);
    }

    public static void dispatchOnShowListLoaded(CinemaShowPresenter presenter, boolean z, MovieCinemaShowList movieCinemaShowList) {
        presenter.onShowListLoaded(z, movieCinemaShowList);
    }

    public static void dispatchReportEmptyCinema(CinemaShowPresenter presenter, MovieCinema movieCinema) {
        presenter.reportEmptyCinema(movieCinema);
    }

    public static void dispatchReportEmptyShowList(CinemaShowPresenter presenter, MovieCinemaShowList movieCinemaShowList) {
        presenter.reportEmptyShowList(movieCinemaShowList);
    }

    public static void dispatchRefreshCinemaInfo(CinemaShowPresenter presenter, CinemaShowParam cinemaShowParam) {
        presenter.refreshCinemaInfo(cinemaShowParam);
    }

    public static void dispatchOnFirstCinemaLoaded(CinemaShowPresenter presenter, CinemaShowParam cinemaShowParam, MovieCinema movieCinema) {
        presenter.onFirstCinemaLoaded(cinemaShowParam, movieCinema);
    }

    public static void dispatchOnRefreshCinemaError(CinemaShowPresenter presenter, CinemaShowParam cinemaShowParam, Throwable th) {
        presenter.onRefreshCinemaError(cinemaShowParam, th);
    }

    public static void dispatchHandleNotifyError(CinemaShowPresenter presenter, Throwable th) {
        presenter.handleNotifyError(th);
    }

    public static void dispatchOnCinemaInfoError(CinemaShowPresenter presenter, CinemaShowParam cinemaShowParam, Throwable th) {
        presenter.onCinemaInfoError(cinemaShowParam, th);
    }
}
