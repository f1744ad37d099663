/*
 * Runs the show-schedule screen for one cinema and turns the navigation requests of its schedule
 * view into activity starts. onCreate is routed through ActivityCreateAspect's around advice into
 * onCreate_aroundBody0, which rewrites the launch intent, builds the loading and pull-to-refresh
 * layout, and creates ShowPresenter; onDestroy goes through onDestroy_advice in the same way. The
 * fields cinema, favorItem and pendingDeal are shared by the presenter callbacks, the follow menu
 * item and onActivityResult, which completes follow changes and deferred deal purchases once login
 * or detail screens return. Each method first asks PatchProxy.isSupport whether the call is
 * redirected; if it is, PatchProxy.accessDispatch runs instead and the body is skipped.
 */
package com.sankuai.movie.cinema;

import android.app.Activity;
import com.drarevel.utils.MovieIntents;
import com.sankuai.common.aspect.activity.ActivityCreateAspect;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.core.view.MenuItemCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.drarevel.android.component.view.factory.ViewFactory;
import com.sankuai.movie.locate.MYLocationHelper;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.drarevel.android.base.copywriter.CopyWriter;
import com.drarevel.android.base.copywriter.MovieCopyWriterInflaterFactory;
import com.meituan.android.movie.tradebase.indep.copywriter.callback.CopywriterCallback;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.show.ShowPresenter;
import com.meituan.android.movie.tradebase.show.ShowView;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.passport.UserCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.LocationHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.manager.AccountManager;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.sankuai.movie.location.LocationCheck;
import com.sankuai.movie.location.MapOpenTask;
import com.sankuai.movie.map.helper.MapInitializer;
import com.sankuai.movie.payseat.SeatInfoActivity;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.sankuai.movie.share.builder.ShareList;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareMiniProgram;
import com.sankuai.movie.share.type.WxfShareWithUrl;
import com.sankuai.movie.trade.MovieMyImageLoader;
import com.sankuai.movie.trade.TradeConstants;
import com.sankuai.movie.trade.TradeDataProvider;
import com.sankuai.movie.trade.TradeNavigator;
import com.sankuai.movie.trade.widget.PullRefreshBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Show schedule for one cinema. ShowPresenter drives the schedule list and CinemaFavorController the
 * follow toggle, and this activity carries out the navigation both ask for. cinema stays null
 * until the presenter emits one or a follow click fetches it.
 */
public class ShowActivity extends BaseActivity implements CopywriterCallback, ShowView, CinemaFavorController.StatusListener {
    /**
     * Redirect target consulted by PatchProxy.isSupport in every method; while it is null no
     * redirect is reported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Join-point descriptions built once in initJoinPoints and passed to Factory.makeJP on each
     * onCreate and onDestroy call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static JoinPoint.StaticPart onDestroyStaticPart;
    /**
     * Current cinema, replaced by bindCinema and showCinema; its follow value is kept in step by
     * onStatusChanged and onActivityResult and copied into the detail screen by
     * openCinemaDetailForResult.
     */
    public MovieCinema cinema;
    /**
     * Holds the cinema-info request started by onFavorClicked so onDestroy can unsubscribe it and
     * no callback reaches a destroyed activity.
     */
    public CompositeSubscription subscriptions;
    /**
     * Shared CinemaFavorController instance; this activity registers itself as its status listener
     * in onCreate_aroundBody0.
     */
    public CinemaFavorController cinemaPresenter;
    /**
     * Deal chosen while logged out; it waits for the sign-in result (request 100) and is cleared
     * on every onActivityResult.
     */
    public MovieDeal pendingDeal;
    /**
     * Created in onCreate_aroundBody0; the lifecycle and navigation methods below dereference it,
     * so they rely on onCreate having finished.
     */
    public ShowPresenter showPresenter;
    private MenuItem favorItem;
    /**
     * Created in the constructor so it exists before any view-inflation callback from
     * getViewFactory; cleaned in onDestroy.
     */
    private MovieCopyWriterInflaterFactory copywriterHelper;
    /**
     * Last share dialog owner, kept so a second share request can dismiss the dialog still
     * showing.
     */
    private ShareList shareManager;

    /**
     * Body of onCreate, reached through ShowActivity$OnCreateClosure. Font scale is reset before any view is
     * inflated, so the views built below use scale 1.0. The intent is rewritten before
     * ShowPresenter is built, so later getIntent readers see the rewritten data.
     */
    public static final void onCreate_aroundBody0(ShowActivity showActivity, Bundle bundle, JoinPoint joinPoint) {
        // Calls Activity.onCreate through superOnCreate because this static body cannot use super
        // directly.
        showActivity.superOnCreate(bundle);
        showActivity.cinemaPresenter = CinemaFavorController.getInstance();
        showActivity.cinemaPresenter.setStatusListener(showActivity);
        // Must run before the first inflate below so text sizes are computed at scale 1.0.
        showActivity.resetFontScale();
        Intent intent = showActivity.getIntent();
        if (intent.getData() != null) {
            Uri data = intent.getData();
            // Reads the cinema id under TradeConstants.KEY_CINEMA_ID with 0 as default, so a
            // missing or zero id skips the extra cinemaId parameter.
            long cinemaId = UriParams.getLongParam(data, TradeConstants.KEY_CINEMA_ID, 0);
            Uri.Builder buildUpon = data.buildUpon();
            if (cinemaId > 0) {
                // appendQueryParameter adds a new entry and leaves existing parameters in place;
                // for an id of 42 the URI gains cinemaId=42.
                buildUpon.appendQueryParameter("cinemaId", String.valueOf(cinemaId));
            }
            // The scheduleDate value is copied under the name date, so readers of the rewritten
            // intent find the chosen day under date.
            intent.setData(buildUpon.appendQueryParameter("date", UriParams.getStringParam(data, "scheduleDate")).build());
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // The migrate extra holds JSON; it is parsed with the shared Gson and stored back as a
            // SimpleMigrate object under simpleMigrate for the presenter.
            String string = extras.getString("migrate");
            intent.putExtra("simpleMigrate", (SimpleMigrate) showActivity.gsonProvider.get().fromJson(string, SimpleMigrate.class));
            if (intent.hasExtra(TradeConstants.KEY_CINEMA)) {
                String stringExtra = intent.getStringExtra(TradeConstants.KEY_CINEMA);
                // The cinema extra is JSON too; only its cinemaId is used here, to put the id into
                // the intent URI.
                MovieCinema movieCinema = showActivity.gsonProvider.get().fromJson(stringExtra, MovieCinema.class);
                Uri data2 = showActivity.getIntent().getData();
                if (data2 == null) {
                    // With no data URI on the intent, a base URI is taken from a cinema intent
                    // built with no parameters so the id still has a URI to go on.
                    data2 = TradeNavigator.cinemaIntent(new ArrayMap()).getData();
                }
                intent.setData(data2.buildUpon().appendQueryParameter("cinemaId", String.valueOf(movieCinema.cinemaId)).build());
            }
        }
        // The inflated layout is wrapped in a refresh view, which goes into the loading layout
        // that becomes the content view.
        View inflate = View.inflate(showActivity, R.layout.movie_activity_poi_cinema, null);
        MovieLoadingLayoutBase cinemaContainerView = new MovieLoadingLayoutBase(showActivity);
        com.handmark.pulltorefresh.library.PullToRefreshBase refreshView = PullRefreshBinder.findRefreshView(inflate);
        cinemaContainerView.addView(refreshView);
        showActivity.setContentView(cinemaContainerView);
        // The presenter gets this activity both as context and as the ShowView it reports to, plus
        // the data provider, image loader, loading container and theme it needs to render the
        // list.
        showActivity.showPresenter = new ShowPresenter(showActivity, showActivity, new TradeDataProvider(showActivity), MovieMyImageLoader.getInstance(showActivity), cinemaContainerView, showActivity.getTheme());
        // Passes the saved state on so the presenter can restore what onSaveInstanceState stored.
        showActivity.showPresenter.onCreate(bundle);
        // A pull gesture asks the presenter to reload; the spinner stops in bindCinema when the
        // next cinema arrives.
        refreshView.setOnRefreshListener(view -> showActivity.onRefreshDone(view));
        // Each cinema the presenter emits goes to bindCinema; errors are ignored by the empty
        // action, so a failed load leaves the title and follow state as they were.
        showActivity.showPresenter.getCinemaObservable().subscribe(movieCinema -> showActivity.bindCinema(refreshView, movieCinema), rx.functions.Actions.empty());
    }

    static {
        // When the static initializer is redirected, initJoinPoints does not run and both static
        // parts stay null.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "8c8b487584db890a4000f35e0d2fd576", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "8c8b487584db890a4000f35e0d2fd576", new Class[0], Void.TYPE);
        } else {
            initJoinPoints();
        }
    }

    private static void initJoinPoints() {
        // Describes the onCreate and onDestroy signatures so the join points passed to the advice
        // carry method name, owner class, parameter and return type.
        Factory factory = new Factory("ShowActivity.java", ShowActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.sankuai.movie.cinema.ShowActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 107);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.sankuai.movie.cinema.ShowActivity", "", "", "", "void"), 485);
    }

    public ShowActivity() {
        // If construction is redirected, subscriptions and copywriterHelper are not created here.
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "4c4352d9cd0733e159b952270b70aee7", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4c4352d9cd0733e159b952270b70aee7", new Class[0], Void.TYPE);
            return;
        }
        // Created here rather than in onCreate so onDestroy can unsubscribe even when the create
        // body did not get that far.
        this.subscriptions = new CompositeSubscription();
        this.copywriterHelper = new MovieCopyWriterInflaterFactory();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // A redirected onCreate returns before the aspect runs, so onCreate_aroundBody0 is not
            // reached.
            if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "6254fef149f8b0b69f3b5185ebe5ab71", new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "6254fef149f8b0b69f3b5185ebe5ab71", new Class[]{Bundle.class}, Void.TYPE);
                return;
            }
            // The body runs in onCreate_aroundBody0 through the aspect's around advice.
            ActivityCreateAspect.getInstance().aroundOnCreate(new ShowActivity$OnCreateClosure(new Object[]{this, bundle, Factory.makeJP(onCreateStaticPart, this, this, bundle)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyRethrow lets a checked throwable from the aspect leave onCreate unchanged,
            // although onCreate declares none.
            throw sneakyRethrow(throwable);
        }
    }

    public final void onRefreshDone(com.handmark.pulltorefresh.library.PullToRefreshBase eVar) {
        if (PatchProxy.isSupport(new Object[]{eVar}, this, changeQuickRedirect, false, "b976a2dfd5b5142b4900fce19d1b74d8", new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eVar}, this, changeQuickRedirect, false, "b976a2dfd5b5142b4900fce19d1b74d8", new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class}, Void.TYPE);
            return;
        }
        // The presenter reloads; its next cinema emission reaches bindCinema, which ends the
        // refresh indicator.
        this.showPresenter.refresh();
    }

    public final void bindCinema(com.handmark.pulltorefresh.library.PullToRefreshBase eVar, MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{eVar, movieCinema}, this, changeQuickRedirect, false, "b588ce2ed9051969b5fcffe0dae70ee3", new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class, MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{eVar, movieCinema}, this, changeQuickRedirect, false, "b588ce2ed9051969b5fcffe0dae70ee3", new Class[]{com.handmark.pulltorefresh.library.PullToRefreshBase.class, MovieCinema.class}, Void.TYPE);
            return;
        }
        // The emitted value replaces the field even when it is null, so later calls see the latest
        // emission.
        this.cinema = movieCinema;
        // Follow state is shown only for a logged-in user; follow == 1 selects the star, any other
        // value clears it.
        if (!(this.cinema == null || !this.accountService.isLoggedIn())) {
            this.cinemaPresenter.setFavorSelected(this.cinema.follow == 1, this.favorItem);
        }
        // The title stays unchanged when the cinema or its name is empty.
        if (!(this.cinema == null || TextUtils.isEmpty(this.cinema.name))) {
            setTitle(this.cinema.name);
        }
        // The refresh is completed only when one is running, so an emission caused by the first
        // load leaves the control alone.
        if (eVar.isRefreshing()) {
            eVar.onRefreshComplete();
        }
    }

    @Override
    public final ViewFactory getViewFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7999393d705d36a6e7a2745bed43ed5d", new Class[0], ViewFactory.class)) {
            return (ViewFactory) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7999393d705d36a6e7a2745bed43ed5d", new Class[0], ViewFactory.class);
        }
        // Each inflated view is handed to copywriterHelper, which lets refreshCopywriter later
        // reapply text to the same views.
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewCreated(Context context, AttributeSet attributeSet, View view) {
                if (PatchProxy.isSupport(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "ee4bfdfd2437c5f48843d2d10bb2083b", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, attributeSet, view}, this, changeQuickRedirect, false, "ee4bfdfd2437c5f48843d2d10bb2083b", new Class[]{Context.class, AttributeSet.class, View.class}, Void.TYPE);
                    return;
                }
                ShowActivity.this.copywriterHelper.layoutInflatedHookCreateView(context, attributeSet, view);
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "16bedf04b0d09094b12afa49ec8586fc", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "16bedf04b0d09094b12afa49ec8586fc", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The presenter writes its state before the superclass saves the bundle, so both are in it
        // when the activity is restored.
        this.showPresenter.onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "19154d0f5b74db8a61c974dbfe639cf2", new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "19154d0f5b74db8a61c974dbfe639cf2", new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        super.onNewIntent(intent);
        // The superclass handles the intent first, then the presenter reloads for the new intent.
        this.showPresenter.onNewIntent(intent);
    }

    private static final void onDestroy_aroundBody2(ShowActivity showActivity, JoinPoint joinPoint) {
        // Stops pending requests first, so no callback touches views after the teardown that
        // follows.
        showActivity.subscriptions.unsubscribe();
        // Matches the register call made in onResume.
        CopyWriter.getInstance().unregister(showActivity);
        showActivity.copywriterHelper.clean();
        // Reaches Activity.onDestroy through superOnDestroy, since this static body cannot call
        // super.
        showActivity.superOnDestroy();
    }

    // When the activity was finished by the parameter check, errors while destroying are swallowed.
    private static final Object onDestroy_advice(ShowActivity showActivity, JoinPoint joinPoint, ActivityCreateAspect aspectAdvice, ProceedingJoinPoint proceedingJoinPoint) {
        // The target is the activity of the join point; a non-activity target counts as not
        // finished by the parameter check.
        Object target = proceedingJoinPoint.getTarget();
        if (target != null && target instanceof Activity
                ? ((Activity) target).getIntent().getBooleanExtra("finishByCheckParam", false) : false) {
            try {
                onDestroy_aroundBody2(showActivity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else {
            // Outside the parameter-check case, an error while destroying propagates to the
            // caller.
            onDestroy_aroundBody2(showActivity, proceedingJoinPoint);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fbbf47d91fc1fdd73d3add48a9c080b9", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fbbf47d91fc1fdd73d3add48a9c080b9", new Class[0], Void.TYPE);
            return;
        }
        // The join point is built here and handed to the advice directly, which then runs
        // onDestroy_aroundBody2.
        JoinPoint joinPoint = Factory.makeJP(onDestroyStaticPart, this, this);
        onDestroy_advice(this, joinPoint, ActivityCreateAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "13c0fa01e6b794eb12939f30352d5209", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "13c0fa01e6b794eb12939f30352d5209", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Registration on resume pairs with the unregister in onDestroy, letting CopyWriter reach
        // refreshCopywriter while the screen is active.
        CopyWriter.getInstance().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "49cd292ea1c03dbd028445dd516ba6ad", new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "49cd292ea1c03dbd028445dd516ba6ad", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.favor_add_share_menu, menu);
        // favorItem stays null until the menu exists. CinemaFavorController calls made earlier receive
        // null.
        this.favorItem = menu.findItem(R.id.favor);
        // The favor item uses an action view, so clicks reach onFavorClicked through this listener
        // and not through onOptionsItemSelected.
        MenuItemCompat.getActionView(this.favorItem).setOnClickListener(this::onFavorClicked);
        return true;
    }

    /**
     * Does nothing until the presenter knows a cinema id. Logged-out users go to login with
     * request 10; with a loaded cinema the follow toggle runs at once; otherwise progress is shown
     * on the item and the cinema is fetched first.
     */
    public final void onFavorClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "9a5ba9d2c085055a81bd4aadc63a9401", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "9a5ba9d2c085055a81bd4aadc63a9401", new Class[]{View.class}, Void.TYPE);
        } else if (this.showPresenter != null && this.showPresenter.cinemaId != 0) {
            if (this.accountService.isLoggedIn()) {
                if (this.cinema != null) {
                    this.cinemaPresenter.onFavorClick(this.cinema, this.favorItem);
                } else {
                    this.cinemaPresenter.showProgress(this.favorItem);
                    // The fetch runs on the io scheduler and delivers on the main thread; success
                    // goes to showCinema, which then performs the toggle, and failure goes to
                    // onLoadError, which removes the progress.
                    Subscription subscription = MovieCinemaService.create(this).getCinemaInfo2(this.showPresenter.cinemaId, 0, 0).compose(RxSchedulers.<MovieCinema>ioToMainTransformer()).subscribe(this::showCinema, this::onLoadError);
                    // Added to subscriptions so onDestroy cancels a fetch still in flight.
                    this.subscriptions.add(subscription);
                }
            } else {
                startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 10);
            }
        }
    }

    public final void showCinema(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "cebf69726467e0152dda4d4bf02f7214", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "cebf69726467e0152dda4d4bf02f7214", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Stores the fetched cinema so the next follow click toggles directly instead of fetching
        // again.
        this.cinema = movieCinema;
        this.cinemaPresenter.onFavorClick(movieCinema, this.favorItem);
    }

    public final void onLoadError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "1ef71c50a2f576996cbfcf219d0035bf", new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "1ef71c50a2f576996cbfcf219d0035bf", new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // Only the progress state is undone; the follow toggle is not attempted, so the user can
        // click again.
        this.cinemaPresenter.hideProgress(this.favorItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "887da3024bf8a19f314cf0b1014e860b", new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "887da3024bf8a19f314cf0b1014e860b", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Other items, including the back arrow, go to the superclass.
        if (menuItem.getItemId() == R.id.share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Shows a share dialog for the current cinema and does nothing while cinema is null. The movie
     * and selected show come from the presenter; when either is missing its part of the link is
     * left empty.
     */
    private void share() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "443aa4aa13ad58a9de622dcd0ffc44cb", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "443aa4aa13ad58a9de622dcd0ffc44cb", new Class[0], Void.TYPE);
        } else if (this.cinema != null) {
            MovieCinema movieCinema = this.cinema;
            Movie movie = this.showPresenter.getMovie();
            Show show = this.showPresenter.getSelectedShow();
            // The web link carries cinema id, movie id and show date; for cinema 12 with no movie
            // or show the query ends in movieid=&date=.
            String format = String.format("http://m.cinema-app.example/shows/%s?_v_=yes&movieid=%s&date=%s", new Object[]{String.valueOf(movieCinema.cinemaId), movie != null ? String.valueOf(movie.getId()) : "", show != null ? show.getShowDate() : ""});
            // The share sentence is built around the cinema name, and the address is used as
            // description only for the QQ friend item.
            String str = "想去" + movieCinema.name + "看个电影，一起吗？";
            String str2 = movieCinema.addr;
            // The mini-program path carries the same three values as the web link, named cinemaId,
            // movieId and day.
            String format2 = String.format("pages/cinema/cinema?cinemaId=%s&movieId=%s&day=%s", new Object[]{String.valueOf(movieCinema.cinemaId), movie != null ? String.valueOf(movie.getId()) : "", show != null ? show.getShowDate() : ""});
            WxShareMiniProgram shareItemMiniProgram = new WxShareMiniProgram();
            shareItemMiniProgram.setShareTitle(str);
            shareItemMiniProgram.setShareUrl(format);
            // The mini-program item takes the image URL as is. The other image items pass it
            // through getResizedUrl.
            shareItemMiniProgram.setLocalImagePath("http://img.cinema-app.example/movie/4dc8caaf81244d3b7e6fdf1f008e2b4119989.png");
            // path is a field of the mini-program item, set directly instead of through a setter.
            shareItemMiniProgram.path = format2;
            WxfShareWithUrl shareItemImageLink = new WxfShareWithUrl();
            shareItemImageLink.setShareTitle(str);
            shareItemImageLink.setShareUrl(format);
            // Images for the link-card items are requested at 80 by 80 through getResizedUrl.
            shareItemImageLink.setLocalImagePath(ImageUrlUtils.getResizedUrl("http://img.cinema-app.example/movie/4dc8caaf81244d3b7e6fdf1f008e2b4119989.png", 80, 80));
            QqFriendShareType shareDetailContent = new QqFriendShareType();
            shareDetailContent.setShareTitle(str);
            shareDetailContent.setShareUrl(format);
            shareDetailContent.setShareDesc(str2);
            shareDetailContent.setLocalImagePath(ImageUrlUtils.getResizedUrl("http://img.cinema-app.example/movie/4dc8caaf81244d3b7e6fdf1f008e2b4119989.png", 80, 80));
            QzoneShareBuilder shareItemLinkImage = new QzoneShareBuilder();
            shareItemLinkImage.setShareDesc(str);
            shareItemLinkImage.setShareUrl(format);
            shareItemLinkImage.setLocalImagePath(ImageUrlUtils.getResizedUrl("http://img.cinema-app.example/movie/4dc8caaf81244d3b7e6fdf1f008e2b4119989.png", 80, 80));
            WeiboShare shareItemContentImage = new WeiboShare();
            shareItemContentImage.setShareDesc(str);
            shareItemContentImage.setShareUrl(format);
            shareItemContentImage.setLocalImagePath(ImageUrlUtils.getResizedUrl("http://img.cinema-app.example/movie/4dc8caaf81244d3b7e6fdf1f008e2b4119989.png", 80, 80));
            // The SMS, copy-link and text items carry no image.
            SmsShare shareItemContentLink = new SmsShare();
            shareItemContentLink.setShareDesc(str);
            shareItemContentLink.setShareUrl(format);
            ShareCopyLink shareItemLink = new ShareCopyLink();
            shareItemLink.setShareUrl(format);
            ShareText shareItemText = new ShareText();
            shareItemText.setShareDesc(str);
            shareItemText.setShareUrl(format);
            // The list order is the order in which the dialog is given the eight items.
            List<ShareBase> arrayList = new ArrayList<>(8);
            arrayList.add(shareItemMiniProgram);
            arrayList.add(shareItemImageLink);
            arrayList.add(shareDetailContent);
            arrayList.add(shareItemLinkImage);
            arrayList.add(shareItemContentImage);
            arrayList.add(shareItemContentLink);
            arrayList.add(shareItemLink);
            arrayList.add(shareItemText);
            // A dialog still showing is dismissed before the new ShareList replaces the reference,
            // so its dialog is not left open without an owner.
            if (this.shareManager != null && this.shareManager.isDialogShowing()) {
                this.shareManager.dismissDialog();
            }
            this.shareManager = new ShareList(this, arrayList);
            this.shareManager.show();
            // Logs the share click with no extra parameters after the dialog is shown.
            MovieStatistics.logClick("b_1gslh4x0", new HashMap<String, Object>());
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "5641890cd8dc6b457279556c9ab9bd67", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "5641890cd8dc6b457279556c9ab9bd67", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        boolean z = false;
        // isfollow is read with -1 as default, so -1 means the result carries no follow state; the
        // check does not look at the request code, so results from login (10), detail (11) or
        // sign-in (100) are all handled the same way.
        if (i2 == Activity.RESULT_OK && intent != null && intent.getIntExtra("isfollow", -1) != -1) {
            CinemaFavorController presenter = this.cinemaPresenter;
            // Only 1 selects the item; for example isfollow=0 clears it and sets cinema.follow to
            // 0.
            if (intent.getIntExtra("isfollow", -1) == 1) {
                z = true;
            }
            presenter.setFavorSelected(z, this.favorItem);
            if (this.cinema != null) {
                this.cinema.follow = intent.getIntExtra("isfollow", -1);
            }
        }
        // Request 100 is the sign-in started by onDealClicked; on success the stored deal is
        // opened with the presenter's cinema id.
        if (i == 100 && i2 == Activity.RESULT_OK && this.pendingDeal != null) {
            openDeal(this.pendingDeal, this.showPresenter.cinemaId);
        }
        // Cleared on every result, so a cancelled or unrelated result drops the pending deal.
        this.pendingDeal = null;
    }

    @Override
    public final void openMap(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "9feceac61fe7c14c67df26cf243703f1", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "9feceac61fe7c14c67df26cf243703f1", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // MapOpenTask runs its checks for this activity and calls onReady once it may proceed; the
        // map intent is started only from there.
        new MapOpenTask(new LocationCheck.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onReady() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d937d1ffeb5a26e4e34d16ab0ca69d84", new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d937d1ffeb5a26e4e34d16ab0ca69d84", new Class[0], Void.TYPE);
                    return;
                }
                // Destination is latitude and longitude joined by a comma, for example 31.2,121.4.
                String destination = movieCinema.lat + "," + movieCinema.lng;
                MYLocationHelper locationManager = MYLocationHelper.getInstance();
                LocationLoaderFactory factory = LocationHelper.getLocationLoaderFactory();
                AccountManager accountManager = AccountManager.getInstance();
                // Origin is the last known device location in the same format, or empty when the
                // helper or its location is missing.
                String origin = locationManager != null && locationManager.getLocation() != null
                        ? locationManager.getLocation().getLatitude() + "," + locationManager.getLocation().getLongitude()
                        : "";
                // Parentheses are stripped from the name, so Grand (East) becomes Grand East; a
                // null name gives an empty string.
                String cinemaName = movieCinema.name != null ? movieCinema.name.replace("(", "").replace(")", "") : "";
                // MapInitializer gets the location loader factory before the map intent is started.
                MapInitializer.init(factory);
                // The city comes from AccountManager and the cinema id is passed along with the
                // names and coordinates.
                ShowActivity.this.startActivity(TradeNavigator.mapIntent(destination, origin, accountManager.getCity(), cinemaName, movieCinema.cinemaId));
            }
        }).execute(this);
    }

    @Override
    public final void openCinemaPage(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "41f507d222b18f68ba4ea88232db8c87", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "41f507d222b18f68ba4ea88232db8c87", new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // Starts the page by cinema id with no callback.
            MovieIntents.startIntentWithCallback(this, TradeNavigator.cinemaIdIntent(movieCinema.cinemaId, "cinemaId"), null);
        }
    }

    @Override
    public final void openCinemaTicket(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "ac4ca05879c77dac787f19c86cadf66e", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "ac4ca05879c77dac787f19c86cadf66e", new Class[]{MovieCinema.class}, Void.TYPE);
        } else {
            // Opens the cinema's ticket page through MovieRouter using only the id.
            startActivity(MovieRouter.poiCinemaIntent(this, movieCinema.cinemaId));
        }
    }

    @Override
    public final void openPageOrLogin(String str, boolean z) {
        if (PatchProxy.isSupport(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "26c15147702c961ee8150e692ba40c5a", new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "26c15147702c961ee8150e692ba40c5a", new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
        } else if (!z || this.accountService.isLoggedIn()) {
            startActivity(MovieIntents.resolveIntent(str));
        } else {
            startActivity(MovieIntents.openSignIn());
        }
    }

    @Override
    public final void onSessionSelected(PList pList) {
        if (PatchProxy.isSupport(new Object[]{pList}, this, changeQuickRedirect, false, "218d3bc800b139a3295c8d8a09b62e44", new Class[]{PList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pList}, this, changeQuickRedirect, false, "218d3bc800b139a3295c8d8a09b62e44", new Class[]{PList.class}, Void.TYPE);
        } else {
            // Hands the selected session to the seat screen together with the presenter's current
            // movie and migrate data.
            startSeatInfo(pList, this.showPresenter.getMovie(), this.showPresenter.getSimpleMigrate());
        }
    }

    private void startSeatInfo(PList pList, Movie movie, SimpleMigrate simpleMigrate) {
        if (PatchProxy.isSupport(new Object[]{pList, movie, simpleMigrate}, this, changeQuickRedirect, false, "688ac3651ddd7c5f73d74656e5a8b7ce", new Class[]{PList.class, Movie.class, SimpleMigrate.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pList, movie, simpleMigrate}, this, changeQuickRedirect, false, "688ac3651ddd7c5f73d74656e5a8b7ce", new Class[]{PList.class, Movie.class, SimpleMigrate.class}, Void.TYPE);
            return;
        }
        // The seat screen gets the session date and the session itself, and the movie as JSON.
        Intent intent = new Intent(this, SeatInfoActivity.class);
        intent.putExtra(TradeConstants.KEY_DATE, pList.date);
        intent.putExtra(TradeConstants.KEY_PLIST, pList);
        intent.putExtra(TradeConstants.KEY_MOVIE, new Gson().toJson((Object) movie));
        // Migrate data is passed only when it marks this session as a migrate target.
        if (simpleMigrate != null && simpleMigrate.isMigrateTarget()) {
            intent.putExtra("migrate", simpleMigrate);
        }
        // The seat extra flag is set to false.
        intent.putExtra(TradeConstants.KEY_SEAT_EXTRA_FLAG, false);
        intent.putExtra(TradeConstants.KEY_MOVIE, new Gson().toJson((Object) movie));
        startActivity(intent);
    }

    @Override
    public final void openCinemaById(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "c9e5b31da9fbcaca24f8cad567ae6ba6", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "c9e5b31da9fbcaca24f8cad567ae6ba6", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // The cinema intent is built from a parameter map holding only the id.
        Map<String, String> params = new ArrayMap<>(2);
        params.put("id", String.valueOf(movieCinema.cinemaId));
        startActivity(TradeNavigator.cinemaIntent(params));
    }

    @Override
    public final void onDealClicked(MovieDeal movieDeal, long j) {
        if (PatchProxy.isSupport(new Object[]{movieDeal, new Long(j)}, this, changeQuickRedirect, false, "9dea9249f3f80d423b899eb4065a25ab", new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal, new Long(j)}, this, changeQuickRedirect, false, "9dea9249f3f80d423b899eb4065a25ab", new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE);
        } else if (UserCenter.getInstance(this).isLogin()) {
            openDeal(movieDeal, j);
        } else {
            this.pendingDeal = movieDeal;
            startActivityForResult(MovieIntents.openSignIn(), 100);
        }
    }

    private void openDeal(MovieDeal movieDeal, long j) {
        if (PatchProxy.isSupport(new Object[]{movieDeal, new Long(j)}, this, changeQuickRedirect, false, "49896f2b88cb78ffdaef4becb797940d", new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDeal, new Long(j)}, this, changeQuickRedirect, false, "49896f2b88cb78ffdaef4becb797940d", new Class[]{MovieDeal.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // j is passed to the order screen and logged as cinema_id together with the deal id.
        startActivity(MovieRouter.dealOrderIntent(this, movieDeal.dealId, j));
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("cinema_id", j);
        hashMap.put("deal_id", movieDeal.dealId);
        MovieStatistics.logClick("BID_MOVIE_SHOW_CLICK_SHOW_DEAL", hashMap);
    }

    @Override
    public final void openCinemaDetailForResult(MovieCinema movieCinema) {
        if (PatchProxy.isSupport(new Object[]{movieCinema}, this, changeQuickRedirect, false, "0672c1522ad43c47b86e7006ddc03d2b", new Class[]{MovieCinema.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema}, this, changeQuickRedirect, false, "0672c1522ad43c47b86e7006ddc03d2b", new Class[]{MovieCinema.class}, Void.TYPE);
            return;
        }
        // Copies the follow state known here onto the cinema passed in, so the detail screen
        // starts with the current state; with no cinema yet the passed value is kept.
        if (this.cinema != null) {
            movieCinema.follow = this.cinema.follow;
        }
        Intent intent = new Intent(this, CinemaDetailActivity.class);
        intent.putExtra(TradeConstants.KEY_CINEMA_DETAIL, new Gson().toJson((Object) movieCinema));
        // Request 11; a follow change made on the detail screen comes back as the isfollow extra
        // handled in onActivityResult.
        startActivityForResult(intent, 11);
    }

    @Override
    public final void openMovie(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "8f120d11a5b8f063b78da2e81e33a937", new Class[]{Movie.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "8f120d11a5b8f063b78da2e81e33a937", new Class[]{Movie.class}, Void.TYPE);
        } else {
            // The movie screen is opened by id and name with no callback.
            MovieIntents.startIntentWithCallback(this, MovieIntents.openMovieWithName(String.valueOf(movie.getId()), movie.getName()), null);
        }
    }

    @Override
    public final void openOrderPage(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "c4be5c9435eaea7efed3b244152424e2", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "c4be5c9435eaea7efed3b244152424e2", new Class[]{String.class}, Void.TYPE);
        } else if (this.accountService.isLoggedIn()) {
            // The order id arrives as a string and is parsed as a long; a non-numeric value throws
            // NumberFormatException.
            startActivity(MovieRouter.seatOrderDetailIntent(this, Long.parseLong(str)));
        } else {
            startActivity(MovieIntents.openSignIn());
        }
    }

    @Override
    public final void onStatusChanged(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0d8f2cfd7d25c38730cac3491773cadb", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "0d8f2cfd7d25c38730cac3491773cadb", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Mirrors the controller's new state into cinema so later clicks and the detail screen see
        // it.
        this.cinema.follow = z ? 1 : 0;
        Map<String, Object> hashMap = new HashMap<>();
        // The click is logged with type 1 for follow and 2 for unfollow.
        hashMap.put("type", !z ? 2 : 1);
        MovieStatistics.logClick("b_k4e4wr4p", hashMap);
    }

    @Override
    public final void refreshCopywriter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ad7e64bc62ed4b26db41374c0661dca6", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ad7e64bc62ed4b26db41374c0661dca6", new Class[0], Void.TYPE);
        } else {
            // Reapplies copywriter text to the views collected through getViewFactory.
            this.copywriterHelper.applySkin();
        }
    }

    private void resetFontScale() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd6a1ad2c66758fa554bc3ea89447a1b", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd6a1ad2c66758fa554bc3ea89447a1b", new Class[0], Void.TYPE);
            return;
        }
        try {
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            // Sets the scale on the current configuration and applies it with the current display
            // metrics, so sp sizes ignore the system font setting.
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } catch (Throwable th) {
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is;
        // callers write throw before the call so their path ends there.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle bundle) {
        // Bridge to Activity.onCreate for the static around body.
        super.onCreate(bundle);
    }

    private void superOnDestroy() {
        // Bridge to Activity.onDestroy for the static destroy body.
        super.onDestroy();
    }
}
