/*
 * Android fragment for a cinema page. It wraps the superclass's layout in a pull-to-refresh scroll
 * view, which sits inside a load-state layout. It fills in the cinema title, feature tags and
 * recommended cinemas, and turns user actions into activity launches. Pulls, error retries, movie
 * taps and login-gated deal purchases go back out through getPresenter(), while recommended-cinema
 * clicks are pushed into cinemaSubject for subscribers of cinemaObservable. onCreateView must run
 * before the methods that touch views, and onActivityCreated before isLoggedIn or buyDeal, because
 * those lifecycle methods set the fields these calls read.
 */
package com.sankuai.movie.cinema;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sankuai.movie.locate.MYLocationHelper;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.RecommendCinemaAdapter;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaList;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.exception.MovieServerException;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.show.EndorseCallbacks;
import com.meituan.android.movie.tradebase.show.PoiCinemaFragment;
import com.meituan.android.movie.tradebase.show.view.MovieInfoBlock;
import com.meituan.android.movie.tradebase.show.view.PreInfoDialog;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.view.MovieFeatureGroupView;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.utils.KeyboardUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.MovieDialogBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.location.LocationCheck;
import com.sankuai.movie.location.MapOpenTask;
import com.sankuai.movie.map.helper.MapInitializer;
import com.sankuai.movie.payseat.SeatInfoActivity;
import com.sankuai.movie.trade.LoadStateLayout;
import com.sankuai.movie.trade.TradeConstants;
import com.sankuai.movie.trade.TradeNavigator;
import com.sankuai.movie.trade.preinfo.PreInfoNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import roboguice.RoboGuice;
import roboguice.inject.RoboInjector;
import rx.functions.Actions;

/**
 * Builds on PoiCinemaFragment's view and presenter; the methods here fill that view and send the
 * user's actions to other screens.
 */
public class MoviePoiCinemaFragmentImpl extends PoiCinemaFragment {
    /**
     * Patch hook read by each PatchProxy.isSupport call in this class. The anonymous callback in
     * navigateToMap declares its own field with this name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Fetched through CinemaFavorController.getInstance() in onCreateView and handed to each
     * RecommendCinemaAdapter that showCinemaList builds, so showCinemaList needs onCreateView to
     * have run.
     */
    CinemaFavorController cinemaPresenter;
    /**
     * Login-event subscription held by buyDeal; each buyDeal call replaces it, and onDestroy
     * unsubscribes it if it is still active.
     */
    rx.Subscription dealSubscription;
    MovieFeatureGroupView featureGroup;
    MovieInfoBlock infoBlock;
    MovieLoadingLayoutBase statusLayout;
    PullToRefreshScrollView pullRefreshScroll;
    ProgressDialog progressDialog;
    ListView recommendList;
    ViewGroup recommendLayout;
    UserCenter loginHelper;
    /**
     * Relays clicks from the recommended-cinema adapters to subscribers of cinemaObservable. As a
     * PublishSubject it delivers only clicks made after a subscriber joins; earlier clicks are
     * dropped. One subject serves every adapter that showCinemaList creates.
     */
    final rx.subjects.PublishSubject<MovieCinema> cinemaSubject = rx.subjects.PublishSubject.create();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If a patch is registered for this method, the patch builds the view and the body below
        // is skipped; each guarded method in this class follows the same shape.
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, 19407, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, 19407, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        // The superclass view is inflated first because each findViewById below searches it, not
        // the wrappers built here.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        this.featureGroup = (MovieFeatureGroupView) result.findViewById(R.id.cinema_feature_group);
        this.infoBlock = (MovieInfoBlock) result.findViewById(R.id.movie_info_block);
        // A tap on a movie in the info block becomes a presenter selection. The empty error action
        // means a stream error is swallowed instead of being raised as an unhandled RxJava error.
        this.infoBlock.clicks().subscribe(movie -> openMovie(this.infoBlock, movie), Actions.empty());
        this.pullRefreshScroll = new PullToRefreshScrollView(inflater.getContext());
        this.pullRefreshScroll.setOnRefreshListener(this::onPullRefresh);
        this.statusLayout = new LoadStateLayout(inflater.getContext());
        // Starts in state 0, the same state onErrorRetry restores before reloading.
        this.statusLayout.setState(0);
        this.statusLayout.setOnErrorLayoutClickListener(this::onErrorRetry);
        // Nesting is statusLayout → pullRefreshScroll → superclass view, and statusLayout is the
        // root this method returns.
        this.pullRefreshScroll.addView(result);
        this.recommendLayout = (ViewGroup) result.findViewById(R.id.recommend_cinema_layout);
        this.recommendList = (ListView) result.findViewById(R.id.recommend_cinema_list);
        this.statusLayout.addView(this.pullRefreshScroll);
        this.cinemaPresenter = CinemaFavorController.getInstance();
        return this.statusLayout;
    }

    /**
     * Target of the info block's click stream wired in onCreateView.
     */
    private void openMovie(View view, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{view, movie}, this, changeRedirect, false, 19446, new Class[]{View.class, Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, movie}, this, changeRedirect, false, 19446, new Class[]{View.class, Movie.class}, Void.TYPE);
        } else {
            getPresenter().selectMovie(movie);
        }
    }

    /**
     * Pull gesture listener. It reloads with true, the same argument onErrorRetry passes. The
     * spinner is stopped later by showError or showContent, each of which calls onRefreshComplete.
     */
    private void onPullRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeRedirect, false, 19445, new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeRedirect, false, 19445, new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class}, Void.TYPE);
        } else {
            getPresenter().load(true);
        }
    }

    private void onErrorRetry(MovieLoadingLayoutBase tvProgressErrorState) {
        if (PatchProxy.isSupport(new Object[]{tvProgressErrorState}, this, changeRedirect, false, 19444, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tvProgressErrorState}, this, changeRedirect, false, 19444, new Class[]{MovieLoadingLayoutBase.class}, Void.TYPE);
            return;
        }
        // Moves the layout from state 3, set by showError, back to its starting state 0 before the
        // reload is requested.
        this.statusLayout.setState(0);
        getPresenter().load(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeRedirect, false, 19408, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeRedirect, false, 19408, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The image loader is set ahead of super.onActivityCreated, so it is already in place when
        // that call runs.
        setImageLoader(ServiceLoaderFacade.load(getActivity(), ImageLoader.class));
        super.onActivityCreated(savedInstanceState);
        // loginHelper stays null until this line; isLoggedIn and buyDeal dereference it and throw
        // NullPointerException if called earlier.
        this.loginHelper = UserCenter.getInstance(getActivity());
    }

    @Override
    public void onDestroy() {
        // Ends any login wait started by buyDeal, so its lambda, which captures this fragment and
        // a deal, stops receiving events once the fragment is destroyed.
        if (!(this.dealSubscription == null || this.dealSubscription.isUnsubscribed())) {
            this.dealSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    public final void gotoLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19409, new Class[0], Void.TYPE);
        } else if (isAdded()) {
            startActivity(new Intent(getActivity(), DrarevelLoginActivity.class));
        }
    }

    @Override
    public final void showCinema(MovieCinema cinema) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeRedirect, false, 19410, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeRedirect, false, 19410, new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // super.showCinema runs first; the title and feature tags are then applied on top of what
        // it set.
        super.showCinema(cinema);
        // getActivity() is used without a null check, so this needs the fragment attached.
        getActivity().setTitle(cinema.name);
        // A null tag list is treated as empty, which takes the hide branch below.
        List<MovieCinema.FeatureTagsBean> tags = cinema.featureTags == null ? new ArrayList<>() : cinema.featureTags;
        if (tags.size() > 0) {
            this.featureGroup.setVisibility(View.VISIBLE);
            // Old tags are cleared first so repeated calls don't pile up. For example, a cinema
            // with tags [A, B] shown twice still ends with exactly two TextViews.
            this.featureGroup.removeAllViews();
            int size = tags.size();
            while (i < size) {
                // Each tag gets its own TextView inflated from movie_feature_item with no root, so
                // it is attached with the group's default layout params.
                TextView tv = (TextView) View.inflate(getActivity(), R.layout.movie_feature_item, null);
                tv.setText(tags.get(i).tag);
                this.featureGroup.addView(tv);
                i++;
            }
            return;
        }
        this.featureGroup.setVisibility(View.GONE);
    }

    public final void openCinemaDetail(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeRedirect, false, 19411, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeRedirect, false, 19411, new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(getActivity(), CinemaDetailActivity.class);
        // The cast requires the host activity to be ShowActivity; any other host throws
        // ClassCastException. The activity's cinema field takes priority, and the argument is only
        // the fallback when that field is null.
        MovieCinema movieCinema = ((ShowActivity) getActivity()).cinema;
        if (movieCinema != null) {
            // The cinema is sent as a Gson JSON String extra, not as a Parcelable.
            intent.putExtra(TradeConstants.KEY_CINEMA_DETAIL, new Gson().toJson(movieCinema));
        } else {
            intent.putExtra(TradeConstants.KEY_CINEMA_DETAIL, new Gson().toJson(cinema));
        }
        // Started for a result with request code 11, so whatever the detail screen returns reaches
        // this fragment's onActivityResult under that code.
        startActivityForResult(intent, 11);
    }

    /**
     * Opens movie detail directly, unlike openMovie, which hands the movie to the presenter.
     */
    public final void onMovieSelected(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeRedirect, false, 19412, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeRedirect, false, 19412, new Class[]{Movie.class}, Void.TYPE);
        } else {
            startMovieDetail(movie);
        }
    }

    private void startMovieDetail(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeRedirect, false, 19413, new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeRedirect, false, 19413, new Class[]{Movie.class}, Void.TYPE);
            return;
        }
        // The numeric id is turned into a string for openMovieWithName; for example, id 1234
        // becomes "1234".
        Intent intent = MovieIntents.openMovieWithName(String.valueOf(movie.getId()), movie.getName());
        MovieIntents.startIntent(getContext(), intent);
    }

    public final void openCouponUrl(MovieCinema.CouponInfoBean couponInfo) {
        if (PatchProxy.isSupport(new Object[]{couponInfo}, this, changeRedirect, false, 19414, new Class[]{MovieCinema.CouponInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{couponInfo}, this, changeRedirect, false, 19414, new Class[]{MovieCinema.CouponInfoBean.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(couponInfo.url)) {
            MovieIntents.startIntent(getContext(), MovieIntents.resolveIntent(couponInfo.url));
        }
    }

    public final void openUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeRedirect, false, 19415, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeRedirect, false, 19415, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            MovieIntents.startIntent(getContext(), MovieIntents.resolveIntent(url));
        }
    }

    public final void showPreInfos(List<PreInfo> preInfos) {
        if (PatchProxy.isSupport(new Object[]{preInfos}, this, changeRedirect, false, 19417, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{preInfos}, this, changeRedirect, false, 19417, new Class[]{List.class}, Void.TYPE);
        } else if (preInfos.size() == 1) {
            PreInfoNavigator.open(getActivity(), preInfos.get(0));
        } else {
            PreInfoDialog menuDialog = new PreInfoDialog(getActivity(), preInfos);
            // Static method reference: the click handler opens the entry with the clicked view's
            // context, not the fragment's.
            menuDialog.setOnItemClickListener(MoviePoiCinemaFragmentImpl::openPreInfo);
            menuDialog.show();
        }
    }

    static void openPreInfo(View view, PreInfo preInfo) {
        if (PatchProxy.isSupport(new Object[]{view, preInfo}, null, changeRedirect, true, 19443, new Class[]{View.class, PreInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, preInfo}, null, changeRedirect, true, 19443, new Class[]{View.class, PreInfo.class}, Void.TYPE);
        } else {
            PreInfoNavigator.open(view.getContext(), preInfo);
        }
    }

    public final void showBuyOut(MovieCinema.BuyOutInfo buyOutInfo) {
        if (PatchProxy.isSupport(new Object[]{buyOutInfo}, this, changeRedirect, false, 19418, new Class[]{MovieCinema.BuyOutInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buyOutInfo}, this, changeRedirect, false, 19418, new Class[]{MovieCinema.BuyOutInfo.class}, Void.TYPE);
            return;
        }
        // Unless a patch takes the call, this always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Buyout details is not supported in Example client.");
    }

    public final void showFansMeeting(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeRedirect, false, 19419, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeRedirect, false, 19419, new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Like showBuyOut, this throws unless a patch handles the call.
        throw new UnsupportedOperationException("Fans meeting details is not supported in Example client.");
    }

    public final void showStopEndorseDialog(EndorseCallbacks.ConfirmAction stopEndorseAction) {
        if (PatchProxy.isSupport(new Object[]{null, stopEndorseAction}, this, changeRedirect, false, 19420, new Class[]{String.class, EndorseCallbacks.ConfirmAction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{null, stopEndorseAction}, this, changeRedirect, false, 19420, new Class[]{String.class, EndorseCallbacks.ConfirmAction.class}, Void.TYPE);
        } else {
            // Confirm runs stopEndorseAction through runAction. The cancel listener has an empty
            // body, so cancel triggers no action of its own.
            new MovieDialogBuilder(getActivity()).setTitle(R.string.dialog_title_tips).setMessage(R.string.movie_stop_endorse).addButton(R.string.confirm, (dialog, which) -> runAction(stopEndorseAction)).addButton(R.string.cancel, (dialog, which) -> { }).show();
        }
    }

    private static void runAction(EndorseCallbacks.ConfirmAction action) {
        if (PatchProxy.isSupport(new Object[]{action}, null, changeRedirect, true, 19442, new Class[]{EndorseCallbacks.ConfirmAction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{action}, null, changeRedirect, true, 19442, new Class[]{EndorseCallbacks.ConfirmAction.class}, Void.TYPE);
            return;
        }
        // action must be non-null; confirm runs inside the dialog button's click callback.
        action.confirm();
    }

    public final void openDeal(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, this, changeRedirect, false, 19421, new Class[]{MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deal}, this, changeRedirect, false, 19421, new Class[]{MovieDeal.class}, Void.TYPE);
            return;
        }
        // The order screen gets both the deal id and the presenter's current cinema id.
        Intent intent = MovieRouter.dealOrderIntent(getActivity(), deal.dealId, getPresenter().getCinemaId());
        MovieIntents.startIntent(getActivity(), intent);
    }

    public final void onSeatSelected(Movie movie, PList schedule, long dealId, SimpleMigrate eventMigrate) {
        if (PatchProxy.isSupport(new Object[]{movie, schedule, new Long(dealId), eventMigrate}, this, changeRedirect, false, 19422, new Class[]{Movie.class, PList.class, Long.TYPE, SimpleMigrate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie, schedule, new Long(dealId), eventMigrate}, this, changeRedirect, false, 19422, new Class[]{Movie.class, PList.class, Long.TYPE, SimpleMigrate.class}, Void.TYPE);
            return;
        }
        // The arguments are reordered for openSeatInfo, which takes the schedule first and then
        // the movie.
        openSeatInfo(schedule, movie, eventMigrate);
    }

    private void openSeatInfo(PList schedule, Movie movie, SimpleMigrate eventMigrate) {
        if (PatchProxy.isSupport(new Object[]{schedule, movie, eventMigrate}, this, changeRedirect, false, 19423, new Class[]{PList.class, Movie.class, SimpleMigrate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{schedule, movie, eventMigrate}, this, changeRedirect, false, 19423, new Class[]{PList.class, Movie.class, SimpleMigrate.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(getActivity(), SeatInfoActivity.class);
        // Date and PList go in as extras, while the movie is sent as a Gson JSON string under
        // KEY_MOVIE.
        intent.putExtra(TradeConstants.KEY_DATE, schedule.date);
        intent.putExtra(TradeConstants.KEY_PLIST, schedule);
        intent.putExtra(TradeConstants.KEY_MOVIE, new Gson().toJson(movie));
        // The migrate extra is added only when eventMigrate is non-null and reports
        // isMigrateTarget; otherwise the seat screen gets no "migrate" key.
        if (eventMigrate != null && eventMigrate.isMigrateTarget()) {
            intent.putExtra("migrate", eventMigrate);
        }
        // From this screen the seat-extra flag is always false.
        intent.putExtra(TradeConstants.KEY_SEAT_EXTRA_FLAG, false);
        intent.putExtra(TradeConstants.KEY_MOVIE, new Gson().toJson(movie));
        startActivity(intent);
    }

    public final void showError() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19424, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19424, new Class[0], Void.TYPE);
            return;
        }
        // Both showError and showContent end the pull-to-refresh first, so a spinner started by a
        // pull stops whichever way the load ends.
        this.pullRefreshScroll.onRefreshComplete();
        // State 3 is where the error-layout click listener onErrorRetry comes into play; a tap
        // resets to 0 and reloads.
        this.statusLayout.setState(3);
    }

    public final void showContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19425, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19425, new Class[0], Void.TYPE);
            return;
        }
        this.pullRefreshScroll.onRefreshComplete();
        // State 1 is set only here, after a load has finished.
        this.statusLayout.setState(1);
    }

    public final void navigateToMap(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeRedirect, false, 19426, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeRedirect, false, 19426, new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // MapOpenTask is executed with this fragment and reports back through onReady; the map
            // is launched only from there.
            new MapOpenTask(new LocationCheck.Callback() {
                // Shadows the outer changeRedirect, so patches for onReady are looked up on this
                // callback, not on the fragment.
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onReady() {
                    if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19460, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19460, new Class[0], Void.TYPE);
                    } else if (MovieUtils.isArmCpu()) {
                        String name;
                        // The destination is "lat,lng"; for example, lat 39.9 and lng 116.4 give
                        // "39.9,116.4".
                        String endPoint = cinema.lat + "," + cinema.lng;
                        RoboInjector injector = RoboGuice.getInjector(MoviePoiCinemaFragmentImpl.this.getActivity());
                        MYLocationHelper locationProvider = MYLocationHelper.getInstance();
                        LocationLoaderFactory locationLoaderFactory = injector.getInstance(LocationLoaderFactory.class);
                        AccountManager accountManager = injector.getInstance(AccountManager.class);
                        // The origin uses the same "lat,lng" format from the current location, or
                        // is empty when the helper or its location is null.
                        String origin = (locationProvider == null || locationProvider.getLocation() == null) ? "" : locationProvider.getLocation().getLatitude() + "," + locationProvider.getLocation().getLongitude();
                        if (cinema.name != null) {
                            // Only ASCII parentheses are removed: "Star Cinema (East)" becomes
                            // "Star Cinema East". A null name becomes empty.
                            name = cinema.name.replace("(", "").replace(")", "");
                        } else {
                            name = "";
                        }
                        // Map setup with the injected LocationLoaderFactory runs before the map
                        // intent is started.
                        MapInitializer.init(locationLoaderFactory);
                        // The outer fragment starts the activity, because inside this callback
                        // this refers to the callback.
                        MoviePoiCinemaFragmentImpl.this.startActivity(TradeNavigator.mapIntent(endPoint, origin, accountManager.getCity(), name, cinema.cinemaId));
                    }
                }
            }).execute(this);
        }
    }

    public final void openCinemaById(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeRedirect, false, 19427, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeRedirect, false, 19427, new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // The cinema's id is passed together with the literal string "cinemaId".
            startActivity(TradeNavigator.cinemaIdIntent(cinema.cinemaId, "cinemaId"));
        }
    }

    public final void showCinemaList(MovieCinemaList cinemaList) {
        if (PatchProxy.isSupport(new Object[]{cinemaList}, this, changeRedirect, false, 19428, new Class[]{MovieCinemaList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaList}, this, changeRedirect, false, 19428, new Class[]{MovieCinemaList.class}, Void.TYPE);
        } else if (!CollectionUtils2.isEmpty(cinemaList.cinemas)) {
            // Each non-empty call makes a new adapter and a new click subscription, and the clicks
            // from every adapter feed the single cinemaSubject.
            RecommendCinemaAdapter recommendCinemaAdapter = new RecommendCinemaAdapter(getActivity(), this.cinemaPresenter);
            // A null divider gives the ListView a divider height of 0, so setListHeight adds
            // nothing for dividers here.
            this.recommendList.setDivider(null);
            this.recommendList.setAdapter(recommendCinemaAdapter);
            recommendCinemaAdapter.getCinemaClicks().subscribe(this.cinemaSubject::onNext, Actions.empty());
            // Data is set before setListHeight so the height sum counts these rows.
            recommendCinemaAdapter.setData(cinemaList.cinemas);
            setListHeight(this.recommendList);
            TradeViewUtils.setViewVisible(this.recommendLayout, true);
        } else {
            TradeViewUtils.setViewVisible(this.recommendLayout, false);
        }
    }

    // Sizes the list to the sum of its rows so it shows fully inside the scroll view.
    private void setListHeight(ListView listView) {
        int i = 0;
        int totalHeight;
        if (PatchProxy.isSupport(new Object[]{listView}, this, changeRedirect, false, 19429, new Class[]{ListView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listView}, this, changeRedirect, false, 19429, new Class[]{ListView.class}, Void.TYPE);
        } else if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null) {
                totalHeight = 0;
                // Each row is built through getView with no recycled view, so every row is
                // inflated once just to be measured.
                for (int i2 = 0; i2 < adapter.getCount(); i2++) {
                    View listItem = adapter.getView(i2, null, listView);
                    // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both axes, so each row
                    // reports its natural height, not one bounded by the list's width.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // The divider count is rows minus one, and zero when the list is empty, never -1.
                if (listView.getCount() > 0) {
                    i = listView.getCount() - 1;
                }
                // For example, rows of 100, 150 and 120 px with a 2 px divider give 370 + 2 × 2 =
                // 374 px. An empty adapter gives a height of 0.
                params.height = (listView.getDividerHeight() * i) + totalHeight;
                listView.setLayoutParams(params);
            }
        }
    }

    public final void showToast(String info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeRedirect, false, 19430, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeRedirect, false, 19430, new Class[]{String.class}, Void.TYPE);
        } else if (isAdded()) {
            ToastUtils.makeText(getActivity(), info).show();
        }
    }

    public final rx.Observable<MovieCinema> cinemaObservable() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19431, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19431, new Class[0], rx.Observable.class);
        }
        // asObservable hides the subject, so subscribers can listen but cannot push cinemas into
        // it.
        return this.cinemaSubject.asObservable();
    }

    public final void openCinemaSchedule(MovieCinema cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeRedirect, false, 19432, new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeRedirect, false, 19432, new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Sized for exactly two keys: "id", the cinema id in decimal, and "nm", its name.
        Map<String, String> params = new ArrayMap<>(2);
        params.put("id", String.valueOf(cinema.cinemaId));
        params.put("nm", cinema.name);
        startActivity(TradeNavigator.cinemaIntent(params));
    }

    public final void hideInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19433, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19433, new Class[0], Void.TYPE);
        } else if (isAdded()) {
            KeyboardUtils.hideKeyboard(getView());
        }
    }

    public final void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19434, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19434, new Class[0], Void.TYPE);
            return;
        }
        // The dialog is built once and then reused. Building it needs an activity, and touching
        // outside the dialog does not close it.
        if (this.progressDialog == null && getActivity() != null) {
            this.progressDialog = new ProgressDialog(getActivity());
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        // With no activity and no earlier dialog, nothing is shown.
        if (this.progressDialog == null) {
            return;
        }
        // The message is set again on every call, just before show.
        this.progressDialog.setMessage(getString(R.string.movie_loading));
        this.progressDialog.show();
    }

    public final boolean isLoggedIn() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19435, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19435, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Depends on onActivityCreated having set loginHelper.
        return this.loginHelper.isLogin();
    }

    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 19436, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 19436, new Class[0], Void.TYPE);
        } else if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    public final void onPreOrder(MovieDealPreOrder preOrder, long dealId) {
        if (PatchProxy.isSupport(new Object[]{preOrder, new Long(dealId)}, this, changeRedirect, false, 19437, new Class[]{MovieDealPreOrder.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{preOrder, new Long(dealId)}, this, changeRedirect, false, 19437, new Class[]{MovieDealPreOrder.class, Long.TYPE}, Void.TYPE);
        } else if (getActivity() != null) {
            FragmentActivity context = getActivity();
            String dealTip = "";
            // A missing dealBrief counts as having no tip.
            if (preOrder.dealBrief != null) {
                dealTip = preOrder.dealBrief.dealTip;
            }
            // An empty tip lets the order go ahead. A non-empty tip is shown as a toast instead,
            // and no order screen opens.
            if (TextUtils.isEmpty(dealTip)) {
                gotoPayOrder(getActivity(), preOrder, dealId);
                // After the order screen starts, a non-empty promotion priceText is also shown as
                // a toast; a null promotionInfo or empty text shows nothing.
                if (!(preOrder.promotionInfo == null || TextUtils.isEmpty(preOrder.promotionInfo.priceText))) {
                    Toast.makeText(context, preOrder.promotionInfo.priceText, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            Toast.makeText(context, dealTip, Toast.LENGTH_SHORT).show();
        }
    }

    private void gotoPayOrder(Context context, MovieDealPreOrder preOrderInfo, long quantity) {
        if (PatchProxy.isSupport(new Object[]{context, preOrderInfo, new Long(quantity)}, this, changeRedirect, false, 19438, new Class[]{Context.class, MovieDealPreOrder.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, preOrderInfo, new Long(quantity)}, this, changeRedirect, false, 19438, new Class[]{Context.class, MovieDealPreOrder.class, Long.TYPE}, Void.TYPE);
        } else {
            // The long argument and the presenter's cinema id go to the same dealOrderIntent route
            // that openDeal uses.
            startActivity(MovieRouter.dealOrderIntent(context, quantity, getPresenter().getCinemaId()));
        }
    }

    public final void showNetError(Throwable t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeRedirect, false, 19439, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{t}, this, changeRedirect, false, 19439, new Class[]{Throwable.class}, Void.TYPE);
        } else if (getActivity() != null) {
            String msg = getString(R.string.movie_net_error_tips);
            // A MovieServerException with a non-empty message replaces the generic text. Any other
            // throwable, or a server error with no message, gets movie_net_error_tips.
            if ((t instanceof MovieServerException) && !TextUtils.isEmpty(((MovieServerException) t).getMessage())) {
                msg = ((MovieServerException) t).getMessage();
            }
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public final void buyDeal(MovieDeal deal) {
        if (PatchProxy.isSupport(new Object[]{deal}, this, changeRedirect, false, 19440, new Class[]{MovieDeal.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deal}, this, changeRedirect, false, 19440, new Class[]{MovieDeal.class}, Void.TYPE);
            return;
        }
        // Any earlier wait is dropped first, so only the most recent deal is acted on after login.
        if (!(this.dealSubscription == null || this.dealSubscription.isUnsubscribed())) {
            this.dealSubscription.unsubscribe();
        }
        // This only listens and starts no login itself; the empty error handler discards stream
        // errors. The stored subscription is what onDestroy cleans up.
        this.dealSubscription = this.loginHelper.loginEventObservable().subscribe(loginResult -> onLoginResult(deal, loginResult), throwable -> { });
    }

    private void onLoginResult(MovieDeal deal, UserCenter.LoginEvent loginResult) {
        if (PatchProxy.isSupport(new Object[]{deal, loginResult}, this, changeRedirect, false, 19441, new Class[]{MovieDeal.class, UserCenter.LoginEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deal, loginResult}, this, changeRedirect, false, 19441, new Class[]{MovieDeal.class, UserCenter.LoginEvent.class}, Void.TYPE);
        } else if (loginResult.type == UserCenter.LoginEventType.login) {
            getPresenter().buyDeal(deal);
        }
    }
}
