/*
 * Shows a cinema page: a white loading layout wraps a FrameLayout that holds a pull-to-refresh
 * scroll view around the inflated cinema layout and, drawn above it, a MoviePoiReducePriceView.
 * CinemaShowPresenter2 drives the content, and onCreate hands its show-date and fetchPayInfo
 * streams to subscriber objects built with this activity and the views they need. Private handlers
 * such as updateShowDate, onCinemaLoaded and setCinema are reached through the static dispatch
 * methods. The cinema field is filled once cinema data arrives and is shared by the follow flow:
 * menu clicks, login results, and the CinemaFavorController instance, which reports changes back
 * through onStatusChanged for click statistics.
 */
package com.sankuai.movie.trade;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seatorder.InterceptScrollView;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.show.CinemaShowPresenter2;
import com.meituan.android.movie.tradebase.show.MovieShowView;
import com.meituan.android.movie.tradebase.show.ScrollPinHelper;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.show.view.MoviePoiReducePriceView;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.cinema.MovieCinemaBaseActivity;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.metrics.CinemaMoviePageRate;
import com.sankuai.movie.trade.compat.TradePullToRefreshNestedScrollView;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Actions;
import rx.subscriptions.CompositeSubscription;

public class MoviePoiCinemaActivity extends MovieCinemaBaseActivity implements MovieShowView, CinemaFavorController.StatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until onCinemaLoaded or setCinema stores a value. While it is null, onFavorClick
     * fetches it on demand; onStatusChanged writes its follow flag, so that method expects a value
     * to be set by then.
     */
    public MovieCinema cinema;
    public CinemaFavorController cinemaPresenter;
    /**
     * Assigned in onCreateOptionsMenu. Before the menu exists it is null and is passed to the
     * controller as null.
     */
    public MenuItem favorMenuItem;
    /**
     * Last show date seen by updateShowDate; it starts null.
     */
    public String showDate;
    public CinemaShowPresenter2 showPresenter;
    public MoviePoiReducePriceView showView;
    /**
     * Created in the constructor so that onFavorClick can add to it and onDestroy can unsubscribe
     * without a null check. It holds the on-demand cinema info requests.
     */
    public CompositeSubscription subscriptions;

    public MoviePoiCinemaActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14894748)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14894748);
            return;
        }
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * The result is the pull-to-refresh container with view as its only added child. onCreate
     * casts its refreshable view to InterceptScrollView, matching the generic return type.
     */
    private static PullToRefreshBase<InterceptScrollView> createRefreshView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8285915)) {
            return (PullToRefreshBase) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8285915);
        }
        TradePullToRefreshNestedScrollView tradePullToRefreshNestedScrollView = new TradePullToRefreshNestedScrollView(view.getContext(), null);
        tradePullToRefreshNestedScrollView.addView(view);
        return tradePullToRefreshNestedScrollView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5570825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5570825);
            return;
        }
        super.onCreate(bundle);
        // Runs before any view or presenter is built, so anything that reads the intent data from
        // here on sees the added cinemaId parameter.
        ensureCinemaIdParam();
        CinemaFavorController instance = CinemaFavorController.getInstance();
        this.cinemaPresenter = instance;
        // The controller comes from getInstance rather than being created here, so onDestroy sets
        // its listener back to null.
        instance.setStatusListener(this);
        MovieLoadingLayoutBase movieLoadingLayoutBase = new MovieLoadingLayoutBase(this);
        movieLoadingLayoutBase.setBackgroundColor(Color.WHITE);
        PullToRefreshBase createRefreshView = createRefreshView(View.inflate(this, R.layout.movie_activity_poi_cinema, null));
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(createRefreshView);
        MoviePoiReducePriceView moviePoiReducePriceView = new MoviePoiReducePriceView(this);
        this.showView = moviePoiReducePriceView;
        // Added after the refresh view, so the FrameLayout draws the price view on top of it.
        frameLayout.addView(moviePoiReducePriceView);
        movieLoadingLayoutBase.addView(frameLayout);
        setContentView(movieLoadingLayoutBase);
        // The root layout already paints white, so the window background is dropped.
        getWindow().setBackgroundDrawable(null);
        InterceptScrollView interceptScrollView = (InterceptScrollView) createRefreshView.getRefreshableView();
        // A single ScrollPinHelper acts as the scroll listener and is also handed to the show-date
        // subscriber; updateShowDate calls restore on the helper it receives.
        ScrollPinHelper create = ScrollPinHelper.create(frameLayout, interceptScrollView);
        interceptScrollView.setOnScrollChangeListener(create);
        CinemaMoviePageRate.INSTANCE.setStartTime(System.currentTimeMillis());
        CinemaShowPresenter2 cinemaShowPresenter2 = new CinemaShowPresenter2(this, this, movieLoadingLayoutBase, getTheme(), interceptScrollView, this.showView, frameLayout);
        this.showPresenter = cinemaShowPresenter2;
        // With Actions.empty() as the error handler, a failure on this stream is dropped with no
        // reaction here.
        cinemaShowPresenter2.showDateChanges().subscribe(new ShowStateSubscriber(this, create), Actions.empty());
        this.showPresenter.onCreate(bundle);
        addCallback(this.showPresenter);
        createRefreshView.setOnRefreshListener(new RefreshListener(this));
        // The refresh view is passed into the subscriber. onCinemaLoaded, which takes such a view,
        // always calls onRefreshComplete on it.
        this.showPresenter.fetchPayInfo().subscribe(new ShowsSubscriber(this, createRefreshView), Actions.empty());
    }

    /**
     * Reads the date from valuePair.first as a Show, or uses null when first is null. It calls
     * restore only when that date differs from showDate under null-safe TextUtils.equals: going
     * from null to a date restores, the same date again does nothing, and null while showDate is
     * already null does nothing.
     */
    private void updateShowDate(ScrollPinHelper scrollPinHelper, ValuePair valuePair) {
        Object[] objArr = {scrollPinHelper, valuePair};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15917800)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15917800);
            return;
        }
        String date = valuePair.first != null ? ((Show) valuePair.first).getShowDate() : null;
        if (!TextUtils.equals(this.showDate, date)) {
            this.showDate = date;
            scrollPinHelper.restore();
        }
    }

    private void refreshShows(PullToRefreshBase pullToRefreshBase) {
        Object[] objArr = {pullToRefreshBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6530772)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6530772);
            return;
        }
        this.showPresenter.finishWithResult();
    }

    /**
     * Accepts any object but updates state only for a MovieCinema. The favor item is marked
     * selected only when follow equals 1, and only for a logged-in user; the title changes only
     * for a non-empty name. onRefreshComplete runs for every object, so the refresh indicator
     * stops even when the result is not a cinema.
     */
    private void onCinemaLoaded(PullToRefreshBase pullToRefreshBase, Object obj) {
        Object[] objArr = {pullToRefreshBase, obj};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6354976)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6354976);
            return;
        }
        if (obj instanceof MovieCinema) {
            this.cinema = (MovieCinema) obj;
            if (accountService.isLoggedIn()) {
                this.cinemaPresenter.setFavorSelected(this.cinema.follow == 1, this.favorMenuItem);
            }
            if (!TextUtils.isEmpty(this.cinema.name)) {
                setTitle(this.cinema.name);
            }
        }
        pullToRefreshBase.onRefreshComplete();
    }

    // Copies the "id" query parameter of the launching uri to "cinemaId".
    private void ensureCinemaIdParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13042532)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13042532);
        } else if (getIntent().getData() != null && !TextUtils.isEmpty(getIntent().getData().getQueryParameter("id"))) {
            getIntent().setData(getIntent().getData().buildUpon().appendQueryParameter("cinemaId", getIntent().getData().getQueryParameter("id")).build());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Object[] objArr = {menu};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9352679)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9352679)).booleanValue();
        }
        // The menu resource must contain favor and share items. Click listeners go only on their
        // action views, so an item without an action view gets no listener here. favorMenuItem is
        // kept for every later controller call.
        getMenuInflater().inflate(R.menu.favor_add_share_menu, menu);
        this.favorMenuItem = menu.findItem(R.id.favor);
        View actionView = this.favorMenuItem.getActionView();
        if (actionView != null) {
            actionView.setOnClickListener(new FavorClickListener(this));
        }
        View actionView2 = menu.findItem(R.id.share).getActionView();
        if (actionView2 != null) {
            actionView2.setOnClickListener(new ShareClickListener(this));
        }
        return true;
    }

    /**
     * Does nothing until the presenter exists with a non-zero cinemaId, and a logged-out user is
     * sent to the login screen with request code 10. A logged-in user whose cinema is already
     * loaded toggles follow at once. Otherwise a progress indicator is shown and the authorized
     * cinema info is requested on an io thread and delivered on the main thread; the subscription
     * is kept in subscriptions so onDestroy can cancel it.
     */
    private void onFavorClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9271474)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9271474);
        } else if (this.showPresenter != null && this.showPresenter.cinemaId != 0L) {
            if (accountService.isLoggedIn()) {
                MovieCinema movieCinema = this.cinema;
                if (movieCinema != null) {
                    this.cinemaPresenter.onFavorClick(movieCinema, this.favorMenuItem);
                    return;
                }
                this.cinemaPresenter.showProgress(this.favorMenuItem);
                this.subscriptions.add(MovieCinemaService.create(this).getCinemaInfoAuthorized(this.showPresenter.cinemaId, -1L, -1L).compose(RxSchedulers.ioToMainTransformer()).subscribe(new CinemaSubscriber(this), new ErrorSubscriber(this)));
                return;
            }
            startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 10);
        }
    }

    /**
     * Stores the cinema so later clicks skip the fetch, then performs the same toggle that
     * onFavorClick performs when the cinema is already known.
     */
    private void setCinema(MovieCinema movieCinema) {
        Object[] objArr = {movieCinema};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14164799)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14164799);
            return;
        }
        this.cinema = movieCinema;
        this.cinemaPresenter.onFavorClick(movieCinema, this.favorMenuItem);
    }

    /**
     * Only hides the progress indicator shown by onFavorClick; the throwable itself is not looked
     * at.
     */
    private void onLoadError(Throwable throwable) {
        Object[] objArr = {throwable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15992669)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15992669);
        } else {
            this.cinemaPresenter.hideProgress(this.favorMenuItem);
        }
    }

    private void onShareClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 392987)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 392987);
        } else {
            this.showPresenter.shareCinema();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7116351)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7116351);
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode is not checked, so any OK result carrying isfollow reacts here, including
        // the login request 10. A missing extra reads as -1 and is ignored; 1 selects the favor
        // item and any other value deselects it. The value is copied into cinema.follow only when
        // the cinema is loaded.
        if (resultCode == Activity.RESULT_OK && intent != null && intent.getIntExtra("isfollow", -1) != -1) {
            this.cinemaPresenter.setFavorSelected(intent.getIntExtra("isfollow", -1) == 1, this.favorMenuItem);
            MovieCinema movieCinema = this.cinema;
            if (movieCinema != null) {
                movieCinema.follow = intent.getIntExtra("isfollow", -1);
            }
        }
    }

    /**
     * Expects cinema to be loaded, since follow is written on it. The click event gets type 1 and
     * click_type collect when following, type 2 and uncollect when not, plus the presenter's
     * cinemaId.
     */
    @Override
    public final void onStatusChanged(boolean follow) {
        Object[] objArr = {Byte.valueOf((byte) (follow ? 1 : 0))};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13401869)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13401869);
            return;
        }
        this.cinema.follow = follow ? 1 : 0;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", !follow ? 2 : 1);
        hashMap.put("click_type", follow ? "collect" : "uncollect");
        hashMap.put("cinemaid", this.showPresenter.cinemaId);
        MovieStatistics.logClick(MovieApplication.getInstance(), "b_k4e4wr4p", hashMap, getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16751196)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16751196);
            return;
        }
        // Pending cinema requests are cancelled and the listener is removed before
        // super.onDestroy, so the controller no longer refers to this activity.
        this.subscriptions.unsubscribe();
        CinemaFavorController cinemaFavorController = this.cinemaPresenter;
        if (cinemaFavorController != null) {
            cinemaFavorController.setStatusListener(null);
        }
        super.onDestroy();
    }

    @Override
    public final void showMovie(Movie movie) {
        Object[] objArr = {movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6233309)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6233309);
            return;
        }
        // Uses the application instance as the context for the detail intent and passes the
        // movie's id and name.
        startActivity(MovieRouter.movieDetailIntent2(MovieApplication.getInstance(), movie.getId(), movie.getName()));
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5244678)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5244678);
        }
        // Values are read from the presenter at call time, so showPresenter must already have been
        // set by onCreate.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("poi_id", this.showPresenter.poiId);
        hashMap.put("cinemaid", this.showPresenter.cinemaId);
        hashMap.put("movie_id", this.showPresenter.pendingMovieId);
        return hashMap;
    }

    /**
     * These static dispatch methods only forward to the private handlers of the given activity,
     * which lets code outside this class call them.
     */
    public static void dispatchFavorClick(MoviePoiCinemaActivity activity, View view) {
        activity.onFavorClick(view);
    }

    public static void dispatchRefresh(MoviePoiCinemaActivity activity, PullToRefreshBase pullToRefreshBase) {
        activity.refreshShows(pullToRefreshBase);
    }

    public static void dispatchCinemaLoaded(MoviePoiCinemaActivity activity, PullToRefreshBase pullToRefreshBase, Object obj) {
        activity.onCinemaLoaded(pullToRefreshBase, obj);
    }

    public static void dispatchCinemaInfo(MoviePoiCinemaActivity activity, MovieCinema movieCinema) {
        activity.setCinema(movieCinema);
    }

    public static void dispatchShowDate(MoviePoiCinemaActivity activity, ScrollPinHelper scrollPinHelper, ValuePair valuePair) {
        activity.updateShowDate(scrollPinHelper, valuePair);
    }

    public static void dispatchLoadError(MoviePoiCinemaActivity activity, Throwable throwable) {
        activity.onLoadError(throwable);
    }

    public static void dispatchShareClick(MoviePoiCinemaActivity activity, View view) {
        activity.onShareClick(view);
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8978036)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8978036);
        }
        // Returns a fixed page identifier, the same for every instance.
        return "c_sgrm1wk";
    }
}
