/*
 * Drives a cinema show page: it reads the cinema, POI, shop and movie ids from the launching
 * intent, binds the block views inside the loading layout, and hands loaded data back into those
 * views through the CinemaShowView callbacks onCinemaLoaded, onShowListLoaded, onLoadError and
 * onError. Load requests flow out as CinemaShowParam values on stateSubject and refreshSubject,
 * and user actions flow out through the returned RxJava observables, whose doOnNext side effects
 * run only while something subscribes. The main selection path is onShowListLoaded, then
 * bindMovies, then selectMovie, which pushes onto showChangeSubject; showDateChanges then runs
 * onShowChanged, which calls bindShow to build the session rows or the no-show view. The selection
 * fields selectedIndex, selectedMovie, showDate, initialShowDate and pendingMovieId are shared by
 * these steps. Navigation away from the page goes through runAfterMigrateConfirm, which asks first
 * whenever migrate data is present.
 */
package com.meituan.android.movie.tradebase.show;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.monitor.IMonitor;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.IShareBridge2;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.fluid.core.FluidHost;
import com.drarevel.fluid.core.FluidHostHolder;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.GoodsActivityInfoSetter;
import com.meituan.android.movie.tradebase.bridge.IMovieRecommendDeals;
import com.meituan.android.movie.tradebase.bridge.MovieBatchesImageManager;
import com.meituan.android.movie.tradebase.bridge.MovieShareConfig;
import com.meituan.android.movie.tradebase.bridge.holder.TimeProviderHolder;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.model.CinemaActivityModel;
import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;
import com.meituan.android.movie.tradebase.cinema.model.MovieCinemaShowList;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.MovieShowVipInfo;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.model.PreInfo;
import com.meituan.android.movie.tradebase.model.Show;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.seat.model.SimpleMigrate;
import com.meituan.android.movie.tradebase.selection.ListSelector;
import com.meituan.android.movie.tradebase.share.ShareHelper;
import com.meituan.android.movie.tradebase.show.contract.ValuePair;
import com.meituan.android.movie.tradebase.show.view.CarouselBlurScrollListener;
import com.meituan.android.movie.tradebase.show.view.CarouselLayoutManager;
import com.meituan.android.movie.tradebase.show.view.CarouselSnapController;
import com.meituan.android.movie.tradebase.show.view.CenterScaleTransformer;
import com.meituan.android.movie.tradebase.show.view.MovieCustomRecyclerView;
import com.meituan.android.movie.tradebase.show.view.MovieGalleryView;
import com.meituan.android.movie.tradebase.show.view.MovieGalleryViewImpl;
import com.meituan.android.movie.tradebase.show.view.MovieInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieNoShowView;
import com.meituan.android.movie.tradebase.show.view.MoviePoiTopFeatureBlock;
import com.meituan.android.movie.tradebase.show.view.MoviePreShowInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowActivityInfoBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowBelowTopFeatureMultiCellsBlock;
import com.meituan.android.movie.tradebase.show.view.MovieShowItemView;
import com.meituan.android.movie.tradebase.show.view.MovieShowVipCardTipBlock;
import com.meituan.android.movie.tradebase.show.view.PreferentialListDialog;
import com.meituan.android.movie.tradebase.show.view.MoviePoiReducePriceView;
import com.meituan.android.movie.tradebase.show.view.ShowDateAdapter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.sankuai.model.CollectionUtils;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.GsonProvider2;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.ListUtils2;
import com.meituan.android.movie.tradebase.util.MovieSnackbarUtils;
import com.meituan.android.movie.tradebase.util.NetworkUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.android.movie.tradebase.util.dialog.CinemaNotifyDialogs;
import com.meituan.android.movie.tradebase.util.functional.Maybe;
import com.meituan.android.movie.tradebase.util.functional.Sequence;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Serves two roles: it is the delegate bound to the MovieShowView host, which openMovie reaches
 * through host, and it is the CinemaShowView that the loading logic reports results to.
 */
public final class CinemaShowPresenter2 extends TradeBaseDelegate<MovieShowView> implements CinemaShowView {


    /**
     * Alternative query-parameter names for the same value. readArguments passes each array to
     * UriParams, so a launching URI may use any spelling listed here; a missing value falls back
     * to 0, or to an empty string for the date.
     */
    public static final String[] POI_ID_KEYS = new String[]{"poiid", "poi_id", "poiId"};
    public static final String[] CINEMA_ID_KEYS = new String[]{"cinemaId", "cinema_id", "cinemaid"};
    public static final String[] MOVIE_ID_KEYS = new String[]{"movie_id", "movieId", "movieid"};
    public static final String[] SHOP_ID_KEYS = new String[]{"shopId", "shopid"};
    public static final String[] SHOW_DATE_KEYS = new String[]{"date", "showDate", "showDays"};
    public long poiId;
    public long cinemaId;
    /**
     * Movie id taken from the intent that the first show list should preselect. bindMovies
     * consumes it once and then resets it to 0, and buildParam sends it as movieId, so only the
     * first load request carries it.
     */
    public long pendingMovieId;
    /**
     * Show date from the intent, handed to the first selectMovie call and then cleared to an empty
     * string. buildParam sends it as showDate, so reload requests after the first bind carry an
     * empty date.
     */
    public String initialShowDate;
    public long shopId;
    public SimpleMigrate simpleMigrate;
    /**
     * Stays at -1 when the intent has no "hallTypeId" extra; buildParam forwards it unchanged.
     */
    public int hallTypeId = -1;
    public String languageName = null;
    public String dimName = null;

    public ViewGroup container;

    /**
     * Holds the click subscriptions of every session row and of each preferential dialog. It is
     * cleared only in onDestroy, so rows rebuilt by bindPlist add to it without removing earlier
     * entries.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * A ReplaySubject, so a subscriber that attaches through getShowSelections also receives every
     * param emitted before it subscribed, for example by retryLoading or onPause.
     */
    public ReplaySubject<CinemaShowParam> stateSubject = ReplaySubject.create();
    /**
     * Emits only from finishWithResult; as a PublishSubject it reaches only subscribers already
     * attached through getShowRefreshes at that moment.
     */
    public PublishSubject<CinemaShowParam> refreshSubject = PublishSubject.create();
    public PublishSubject<Movie> movieClickSubject = PublishSubject.create();
    public PublishSubject<PList> plistClickSubject = PublishSubject.create();
    /**
     * Fed by selectMovie, onShowDateSelected and onNextShowDateClick with a (show, index) pair;
     * showDateChanges filters and consumes it to rebind the page for that date.
     */
    public PublishSubject<ValuePair<Show, Integer>> showChangeSubject = PublishSubject.create();
    /**
     * Receives the loaded cinema, or null, from onCinemaLoaded and the unwrapped failure, or null,
     * from onLoadError; it is exposed unchanged by fetchPayInfo.
     */
    public PublishSubject<Object> errorSubject = PublishSubject.create();
    /**
     * Cached so that showDateChanges builds its shared pipeline only once, however many times it
     * is called.
     */
    public Observable<ValuePair<Show, Integer>> showSelectionObservable;

    public PList selectedPList;
    public Show selectedShow;
    public MoviePoiTopFeatureBlock topFeatureBlock;
    public MovieShowBelowTopFeatureMultiCellsBlock belowTopFeatureBlock;
    public LinearLayout rootLayout;
    public MovieCustomRecyclerView imageGallery;
    public MovieGalleryView<Movie> movieGalleryView;
    public CarouselBlurScrollListener galleryScrollHelper;
    public MovieInfoBlock movieInfoBlock;
    public Movie selectedMovie;
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Set to true in onDestroy and back to false in onCreate; PresenterLoginListener checks it so
     * that a login finishing after teardown does not open seat selection.
     */
    public boolean destroyed = false;
    /**
     * The date of the show bound most recently by onShowChanged. bindMovies reuses it so that a
     * reloaded list keeps the same date selected, and the vipInfoOnly branch of onShowListLoaded
     * matches shows against it.
     */
    public String showDate;
    public RecyclerView showDaysView;
    public MoviePreShowInfoBlock preShowInfoBlock;
    public MovieShowActivityInfoBlock activityInfoBlock;
    public MovieShowVipCardTipBlock vipCardTipBlock;
    public MovieNoShowView noShowView;
    public int priceIndex;
    public IMovieRecommendDeals recommendDeals;
    public GoodsActivityInfoSetter recommendDealsView;
    /**
     * -1 means no gallery position has been chosen yet; while it is -1, onShowListLoaded adopts
     * the server's selectedMovieSeq, and after that it follows the user's carousel selection.
     */
    public int selectedIndex = -1;
    /**
     * Built during field initialisation, after the super constructor has run. onCreate gives it
     * the recommend-deals service and this view, and it is then used to refresh the cinema after
     * the detail page returns, to reload shows for request 101 and after a preferential dialog is
     * dismissed.
     */
    public CinemaShowPresenter pageTracker = new CinemaShowPresenter(getContextActivity());

    public MoviePoiReducePriceView priceDetailPopup;
    public PreferentialListDialog vipDialog;
    public MovieCinemaShowList cinemaShowList;
    public MovieCinema cinema;
    /**
     * Source stream for recommendCinemaClicks; each cinema emitted here opens that cinema's page
     * through onRecommendCinemaClick.
     */
    public PublishSubject<MovieCinema> cinemaSubject = PublishSubject.create();
    public IShareBridge2 shareBridge;
    public MovieLoadingLayoutBase loadingLayout;
    /**
     * Guards showFirstLoading so that the loading layout is put into state 0 only for the first
     * param that passes through getShowSelections.
     */
    public boolean loadingShown = false;

    public IMonitor monitor;
    public NestedScrollView scrollView;
    public String pageSource = "";

    /**
     * Registered with FluidHostHolder each time a load param passes through getShowSelections. A
     * block start finishes the activity, a block end calls finishWithResult, which emits a refresh
     * param, and isFinished reports whether the activity is finishing.
     */
    public FluidHost fluidListener = new FluidHost() {
        @Override
        public final void onBlockStart() {
            CinemaShowPresenter2.this.finishActivity();
        }

        @Override
        public final void onBlockEnd() {
            CinemaShowPresenter2.this.finishWithResult();
        }

        @Override
        public final boolean isFinished() {
            return CinemaShowPresenter2.this.getContextActivity().isFinishing();
        }
    };

    public ShowDateAdapter showDaysAdapter;
    public CarouselLayoutManager.CarouselScrollListener carouselScrollListener;
    public ContextThemeWrapper themedContext;
    public IEnvironment environment;
    public MovieBatchesImageManager batchesImageManager;

    /**
     * The loading layout must be assigned before its error-click listener is registered. The
     * themed context built here is reused for the gallery view, the date adapter and every session
     * row. The services loaded here may be null; monitor is checked before each use.
     */
    public CinemaShowPresenter2(Activity activity, MovieShowView cinemaShowHost, MovieLoadingLayoutBase loadingLayout, Resources.Theme theme, NestedScrollView view, MoviePoiReducePriceView priceDetailPopup, ViewGroup container) {
        super(activity, cinemaShowHost);
        this.loadingLayout = loadingLayout;
        this.priceDetailPopup = priceDetailPopup;
        themedContext = new ContextThemeWrapper(activity, theme);
        batchesImageManager = ServiceLoaderFacade.load(getContextActivity(), MovieBatchesImageManager.class);
        // A tap on the error layout resets the loading state and pushes a fresh load param.
        this.loadingLayout.setOnErrorLayoutClickListener(layoutBase -> retryLoading(layoutBase));
        this.scrollView = view;

        this.container = container;

        environment = ServiceLoaderFacade.load(getContextActivity(), IEnvironment.class);
        monitor = ServiceLoaderFacade.load(getContextActivity(), IMonitor.class);
    }

    /**
     * Uses the same loading state as showFirstLoading, then emits a param built from the current
     * fields so that stateSubject subscribers start a new load; the layout argument is not used.
     */
    void retryLoading(MovieLoadingLayoutBase layoutBase) {
        loadingLayout.setState(0);
        stateSubject.onNext(buildParam());
    }

    /**
     * The order matters: readArguments must run before bindViews because the gallery view is
     * created with the cinemaId read from the intent, and bindViews must run before
     * setRecommendDeals because it is what loads recommendDeals. pageSource is read here so that
     * getPageParams can report it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(savedInstanceState);
        bindViews();
        pageTracker.setRecommendDeals(recommendDeals);
        pageTracker.setView(this);
        pageSource = UriParams.getStringParam(getIntentData(), "utm_source");
        destroyed = false;
    }



    @Override
    public final void onPause() {
        super.onPause();
        // Every showing of the page re-emits the load param when the network is up, which
        // triggers a reload through stateSubject. Without a network, the error state (2) and a
        // snackbar are shown instead.
        if (getContextActivity() != null && NetworkUtils.isNetworkAvailable(getContextActivity())) {
            // 已连接网络
            stateSubject.onNext(buildParam());
        } else {
            loadingLayout.setState(2);
            MovieSnackbarUtils.showSnackbar(getContextActivity(), CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_net_error_tips));
        }
    }

    /**
     * Looks up every block inside loadingLayout and wires its callbacks to this presenter. The
     * gallery view receives cinemaId as a value at this moment, so a later change of the field in
     * onCinemaLoaded does not reach it.
     */
    private void bindViews() {
        rootLayout = loadingLayout.findViewById(R.id.ll_poi_root);
        topFeatureBlock = loadingLayout.findViewById(R.id.top_feature_block);
        // The exposure callback reads cinemaId when it fires, so it reports the id that
        // onCinemaLoaded has set by then.
        topFeatureBlock.setBlockViewAction(new Action1<Long>() {
            @Override
            public void call(Long value) {
                Map<String, Object> map = new HashMap<>();
                map.put("cinemaid", cinemaId);
                MovieStatistics.logView(getContextActivity(), getSnackbarContext().getString(R.string.movie_show_view_show_cinema_block), map, getSnackbarContext().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            }
        });
        belowTopFeatureBlock = loadingLayout.findViewById(R.id.below_top_feature_cells_block);
        // Forwards the cell type and its status value to trackFeatureCellClick.
        belowTopFeatureBlock.setMultiCellsViewAction((type, subType) -> trackFeatureCellClick(type, subType));


        imageGallery = loadingLayout.findViewById(R.id.images_ecogallery);
        movieGalleryView = new MovieGalleryViewImpl(themedContext, imageGallery, cinemaId);

        // Expand and collapse of the gallery go to onGalleryExpandChanged; a pick from the
        // expanded list goes to onMovieSelected.
        movieGalleryView.expandChanges().subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                onGalleryExpandChanged(aBoolean);
            }
        });
        movieGalleryView.selections().subscribe(new Action1<ListSelector>() {
            @Override
            public void call(ListSelector o) {
                onMovieSelected(o);
            }
        });

        movieInfoBlock = loadingLayout.findViewById(R.id.movie_info_block);
        movieInfoBlock.setBlockViewAction(movie -> trackMovieInfoView(movie));

        showDaysView = loadingLayout.findViewById(R.id.show_days_view);
        showDaysView.setLayoutManager(new LinearLayoutManager(loadingLayout.getContext(), RecyclerView.HORIZONTAL, false));
        // Starts with no shows; selectMovie fills it with the chosen movie's dates, and taps on a
        // date go to onShowDateSelected.
        showDaysAdapter = new ShowDateAdapter(null, themedContext);
        showDaysAdapter.setOnDateSelectListener((index, show) -> onShowDateSelected(index, show));

        showDaysView.setAdapter(showDaysAdapter);

        preShowInfoBlock = loadingLayout.findViewById(R.id.movie_pre_show_info_block);

        activityInfoBlock = loadingLayout.findViewById(R.id.movie_activity_block);

        vipCardTipBlock = loadingLayout.findViewById(R.id.vip_card_tip_block);

        noShowView = loadingLayout.findViewById(R.id.movie_no_show_root);

        // The price popup starts hidden. A tap on it logs a click and closes it, and a tap
        // anywhere else on the loading layout also closes it.
        priceDetailPopup.setVisibility(View.GONE);
        priceDetailPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPriceDetailClick(v);
            }
        });

        loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePriceDetail(v);
            }
        });

        // The recommend-deals service is optional. When present, its view replaces the stub, and
        // only a view that implements GoodsActivityInfoSetter later receives goods activity info
        // from onCinemaLoaded. When absent, the stub is hidden.
        recommendDeals = ServiceLoaderFacade.load(getContextActivity(), IMovieRecommendDeals.class, true);
        if (recommendDeals != null) {
            View recommendView = recommendDeals.getView(themedContext);
            ViewStubs.replaceViewStub(loadingLayout.findViewById(R.id.recommend_target_block), recommendView);
            if (recommendView instanceof GoodsActivityInfoSetter) {
                recommendDealsView = (GoodsActivityInfoSetter) recommendView;
            }
            recommendDeals.setMovieScrollView(scrollView, getContextActivity(), container);
        } else {
            TradeViewUtils.setViewVisible(loadingLayout.findViewById(R.id.recommend_target_block), false);
        }
    }


    /**
     * Logs a view event, not a click, for a feature cell. typeKey 1 to 6 selects the event id
     * resource, and any other key logs nothing. Key 1 sends cinemaid and cardstatus, key 3 sends
     * only the second argument as label, and the rest send just cinemaid; for example (3, 1) logs
     * label=1. typeKey must not be null because == unboxes it.
     */
    void trackFeatureCellClick(Integer typeKey, Integer vipCardStatus) {
        String cid = "";
        if (1 == typeKey) {
            cid = getContextActivity().getString(R.string.discount_card_view);
        } else if (2 == typeKey) {
            cid = getContextActivity().getString(R.string.movie_show_view_feature_cell_deal);
        } else if (3 == typeKey) {
            cid = getContextActivity().getString(R.string.movie_show_view_feature_cell_coupon_center);
        } else if (4 == typeKey) {
            cid = getContextActivity().getString(R.string.movie_show_view_feature_cell_fan_meeting);
        } else if (5 == typeKey) {
            cid = getContextActivity().getString(R.string.movie_show_view_feature_cell_hall_reservation);
        } else if (6 == typeKey) {
            cid = getContextActivity().getString(R.string.movie_show_view_feature_cell_cinema_voucher);
        }

        if (!TextUtils.isEmpty(cid)) {
            if (1 == typeKey) {
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("cinemaid", cinemaId);
                map2.put("cardstatus", vipCardStatus);
                MovieStatistics.logView(getContextActivity(), cid, map2, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            } else if (3 == typeKey) {
                HashMap<String, Object> map2 = new HashMap<>();
                map2.put("label", vipCardStatus);
                MovieStatistics.logView(getContextActivity(), cid, map2, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));

            } else {
                MovieStatistics.logView(getContextActivity(), cid, cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            }
        }

    }

    // 点击空白区域后关闭 priceDetail 窗口
    private void hidePriceDetail(View view) {
        if (priceDetailPopup != null && priceDetailPopup.getVisibility() == View.VISIBLE) {
            priceDetailPopup.setVisibility(View.GONE);
        }
    }

    /**
     * Expanding restores the current selection inside the expanded list. Collapsing recomputes the
     * switch icon offset, because the carousel children are back on screen and the offset depends
     * on their position.
     */
    void onGalleryExpandChanged(Boolean expend) {
        if (expend) {
            movieGalleryView.setExpandedPosition(selectedIndex);
        } else {
            refreshSwitchIconLocation();
        }
    }


    /**
     * Handles a pick from the expanded list. It keeps the carousel scroll position and the blur
     * helper's position in step with the new index, and selects the movie with an empty date
     * rather than the current showDate. The helper stays null until setupGallery has run once.
     */
    void onMovieSelected(ListSelector movieListSelector) {
        selectedIndex = movieListSelector.getPosition();
        imageGallery.getLayoutManager().scrollToPosition(selectedIndex);
        selectMovie((Movie) movieListSelector.getSelectedItem(), "");
        if (galleryScrollHelper != null) {
            galleryScrollHelper.setCurrentPosition(selectedIndex);
        }
    }





    void trackMovieInfoView(Movie movie) {
        Map<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        // Sends 0 as the id when no movie is given.
        map.put("movie_id", movie != null ? movie.getId() : 0L);
        MovieStatistics.logView(getContextActivity(), getString(R.string.movie_seat_movie_play_info), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    /**
     * Handles a tap on the date strip. It records the show in the field that shareCinema reads and
     * pushes the pair so that showDateChanges rebinds the page for that date. show must be
     * non-null because its date is logged.
     */
    void onShowDateSelected(Integer index, Show show) {
        selectedShow = show;
        showChangeSubject.onNext(new ValuePair<>(show, index));
        HashMap<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        map.put("index", index);
        map.put("show_date", show.getShowDate());
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.poi_cinema_date_change), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    /**
     * Requires selectedMovie to be set, since its id is logged; the popup is closed after logging.
     */
    private void onPriceDetailClick(View view) {
        Map<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        map.put("releated_movie_id", selectedMovie.id);
        MovieStatistics.logClick(getContextActivity(), "b_movie_aq6y83qe_mc", map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        priceDetailPopup.setVisibility(View.GONE);
    }


    /**
     * Migrate data is read first. Ids default to 0 when no key variant is present in the intent
     * URI, while hall type, language and dimension come from plain intent extras and default to
     * -1, null and null. Every value read here feeds buildParam.
     */
    private void readArguments(Bundle savedInstanceState) {
        simpleMigrate = readSimpleMigrate(savedInstanceState);

        poiId = UriParams.getLongParamFromKeys(getIntentData(), POI_ID_KEYS, 0L);
        cinemaId = UriParams.getLongParamFromKeys(getIntentData(), CINEMA_ID_KEYS, 0L);
        shopId = UriParams.getLongParamFromKeys(getIntentData(), SHOP_ID_KEYS, 0L);

        hallTypeId = getIntent().getIntExtra("hallTypeId", -1);
        languageName = getIntent().getStringExtra("languageName");
        dimName = getIntent().getStringExtra("dimName");

        pendingMovieId = UriParams.getLongParamFromKeys(getIntentData(), MOVIE_ID_KEYS, 0L);
        initialShowDate = UriParams.getStringParamFromKeys(getIntentData(), SHOW_DATE_KEYS, "");
    }


    /**
     * Places the switch icon just left of the first visible carousel child: the offset is the
     * child's x minus the icon's right edge. For example, a child at x=120 and an icon at x=16
     * with width 40 give an offset of 64. If either view is missing, the case is logged and the
     * offset becomes 0.
     */
    private void refreshSwitchIconLocation() {
        View iconView = movieGalleryView.getSwitchIcon();

        View seeChild = imageGallery.getChildAt(0);
        float newLeft = 0;
        if (iconView != null && seeChild != null) {
            newLeft = seeChild.getX() - iconView.getX() - iconView.getWidth();
        } else {
            String log = "iconView == null:" + (iconView == null) +
                    ", mEcoGallery.getChild(0) == null:" + (seeChild == null);
            DrarevelCodeLog.e(getContextActivity(), CodeLogScene.Movie.POI, "refreshFlowLayoutSwitchIconLocation", log);
        }
        movieGalleryView.setSwitchIconOffset(newLeft - 0.0F);
    }



    /**
     * 选座弹层有迁移数据，并且弹窗提示了迁移弹窗，需要在展示过迁移提示后，将迁移数据置为null
     *
     * @param action 弹窗后业务调用
     */
    private void runAfterMigrateConfirm(final Action0 action) {
        // With no migrate data the action runs at once and nothing is shown.
        if (getSimpleMigrate() == null) {
            action.call();
        } else {
            // Cancel has no listener, so it only closes the dialog: the action does not run and
            // the migrate data is kept, so the next tap asks again.
            new AlertDialog.Builder(getContextActivity()).setMessage(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_stop_endorse))
                    .setPositiveButton(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onMigrateConfirmed(action, dialogInterface, i);
                        }
                    }).setNegativeButton(CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_cancel), null).show();
        }
    }

    /**
     * The data is cleared before the action runs, so any param or intent the action builds, for
     * example in openSeatSelection or buildParam, sees no migrate data.
     */
    private void onMigrateConfirmed(Action0 arg, DialogInterface dialog, int which) {
        simpleMigrate = null;
        arg.call();
    }

    /**
     * An intent extra wins over saved state. Saved state holds the JSON string written by
     * onSaveInstanceState; with no data that string is Gson's "null", which parses back to null.
     * Any data found is marked as the migrate target before being returned.
     */
    private SimpleMigrate readSimpleMigrate(Bundle savedInstanceState) {
        SimpleMigrate simpleMigrate1;
        Gson gson = new Gson();
        if (getIntent().getStringExtra("simpleMigrate") != null) {
            simpleMigrate1 = gson.fromJson(getIntent().getStringExtra("simpleMigrate"), SimpleMigrate.class);
        } else if (savedInstanceState != null) {
            simpleMigrate1 = gson.fromJson(savedInstanceState.getString("simpleMigrate"), SimpleMigrate.class);
        } else {
            simpleMigrate1 = null;
        }

        if (simpleMigrate1 != null) {
            simpleMigrate1.setMigrateTarget(true);
        }

        return simpleMigrate1;
    }


    /**
     * Request code 100 is the one openCinemaDetail uses, and its result refreshes only the cinema
     * info. 101 reloads the show list through pageTracker with an empty string. The two checks are
     * independent.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            onCinemaDetailResult();
        }

        if (requestCode == 101) {
            CinemaShowPresenter.dispatchReloadCinemaShows(pageTracker, "");
        }
    }

    /**
     * Both top blocks are shown even when cinema is null, and the cinema or null is forwarded on
     * errorSubject. A null cinema only hides the activity block and keeps the ids from the intent.
     * Otherwise the ids are replaced with the server's, so later params, tracking and recommend
     * deals use them.
     */
    @Override
    public final void onCinemaLoaded(MovieCinema cinema) {
        topFeatureBlock.setVisibility(View.VISIBLE);
        belowTopFeatureBlock.setVisibility(View.VISIBLE);
        this.cinema = cinema;
        errorSubject.onNext(cinema);
        if (cinema == null) {
            bindActivityInfo((CinemaActivityModel) null);
            return;
        }
        cinemaId = cinema.cinemaId;
        poiId = cinema.poiId;
        if (recommendDeals != null) {
            recommendDeals.setCinemaId(cinemaId);
        }
        if (recommendDealsView != null) {
            recommendDealsView.setGoodsActivityInfo(cinema.goodsActivityInfo);
        }
        topFeatureBlock.setData(cinema);

        belowTopFeatureBlock.setData(cinema);

        bindActivityInfo(cinema.activityCellInfo);
    }

    private void onCinemaDetailResult() {
        pageTracker.refreshCinema(buildParam());
    }

    /**
     * The failure is unwrapped two levels. A MovieResponseFailureException found there is
     * forwarded on errorSubject, otherwise null is. Both top blocks are hidden either way.
     */
    @Override
    public final void onLoadError(Throwable error) {
        if (error.getCause().getCause() instanceof MovieResponseFailureException) {
            errorSubject.onNext(error.getCause().getCause());
        } else {
            errorSubject.onNext(null);
        }
        belowTopFeatureBlock.setVisibility(View.GONE);
        topFeatureBlock.setVisibility(View.GONE);
    }

    /**
     * Works in two modes. With vipInfoOnly and a preferential dialog open, it only refreshes the
     * pre info and the dialog for the shows of selectedMovie whose date equals showDate, and
     * leaves the gallery alone. Otherwise it rebuilds the gallery and selection from the new list.
     * Both modes end in loading state 1, and a full load also reports a success monitor event.
     */
    @Override
    public final void onShowListLoaded(MovieCinemaShowList cinemaShowList, boolean vipInfoOnly) { //showList 这里有可能为 null
        if (vipInfoOnly && vipDialog != null) {
            if (cinemaShowList != null && !ListUtils.isListEmpty(cinemaShowList.movies)) {
                for (Movie movie : cinemaShowList.movies) {
                    // Requires selectedMovie to be set when this branch runs.
                    if (movie.id == selectedMovie.id) {
                        for (Show show : movie.shows) {
                            if (show.getShowDate().equals(showDate)) {
                                bindPreInfo(show);
                                vipDialog.setPreferentials(show.preInfo);
                            }
                        }
                    }
                }
            }
            loadingLayout.setState(1);
            return;
        }
        if (cinemaShowList != null) {
            this.cinemaShowList = cinemaShowList;
            // selectedMovieSeq is 1-based and applies only while no position is chosen yet. For
            // example, seq 3 with 5 movies and selectedIndex -1 gives index 2. A seq past the end,
            // such as 7 with 5 movies, resets the index to 0 even when a position was already
            // chosen.
            int selectedMovieSeq = cinemaShowList.selectedMovieSeq;
            if (selectedMovieSeq > 0 && selectedIndex == -1) {
                selectedIndex = selectedMovieSeq - 1;
            }
            if (selectedMovieSeq > this.cinemaShowList.movies.size()) {
                selectedIndex = 0;
            }
            if (ListUtils.isListEmpty(this.cinemaShowList.movies)) {
                showMoviesEmpty();
                movieGalleryView.setFlowModeEnabled(false);
                movieGalleryView.setData(null);
            } else {
                if (!this.cinemaShowList.sell) {
                    showNotSellInfo();// 当前 showDate  下无上架电影
                }
                hideEmptyText();//也要把“当前影院日期的排期数据为空”的文案去掉
                // Flow mode, which offers the expandable list, is enabled only when the movie
                // count exceeds the server's threshold; with a threshold of 4, for example, 6
                // movies enable it and 4 do not.
                if (this.cinemaShowList.movies.size() > cinemaShowList.modeSwitchThreshold) {
                    movieGalleryView.setFlowModeEnabled(true);
                    movieGalleryView.setData(new ListSelector(cinemaShowList.movies, selectedIndex));
                    if (!movieGalleryView.isExpanded()) {
                        // A one-shot layout listener: the icon offset can only be computed once
                        // the carousel children have been laid out, and the listener removes
                        // itself after the first pass.
                        imageGallery.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                refreshSwitchIconLocation();
                                imageGallery.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                    }
                } else {
                    movieGalleryView.setFlowModeEnabled(false);
                    movieGalleryView.setData(null);
                }
                bindMovies(cinemaShowList);
            }
        } else {
            showEmpty();// 整个影院都无排期
        }
        loadingLayout.setState(1);

        IMonitor.MonitorEvent me = new IMonitor.MonitorEvent();
        me.category = activity.getClass().getSimpleName();
        me.label = "success";
        if (monitor != null) {
            monitor.monitor(me);
        }
    }

    /**
     * The notice dialog appears only while the activity is alive and the point has non-empty
     * content.
     */
    @Override
    public final void onPointLoaded(CinemaPointBean cinemaPointBean) {
        if (activity != null && !activity.isFinishing() && cinemaPointBean != null && !TextUtils.isEmpty(cinemaPointBean.content)) {
            CinemaNotifyDialogs.show(activity, cinemaPointBean);
        }
    }

    /**
     * Uses the same loading state as a successful load. The network snackbar is skipped only for a
     * response failure with code 104 found two causes deep; every other error shows it. A fail
     * monitor event with the error message is then reported.
     */
    @Override
    public final void onError(Throwable error) {
        loadingLayout.setState(1);
        if (error.getCause().getCause() instanceof MovieResponseFailureException) {
            MovieResponseFailureException exception = (MovieResponseFailureException) error.getCause().getCause();
            if (exception.getCode() != 104) {
                MovieSnackbarUtils.showSnackbar(getContextActivity(), CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_net_error_tips));
            }
        } else {
            MovieSnackbarUtils.showSnackbar(getContextActivity(), CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_net_error_tips));
        }

        IMonitor.MonitorEvent me = new IMonitor.MonitorEvent();
        me.category = activity.getClass().getSimpleName();
        me.label = "fail";
        me.extras = new HashMap<>();
        me.extras.put("errMsg", error.getMessage());
        if (monitor != null) {
            monitor.monitor(me);
        }
    }

    private void bindActivityInfo(CinemaActivityModel activityModel) {
        if (activityModel != null) {
            activityInfoBlock.setVisibility(View.VISIBLE);
            activityInfoBlock.setData(activityModel);
        } else {
            activityInfoBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a non-empty movie list, which onShowListLoaded ensures before calling. It shows the
     * content, prepares the carousel, logs one exposure for all posters, then picks the movie to
     * select and scrolls to it.
     */
    private void bindMovies(MovieCinemaShowList cinemaShowList) {
        ((ViewGroup) loadingLayout.findViewById(R.id.content)).setVisibility(View.VISIBLE);
        setupGallery(imageGallery, cinemaShowList.movies);
        // Indexes are 1-based and sent as JSON arrays; for example, ids 11, 22, 33 log index
        // "[1,2,3]" and movie_id "[11,22,33]".
        int[] indexes = new int[cinemaShowList.movies.size()];
        long[] movieIds = new long[cinemaShowList.movies.size()];
        for (int i = 0; i < cinemaShowList.movies.size(); i++) {
            indexes[i] = i + 1;
            movieIds[i] = cinemaShowList.movies.get(i).getId();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("index", GsonProvider2.GSON.toJson(indexes));
        map.put("movie_id", GsonProvider2.GSON.toJson(movieIds));
        MovieStatistics.logView(getContextActivity(), getContextActivity().getString(R.string.movie_show_view_show_post), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));


        // The intent's pending movie wins. If an id was requested but no movie matches, a fixed
        // snackbar message is shown and selection falls back to selectedIndex when it is in range,
        // otherwise to the first movie.
        Maybe movieOption = Sequence.from(cinemaShowList.movies).firstMatch(candidate -> isPendingMovie(candidate));
        if (movieOption.orNull() == null && pendingMovieId > 0L) {
            MovieSnackbarUtils.showSnackbar(activity, "该影片在当前影院没有场次，看看其他影片吧");
        }
        Movie movie = (Movie) movieOption.or(cinemaShowList.movies.get(selectedIndex >= 0 && cinemaShowList.movies.size() > selectedIndex ? selectedIndex : 0));

        if (movie.guide != null) {
            Map<String, Object> analyseMap = new HashMap<>();
            analyseMap.put("movie_id", movie.getId());
            analyseMap.put("activity_name", String.valueOf(movie.guide.type));
            MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.red_envelopes_click), analyseMap, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }
        // The final index comes from the adapter's position of the chosen movie; a negative result
        // keeps the previous selectedIndex.
        int selectedMovieSeq = ((MovieImageGalleryAdapter) imageGallery.getAdapter()).getMovieIndex(movie);
        if (selectedMovieSeq >= 0) {
            selectedIndex = selectedMovieSeq;
        }

        imageGallery.getLayoutManager().scrollToPosition(selectedIndex);
        // Not null here, because setupGallery has just created the helper for a non-null gallery.
        galleryScrollHelper.setCurrentPosition(selectedIndex);
        // The intent date is used only together with the pending movie and only once. Resetting
        // pendingMovieId and clearing initialShowDate means later reloads keep the user's current
        // date through showDate instead.
        if (pendingMovieId > 0L) {
            pendingMovieId = 0L;
            selectMovie(movie, initialShowDate);
            initialShowDate = "";
        } else {
            initialShowDate = "";
            selectMovie(movie, showDate); // 执行 initialShowDate 为空
        }
    }

    private boolean isPendingMovie(Movie movie) {
        return movie.getId() == pendingMovieId;
    }

    /**
     * Safe to call on every load: the carousel layout manager and the adapter are reused when
     * already in place, the poster scroll listener is swapped rather than stacked, and the blur
     * helper and item-selection listener are created only on the first call.
     */
    private void setupGallery(RecyclerView imageGallery, List<Movie> movies) {
        if (imageGallery == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = imageGallery.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            layoutManager = new CarouselLayoutManager(RecyclerView.HORIZONTAL);
            imageGallery.setLayoutManager(layoutManager);
        }
        CarouselLayoutManager layoutManager1 = (CarouselLayoutManager) layoutManager;

        layoutManager1.setItemTransformer(new CenterScaleTransformer());
        imageGallery.setHasFixedSize(true);
        imageGallery.setItemAnimator(null);

        RecyclerView.Adapter adapter = imageGallery.getAdapter();
        if (adapter == null || !(adapter instanceof MovieImageGalleryAdapter)) {
            adapter = new MovieImageGalleryAdapter(getContextActivity().getApplicationContext());
            imageGallery.setAdapter(adapter);
        }

        ((MovieImageGalleryAdapter) adapter).setMovies(movies);

        final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputes the icon offset only while the list is collapsed or switching and the
                // icon is still partly off position: moving left while its translation is below 0,
                // or moving right while the translation is above minus its right edge. For
                // example, right=56, translation -20 and dx=+10 refresh, since -20 > -56.
                if (movieGalleryView.isSwitching() || !movieGalleryView.isExpanded()) {
                    View icon = movieGalleryView.getSwitchIcon();
                    if (icon != null) {
                        int left = icon.getRight();
                        float translation = icon.getTranslationX();
                        if ((dx < 0 && translation < 0) || (dx > 0 && translation > -left)) {
                            refreshSwitchIconLocation();
                        }
                    }
                }
            }
        };
        // Removes the previous call's listener before adding the new one so that scrolls are not
        // handled twice.
        imageGallery.removeOnScrollListener(scrollListener);
        imageGallery.addOnScrollListener(onScrollListener);
        scrollListener = onScrollListener;

        if (galleryScrollHelper == null) {
            galleryScrollHelper = new CarouselBlurScrollListener(((View) imageGallery.getParent()));
            galleryScrollHelper.setListener(position -> onGalleryPositionChanged(imageGallery, position));

            imageGallery.clearOnChildAttachStateChangeListeners();
            imageGallery.addOnScrollListener(galleryScrollHelper);
            imageGallery.addOnLayoutChangeListener(galleryScrollHelper);
        }

        // bind view with on click action
        CarouselSnapController.create((recyclerView, manager, itemView) -> onGalleryItemClick(recyclerView, manager, itemView), imageGallery, layoutManager1);

        if (carouselScrollListener == null) {
            carouselScrollListener = position -> onGalleryItemSelected(layoutManager1, imageGallery, position);
            layoutManager1.addOnItemSelectionListener(carouselScrollListener);
        }
    }

    /**
     * Called by the blur helper when the centred poster changes. It selects that movie with any
     * pending intent date, clears that date, and logs either a guide click or a poster click plus
     * a slide view. The same map instance is passed to both poster events.
     */
    void onGalleryPositionChanged(RecyclerView imageGallery, int position) {
        if (isActivityFinishing()) {
            return;
        }

        if (ListUtils2.isValidIndex(((MovieImageGalleryAdapter) imageGallery.getAdapter()).movies, position)) {
            Movie movie = ((MovieImageGalleryAdapter) imageGallery.getAdapter()).movies.get(position);
            selectMovie(movie, initialShowDate);
            initialShowDate = "";
            Map<String, Object> map = new HashMap<>();
            map.put("movie_id", movie.getId());
            if (movie.guide != null) {
                map.put("activity_name", String.valueOf(movie.guide.type));
                MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.red_envelopes_click), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            } else {
                map.put("index", position);
                map.put("cinemaid", cinemaId);
                MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_post_item), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
                MovieStatistics.logView(getContextActivity(), getString(R.string.movie_show_slide_post_item), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            }
        }
    }

    /**
     * The movie opened is the one at the carousel's centre, not necessarily the tapped item view;
     * it goes to movieClickSubject, which movieClicks merges with info-block clicks.
     */
    void onGalleryItemClick(RecyclerView imageGallery, CarouselLayoutManager layoutManager, View itemView) {
        if (isActivityFinishing()) {
            return;
        }

        int position = layoutManager.getCenterItemPosition();
        Movie movie = ((MovieImageGalleryAdapter) imageGallery.getAdapter()).movies.get(position);
        movieClickSubject.onNext(movie);
        HashMap<String, Object> map = new HashMap<>();
        map.put("movie_id", movie != null ? movie.getId() : 0L);
        map.put("cinemaid", cinemaId);
        map.put("index", position);
        MovieStatistics.logClick(getContextActivity(), getString(R.string.movie_show_click_post_item), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    /**
     * -1 means no item is selected. The previous item loses its selected flag first; if the new
     * position has no laid-out view, the method returns before selectedIndex changes, so the old
     * index stays.
     */
    void onGalleryItemSelected(CarouselLayoutManager layoutManager, RecyclerView imageGallery, int position) {
        if (-1 == position) {
            return;
        }

        View lastSelects = layoutManager.findViewByPosition(selectedIndex);
        if (lastSelects != null) {
            lastSelects.setSelected(false);
        }

        View items = layoutManager.findViewByPosition(position);
        if (items == null) {
            return;
        }

        items.setSelected(true);
        selectedIndex = position;

        ((MovieImageGalleryAdapter) imageGallery.getAdapter()).setSelectedPosition(position);

        if (ListUtils2.isValidIndex(((MovieImageGalleryAdapter) imageGallery.getAdapter()).movies, position)) {
            Movie movie = ((MovieImageGalleryAdapter) imageGallery.getAdapter()).movies.get(position);
            Map<String, Object> map = new HashMap<>();
            map.put("movie_id", movie != null ? movie.getId() : 0L);
            map.put("cinemaid", cinemaId);
            map.put("index", selectedIndex);
            MovieStatistics.logView(getContextActivity(), getContextActivity().getString(R.string.poi_cinema_poster_view), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }
    }


    /**
     * The adapter takes the movie's dates and returns the show chosen for the given date. That
     * show is emitted so that showDateChanges binds it, while the strip scroll is posted because
     * the new date items are not laid out yet. The local selectedShow shadows the field, so the
     * field that shareCinema reads is not updated here.
     */
    private void selectMovie(Movie movie, String showDate) {
        selectedMovie = movie;
        movieInfoBlock.setData(selectedMovie);
        List<Show> allShow = movie.getShows();

        Show selectedShow = showDaysAdapter.setShowsAndSelectDate(allShow, showDate);
        showDaysView.post(new Runnable() {
            @Override
            public void run() {
                onSelectedShowPosted(selectedShow);
            }
        });
        showChangeSubject.onNext(new ValuePair<>(selectedShow, showDaysAdapter.getSelectedIndex()));
        trackMovieShows(movie);
    }

    void onSelectedShowPosted(Show show) {
        scrollShowDateIntoView(show);
    }

    /**
     * Chooses what to display for a date. A show with sessions builds the rows, and a show without
     * sessions gets no-show state 3. With no show, today's date gets state 1 when the movie is
     * known and not yet shown, otherwise 2, and any other date gets 2. Today is found by
     * formatting the time provider's date with DateUtils2, so it must match the show date's string
     * format.
     */
    private void bindShow(Show show) {
        if (show.hasShow()) {
            if (show.hasPlist()) {
                bindPlist(show);
            } else {
                showNoPlist(show);
            }
        } else {
            if (DateUtils2.formatDate(TimeProviderHolder.getTimeProvider(getContextActivity()).today()).equals(show.getShowDate())) {
                if (show.getMovie() == null || show.getMovie().isShown()) {
                    showNoShow(show);
                } else {
                    showMovieNotShown(show);
                }
            } else {
                showNoShow(show);
            }
        }
        showDaysView.post(new Runnable() {
            @Override
            public void run() {
                onShowPosted(show);
            }
        });
    }


    void onShowPosted(Show show) {
        scrollShowDateIntoView(show);
    }

    /**
     * Keeps one earlier date visible. If the target is past the first visible item, it scrolls to
     * the target; otherwise it scrolls to the item before, clamped at 0. For example, first
     * visible 4 and index 3 scroll to 2, and index 0 scrolls to 0. Nothing happens before the
     * strip has children.
     */
    private void scrollShowDateIntoView(Show show) {
        int index = showDaysAdapter.indexOfShow(show);

        LinearLayoutManager layoutManager = (LinearLayoutManager) showDaysView.getLayoutManager();
        if (layoutManager.getChildCount() <= 0) {
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() < index) {
            showDaysView.smoothScrollToPosition(index);
        } else {
            showDaysView.smoothScrollToPosition(Math.max(index - 1, 0));
        }
    }

    private void bindPreInfo(Show show) {
        preShowInfoBlock.setData(show.getPreInfo());
        // The exposure is logged only when the show actually has pre info.
        if (!ListUtils.isListEmpty(show.getPreInfo())) {
            MovieStatistics.logView(getContextActivity(), getContextActivity().getString(R.string.movie_show_view_feature_cell_center), cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }
    }

    /**
     * Logs one view event per card, reusing a single map whose cardstatus and is_card_sales
     * entries are overwritten for each card.
     */
    private void bindVipInfo(List<MovieShowVipInfo> vipInfos) {
        vipCardTipBlock.setData(vipInfos);
        if (!ListUtils.isListEmpty(vipInfos)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cinemaid", cinemaId);
            for (MovieShowVipInfo info : vipInfos) {
                map.put("cardstatus", info.getCardStatus());
                map.put("is_card_sales", info.isCardSales);
                MovieStatistics.logView(getContextActivity(), getContextActivity().getString(R.string.discount_card_center_view), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            }
        }
    }

    /**
     * Rebuilds the session rows from scratch for the given show; the old rows are removed and the
     * no-show view is hidden. Each row captures its own PList for its callbacks. The type array
     * holds 1 for a session whose ticketStatus is 5 and 0 otherwise. Requires selectedMovie to be
     * set, since its id goes into every row.
     */
    private void bindPlist(Show show) {
        if (loadingLayout == null) {
            return;
        }
        LinearLayout showList = loadingLayout.findViewById(R.id.show_list);
        showList.removeAllViews();

        showList.setVisibility(View.VISIBLE);
        showDaysAdapter.selectShow(show);
        noShowView.setVisibility(View.GONE);
        List<PList> plistModels = show.getPlist();
        final int[] playHalls = new int[plistModels.size()];

        for (int i = 0; i < plistModels.size(); i++) {
            PList p = plistModels.get(i);
            MovieShowItemView plist = new MovieShowItemView(themedContext, p.isHigh(), selectedMovie.id, cinemaId);
            plist.setBuyButtonViewAction(() -> trackPlistView(p));
            plist.bind(show, p);
            playHalls[i] = p.ticketStatus == 5 ? 1 : 0;

            plist.setBuyButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBuyButtonClick(p, v);
                }
            });
            plist.setItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPlistItemClick(p, v);
                }
            });

            // Each row's price tap opens the detail popup. The subscription is kept until
            // onDestroy, and errors are swallowed by an empty action.
            subscriptions.add(plist.getClickSubject().subscribe(new Action1<View>() {
                @Override
                public void call(View view) {
                    showPriceDetail(p, view);
                }
            }, Actions.empty()));

            showList.addView(plist);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("type", GsonProvider2.GSON.toJson(playHalls));
        map.put("cinemaid", cinemaId);
        MovieStatistics.logView(getContextActivity(), getContextActivity().getString(R.string.movie_show_view_show_movie_sort), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    void trackPlistView(final PList plist) {
        trackPlist("view", getContextActivity().getString(R.string.movie_show_view_movie_sort_item), cinemaId, plist.ticketStatus, plist.seqNo);
    }

    /**
     * The buy button and a tap on the row both end in onPlistClick through plistClickSubject; they
     * differ only in the event id they log.
     */
    void onBuyButtonClick(PList plist, View view) {
        plistClickSubject.onNext(plist);
        trackPlist("click", getContextActivity().getString(R.string.poi_cinema_play_info), cinemaId, plist.ticketStatus, plist.seqNo);
    }

    void onPlistItemClick(PList plist, View view) {
        plistClickSubject.onNext(plist);
        trackPlist("click", getContextActivity().getString(R.string.movie_show_click_movie_sort_item), cinemaId, plist.ticketStatus, plist.seqNo);
    }

    /**
     * Does nothing when there is no popup; otherwise it needs selectedMovie to be set for the
     * logged id.
     */
    void showPriceDetail(PList plist, View view) {
        if (priceDetailPopup != null) {
            priceDetailPopup.showPriceDetail(plist.priceContentDetail, view, priceIndex);
            Map<String, Object> map = new HashMap<>();
            map.put("cinemaid", cinemaId);
            map.put("releated_movie_id", selectedMovie.id);
            MovieStatistics.logView(getContextActivity(), "b_movie_aq6y83qe_mv", map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }
    }

    /**
     * Each of these three wrappers only fixes the state number passed to setNoShowState.
     */
    private void showMovieNotShown(Show show) {
        showNoShowView(show, 1);
    }

    private void showNoPlist(Show show) {
        showNoShowView(show, 3);
    }

    private void showNoShow(Show show) {
        showNoShowView(show, 2);
    }

    /**
     * Shown when the whole cinema has no show list; showMoviesEmpty covers a list that arrives
     * with no movies and also logs a view.
     */
    @Override
    public final void showEmpty() {
        hideLoadingText();
        TradeViewUtils.setTextOrGone(((TextView) loadingLayout.findViewById(R.id.nodata)), CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_show_seat_empty));

    }

    private void showMoviesEmpty() {
        hideLoadingText();
        TradeViewUtils.setTextOrGone(((TextView) loadingLayout.findViewById(R.id.nodata)), CopyWriterHelper.getInstance(getContextActivity()).getLocalizedString(R.string.movie_shows_empty));
        Map<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        MovieStatistics.logView(getContextActivity(), "b_movie_yvybvn5x_mv", map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    /**
     * Used when movies do exist, so that an empty-text message left from an earlier load
     * disappears.
     */
    private void hideEmptyText() {
        hideLoadingText();
        TradeViewUtils.setViewVisible(loadingLayout.findViewById(R.id.nodata), false);
    }

    private void hideLoadingText() {
        loadingLayout.findViewById(R.id.show_loading_text).setVisibility(View.GONE);
    }

    private void showNotSellInfo() {
        loadingLayout.findViewById(R.id.movie_show_info_layout).setVisibility(View.VISIBLE);
    }

    /**
     * Clears the rows and the pre info, selects and scrolls to the date, and sets the no-show
     * state. When a next show exists, a link to its date is offered. The tracking map holds the
     * current show's date, not the next one, and is shared by the view action and the click.
     */
    private void showNoShowView(Show current, int type) {
        showDaysAdapter.selectShow(current);
        scrollShowDateIntoView(current);
        preShowInfoBlock.setVisibility(View.GONE);
        ((LinearLayout) loadingLayout.findViewById(R.id.show_list)).removeAllViews();

        noShowView.setVisibility(View.VISIBLE);
        Show nextDay = current.getNextShow();
        noShowView.setNoShowState(type);

        final HashMap<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        map.put("show_date", current.getShowDate());
        noShowView.setShowDateAction(() -> trackOtherSessionsView(map));
        if (nextDay != null) {
            noShowView.showOtherDate(nextDay.getShowDate());
            noShowView.setOnDateClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextShowDateClick(map, nextDay, v);
                }
            });
        } else {
            noShowView.showOtherDate(null);
            noShowView.setOnDateClickListener(null);
        }
    }

    void trackOtherSessionsView(HashMap<String, Object> map) {
        MovieStatistics.logView(getContextActivity(), getString(R.string.movie_show_view_other_sessions), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    /**
     * Emits the next show with a fixed index of 1, and showDateChanges then rebinds the page for
     * that date.
     */
    void onNextShowDateClick(HashMap<String, Object> map, Show show, View v) {

        MovieStatistics.logClick(getContextActivity(), getString(R.string.movie_show_click_other_sessions), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));


        showChangeSubject.onNext(new ValuePair<>(show, 1));
    }


    /**
     * Stores the migrate data as a JSON String. readSimpleMigrate reads it back with getString,
     * which works because a String is Serializable.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("simpleMigrate", new Gson().toJson(simpleMigrate));
    }


    /**
     * Returning from a discount card payment emits a refresh param through finishWithResult; the
     * activity itself is not finished here.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("fromDiscountCardPayResultPage", false)) {
            finishWithResult();
        }
    }


    /**
     * Releases the image cache, the recommend deals, the dialog subscription and all row
     * subscriptions. It then marks the presenter destroyed so that a late login callback skips
     * seat selection, and unbinds the share bridge only if sharing created it.
     */
    @Override
    public final void onDestroy() {
        if (batchesImageManager != null)
            batchesImageManager.clearAll();
        if (recommendDeals != null) {
            recommendDeals.destroy();
        }
        if (vipDialog != null) {
            vipDialog.releaseSubscription();
        }
        subscriptions.clear();

        destroyed = true;

        if (shareBridge != null) {
            shareBridge.unBindCaptureProvider();
        }

        super.onDestroy();
    }

    /**
     * Logs one view for the movie and then one per date, carrying that date's position and value.
     */
    void trackMovieShows(Movie movie) {
        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", movie.getId());
        MovieStatistics.logView(getContextActivity(), getContextActivity().getString(R.string.movie_show_view_show_movie_info), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        if (movie.getShows() != null) {
            for (int index = 0; index < movie.getShows().size(); index++) {
                HashMap<String, Object> map2 = new HashMap<String, Object>();
                map2.put("index", index);
                map2.put("cinemaid", cinemaId);
                map2.put("show_date", movie.getShows().get(index).getShowDate());
                MovieStatistics.logView(getContextActivity(), getContextActivity().getString(R.string.poi_cinema_date_change_view), map2, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
            }
        }
    }

    /**
     * Emits whatever onCinemaLoaded and onLoadError push: a cinema, an unwrapped response failure,
     * or null.
     */
    public final Observable<Object> fetchPayInfo() {
        return errorSubject;
    }

    /**
     * Does not finish anything: it emits a param built from the current fields to refresh
     * subscribers, reports a start-time event, and logs a view when a movie is selected.
     */
    public final void finishWithResult() {
        refreshSubject.onNext(buildParam());

        reportStartTime();

        if (selectedMovie != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("cinemaid", cinemaId);
            map.put("movie_id", selectedMovie.getId());
            MovieStatistics.logView(getContextActivity(), "b_movie_n8mso598_mv", map, getContextActivity().getString(R.string.movie_cinema_list_cid));
        }
    }

    /**
     * The event carries only the current time in milliseconds as a string and the activity's class
     * name, with no label.
     */
    public final void reportStartTime() {
        if (monitor != null) {
            IMonitor.MonitorEvent me = new IMonitor.MonitorEvent();
            me.extras = new HashMap<>();
            String startTime = "" + System.currentTimeMillis();
            me.extras.put("startTime", startTime);
            me.category = activity.getClass().getSimpleName();
            monitor.monitor(me);
        }
    }

    /**
     * A snapshot of the current fields. showDate and movieId reflect the intent only until
     * bindMovies clears them; after the first bind, for example, a reload sends movieId 0 and an
     * empty showDate.
     */
    private CinemaShowParam buildParam() {
        CinemaShowParam showParam = new CinemaShowParam();
        showParam.cinemaId = cinemaId;
        showParam.poiId = poiId;
        showParam.shopId = shopId;
        showParam.hasSimpleMigrate = getSimpleMigrate() != null;
        showParam.hallTypeId = hallTypeId;
        showParam.languageName = languageName;
        showParam.dimName = dimName;
        showParam.showDate = initialShowDate;
        showParam.movieId = pendingMovieId;
        return showParam;
    }

    private SimpleMigrate getSimpleMigrate() {
        return simpleMigrate;
    }

    /**
     * Reports a start time each time it is called. Every subscriber first receives all earlier
     * params from the ReplaySubject. For each param the loading state is set once overall, and the
     * fluid host is registered again each time.
     */
    @Override
    public final Observable<CinemaShowParam> getShowSelections() {
        reportStartTime();
        return stateSubject.doOnNext(new Action1<CinemaShowParam>() {
            @Override
            public void call(CinemaShowParam cinemaShowParam) {
                showFirstLoading(cinemaShowParam);
            }
        }).doOnNext(new Action1<CinemaShowParam>() {
            @Override
            public void call(CinemaShowParam cinemaShowParam) {
                registerFluidHost(cinemaShowParam);
            }
        });
    }

    void showFirstLoading(CinemaShowParam cinemaShowParam) {
        if (!loadingShown) {
            loadingLayout.setState(0);
            loadingShown = true;
        }

    }

    void registerFluidHost(CinemaShowParam cinemaShowParam) {
        FluidHostHolder.setHost(fluidListener);
    }

    @Override
    public final Observable<CinemaShowParam> getShowRefreshes() {
        return refreshSubject;
    }

    /**
     * Navigation and logging in these click streams run through doOnNext, so they happen once per
     * subscriber per click and not at all without a subscriber.
     */
    @Override
    public final Observable<MovieCinema> cinemaDetailClicks() {
        return topFeatureBlock.primaryData().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onCinemaDetailClick(cinema);
            }
        });
    }

    /**
     * The click is logged right away, but the detail page opens only after any migrate
     * confirmation; its result returns with request 100 and refreshes the cinema.
     */
    private void onCinemaDetailClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openCinemaDetail(cinema);
            }
        });
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_cinema_detail), cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }


    void openCinemaDetail(MovieCinema cinema) {
        startActivityForResult(MovieRouter.cinemaDetailIntent2(getContextActivity(), cinema), 100);
    }

    @Override
    public final Observable<MovieCinema> cinemaMapClicks() {
        return topFeatureBlock.secondaryData().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onCinemaMapClick(cinema);
            }
        });
    }

    void onCinemaMapClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openCinemaMap(cinema);
            }
        });
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_cinema_map), cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    void openCinemaMap(MovieCinema cinema) {
        MovieRouter.navigateToMap(getContextActivity(), cinema);
    }

    @Override
    public final Observable<MovieCinema> dealClicks() {
        return belowTopFeatureBlock.saleInfoClickEvents().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onDealClick(cinema);
            }
        });
    }

    void onDealClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openDealList(cinema);
            }
        });
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_feature_cell_deal), cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    void openDealList(MovieCinema cinema) {
        startActivity(MovieRouter.dealListIntent(getContextActivity(), cinema.cinemaId));
    }

    @Override
    public final Observable<MovieCinema> discountCardClicks() {
        return belowTopFeatureBlock.vipInfoClickEvents().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onDiscountCardClick(cinema);
            }
        });
    }

    /**
     * Opening takes two gates, the migrate confirmation and then login. The click is logged
     * regardless and requires the cinema to carry vipInfo.
     */
    void onDiscountCardClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openDiscountCardWithLogin(cinema);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        map.put("cardstatus", cinema.vipInfo.getCardStatus());
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.discount_card_click), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));

    }

    void openDiscountCardWithLogin(MovieCinema cinema) {
        runAfterLogin(new Action0() {
            @Override
            public void call() {
                openDiscountCard(cinema);
            }
        });
    }

    void openDiscountCard(MovieCinema cinema) {
        startActivity(MovieRouter.webPageIntent2(getContextActivity(), cinema.vipInfo.url));
    }

    @Override
    public final Observable<MovieCinema> hallReservationClicks() {
        return belowTopFeatureBlock.cardClickEvents().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onHallReservationClick(cinema);
            }
        });
    }

    /**
     * Logs with no parameter map. The actual navigation still waits for migrate confirmation.
     */
    private void onHallReservationClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openHallReservation(cinema);
            }
        });
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_feature_cell_hall_reservation), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    void openHallReservation(final MovieCinema cinema) {
        // Opens login with no listener, so this method does not resume the navigation after login;
        // the page opens on a later tap.
        if (!isLogin()) {
            MovieRouter.login2(getContextActivity(), null);
            return;
        }
        startActivity(MovieRouter.webPageIntent2(getContextActivity(), cinema.buyoutInfo.url));
    }

    @Override
    public final Observable<MovieCinema> couponCenterClicks() {
        return belowTopFeatureBlock.couponClickEvents().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onCouponCenterClick(cinema);
            }
        });
    }

    void onCouponCenterClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openCouponCenter(cinema);
            }
        });
        // label is 0 when the coupon info has no superscript and 1 when it has one; with no coupon
        // info only cinemaid is sent.
        Map<String, Object> stopMap = new HashMap<>();
        stopMap.put("cinemaid", cinemaId);
        if (cinema != null && cinema.couponInfo != null) {
            if (TextUtils.isEmpty(cinema.couponInfo.superScript)) {
                stopMap.put("label", 0);
            } else {
                stopMap.put("label", 1);
            }
        }
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_feature_cell_coupon_center), stopMap, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));

    }

    void openCouponCenter(final MovieCinema cinema) {
        if (!isLogin()) {
            MovieRouter.login2(getContextActivity(), null);
            return;
        }
        startActivity(MovieRouter.webPageIntent2(getContextActivity(), cinema.couponInfo.url));
    }

    @Override
    public final Observable<MovieCinema> fanMeetingClicks() {
        return belowTopFeatureBlock.fansMeetingClickEvents().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onFanMeetingClick(cinema);
            }
        });
    }

    void onFanMeetingClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openFanMeeting(cinema);
            }
        });
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_feature_cell_fan_meeting), cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    void openFanMeeting(MovieCinema cinema) {
        startActivity(MovieRouter.fansMeetingIntent(getContextActivity(), cinema.cinemaId));
    }

    @Override
    public final Observable<MovieCinema> cinemaVoucherClicks() {
        return belowTopFeatureBlock.cinemaCouponPackClickEvents().doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onCinemaVoucherClick(cinema);
            }
        });
    }

    void onCinemaVoucherClick(final MovieCinema cinema) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openCinemaVoucher(cinema);
            }
        });
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_feature_cell_cinema_voucher), cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    void openCinemaVoucher(MovieCinema cinema) {
        startActivity(MovieRouter.webPageIntent2(getContextActivity(), cinema.cinemaCouponPackInfo.url));
    }

    /**
     * Merges info-block taps, which are logged, with carousel taps, drops null movies, and opens
     * each remaining movie through the host after migrate confirmation.
     */
    @Override
    public final Observable<Movie> movieClicks() {
        return movieInfoBlock.clicks().doOnNext(new Action1<Movie>() {
            @Override
            public void call(Movie movie) {
                trackMovieInfoClick(movie);
            }
        }).mergeWith(movieClickSubject).filter(new Func1<Movie, Boolean>() {
            @Override
            public Boolean call(Movie movie) {
                return isMovieNonNull(movie);
            }
        }).doOnNext(new Action1<Movie>() {
            @Override
            public void call(Movie movie) {
                onMovieClick(movie);
            }
        });
    }

    private void trackMovieInfoClick(Movie movie) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("movie_id", movie != null ? movie.getId() : 0L);
        map.put("cinemaid", cinemaId);
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.poi_cinema_movie_info), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    static Boolean isMovieNonNull(Movie movie1) {
        return movie1 != null;
    }

    void onMovieClick(final Movie movie) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openMovie(movie);
            }
        });
    }

    void openMovie(Movie movie) {
        host.showMovie(movie);
    }

    /**
     * share() gives all callers one upstream subscription, so onShowChanged runs once per emission
     * however many subscribe; with no subscriber attached, emissions on showChangeSubject bind
     * nothing.
     */
    @Override
    public final Observable<ValuePair<Show, Integer>> showDateChanges() {
        if (showSelectionObservable != null) {
            return showSelectionObservable;
        }

        return showSelectionObservable = showChangeSubject.filter(new Func1<ValuePair<Show, Integer>, Boolean>() {
            @Override
            public Boolean call(ValuePair<Show, Integer> showIntegerPair) {
                return isValidShowPair(showIntegerPair);
            }
        }).doOnNext(new Action1<ValuePair<Show, Integer>>() {
            @Override
            public void call(ValuePair<Show, Integer> showIntegerPair) {
                onShowChanged(showIntegerPair);
            }
        }).share();
    }

    /**
     * Drops null pairs and pairs without a show, for example when selectMovie emits a null show
     * returned by the adapter.
     */
    static Boolean isValidShowPair(ValuePair<Show, Integer> showIntegerPair) {
        return showIntegerPair != null && showIntegerPair.first != null;
    }

    /**
     * Pre info is bound first, then showDate is recorded for later reloads, then the vip tips from
     * the last loaded list (an empty list before any list has loaded), and finally the rows or the
     * no-show view.
     */
    void onShowChanged(ValuePair<Show, Integer> showIntegerPair) {
        Show show = showIntegerPair.first;
        bindPreInfo(show);
        showDate = show.getShowDate();
        bindVipInfo(cinemaShowList != null ? cinemaShowList.vipInfo : new ArrayList<MovieShowVipInfo>());
        bindShow(show);
    }

    @Override
    public final Observable<List<PreInfo>> preInfoClicks() {
        return preShowInfoBlock.preInfos().doOnNext(new Action1<List<PreInfo>>() {
            @Override
            public void call(List<PreInfo> preInfos) {
                showPreferentialDialog(preInfos);
            }
        });
    }

    /**
     * Each tap creates a new dialog and replaces vipDialog, which makes later vipInfoOnly results
     * update that dialog. On dismissal a loading snackbar is shown and the shows are reloaded with
     * a fresh param; an error only removes the snackbar.
     */
    void showPreferentialDialog(List<PreInfo> preInfos) {
        vipDialog = new PreferentialListDialog(getContextActivity(), preInfos);
        subscriptions.add(vipDialog.getDismissSubject().map(new Func1<Boolean, CinemaShowParam>() {
            @Override
            public CinemaShowParam call(Boolean selected) {
                return onPreferentialSelected(selected);
            }
        }).subscribe(new Action1<CinemaShowParam>() {
            @Override
            public void call(CinemaShowParam cinemaShowParam) {
                onPreferentialParam(cinemaShowParam);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                onPreferentialError(throwable);
            }
        }));
        vipDialog.show();
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_feature_cell_center), cinemaParams(cinemaId), getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    /**
     * The dismissal flag is ignored, so every emission of the dismiss subject triggers a reload.
     */
    CinemaShowParam onPreferentialSelected(Boolean selected) {
        showSnackbar("加载中");
        return buildParam();
    }

    private void onPreferentialParam(CinemaShowParam cinemaShowParam) {
        dismissSnackbar();
        if (pageTracker != null) {
            pageTracker.reloadShows(cinemaShowParam);
        }
    }

    private void onPreferentialError(Throwable err) {
        dismissSnackbar();
    }

    @Override
    public final Observable<CinemaActivityModel> activityClicks() {
        return activityInfoBlock.cinemaActivities().doOnNext(new Action1<CinemaActivityModel>() {
            @Override
            public void call(CinemaActivityModel model) {
                onActivityClick(model);
            }
        });
    }

    /**
     * Null models are ignored; otherwise the jump URL opens and the promotion type is logged as
     * label.
     */
    void onActivityClick(CinemaActivityModel model) {
        if (model != null) {
            startActivity(MovieRouter.webPageIntent2(getContextActivity(), model.jumpUrl));
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("label", model.promotionType);
            jsonMap.put("cinemaid", cinemaId);
            MovieStatistics.logClick(getContextActivity(), "b_movie_pva275na_mc", jsonMap, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
        }
    }

    @Override
    public final Observable<MovieShowVipInfo> vipInfoClicks() {
        return vipCardTipBlock.vipInfo().doOnNext(new Action1<MovieShowVipInfo>() {
            @Override
            public void call(MovieShowVipInfo movieShowVipInfo) {
                onVipInfoClick(movieShowVipInfo);
            }
        });
    }

    /**
     * Opening waits for migrate confirmation and then login; the click is logged right away with
     * the card status and sale flag.
     */
    void onVipInfoClick(final MovieShowVipInfo vipInfo) {
        runAfterMigrateConfirm(new Action0() {
            @Override
            public void call() {
                openVipInfoWithLogin(vipInfo);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        map.put("cardstatus", vipInfo.getCardStatus());
        map.put("is_card_sales", vipInfo.isCardSales);
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.discount_card_center_click), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }

    void openVipInfoWithLogin(MovieShowVipInfo vipInfo) {
        runAfterLogin(new Action0() {
            @Override
            public void call() {
                openVipInfo(vipInfo);
            }
        });

    }

    void openVipInfo(final MovieShowVipInfo vipInfo) {
        startActivity(MovieRouter.webPageIntent2(getContextActivity(), vipInfo.url));

    }

    /**
     * When already logged in, the action runs at once. Otherwise it runs from the login callback,
     * and only for result code 1.
     */
    private void runAfterLogin(final Action0 action0) { // 入口登录态判断
        if (!isLogin()) {
            MovieRouter.login2(getContextActivity(), new MovieLoginStateListener() {
                @Override
                public void onLoginStateChanged(int resultCode) {
                    runIfLoggedIn(action0, resultCode);
                }
            });
        } else {
            action0.call();
        }
    }

    static void runIfLoggedIn(Action0 action, int resultCode) {
        if (resultCode == 1) {
            action.call();
        }
    }

    @Override
    public final Observable<PList> plistClicks() {
        return plistClickSubject.doOnNext(new Action1<PList>() {
            @Override
            public void call(PList pList) {
                onPlistClick(pList);
            }
        });
    }

    /**
     * The session is remembered so that the login listener can resume with it. A session that
     * allows selection opens the seat page when logged in, or login first; any other session shows
     * its forbidden tip when non-empty. Unlike the other navigations, this is not behind
     * runAfterMigrateConfirm; the migrate data travels to the seat page instead.
     */
    void onPlistClick(PList plist) {
        selectedPList = plist;
        if (plist.allowsSelection()) {
            if (isLogin()) {
                openSeatSelection(plist);
            } else {
                MovieRouter.login2(getContextActivity(), new PresenterLoginListener(this));
            }
        } else if (!TextUtils.isEmpty(plist.forbiddenTip)) {
            MovieSnackbarUtils.showSnackbar(getContextActivity(), plist.forbiddenTip);
        }
        Map<String, Object> map = new HashMap<>(1);
        map.put("type", plist.ticketStatus == 5 ? 1 : 0);
    }

    private void openSeatSelection(PList plist) {
        // The migrate data is passed as JSON, which is "null" when none is held.
        Intent intent = MovieRouter.selectSeatFromListIntent(getContextActivity(), cinemaId, poiId, plist);
        intent.putExtra("simpleMigrate", new Gson().toJson(getSimpleMigrate()));
        startActivity(intent);
    }


    /**
     * Holds the presenter weakly so that a pending login does not keep it alive. It resumes only
     * when the presenter still exists, is not finishing or destroyed, and the result code is 1,
     * and it opens the session most recently tapped at that moment.
     */
    static final class PresenterLoginListener implements MovieLoginStateListener {
        public WeakReference<CinemaShowPresenter2> presenterRef;

        public PresenterLoginListener(CinemaShowPresenter2 presenter) {
            presenterRef = new WeakReference<CinemaShowPresenter2>(presenter);
        }

        @Override
        public final void onLoginStateChanged(int resultCode) {
            CinemaShowPresenter2 presenter = presenterRef.get();
            if (presenter != null && !presenter.isActivityFinishing() && !presenter.destroyed && resultCode == 1) {
                presenter.openSeatSelection(presenter.selectedPList);
            }
        }
    }

    /**
     * category chooses between a view and a click event, and any other value logs nothing. The
     * cinemaId parameter shadows the field; callers pass the field.
     */
    private void trackPlist(String category, final String label, long cinemaId, int type, String seq) {
        String cid = getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid);

        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("cinemaid", cinemaId);
        jsonMap.put("type", type);
        jsonMap.put("seq_number", seq);

        if ("view".equals(category)) {
            MovieStatistics.logView(getContextActivity(), label, jsonMap, cid);
        } else if ("click".equals(category)) {
            MovieStatistics.logClick(getContextActivity(), label, jsonMap, cid);
        }
    }

    @Override
    public final Observable<MovieCinema> recommendCinemaClicks() {
        return cinemaSubject.doOnNext(new Action1<MovieCinema>() {
            @Override
            public void call(MovieCinema cinema) {
                onRecommendCinemaClick(cinema);
            }
        });
    }

    /**
     * Opens the recommended cinema's page using that cinema's own ids, not this page's.
     */
    void onRecommendCinemaClick(final MovieCinema cinema) {
        startActivity(MovieRouter.cinemaShopPoiIntent(getContextActivity(), cinema.cinemaId, cinema.shopId, cinema.poiId));
        Map<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinema.cinemaId);
        MovieStatistics.logClick(getContextActivity(), getContextActivity().getString(R.string.movie_show_click_show_recommend_cineam_item), map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }



    /**
     * Needs a loaded cinema. The movie id falls back to 0 and the date to an empty string; the
     * date comes from the field that only date-strip taps set. Environment channel 6 takes a
     * single-call path through a lazily loaded bridge cached in the field. Otherwise one ShareData
     * is built for each host channel and all of them are shared together.
     */
    public final void shareCinema() {
        if (cinema == null) {
            return;
        }
        final long movieId = selectedMovie != null ? selectedMovie.getId() : 0L;
        final String showDate = selectedShow != null && selectedShow.getShowDate() != null ? selectedShow.getShowDate() : "";
        String clickEventId = getContextActivity().getString(R.string.movie_show_click_tool_bar_share);
        ShareData combineShareModel;
        MovieShareConfig shareConfig = ServiceLoaderFacade.load(getContextActivity(), MovieShareConfig.class);
        // The bridge loaded here is kept in the field so that onDestroy can unbind it.
        if (environment.getChannelId() == 6L) {
            if (shareBridge == null) {
                shareBridge = ServiceLoaderFacade.load(getContextActivity(), IShareBridge2.class);
            }
            MovieShareConfig.ShareInfo2 shareInfo = shareConfig.poiCinema(0, cinema.poiId, cinema.cinemaId, cinema.shopId, cinema.shopUuid, movieId, showDate);
            String cid = getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
            String shareScheme = shareInfo.shareUrl;
            shareBridge.shareCinema(getContextActivity(), cinema, movieId, shareScheme, shareBridge.getMiniProgramId(), shareInfo.miniProgramPath, cid);
            trackShareClick(clickEventId);
            return;
        }

        // This local bridge shadows the field and is not stored, so onDestroy does not touch it.
        IShareBridge shareBridge = ServiceLoaderFacade.load(getContextActivity(), IShareBridge.class);
        String shareWeChatMiniProgramId = shareBridge.getMiniProgramId();
        Set<Integer> mSupportChannelIds = shareBridge.getHostAppChannelSet();
        String headImg = cinema.headImg;
        String shareTitle = "想去" + cinema.name + "看个电影，一起吗？";
        // Keyed by channel id; each supported channel gets its own link from the share config and
        // its own text layout.
        SparseArray<ShareData> shareDatas = new SparseArray<>(mSupportChannelIds.size());
        for (int channelId : mSupportChannelIds) {
            MovieShareConfig.ShareInfo2 shareInfo = shareConfig.poiCinema(channelId, cinema.poiId, cinema.cinemaId, cinema.shopId, cinema.shopUuid, movieId, showDate);
            switch (channelId) {
                case 1:
                    combineShareModel = ShareHelper.buildShareModel(shareTitle, cinema.addr, headImg, shareInfo.shareUrl, shareWeChatMiniProgramId, shareInfo.miniProgramPath, clickEventId, activity instanceof MovieCompatActivity ? ((MovieCompatActivity) activity).getPageName() : null, channelId);
                    break;
                case 3:
                    combineShareModel = ShareHelper.buildShareModel(shareTitle + "  " + cinema.addr, null, headImg, shareInfo.shareUrl, shareWeChatMiniProgramId, shareInfo.miniProgramPath, clickEventId, activity instanceof MovieCompatActivity ? ((MovieCompatActivity) activity).getPageName() : null, channelId);
                    break;
                case 7:
                    combineShareModel = ShareHelper.buildShareModel(null, "这家店不错哦，一起去吧！" + cinema.name + ", 地址：" + cinema.addr + ", 电话：" + cinema.tel + "。 ", headImg, shareInfo.shareUrl, shareWeChatMiniProgramId, shareInfo.miniProgramPath, clickEventId, activity instanceof MovieCompatActivity ? ((MovieCompatActivity) activity).getPageName() : null, channelId);
                    break;
                case 5: {
                    String channelTitle;
                    String channelImage;
                    // Only in environment channel 1 does channel 5 use the movie title, the
                    // card-style link and an image produced from the root layout, falling back to
                    // the cinema's head image when that result is empty.
                    if (environment.getChannelId() == 1L) {
                        channelTitle = "《" + (selectedMovie != null && !TextUtils.isEmpty(selectedMovie.name) ? selectedMovie.name : "") + "》火热购票中！去" + cinema.name + "看电影";
                        shareInfo = shareConfig.poiCinemaWXCard(channelId, cinema.poiId, cinema.cinemaId, cinema.shopId, cinema.shopUuid, movieId, showDate);
                        channelImage = saveViewAsImage(rootLayout, 0, 0, true);
                        if (TextUtils.isEmpty(channelImage)) {
                            channelImage = cinema.headImg;
                        }
                    } else {
                        channelImage = cinema.headImg;
                        channelTitle = shareTitle;
                    }
                    combineShareModel = ShareHelper.buildShareModel(channelTitle, cinema.addr, channelImage, shareInfo.shareUrl, shareWeChatMiniProgramId, shareInfo.miniProgramPath, clickEventId, activity instanceof MovieCompatActivity ? ((MovieCompatActivity) activity).getPageName() : null, channelId);
                    break;
                }
                default:
                    combineShareModel = ShareHelper.buildShareModel(shareTitle, null, headImg, shareInfo.shareUrl, shareWeChatMiniProgramId, shareInfo.miniProgramPath, clickEventId, activity instanceof MovieCompatActivity ? ((MovieCompatActivity) activity).getPageName() : null, channelId);
                    break;
            }
            shareDatas.append(channelId, combineShareModel);
        }
        trackShareClick(clickEventId);
        Map<String, Object> map = new HashMap<>();
        map.put("cinemaid", cinemaId);
        // Only environment channel 1 passes the cinemaid map along with the share data.
        if ((int) environment.getChannelId() == 1) {
            shareBridge.share(getContextActivity(), shareDatas, map);
        } else {
            shareBridge.share(getContextActivity(), shareDatas);
        }
    }


    private void trackShareClick(String eventId) {
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("cinemaid", cinemaId);
        map.put("poi_id", poiId);
        MovieStatistics.logClick(getContextActivity(), eventId, map, getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid));
    }



    @Override
    public final String getLabel() {
        return getContextActivity().getString(R.string.movie_poi_cinema_show_view_merchant_cid);
    }

    /**
     * Page-level tracking parameters. pagesource is the utm_source read in onCreate, empty until
     * then.
     */
    @Override
    public final Map<String, Object> getPageParams() {
        Map<String, Object> paramsMap = new HashMap<>(2);
        paramsMap.put("cinemaid", cinemaId);
        paramsMap.put("poi_id", poiId);
        paramsMap.put("pagesource", pageSource);
        return paramsMap;
    }

    /**
     * Uses the argument rather than the field; every caller passes the current field value.
     */
    private Map<String, Object> cinemaParams(long cinemaId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cinemaid", cinemaId);
        return paramsMap;
    }
}
