/*
 * Loads the data for a cinema-list screen keyed by a movie and a city and hands each result to a
 * CinemaListView. attachView sets the view and then subscribes to three view streams: fetchPayInfo
 * drives loadCinemaPage, which fires four independent requests; fetchData is kept alive with its
 * errors swallowed; tickStream feeds movie ids into an id-mapping lookup. Each request runs
 * through RxSchedulers.ioToMainTransformer, is subscribed with an ActionSubscriber that pairs a
 * success handler with an error handler, and is registered through addSubscription. The services
 * and contexts are built once in the constructor, while the view, the static
 * MovieCinemaFilterView.cityId and the red package subscription field are state the request
 * methods share.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import android.content.Context;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageModel;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.movieinfo.MovieShareService;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.contract.CinemaListView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.MovieCinemaFilterView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.HotTopicInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaLoadParam;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.common.RxPresenter;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.log.ActionSubscriber;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Actions;

/**
 * Every method here, static ones included, first asks PatchProxy.isSupport with its own number;
 * when that returns true the arguments go to PatchProxy.accessDispatch and the body below is
 * skipped, so a maintainer changing a body must keep that guard in front of it.
 */
public final class MovieCinemaListPresenter extends RxPresenter<CinemaListView> {
    /**
     * Static hook read by each PatchProxy guard; while it is null the guards fall through to the
     * normal bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context taken in the constructor and used for logging and Sniffer2 reports, so
     * those calls do not hold the context passed in.
     */
    public Context appContext;
    public MovieCinemaService cinemaService;
    /**
     * The context exactly as passed in; attachShareComments builds MovieShareService from it.
     */
    public Context context;
    public MovieService movieService;
    /**
     * Loaded once through ServiceLoaderFacade; attachShareComments asks it whether to fetch the
     * user's own comment.
     */
    public ILoginSession loginSession;
    /**
     * Holds only the latest red package request, so reloadCinemaSubscription can cancel the one
     * still running before it starts the next.
     */
    public Subscription subscription;

    /**
     * Builds the cinema service, movie service and login session from the given context; no view
     * exists yet, so attachView has to run before any request method that touches the view.
     */
    public MovieCinemaListPresenter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13152719)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13152719);
            return;
        }
        this.cinemaService = MovieCinemaService.create(context);
        this.movieService = MovieService.getInstance(context);
        this.appContext = context.getApplicationContext();
        this.context = context;
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
    }

    public final void attachView(CinemaListView cinemaListView) {
        Object[] objArr = {cinemaListView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7005979)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7005979);
            return;
        }
        // The view is set before the three subscriptions below, since each of them
        // dereferences this.view.
        setView(cinemaListView);
        subscribeSelections();
        bindRefreshStream();
        subscribeMovieInfo();
    }

    /**
     * Each load parameter emitted by the view's fetchPayInfo stream starts a full page load. The
     * error handler is Actions.empty(), so an error in that stream ends it without anything being
     * shown or logged.
     */
    private void subscribeSelections() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14532845)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14532845);
        } else {
            addSubscription(this.view.fetchPayInfo().subscribe(new ActionSubscriber<>(this::loadCinemaPage, Actions.empty())));
        }
    }

    /**
     * Starts four requests at once with no ordering between them: movie detail, hot topics, show
     * dates and the red package. Each answers the view through its own handler, so the sections
     * can render in any order, and one failing request does not stop the others.
     */
    void loadCinemaPage(MovieCinemaLoadParam movieCinemaLoadParam) {
        Object[] objArr = {movieCinemaLoadParam};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6020867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6020867);
            return;
        }
        loadMovieAndCinemas(movieCinemaLoadParam.movieId, movieCinemaLoadParam.cityId, true);
        loadMovieCinemaList(movieCinemaLoadParam.movieId, movieCinemaLoadParam.cityId);
        loadCinemasByMovieAndCity(movieCinemaLoadParam.movieId, movieCinemaLoadParam.showDate, movieCinemaLoadParam.cityId, true);
        reloadCinemaSubscription(movieCinemaLoadParam.movieId, movieCinemaLoadParam.activityCode, movieCinemaLoadParam.cityId);
    }

    /**
     * Despite its name this fetches hot topics; the first argument is a movie id and the second a
     * city id, as loadCinemaPage passes them.
     */
    public final void loadMovieCinemaList(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6633076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6633076);
            return;
        }
        addSubscription(this.movieService.getHotTopics(j, j2).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber<>(this::showHotTopic, this::onActivityDetailError)));
    }

    /**
     * Calls the view without a null check, so it expects the view still to be set when the result
     * arrives.
     */
    void showHotTopic(HotTopicInfo hotTopicInfo) {
        Object[] objArr = {hotTopicInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 900198)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 900198);
        } else {
            this.view.showHotTopic(hotTopicInfo);
        }
    }

    /**
     * Failures of the hot topic request are only logged, under the tag "loadMovieActivityDetail";
     * the view is not told, so that section just stays as it was.
     */
    void onActivityDetailError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1457746)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1457746);
        } else {
            DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.CINEMA, "loadMovieActivityDetail", th);
        }
    }

    /**
     * Subscribes to the view's fetchData stream so that the view's own pipeline runs while the
     * presenter holds its subscription.
     */
    private void bindRefreshStream() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7269528)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7269528);
        } else {
            // emptyCinemaOnError returns null, so an error in this stream ends as one null item
            // followed by completion rather than an error. The subscribe has no callbacks, so
            // items only trigger whatever side effects fetchData itself carries.
            addSubscription(this.view.fetchData().onErrorReturn(MovieCinemaListPresenter::emptyCinemaOnError).subscribe());
        }
    }

    /**
     * Turns each id the view emits into a mapped-id request through loadMovieById.
     */
    private void subscribeMovieInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7059985)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7059985);
        } else {
            // retry() resubscribes to tickStream after any error, so an error never ends the
            // id stream.
            addSubscription(this.view.tickStream().retry().subscribe(this::loadMovieById));
        }
    }

    /**
     * Success goes to a SelectedIdHandler built around the current view, and failure goes to
     * onMapMovieIdError; each id gets its own subscription added to the presenter.
     */
    void loadMovieById(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8115367)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8115367);
            return;
        }
        // Each id starts its own lookup. The id is passed as both arguments, and getMappedMovieId only
        // receives the first.
        Observable observable = Observable.just(l).flatMap(id -> createMovieObservable(l, id)).compose(RxSchedulers.ioToMainTransformer());
        addSubscription(observable.subscribe(new ActionSubscriber<>(new SelectedIdHandler(this.view), this::onMapMovieIdError)));
    }

    /**
     * Under the guard the call dispatches both ids, while the plain path below uses l alone.
     */
    Observable createMovieObservable(Long l, Long l2) {
        Object[] objArr = {l, l2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Maps the id with getMappedMovieId(id, 2, false). The second argument is never read.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2298132) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2298132) : this.movieService.getMappedMovieId(l.longValue(), 2, false);
    }

    /**
     * With no view attached the error is dropped and not logged either, since the log call sits
     * inside the view check.
     */
    void onMapMovieIdError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11121297)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11121297);
        } else if (this.view != null) {
            this.view.showError(th);
            DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "map movie id", th);
        }
    }

    /**
     * Fetches the movie detail with coupons for movie j in city j2, then flatMaps it through
     * attachShareComments. The flatMap comes before the compose, so the comment lookup is part of
     * the chain handed to ioToMainTransformer, and showMovie receives the movie only after any
     * score has been set.
     */
    public final void loadMovieAndCinemas(long j, long j2, boolean z) {
        Object[] objArr = {new Long(j), new Long(j2), (byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6851809)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6851809);
            return;
        }
        addSubscription(this.movieService.getMovieDetailWithCoupon(j, j2, true).flatMap(this::attachShareComments).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber<>(this::showMovie, this::onMovieDetailError)));
    }

    /**
     * When the user is logged in, the movie's comments are fetched, the score is copied onto the
     * movie, and the comment is mapped back to the same movie. onErrorReturn turns a comment
     * failure into that movie, so the detail still shows, only without the user's score. When
     * logged out, the movie passes through as is.
     */
    Observable attachShareComments(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1260782)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1260782);
        } else if (this.loginSession.isLogin()) {
            return MovieShareService.create(this.context).getMovieComments(movie.getId()).doOnNext(comment -> applyMyScore(movie, comment)).map(comment -> keepMovie(movie, comment)).onErrorReturn(error -> keepMovieOnError(movie, error));
        } else {
            return Observable.just(movie);
        }
    }

    /**
     * Copies the comment's score onto the movie in place; because keepMovie then returns that same
     * object, the view sees the score on the movie it shows.
     */
    static void applyMyScore(Movie movie, MovieShareService.MovieComment comment) {
        Object[] objArr = {movie, comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11507569)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11507569);
            return;
        }
        movie.setMysc(comment.score);
    }

    /**
     * Like the other show handlers without a check, this reads this.view directly and needs the
     * view attached when the result arrives.
     */
    void showMovie(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4955829)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4955829);
        } else {
            this.view.showMovie(movie);
        }
    }

    /**
     * Shows the error on the view, sends a Sniffer2 "update_error" report carrying the exception
     * message, and writes a code log entry. The view call has no null check here, unlike several
     * other error handlers.
     */
    void onMovieDetailError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 963641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 963641);
            return;
        }
        this.view.showError(th);
        Sniffer2.getInstance(this.appContext).report("MovieCinemaListActivity", "update_error", "上映页电影信息模块渲染失败", th.getMessage());
        DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "loadMovieDetail", th);
    }

    /**
     * Loads the show dates for movie j on date str in city j2, then hands the list to
     * showShowDates or the failure to onDateFilterError.
     */
    public final void loadCinemasByMovieAndCity(long j, String str, long j2, boolean z) {
        Object[] objArr = {new Long(j), str, new Long(j2), (byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1260453)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1260453);
            return;
        }
        addSubscription(this.cinemaService.getMovieShowDates(j, str, j2, true).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber<>(this::showShowDates, this::onDateFilterError)));
    }

    /**
     * The list is passed on raw; an empty ArrayList reaches this same view method from the 109
     * branch of onDateFilterError.
     */
    void showShowDates(List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2191111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2191111);
        } else {
            this.view.showShowDates(list);
        }
    }

    /**
     * Every failure is reported to Sniffer2 first, and then exactly one branch picks how the view
     * reacts. A MovieResponseFailureException with code 109 is shown as an empty date list rather
     * than an error. A NoPoiException becomes a page error. Anything else, including a
     * MovieResponseFailureException with another code, becomes a load error.
     */
    void onDateFilterError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7279395)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7279395);
            return;
        }
        Sniffer2.getInstance(this.appContext).report("MovieCinemaListActivity", "update_error", "上映页日期模块渲染失败", th.getMessage());
        if ((th instanceof MovieResponseFailureException) && ((MovieResponseFailureException) th).getCode() == 109) {
            this.view.showShowDates(new ArrayList());
        } else if (th instanceof MovieCinemaService.NoPoiException) {
            this.view.showPageError(th);
        } else {
            this.view.showLoadError(th);
        }
    }

    /**
     * The city is not a parameter but the static MovieCinemaFilterView.cityId, so the request uses
     * whatever city that field holds at call time. The doOnNext sits after compose, so the
     * empty-data report runs on the same thread as showSelectInfo and just before it.
     */
    public final void loadFilterCinemas(long j, boolean z) {
        Object[] objArr = {new Long(j), (byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9793586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9793586);
            return;
        }
        addSubscription(this.cinemaService.getCinemaSelectInfo2(j, MovieCinemaFilterView.cityId, true).compose(RxSchedulers.ioToMainTransformer()).doOnNext(this::reportEmptySelectData).subscribe(new ActionSubscriber<>(this::showSelectInfo, this::onSelectFilterError)));
    }

    /**
     * Reports when the result is null or empty, but does not stop it; the same value, null
     * included, still goes on to showSelectInfo.
     */
    void reportEmptySelectData(MovieCinemaSelectInfo movieCinemaSelectInfo) {
        Object[] objArr = {movieCinemaSelectInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13554964)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13554964);
        } else if (movieCinemaSelectInfo == null || movieCinemaSelectInfo.isEmptyList()) {
            Sniffer2.getInstance(this.appContext).report("MovieCinemaListActivity", "data_empty", "上映页排序or筛选模块接口数据为空", "/mmcs/cinema/item/movie/select.json");
        }
    }

    void showSelectInfo(MovieCinemaSelectInfo movieCinemaSelectInfo) {
        Object[] objArr = {movieCinemaSelectInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13439600)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13439600);
        } else {
            this.view.showSelectInfo(movieCinemaSelectInfo);
        }
    }

    /**
     * The Sniffer2 report is sent even when the view is already gone, while the view update and
     * the code log entry need an attached view.
     */
    void onSelectFilterError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1554799)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1554799);
            return;
        }
        Sniffer2.getInstance(this.appContext).report("MovieCinemaListActivity", "update_error", "上映页排序or筛选模块渲染失败", th.getMessage());
        if (this.view != null) {
            this.view.showSelectError(th);
            DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "load cinema select filter info", th);
        }
    }

    /**
     * Looks up a city for the keyword through getDpCurrentCity2; a failure goes to onCityError,
     * which reuses the view's select error display.
     */
    public final void loadCinemasByKeyword(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13350256)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13350256);
            return;
        }
        addSubscription(this.cinemaService.getDpCurrentCity2(str).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber<>(this::showCity, this::onCityError)));
    }

    void showCity(CityItemBean cityItemBean) {
        Object[] objArr = {cityItemBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13210660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13210660);
        } else {
            this.view.showCity(cityItemBean);
        }
    }

    /**
     * City lookup failures are shown through showSelectError, the same view method the select
     * filter failures use.
     */
    void onCityError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1735091)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1735091);
        } else if (this.view != null) {
            this.view.showSelectError(th);
            DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "load current dp city info", th);
        }
    }

    /**
     * Loads the area filter data for id j and text str, again taking the city from the static
     * MovieCinemaFilterView.cityId; z is passed through to the service unchanged. As in
     * loadFilterCinemas, an empty result is reported and then still shown.
     */
    public final void loadCinemasByCity(long j, String str, boolean z) {
        Object[] objArr = {new Long(j), str, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5249076)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5249076);
            return;
        }
        addSubscription(this.cinemaService.getCinemaFilterAreaInfo2(j, str, MovieCinemaFilterView.cityId, z).compose(RxSchedulers.ioToMainTransformer()).doOnNext(this::reportEmptyAreaData).subscribe(new ActionSubscriber<>(this::showFilterArea, this::onAreaFilterError)));
    }

    /**
     * Reports when the area result is null or isEmptyList() returns true, and lets the value
     * continue to showFilterArea either way.
     */
    void reportEmptyAreaData(MovieCinemaFilterAreaInfo movieCinemaFilterAreaInfo) {
        Object[] objArr = {movieCinemaFilterAreaInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 608900)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 608900);
        } else if (movieCinemaFilterAreaInfo == null || movieCinemaFilterAreaInfo.isEmptyList()) {
            Sniffer2.getInstance(this.appContext).report("MovieCinemaListActivity", "data_empty", "上映页品牌or商圈or地铁模块接口数据为空", "/mmcs/cinema/item/movie/area.json");
        }
    }

    void showFilterArea(MovieCinemaFilterAreaInfo movieCinemaFilterAreaInfo) {
        Object[] objArr = {movieCinemaFilterAreaInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16458241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16458241);
        } else {
            this.view.showFilterArea(movieCinemaFilterAreaInfo);
        }
    }

    /**
     * The Sniffer2 report goes out even with no view, while the filter error display and the code
     * log entry need an attached view.
     */
    void onAreaFilterError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3074559)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3074559);
            return;
        }
        Sniffer2.getInstance(this.appContext).report("MovieCinemaListActivity", "update_error", "上映页品牌or商圈or地铁模块渲染失败", th.getMessage());
        if (this.view != null) {
            this.view.showFilterError(th);
            DrarevelCodeLog.e(this.appContext, CodeLogScene.Movie.POI, "load cinema  area filter info", th);
        }
    }

    /**
     * Called from loadCinemaPage with the movie id, the activity code and the city id.
     */
    public final void reloadCinemaSubscription(long j, String str, long j2) {
        Object[] objArr = {new Long(j), str, new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1576408)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1576408);
            return;
        }
        // Cancel the previous red package request before starting a new one.
        Subscription subscription2 = this.subscription;
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
        // The new request is kept in the field and also registered with addSubscription, so the
        // presenter holds it like every other request.
        addSubscription(this.subscription = this.movieService.getCinemaMovieRedPackage2(j, str, j2).compose(RxSchedulers.ioToMainTransformer()).subscribe(new ActionSubscriber<>(this::showRedPackage, this::onRedPackageError)));
    }

    /**
     * With no view attached the red package result is dropped.
     */
    void showRedPackage(CinemaMovieRedPackageModel cinemaMovieRedPackageModel) {
        Object[] objArr = {cinemaMovieRedPackageModel};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10809589)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10809589);
        } else if (this.view != null) {
            this.view.showRedPackage(cinemaMovieRedPackageModel);
        }
    }

    /**
     * A red package failure is neither reported nor logged; the view only hides its loading
     * indicator.
     */
    void onRedPackageError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8206914)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8206914);
            return;
        }
        if (this.view != null) {
            this.view.hideLoading();
        }
    }

    /**
     * Used by onErrorReturn in attachShareComments: drops the error and returns the movie it was
     * given.
     */
    static Movie keepMovieOnError(Movie movie, Throwable th) {
        Object[] objArr = {movie, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12143304)
                ? (Movie) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12143304) : movie;
    }

    /**
     * Used by map in attachShareComments: drops the comment, whose score applyMyScore has already
     * copied, and returns the same movie object.
     */
    static Movie keepMovie(Movie movie, MovieShareService.MovieComment comment) {
        Object[] objArr = {movie, comment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8264018)
                ? (Movie) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8264018) : movie;
    }

    /**
     * Error fallback for the fetchData stream in bindRefreshStream; it ignores the error passed
     * in.
     */
    static MovieCinema2 emptyCinemaOnError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16565548)) {
            return (MovieCinema2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16565548);
        }
        return null;
    }
}
