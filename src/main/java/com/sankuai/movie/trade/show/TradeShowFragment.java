/*
 * Shows one cinema's detail page: the cinema passed in as JSON in the arguments is reloaded from
 * the network, and the result fills the title, top feature block, promotion area, favourite menu
 * item, show-list child fragment and, when the cinema does not sell, a recommendation child
 * fragment. Control runs from createLoader through onLoadFinished and renderCinema, which then
 * chains the show-list request, a deferred scroll to the requested movie and the deal request. The
 * arguments set up two shared pieces of state. The pending movie and date are used once, then
 * cleared. The migrate parameter, while non-empty, makes every action sent through performAction
 * wait for a confirmation dialog.
 */
package com.sankuai.movie.trade.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.Loader;
import androidx.core.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.google.inject.Inject;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.view.OnItemSelectListener;
import com.meituan.android.movie.tradebase.deal.bean.MovieDealList;
import com.meituan.android.movie.tradebase.deal.MovieShowRecommendBlock;
import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.show.view.MovieBuyoutBlock;
import com.meituan.android.movie.tradebase.show.view.MovieCouponBlock;
import com.meituan.android.movie.tradebase.show.view.MovieMultiCellBlock;
import com.meituan.android.movie.tradebase.show.view.MoviePoiTopFeatureBlock;
import com.meituan.android.movie.tradebase.show.view.MovieSaleBlock;
import com.meituan.android.movie.tradebase.show.view.MovieVipBlock;
import com.meituan.android.movie.tradebase.util.ViewContainerUtils;
import com.meituan.android.movie.tradebase.service.MovieDealService;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.movie.model.datarequest.cinema.TradeMovieCinemaRequest;
import com.meituan.movie.model.rxrequest.service.MMCSService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.PullToRefreshFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.cinema.CinemaDetailActivity;
import com.sankuai.movie.cinema.control.FavorControl;
import com.sankuai.movie.cinema.fragment.ShowFragment.LoginDelayHandler;
import com.sankuai.movie.cinema.fragment.RecommendCinemaFragment;
import com.sankuai.movie.citylist.CityController;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.location.MapOpenTask;
import com.sankuai.movie.trade.TradeConstants;
import com.sankuai.movie.trade.TradeNavigator;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * Holds two copies of the cinema. baseCinema is parsed from the arguments and supplies the ids for
 * every request. detailCinema is the loaded result and drives rendering and the favourite state.
 */
public class TradeShowFragment extends PullToRefreshFragment<MovieCinema> implements MigrateAware {
    /**
     * When this is set and PatchProxy reports support, each guarded method hands its arguments to
     * PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Inject
    CityController cityController;
    @Inject
    FavorControl favorControl;
    @InjectView(R.id.top_feature_block)
    private MoviePoiTopFeatureBlock topFeatureBlock;
    /**
     * Parsed in onCreate. Its cinemaId and poiId key the cinema, show-list, deal and favourite
     * requests, so it must be non-null before any load starts.
     */
    MovieCinema baseCinema;
    /**
     * movieId and date keep the values from the arguments for the recommendation fragment. The
     * pending copies are consumed by applyPendingMovie.
     */
    private long movieId;
    private String date;
    /**
     * Reset to an empty string once the deferred movie selection has run, so later show-list
     * reloads do not select a movie again.
     */
    private String pendingDate;
    private long pendingMovieId;
    private boolean fromDeal;
    /**
     * Null until the first successful load. refreshFavorState and onFavorClick check for that.
     */
    private MovieCinema detailCinema;
    private MenuItem favorMenuItem;
    /**
     * Rebuilt on every createLoader call, so each reload uses a fresh request.
     */
    private TradeMovieCinemaRequest cinemaRequest;
    MYLocationHelper local = MYLocationHelper.getInstance();
    @Inject
    LocationLoaderFactory locationLoaderFactory;
    @InjectView(R.id.recommendBlock)
    MovieShowRecommendBlock recommendBlock;
    @Inject
    private MMCSService mmcsService;
    private MovieDealService mDealService;
    /**
     * Null or empty means no migration. Any other value makes performAction ask for confirmation
     * until runAction clears it.
     */
    private String migrateParam = "";

    /**
     * Receives clicks from the top feature block. The address view is told apart from the rest by
     * its id in onCinemaItemClick.
     */
    private OnItemSelectListener<MovieCinema> cinemaCallback = this::onCinemaItemClick;

    /**
     * The four promotion actions are stored as fields so that block clicks and cell clicks pass
     * the same Action1 instances through performAction.
     */
    private rx.functions.Action1<MovieCinema> vipAction = this::onVipClick;

    private rx.functions.Action1<MovieCinema> saleAction = this::onShowTimeClick;

    private rx.functions.Action1<MovieCinema> couponAction = this::onCouponClick;

    private rx.functions.Action1<MovieCinema> buyoutAction = this::onBuyoutClick;
    /**
     * Replaced with a new instance in each loadDeals call, because an Rx Subscriber that has
     * finished or been unsubscribed cannot be subscribed again.
     */
    private rx.Subscriber<List<MovieDeal>> dealsSubscriber = new DealListSubscriber(this);

    /**
     * The cinema is passed as a JSON string and parsed with Gson in onCreate. The migrate value is
     * stored under a plain string key, which onCreate reads back with the same literal.
     */
    public static TradeShowFragment newInstance(String cinema, long mid, String date, String migrate, boolean fromDeal) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cinema, new Long(mid), date, migrate, new Boolean(fromDeal)}, null, changeQuickRedirect, true)) {
            return (TradeShowFragment) PatchProxy.accessDispatch(new Object[]{cinema, new Long(mid), date, migrate, new Boolean(fromDeal)}, null, changeQuickRedirect, true);
        }
        TradeShowFragment tradeShowFragment = new TradeShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TradeConstants.KEY_CINEMA, cinema);
        bundle.putLong(TradeConstants.KEY_MOVIE_ID, mid);
        bundle.putString(TradeConstants.KEY_DATE, date);
        bundle.putBoolean(TradeConstants.KEY_FROM_DEAL, fromDeal);
        bundle.putString("migrate", migrate);
        tradeShowFragment.setArguments(bundle);
        return tradeShowFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.baseCinema = gsonProvider.get().fromJson(arguments.getString(TradeConstants.KEY_CINEMA), MovieCinema.class);
        // Both copies start from the same argument. A missing key gives 0, which later turns off
        // the scroll-to-movie step because onShowListLoaded only posts it when pendingMovieId is
        // above 0.
        this.movieId = this.pendingMovieId = arguments.getLong(TradeConstants.KEY_MOVIE_ID);
        this.date = this.pendingDate = arguments.getString(TradeConstants.KEY_DATE);
        this.fromDeal = arguments.getBoolean(TradeConstants.KEY_FROM_DEAL);
        // getString returns null when the key is absent. isMigrating treats null and an empty
        // string the same, so either means not migrating.
        this.migrateParam = arguments.getString("migrate");
        this.mDealService = MovieDealService.create(getActivity());
        setHasOptionsMenu(true);
    }

    /**
     * Builds the page tag from the base cinema id. For example, cinemaId 1024 gives
     * "cinemaId=1024".
     */
    protected final String getPageParams() {
        return String.format("cinemaId=%s", Long.valueOf(this.baseCinema.cinemaId));
    }

    @Override
    public final View createContentScrollView() {
        // Inflated without a parent and not attached, so the base fragment decides where the
        // header goes.
        return LayoutInflater.from(getActivity()).inflate(R.layout.trade_recommend_header_layout, null, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            onActivityResultOk(requestCode, data);
        }
    }

    /**
     * Request code 10 matches the login activity started from onFavorClick. After a successful
     * login the favourite icon is updated from the current detailCinema.
     */
    protected final void onActivityResultOk(int requestCode, Intent data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), data}, this, changeQuickRedirect, false);
            return;
        }
        switch (requestCode) {
            case 10:
                refreshFavorState();
                return;
            default:
                return;
        }
    }

    /**
     * Renders the loaded cinema in a fixed order. The child show-list fragment must exist before
     * loadCinemaShowList, because onShowListLoaded looks it up and casts it.
     */
    private void renderCinema(MovieCinema cinema) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cinema}, this, changeQuickRedirect, false);
            return;
        }
        refreshFavorState();
        getActionBar().setTitle(cinema.name);
        this.topFeatureBlock.setData(cinema);
        // The primary stream reports a click on the block itself, so the block is passed as the
        // view. onCinemaItemClick then sends it to openCinemaDetail, not to the map.
        this.topFeatureBlock.primaryData().subscribe(c -> this.cinemaCallback.onItemSelect(this.topFeatureBlock, c), rx.functions.Actions.empty());
        this.topFeatureBlock.secondaryData().subscribe(c -> this.cinemaCallback.onItemSelect(this.topFeatureBlock.findViewById(R.id.cinema_address), c), rx.functions.Actions.empty());
        renderPromotion(cinema);
        TradeMovieShowFragment showListPager = (TradeMovieShowFragment) getChildFragmentManager().findFragmentById(R.id.show_list_block);
        if (showListPager == null) {
            // commitNow attaches the fragment synchronously. That way the lookup in
            // onShowListLoaded and applyPendingMovie finds it even if the show-list response
            // arrives right away.
            getChildFragmentManager().beginTransaction().replace(R.id.show_list_block, TradeMovieShowFragment.newInstance(this.baseCinema.cinemaId, this.baseCinema.poiId, this.pendingDate, cinema)).commitNow();
        }
        loadCinemaShowList();
        if (!cinema.sell) {
            showRecommend();
        }
    }

    /**
     * An address click opens the map at once, without the migrate check. Any other view goes
     * through performAction, so it may be held behind the confirmation dialog.
     */
    private void onCinemaItemClick(View view, MovieCinema cinema) {
        if (cinema != null) {
            if (view.getId() == R.id.cinema_address) {
                new MapOpenTask(new CinemaAddressCallback(this, cinema)).execute(this);
                StatUtils.logEvent(getString(R.string.movie_category_map), new String[]{getString(R.string.movie_action_navigate)});
                return;
            }
            performAction(this::openCinemaDetail, cinema);
        }
    }

    final void openCinemaDetail(MovieCinema cinema) {
        StatUtils.logEvent(Long.valueOf(cinema.cinemaId), "\u5f71\u9662\u6392\u7247\u8868\u9875", "\u540d\u5b57\u533a\u57df\u70b9\u51fb");
        Intent intent = new Intent(getActivity(), CinemaDetailActivity.class);
        intent.putExtra(TradeConstants.KEY_CINEMA_DETAIL, gsonProvider.get().toJson(cinema));
        startActivity(intent);
    }

    final void onVipClick(MovieCinema cinema) {
        StatUtils.logEvent(getString(R.string.movie_paging_view_id), new String[]{getString(R.string.movie_action_vip)});
        // A logged-out user is sent to sign-in only when the VIP info requires login. Otherwise
        // the VIP URL opens if it is non-empty. For example, logged out, needLogin false and an
        // empty URL does nothing.
        if (!this.accountService.isLoggedIn() && cinema.vipInfo.needLogin()) {
            startActivity(MovieIntents.openSignIn());
        } else if (!TextUtils.isEmpty(cinema.vipInfo.url)) {
            startActivity(MovieIntents.openWebUrl(cinema.vipInfo.url));
        }
    }

    final void onShowTimeClick(MovieCinema cinema) {
        // Opens the cinema page through TradeNavigator, keyed by cinemaId. The log event is
        // recorded after the activity is started.
        startActivity(TradeNavigator.cinemaIdIntent(cinema.cinemaId, "cinemaId"));
        StatUtils.logEvent(getString(R.string.movie_category_cinema_show), new String[]{getString(R.string.cinema_detail_show_time)});
    }

    final void onCouponClick(MovieCinema cinema) {
        StatUtils.logEvent(getString(R.string.movie_paging_view_id), new String[]{getString(R.string.movie_action_coupon)});
        // Uses the same login-then-URL rule as onVipClick, applied to the coupon info.
        if (!this.accountService.isLoggedIn() && cinema.couponInfo.needLogin()) {
            startActivity(MovieIntents.openSignIn());
        } else if (!TextUtils.isEmpty(cinema.couponInfo.url)) {
            startActivity(MovieIntents.openWebUrl(cinema.couponInfo.url));
        }
    }

    final void onBuyoutClick(MovieCinema cinema) {
        StatUtils.logEvent(getString(R.string.movie_paging_view_id), new String[]{getString(R.string.movie_action_buyout)});
        // Uses the same login-then-URL rule as onVipClick, applied to the buyout info.
        if (!this.accountService.isLoggedIn() && cinema.buyoutInfo.needLogin()) {
            startActivity(MovieIntents.openSignIn());
        } else if (!TextUtils.isEmpty(cinema.buyoutInfo.url)) {
            startActivity(MovieIntents.openWebUrl(cinema.buyoutInfo.url));
        }
    }

    /**
     * Fills the dynamic block with one promotion, in priority order: multi-cells, VIP, sale,
     * coupon, buyout. If none applies, the block is hidden. For example, a cinema that is not
     * multi-cell and has both vipInfo and saleInfo shows only the VIP block.
     */
    private void renderPromotion(MovieCinema cinema) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cinema}, this, changeQuickRedirect, false);
        } else if (cinema.isMultiCells()) {
            renderCells(cinema);
        } else if (cinema.vipInfo != null) {
            MovieVipBlock vipView = new MovieVipBlock(getActivity());
            vipView.setOnBlockClick(this::onVipBlockClick).setData(cinema);
            ViewContainerUtils.setContent(findViewById(R.id.dynamic_block), vipView);
        } else if (cinema.saleInfo != null) {
            MovieSaleBlock saleView = new MovieSaleBlock(getActivity());
            saleView.setOnBlockClick(this::onSaleBlockClick).setData(cinema);
            ViewContainerUtils.setContent(findViewById(R.id.dynamic_block), saleView);
            // Only the sale branch logs an event when the block is rendered. The other branches
            // log only when clicked.
            StatUtils.logEvent(getString(R.string.movie_category_cinema_show), new String[]{getString(R.string.movie_action_classic)});
        } else if (cinema.couponInfo != null) {
            MovieCouponBlock couponView = new MovieCouponBlock(getActivity());
            couponView.setOnBlockClick(this::onCouponBlockClick).setData(cinema);
            ViewContainerUtils.setContent(findViewById(R.id.dynamic_block), couponView);
        } else if (cinema.buyoutInfo != null) {
            MovieBuyoutBlock buyoutView = new MovieBuyoutBlock(getActivity());
            buyoutView.setOnBlockClick(this::onBuyoutBlockClick).setData(cinema);
            ViewContainerUtils.setContent(findViewById(R.id.dynamic_block), buyoutView);
        } else {
            findViewById(R.id.dynamic_block).setVisibility(View.GONE);
        }
    }

    /**
     * The four block handlers go through performAction, so a pending migration asks for
     * confirmation before the shared action runs.
     */
    final void onVipBlockClick(MovieCinema cinema) {
        performAction(this.vipAction, cinema);
    }

    final void onSaleBlockClick(MovieCinema cinema) {
        performAction(this.saleAction, cinema);
    }

    final void onCouponBlockClick(MovieCinema cinema) {
        performAction(this.couponAction, cinema);
    }

    final void onBuyoutBlockClick(MovieCinema cinema) {
        performAction(this.buyoutAction, cinema);
    }

    /**
     * Wires all four cell handlers to the same actions the single blocks use, so a cell click
     * behaves like the matching block click.
     */
    private void renderCells(MovieCinema cinema) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{cinema}, this, changeQuickRedirect, false);
            return;
        }
        MovieMultiCellBlock viewGroup = new MovieMultiCellBlock(getActivity());
        viewGroup.setOnSaleClick(this::onSaleCellClick).setOnVipClick(this::onVipCellClick).setOnCouponClick(this::onCouponCellClick).setOnBuyoutClick(this::onBuyoutCellClick).setData(cinema);
        if (cinema.getCellSize() == 4) {
            // four cells do not fit the width, so they scroll horizontally
            HorizontalScrollView scrollView = new HorizontalScrollView(getActivity());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(viewGroup);
            scrollView.setBackgroundResource(R.color.white);
            ViewContainerUtils.setContent(findViewById(R.id.dynamic_block), scrollView);
            return;
        }
        ViewContainerUtils.setContent(findViewById(R.id.dynamic_block), viewGroup);
    }

    /**
     * Each cell handler sends its click through performAction with the same Action1 field as the
     * matching block handler.
     */
    final void onSaleCellClick(MovieCinema cinema) {
        performAction(this.saleAction, cinema);
    }

    final void onVipCellClick(MovieCinema cinema) {
        performAction(this.vipAction, cinema);
    }

    final void onCouponCellClick(MovieCinema cinema) {
        performAction(this.couponAction, cinema);
    }

    final void onBuyoutCellClick(MovieCinema cinema) {
        performAction(this.buyoutAction, cinema);
    }

    @Override
    protected final Loader<MovieCinema> createLoader(boolean fromCache) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(fromCache)}, this, changeQuickRedirect, false)) {
            return (Loader) PatchProxy.accessDispatch(new Object[]{new Boolean(fromCache)}, this, changeQuickRedirect, false);
        }
        this.cinemaRequest = new TradeMovieCinemaRequest(DeviceInfo2.imei, this.baseCinema.cinemaId, this.baseCinema.poiId);
        FragmentActivity activity = getActivity();
        TradeMovieCinemaRequest request = this.cinemaRequest;
        Request.Origin origin = Request.Origin.NET;
        setState(this.STATE_LOADING);
        return new RequestLoader<>(activity, request, origin);
    }

    /**
     * Nothing happens if the view has been destroyed or the load failed. The previous render stays
     * on screen in both cases.
     */
    private void onCinemaLoaded(MovieCinema loadedCinema, Exception e) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{loadedCinema, e}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{loadedCinema, e}, this, changeQuickRedirect, false);
        } else if (getView() != null && e == null) {
            this.detailCinema = loadedCinema;
            if (this.detailCinema != null) {
                // Buyout and coupon info are cleared before rendering. This means
                // renderPromotion's coupon and buyout branches are never taken for the loaded
                // cinema.
                this.detailCinema.buyoutInfo = null;
                this.detailCinema.couponInfo = null;
                renderCinema(this.detailCinema);
            }
        }
    }

    private void refreshFavorState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else if (this.detailCinema != null) {
            // A follow value of 1 means the cinema is followed. Any other value is shown as not
            // followed.
            FavorControl.updateMenuItem(this.detailCinema.follow == 1, this.favorMenuItem);
        }
    }

    protected final int getRefreshMode() {
        return 2;
    }

    private void loadCinemaShowList() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // The show list is keyed by the base cinema and the current user id. RxUtils takes
            // this fragment as its third argument, together with the result callback.
            RxUtils.subscribe(this.mmcsService.getCinemaShowList(this.baseCinema.cinemaId, this.baseCinema.poiId, this.accountService.getUserId(), Boolean.valueOf(true)), this::onShowListLoaded, this);
        }
    }

    /**
     * Skipped when the view is gone. Otherwise the list goes to the child fragment, a one-time
     * movie selection is posted if one is pending, and deals load only when no migration is
     * pending.
     */
    private void onShowListLoaded(MovieCinemaShowList result) {
        if (getView() != null) {
            ((TradeMovieShowFragment) getChildFragmentManager().findFragmentById(R.id.show_list_block)).setShowList(result);
            if (this.pendingMovieId > 0) {
                postScrollToMovie();
            }
            if (!isMigrating()) {
                loadDeals();
            }
        }
    }

    private void postScrollToMovie() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            // Posting to the calling thread's looper makes the selection run after the current
            // message. By then the child fragment has handled the new show list.
            new Handler().post(this::applyPendingMovie);
        }
    }

    final void applyPendingMovie() {
        TradeMovieShowFragment showListPager = (TradeMovieShowFragment) getChildFragmentManager().findFragmentById(R.id.show_list_block);
        if (showListPager != null) {
            showListPager.selectMovie(String.valueOf(this.pendingMovieId), this.pendingDate);
        }
        // Clearing both pending values makes the selection one-shot. The next show-list load sees
        // pendingMovieId 0 and posts nothing.
        this.pendingMovieId = 0;
        this.pendingDate = "";
    }

    private void showRecommend() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }
        TradeViewUtils.setViewVisible(findViewById(R.id.recommendBlock_layout), true);
        // An existing fragment found by tag is refreshed rather than added again, so repeated
        // renders keep a single recommendation fragment.
        if (getChildFragmentManager().findFragmentByTag("recommend_fragment") != null) {
            ((RecommendCinemaFragment) getChildFragmentManager().findFragmentByTag("recommend_fragment")).refresh();
            return;
        }
        // commitAllowingStateLoss lets this transaction run even after the activity state has been
        // saved, without throwing. It uses detailCinema's ids, which renderCinema has already set.
        getChildFragmentManager().beginTransaction()
                .add(R.id.recommendBlock_layout, RecommendCinemaFragment.newInstance(this.detailCinema.cinemaId, this.detailCinema.poiId, this.movieId, this.date),
                        "recommend_fragment").commitAllowingStateLoss();
    }

    private void loadDeals() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            this.dealsSubscriber = new DealListSubscriber(this);
            // Deals are looked up by the base cinema id and flattened into one list with
            // getAllDealsList, then passed through the RxSchedulers transformer before reaching
            // the new subscriber.
            this.mDealService.getDeals(this.baseCinema.cinemaId, "deal_list", false).map(MovieDealList::getAllDealsList).compose(RxSchedulers.<List<MovieDeal>>ioToMainTransformer()).subscribe(this.dealsSubscriber);
        }
    }

    /**
     * Both successful and failed loads are passed on. onCinemaLoaded drops the failures.
     */
    @Override
    public final void onLoadFinished(MovieCinema obj, Exception exception) {
        onCinemaLoaded(obj, exception);
    }

    private void clearMigrateParam() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            this.migrateParam = null;
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        }
    }

    // While a migrate parameter is pending, the action only runs after the user confirms the dialog.
    @Override
    public final <T> void performAction(rx.functions.Action1<T> action, T arg) {
        // z ends up true only while a migrate parameter is pending. That decides whether the
        // action runs now or only after confirmation.
        boolean z = true;
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{action, arg}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{action, arg}, this, changeQuickRedirect, false);
        } else if (action != null) {
            if (!isMigrating()) {
                z = false;
            }
            if (z) {
                // Confirming runs runAction, which clears the migrate parameter first. Later
                // actions then run at once with no further dialog. Cancelling leaves the
                // parameter, and the prompt, in place.
                MovieUtils.showDrarevelDialog(getActivity(), R.string.str_attent, R.string.student_hint, 0, R.string.ok, R.string.cancel, () -> runAction(action, arg), null).show();
            } else {
                action.call(arg);
            }
        }
    }

    /**
     * The order matters. The parameter is cleared before the action runs, so anything the action
     * does already sees isMigrating return false.
     */
    private void runAction(rx.functions.Action1 action, Object arg) {
        clearMigrateParam();
        action.call(arg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false)).booleanValue();
        }
        switch (item.getItemId()) {
            // The follow item is consumed here, so it never reaches the base class handler.
            case R.id.menu_follow:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{menu, inflater}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{menu, inflater}, this, changeQuickRedirect, false);
            return;
        }
        inflater.inflate(R.menu.menu_cinema_detail, menu);
        this.favorMenuItem = menu.findItem(R.id.menu_fav);
        // The favourite item uses a custom action view. Clicks on an action view are not delivered
        // to onOptionsItemSelected, so a listener is set on it directly.
        MenuItemCompat.getActionView(this.favorMenuItem).setOnClickListener(view -> onFavorClick());
        // Called here because the menu can be created after the cinema has loaded. Without it, the
        // favourite icon would not show the follow state that is already known.
        refreshFavorState();
    }

    /**
     * When logged in, the current follow state of the loaded cinema is toggled. Before a load, a
     * positive base cinema id is treated as not followed. With no usable id, a toast is shown.
     * When logged out, the login screen opens with request code 10, which onActivityResultOk
     * handles.
     */
    final void onFavorClick() {
        boolean canFavor = true;
        if (this.accountService.isLoggedIn()) {
            if (this.detailCinema != null) {
                this.favorControl.changeFollow(this.detailCinema.cinemaId, this.favorMenuItem, this.detailCinema.follow == 1, this);
            } else if (this.baseCinema.cinemaId > 0) {
                this.favorControl.changeFollow(this.baseCinema.cinemaId, this.favorMenuItem, false, this);
            } else {
                canFavor = false;
            }
            if (!canFavor) {
                ToastUtils.makeText(getActivity(), "\u8bf7\u52a0\u8f7d\u6570\u636e\u540e\u91cd\u8bd5\uff01").show();
                return;
            }
            return;
        }
        // The delayed handler message is sent before the login activity starts. Its 500 ms delay
        // is counted from this call.
        new LoginDelayHandler().sendEmptyMessageDelayed(0, 500L);
        startActivityForResult(new Intent(getActivity(), DrarevelLoginActivity.class), 10);
    }

    @Override
    public final boolean isMigrating() {
        // Both null and an empty string mean no migration, so either value makes performAction run
        // actions at once.
        return !TextUtils.isEmpty(this.migrateParam);
    }

    @Override
    public final String getMigrateParam() {
        // May return null after the confirmation dialog has cleared it, or if the arguments had no
        // migrate value.
        return this.migrateParam;
    }
}
