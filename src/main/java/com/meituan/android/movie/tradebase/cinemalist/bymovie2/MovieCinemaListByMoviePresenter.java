/*
 * Drives a screen that lists the cinemas showing one movie, with a movie header, a date and filter
 * bar, an optional red-package banner and a paged cinema list. onCreate reads the intent, builds
 * the views and attaches the MovieCinemaListPresenter helper, whose results come back through the
 * overridden CinemaListView methods. Dates arriving in showShowDates pick the active day and start
 * the first page; MovieCinemaService serves later pages as the list scrolls. Paging flags,
 * loading-status codes and the static city on MovieCinemaFilterView are shared by the date,
 * filter, city-pick and login paths, which all lead back into requestCinemas or loadCinemaList.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.ratingbar.ScaleRatingBar;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.monitor.sniffer.Sniffer2;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareData;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.fluid.core.FluidHost;
import com.drarevel.fluid.core.FluidHostHolder;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.MovieShareConfig;
import com.meituan.android.movie.tradebase.share.ShareHelper;
import com.meituan.android.movie.tradebase.cinema.model.CinemaMovieRedPackageModel;
import com.meituan.android.movie.tradebase.cinemalist.bymovie.TransformProvider;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.contract.CinemaListView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter.MovieCinemaFilterView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.HotTopicInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinema2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaExtraData;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaListByMovieParams2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaLoadParam;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaPageList2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaRoadShowModel;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectedLocalWrap;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieShowDate2;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.MovieCinemaDateFilterHeader;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.MovieCinemaListAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.MovieInfoPanel;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.ShowDateAdapter;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.ShowStateView;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.CinemaCoordinatorLayout;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.CinemaRedPackageView;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.common.TradeBaseDelegate;
import com.meituan.android.movie.tradebase.common.view.MovieLoadingLayoutBase;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.pay.dialog.PayViewHelper;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieCinemaService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.UriParams;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Works as the app-bar offset listener, the CinemaListView the helper reports to, the filter bar's
 * callback and the date strip's listener, so one instance sees every user and data event on the
 * page.
 */
public final class MovieCinemaListByMoviePresenter extends TradeBaseDelegate<TransformProvider>
        implements AppBarLayout.OnOffsetChangedListener, CinemaListView, MovieCinemaFilterView.FilterCallback,
        ShowDateAdapter.OnShowDateSelectedListener {

    /**
     * When this is set and PatchProxy.isSupport accepts the call, most methods below pass their
     * arguments to PatchProxy.accessDispatch and return without running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Day format used to build the per-day preference key that limits the road-show tip to one
     * showing per movie per day.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", WindowInsetsUtils.getDisplayLocale());
    public CinemaCoordinatorLayout listContainer; // 根布局
    public AppBarLayout appBarLayout; // 顶部区域布局
    public Toolbar toolbar;
    public Drawable backDrawable; // 返回键
    public Drawable shareDrawable; // 分享键
    public ImageView backIcon; // 返回键
    public ImageView shareIcon; // 分享键
    public ImageView contentBgView; // 背景图
    public RoundImageView toolbarPosterImage; // 电影海报
    public LinearLayout toolbarMovieInfo; // 电影信息,包含：名称、评分信息
    public TextView toolbarMovieName; // 名称
    public TextView scoreDesc; // 评分描述
    public ScaleRatingBar ratingBar; // 星星
    public View contentLayout; // 内容部分的布局
    public View locationView;
    public MovieLoadingLayoutBase loadingLayout; // 加载动画
    public ICompatPullToRefreshView refreshView;
    public HeaderFooterRcview recyclerView;
    public LinearLayout headerScrollLayout; // 可滚动收起的头部，包含红包、电影信息与分割背景
    public LinearLayout headerPinnedLayout; // 固定的头部
    public MovieInfoPanel movieInfoView; // 上映信息
    public MovieCinemaDateFilterHeader dateFilterView; // 日期与筛选栏
    public LinearLayoutManager layoutManager;
    public CinemaRedPackageView loginView;
    /**
     * Set from hideMovieInfo at start and by setMovieInfoVisible; onOffsetChanged checks it so the
     * toolbar is swapped and retinted only when the 50dp threshold is actually crossed.
     */
    public boolean isMovieInfoShown;
    public String defaultBgUrl; // 背景图
    public PublishSubject<Long> movieIdSubject; // 订阅电影ID
    /**
     * requestMovieCinemas emits here; fetchPayInfo exposes the stream with the loading and
     * FluidHost side effects attached.
     */
    public PublishSubject<MovieCinemaLoadParam> loadParamSubject;
    /**
     * requestCinemas clears this before a new first page, so a late page or road-show reply from
     * the previous query is dropped; onDestroy clears it too.
     */
    public CompositeSubscription subscriptions; // 订阅所有事件
    public long movieId;
    public MovieCinemaListPresenter cinemaListHelper;
    public MovieCinemaListByMovieParams2 requestParams;
    public MovieCinemaListAdapter cinemaAdapter;
    /**
     * True until the first filter-area data is merged with the intent's filters; reset to true on
     * a city change so the new city's data is merged again.
     */
    public boolean needInitAreaFilter;
    /**
     * Same role as needInitAreaFilter, for the select-type filters; while either is true the
     * filter bar intercepts clicks.
     */
    public boolean needInitSelectFilter;
    /**
     * Guards the scroll pager so at most one page request is in flight; requestCinemas sets it and
     * a loaded page or a failed next page clears it.
     */
    public boolean isLoadingMore;
    public boolean isAfterFilter; // 是否筛选过
    public ShowStateView cinemaFooterView;
    /**
     * Last vertical offset from onOffsetChanged, zero or negative; the drag callback compares its
     * magnitude with the scrolling header height.
     */
    public int appBarOffset;
    /**
     * Mirrors the filter dialog visibility from onDialogVisibilityChanged; read by the app-bar
     * drag callback.
     */
    public boolean canDrag;
    /**
     * True from requestCinemas until its first page is applied, so onCinemaPageLoaded replaces the
     * list instead of appending.
     */
    public boolean isRefreshing;
    /**
     * Offset of the next page to fetch; zero means the next reply is a first page.
     */
    public int pagingOffset;
    /**
     * Page size sent with each request; starts at 15 and is replaced by the server's value when
     * non-zero.
     */
    public int pagingLimit;
    /**
     * Taken from each loaded page; the scroll pager only fires while it is true.
     */
    public boolean hasMore;
    public CIPStorageCenter storageCenter;
    public String extChannelId;
    public String extUserId;
    public String extSubChannel;
    public String initialDate;
    public String showDate;
    /**
     * Read from the intent; the value 1 selects the white toolbar with poster and name and hides
     * the scrolling movie panel.
     */
    public int hideMovieInfo;
    public MovieCinemaExtraData extraData;
    public MovieCinemaFilterAreaInfo filterAreaInfo;
    public MovieCinemaSelectInfo selectInfo;
    public MovieCinemaSelectedLocalWrap selectedFilterWrap;
    /**
     * Holds bindAppBarDragCallback, run from onFilterOpened.
     */
    public Action0 retryAction;
    public String chiefBonusActivityId;
    public Movie movie;
    public PopupTipManager.PopupTip tipPopup;
    public IEnvironment environment3;
    public ImageLoader imageLoader;
    public String utmSource;
    /**
     * Passed to the footer's empty state and cleared after the first empty first page.
     */
    public boolean isFirstPage;
    /**
     * -1 until the movie reply arrives, then 1 for success or 0 for failure; see
     * updateLoadingState.
     */
    public int movieStatus;
    /**
     * -1 until show dates arrive, then 1 with dates or 0 when empty or failed; see
     * updateLoadingState.
     */
    public int dateStatus;
    public List<MovieShowDate2> showDates;
    public BroadcastReceiver pickCityReceiver;
    /**
     * Date of the latest road-show request; onRoadShowLoaded drops replies for any other date.
     */
    public AtomicReference<String> pendingDate;
    /**
     * Makes the intent's date query parameter override the chosen day only once, on the first
     * dates reply.
     */
    public boolean dateFromQueryHandled;
    /**
     * Installed by finishPage: onBlockStart closes the page, onBlockEnd reloads the lists,
     * isFinished reports whether the activity is finishing.
     */
    public FluidHost pageStateListener;

    /**
     * Sets default state, loads the environment and image services, creates the helper and request
     * params, and registers the city-pick receiver that onDestroy unregisters.
     */
    public MovieCinemaListByMoviePresenter(Activity activity, TransformProvider transformProvider) {
        super(activity, transformProvider);
        if (PatchProxy.isSupport(new Object[]{activity, transformProvider}, this, changeQuickRedirect, 1586993)) {
            PatchProxy.accessDispatch(new Object[]{activity, transformProvider}, this, changeQuickRedirect, 1586993);
            return;
        }
        this.defaultBgUrl = "https://img.example/cinema/list_bg.png";
        this.movieIdSubject = PublishSubject.create();
        this.loadParamSubject = PublishSubject.create();
        this.subscriptions = new CompositeSubscription();
        this.initialDate = "";
        this.dateFromQueryHandled = false;
        this.extraData = new MovieCinemaExtraData();
        this.selectedFilterWrap = new MovieCinemaSelectedLocalWrap();
        this.needInitAreaFilter = true;
        this.needInitSelectFilter = true;
        this.utmSource = "";
        this.isLoadingMore = false;
        this.pagingOffset = 0;
        // Default page size, used until a page reports its own limit.
        this.pagingLimit = 15;
        this.movieStatus = -1;
        this.dateStatus = -1;
        this.isFirstPage = true;
        // On a city pick from elsewhere in the app, stores the new city in the static filter
        // fields, drops all filters, re-arms both filter merges, expands the header and reloads
        // every list for that city.
        this.pickCityReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Only the PICK_CITY_EVENT_ALL action with extras is handled; other intents are
                // ignored.
                if (intent != null && TextUtils.equals(intent.getAction(), "PICK_CITY_EVENT_ALL") && intent.getExtras() != null) {
                    String cityName = intent.getStringExtra("PICK_CITY_EVENT_CITY_NAME");
                    // A missing city id reads as 0 and is stored as is.
                    long cityId = intent.getLongExtra("PICK_CITY_EVENT_CITY_ID", 0L);
                    MovieCinemaFilterView.cityName = cityName;
                    MovieCinemaFilterView.cityId = cityId;
                    clearAllFilters();
                    // Blocks filter-bar clicks until showFilterArea and showSelectInfo have merged
                    // the new city's filter data and cleared both flags.
                    dateFilterView.setInterceptAllClick(true);
                    needInitAreaFilter = true;
                    needInitSelectFilter = true;
                    setAppBarCollapsed(false);
                    loadCinemaList();
                    Map<String, Object> val = new HashMap<>();
                    val.put("city_id", MovieCinemaFilterView.cityId);
                    val.put("name", cityName);
                    MovieStatistics.logClick(getSnackbarContext(), "b_movie_0zi8k70y_mv", val, getSnackbarContext().getString(R.string.movie_cinema_cid_new));
                }
            }
        };
        this.pendingDate = new AtomicReference<>();
        // The FluidHost is only a set of callbacks here; finishPage installs it through
        // FluidHostHolder on every load parameter.
        this.pageStateListener = new FluidHost() {
            @Override
            public final void onBlockStart() {
                finishActivity();
            }

            @Override
            public final void onBlockEnd() {
                loadCinemaList();
            }

            @Override
            public final boolean isFinished() {
                return getContextActivity().isFinishing();
            }
        };
        // environment3 supplies the channel id and the fallback city name and id used in
        // readIntentParams and elsewhere.
        this.environment3 = ServiceLoaderFacade.load(getSnackbarContext(), IEnvironment.class);
        this.imageLoader = ServiceLoaderFacade.load(getSnackbarContext(), ImageLoader.class);
        this.cinemaListHelper = new MovieCinemaListPresenter(activity);
        this.requestParams = new MovieCinemaListByMovieParams2();
        // The request params hold the same wrap object, so filter choices made on the filter bar
        // are seen by the next fetchCinemaPage without copying.
        this.requestParams.filterInfo = selectedFilterWrap;
        // Registered on the application context; onDestroy unregisters from the same context.
        LocalBroadcastManager
                .getInstance(getSnackbarContext().getApplicationContext())
                .registerReceiver(
                        pickCityReceiver,
                        new IntentFilter("PICK_CITY_EVENT_ALL"));
    }

    /**
     * Order matters: readIntentParams must set movieId, showDate and hideMovieInfo before
     * initListViews builds the adapter and date header with them, and initListViews must set
     * contentLayout before initToolbarAndViews colors it; the footer needs recyclerView before
     * loadInitialData starts the first request.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 3553962)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 3553962);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_cinema_compat_movie_cinema_list_layout2);
        // Popup used for the road-show tip; released in onDestroy.
        tipPopup = PopupTipManager.obtain();
        readIntentParams();
        initListViews();
        initToolbarAndViews();
        cinemaListHelper.attachView(this);
        // For channel 6 the helper is asked to load cinemas by a keyword built from the current
        // city id.
        if (environment3.getChannelId() == 6) {
            cinemaListHelper.loadCinemasByKeyword(String.valueOf(MovieCinemaFilterView.cityId));
        }
        initCinemaFooterAndScroll();
        loadInitialData();
    }

    /**
     * Reads the movie id from the keys movieId, movie_id, movieid or id, defaulting to 0, plus
     * bonus activity, date, city, filter and external channel values; handleLoadingRetry calls it
     * again, which resets the city and filters from the intent.
     */
    private void readIntentParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5984665)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5984665);
            return;
        }
        movieId = UriParams.getLongParamFromKeys(getIntentData(), new String[]{"movieId", "movie_id", "movieid", "id"}, 0L);
        chiefBonusActivityId = UriParams.getStringParam(getIntentData(), "chiefBonusActivityId");
        hideMovieInfo = UriParams.getIntParam(getIntentData(), "hideMovieInfo", 0);
        initialDate = UriParams.getStringParam(getIntentData(), "date");
        // showDate starts as the intent date, possibly empty; showShowDates later replaces it with
        // a date from the server list.
        showDate = initialDate;
        // -1 means the intent had no city id; the environment city id is then parsed, and if that
        // string is not an integer the failure is logged and -1 is kept.
        int cityId = UriParams.getIntParam(getIntentData(), "cityId", -1);
        String cityName = UriParams.getStringParam(getIntentData(), "cityName");
        if (TextUtils.isEmpty(cityName)) {
            cityName = environment3.getCityName();
        }
        if (cityId == -1) {
            try {
                cityId = Integer.parseInt(environment3.getCityId());
            } catch (Exception e) {
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.POI, "cityId parseInt fail", e);
            }
        }
        // Channel 6 keeps the static city name empty even when the intent or environment gives
        // one.
        if (environment3.getChannelId() == 6) {
            MovieCinemaFilterView.cityName = "";
        } else {
            MovieCinemaFilterView.cityName = cityName;
        }
        MovieCinemaFilterView.cityId = cityId;
        // The filters parameter is a JSON object string; an empty value leaves the filter state
        // untouched.
        String stringParamWithDefault = UriParams.getStringParamWithDefault(getIntentData(), "filters", "");
        parseExtraParams(stringParamWithDefault);
        extChannelId = UriParams.getStringParam(getIntentData(), "extChannelId");
        extUserId = UriParams.getStringParam(getIntentData(), "extUserId");
        extSubChannel = UriParams.getStringParam(getIntentData(), "extSubChannel");
        utmSource = UriParams.getStringParam(getIntentData(), "utm_source");
        // The three external channel values are written to storage on every call, overwriting
        // earlier ones, including with null when absent.
        storageCenter = CIPStorageCenter.instance(activity.getApplicationContext(), "drarevel_movie_trade_cip_storage_channel", 1);
        storageCenter.setString("extChannelId", extChannelId);
        storageCenter.setString("extUserId", extUserId);
        storageCenter.setString("extSubChannel", extSubChannel);
    }

    /**
     * 解析 filters 参数中的筛选条件
     *
     * @param extraParams
     */
    private void parseExtraParams(String extraParams) {
        if (PatchProxy.isSupport(new Object[]{extraParams}, this, changeQuickRedirect, 1470786)) {
            PatchProxy.accessDispatch(new Object[]{extraParams}, this, changeQuickRedirect, 1470786);
            return;
        }
        try {
            if (TextUtils.isEmpty(extraParams)) {
                return;
            }
            // isAfterFilter and the raw string are set before parsing, so malformed JSON still
            // marks the page as filtered and keeps the raw text while the typed fields stay unset.
            isAfterFilter = true;
            selectedFilterWrap.extraParams = extraParams;
            // Keys read into typed fields below; the loop skips them so they do not also land in
            // allFilterMap.
            List<String> knownKeys = new ArrayList<>();
            knownKeys.add("districtId");
            knownKeys.add("areaId");
            knownKeys.add("lineId");
            knownKeys.add("stationId");
            knownKeys.add("sort");
            knownKeys.add("brandId");
            knownKeys.add("showStartTime");
            knownKeys.add("showEndTime");
            JSONObject json = new JSONObject(extraParams);
            // An absent key becomes Integer.MAX_VALUE, which downstream code can tell apart from a
            // real id.
            extraData.districtId = findIntParam(json, "districtId");
            extraData.areaId = findIntParam(json, "areaId");
            extraData.lineId = findIntParam(json, "lineId");
            extraData.stationId = findIntParam(json, "stationId");
            String sort = null;
            if (json.has("sort")) {
                sort = json.getString("sort");
            }

            // A "distance" sort is downgraded when location permission is missing; see
            // resolveSortCode.
            extraData.sortCode = resolveSortCode(sort);
            extraData.brandId = findIntParam(json, "brandId");
            extraData.showStartTime = findStringParam(json, "showStartTime");
            extraData.showEndTime = findStringParam(json, "showEndTime");
            Iterator<String> keys = json.keys();

            // Any other key whose value is a non-empty array is kept as strings, for example
            // {"tags":[3,"a",true]} stores tags -> ["3","a"], since only Integer and String
            // entries are copied; empty arrays and non-array values are skipped.
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key) && !knownKeys.contains(key) && json.get(key) instanceof JSONArray) {
                    JSONArray values = json.getJSONArray(key);
                    if (values != null && values.length() > 0) {
                        List<String> valueList = new ArrayList<>();
                        for (int i = 0; i < values.length(); i++) {
                            Object obj = values.get(i);
                            if (obj != null && (obj instanceof Integer || obj instanceof String)) {
                                valueList.add(String.valueOf(obj));
                            }
                        }
                        extraData.allFilterMap.put(key, valueList);
                    }
                }
            }
        } catch (Throwable throwable) {
            DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.CINEMA, "processExtraIntentFilterData fail", throwable);
        }

    }

    /**
     * Returns the int under key, or Integer.MAX_VALUE when the key is absent or its value cannot
     * be read as an int, logging the latter case.
     */
    private int findIntParam(JSONObject json, String key) {
        if (PatchProxy.isSupport(new Object[]{json, key}, this, changeQuickRedirect, 12522708)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{json, key}, this, changeQuickRedirect, 12522708);
        } else {
            try {
                return json.has(key) ? json.getInt(key) : Integer.MAX_VALUE;
            } catch (JSONException e) {
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.CINEMA, "findIntParams fail", e);
                return Integer.MAX_VALUE;
            }
        }
    }

    /**
     * Returns the string under key, or null when the key is absent or reading it throws, logging
     * the latter case.
     */
    private String findStringParam(JSONObject json, String key) {
        if (PatchProxy.isSupport(new Object[]{json, key}, this, changeQuickRedirect, 15495692)) {
            return (String) PatchProxy.accessDispatch(new Object[]{json, key}, this, changeQuickRedirect, 15495692);
        } else {
            try {
                return json.has(key) ? json.getString(key) : null;
            } catch (JSONException e) {
                DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.CINEMA, "findStringParams fail", e);
                return null;
            }
        }
    }

    // 没有定位权限时不按距离排序
    private String resolveSortCode(String sortCode) {
        if (PatchProxy.isSupport(new Object[]{sortCode}, this, changeQuickRedirect, 3552678)) {
            return (String) PatchProxy.accessDispatch(new Object[]{sortCode}, this, changeQuickRedirect, 3552678);
        } else if (!"distance".equals(sortCode)) {
            return sortCode;
        } else {
            // Only the value "distance" is checked; any other code, null included, passes through
            // unchanged. With no permission guard, or a checkPermission result of zero or less,
            // "distance" becomes "default".
            boolean granted = false;
            IPermissionGuard guard = Privacy.createPermissionGuard();
            if (guard != null) {
                granted = guard.checkPermission(getSnackbarContext(), "Locate.once", "YOUR_PRIVACY_TOKEN") > 0;
            }

            return !granted ? "default" : sortCode;
        }
    }

    /**
     * Sets a transparent status bar, reads the back icon from the theme's movieHomeAsUpIndicator
     * and picks one of two looks: when hideMovieInfo is 1 the toolbar shows poster and name on
     * white with red back icon, otherwise the background image shows with white icons. Drawables
     * are mutated before tinting so the tint stays on this copy. contentLayout must already exist
     * from initListViews. Ends by logging the page type, 2 or 1.
     */
    private void initToolbarAndViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3914729)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3914729);
            return;
        }
        TradeViewUtils.setTransparentStatusBar(activity);
        Resources.Theme theme = activity.getTheme();
        int[] iArr = new int[]{R.attr.movieHomeAsUpIndicator};
        TypedArray tArr = theme.obtainStyledAttributes(iArr);
        backDrawable = tArr.getDrawable(0);
        tArr.recycle();
        shareDrawable = getResources().getDrawable(R.drawable.movie_listicon_share);
        toolbar = (Toolbar) findViewById(R.id.cinema_list_toolbar);
        backIcon = (ImageView) findViewById(R.id.page_back_ic);
        backIcon.setOnClickListener(this::onFooterClick);
        contentBgView = (ImageView) findViewById(R.id.content_bg_iv);
        imageLoader.loadWithPlaceHoderAndError(contentBgView, defaultBgUrl, R.color.transparent, R.color.transparent);
        toolbarPosterImage = (RoundImageView) findViewById(R.id.toolbar_poster_image);
        toolbarPosterImage.setRadiusDp(4f);
        toolbarMovieInfo = (LinearLayout) findViewById(R.id.toolbar_movie_info);
        toolbarMovieName = (TextView) findViewById(R.id.toolbar_movie_name);
        scoreDesc = (TextView) findViewById(R.id.score_desc);
        ratingBar = (ScaleRatingBar) findViewById(R.id.rating_bar);
        shareIcon = (ImageView) findViewById(R.id.page_share_ic);
        shareIcon.setOnClickListener(this::onShareClick);
        isMovieInfoShown = hideMovieInfo == 1;
        toolbarPosterImage.setVisibility(isMovieInfoShown ? View.VISIBLE : View.GONE);
        toolbarMovieInfo.setVisibility(isMovieInfoShown ? View.VISIBLE : View.GONE);
        contentBgView.setVisibility(isMovieInfoShown ? View.GONE : View.VISIBLE);
        if (isMovieInfoShown) {
            // 白色状态栏
            WindowInsetsUtils.setStatusBarColorCompat(activity.getWindow(),
                    getResources().getColor(R.color.movie_color_ffffff));
            toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
            contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            Drawable backDrawableColor = DrawableCompat.wrap(backDrawable).mutate();
            DrawableCompat.setTint(backDrawableColor,
                    ResourcesCompat.getColor(getResources(), R.color.movie_color_f03d37, null));
            backIcon.setImageDrawable(backDrawableColor);
            shareIcon.setImageDrawable(shareDrawable);
        } else {
            Drawable backDrawableColor = DrawableCompat.wrap(backDrawable).mutate();
            DrawableCompat.setTint(backDrawableColor,
                    ResourcesCompat.getColor(getResources(), R.color.movie_color_ffffff, null));
            backIcon.setImageDrawable(backDrawableColor);
            Drawable shareDrawableColor = shareDrawable.mutate();
            DrawableCompat.setTint(shareDrawableColor,
                    ResourcesCompat.getColor(getResources(), R.color.movie_color_ffffff, null));
            shareIcon.setImageDrawable(shareDrawableColor);
        }
        TradeViewUtils.initToolbar(activity, toolbar);
        trackPageType(isMovieInfoShown ? 2 : 1);
    }

    // 返回按钮点击
    void onFooterClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 11291457)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 11291457);
        } else if (!this.isActivityFinishing()) {
            MovieStatistics.logClick(activity, "b_movie_l3834ie8_mc", this.getString(R.string.movie_cinema_cid_new));
            this.dismissTipPopup();
            this.finishActivity();
        }
    }

    /**
     * Logs the share click with the movie id, cancels the footer countdown and starts shareMovie,
     * which does nothing until the movie has loaded.
     */
    void onShareClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 4471419)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 4471419);
        } else {
            Map<String, Object> val = new HashMap<>();
            val.put("movie_id", movieId);
            MovieStatistics.logEvent(activity, "b_movie_czohae9d_mc", val, this.getString(R.string.movie_cinema_cid_new));
            this.dismissTipPopup();
            this.shareMovie();
        }
    }

    /**
     * Logs a page view carrying page_type; callers pass 2 when the toolbar movie info is shown and
     * 1 otherwise.
     */
    private void trackPageType(int pageType) {
        if (PatchProxy.isSupport(new Object[]{pageType}, this, changeQuickRedirect, 15157044)) {
            PatchProxy.accessDispatch(new Object[]{pageType}, this, changeQuickRedirect, 15157044);
        } else {
            Map<String, Object> val = new HashMap<>();
            val.put("page_type", pageType);
            MovieStatistics.logView(this.activity, "b_movie_1uflgxn9_mv", val, this.getString(R.string.movie_cinema_cid_new));
        }
    }

    /**
     * Switches between the toolbar poster and name and the background image, records the state and
     * logs the matching page type; icon tint is left to the caller.
     */
    private void setMovieInfoVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14141613)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 14141613);
        } else {
            this.isMovieInfoShown = visible;
            this.toolbarPosterImage.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.toolbarMovieInfo.setVisibility(visible ? View.VISIBLE : View.GONE);
            this.contentBgView.setVisibility(visible ? View.GONE : View.VISIBLE);
            this.trackPageType(visible ? 2 : 1);
        }
    }

    /**
     * Only cancels the footer's countdown, and only while the footer is visible; the road-show
     * popup is not touched.
     */
    private void dismissTipPopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3884293)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3884293);
        } else if (this.cinemaFooterView != null && this.cinemaFooterView.getVisibility() == View.VISIBLE) {
            this.cinemaFooterView.cancelCountDown();
        }

    }

    // 初始化关键View
    private void initListViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15623307)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15623307);
        } else {
            contentLayout = findViewById(R.id.content_layout);
            loadingLayout = (MovieLoadingLayoutBase) findViewById(R.id.loading_layout);
            loadingLayout.setOnErrorLayoutClickListener(this::handleLoadingRetry);
            ((ViewStub) findViewById(R.id.stub_id)).inflate();
            refreshView = (ICompatPullToRefreshView) findViewById(R.id.inflated_id);
            IEnvironment iEnvironment = ServiceLoaderFacade.load(getSnackbarContext(), IEnvironment.class);
            // The location bar exists only for channel 1; locationView stays null otherwise, which
            // the scroll listener checks.
            if (iEnvironment != null && iEnvironment.getChannelId() == 1) {
                ((ViewStub) findViewById(R.id.stub_location)).inflate();
                locationView = findViewById(R.id.location_view);
                locationView.getLayoutParams().height = DimensionUtils.dpToPx(29.0f);
            }
            // The coordinator layout holding the app bar and list is the refresh view's inner
            // view, so the header views are looked up inside it.
            listContainer = (CinemaCoordinatorLayout) refreshView.getRefreshableView();
            appBarLayout = (AppBarLayout) listContainer.findViewById(R.id.app_bar_layout);
            headerScrollLayout = (LinearLayout) listContainer.findViewById(R.id.header_scroll_layout);
            headerPinnedLayout = (LinearLayout) listContainer.findViewById(R.id.header_pinned_layout);
            recyclerView = (HeaderFooterRcview) listContainer.findViewById(R.id.rc_view_list);

            layoutManager = new LinearLayoutManager(getSnackbarContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // New-item notices from the list go to a CinemaPageListener built on this presenter.
            recyclerView.setOnNewItemShowListener(new CinemaPageListener(this));
            cinemaAdapter = new MovieCinemaListAdapter(activity, this.movieId);
            recyclerView.setAdapter(cinemaAdapter);
            // Animations are off so in-place setData and range inserts are not animated.
            recyclerView.setItemAnimator(null);
            loginView = new CinemaRedPackageView(getSnackbarContext());
            // Tapping the red-package banner runs checkLoginAndRun, which opens login only for a
            // logged-out user.
            loginView.setClickLogin(this::checkLoginAndRun);
            headerScrollLayout.addView(loginView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            movieInfoView = new MovieInfoPanel(getContextActivity());
            headerScrollLayout.addView(movieInfoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View divider = new View(activity);
            divider.setBackground(getResources().getDrawable(R.drawable.movie_shape_soild_corners_12));
            headerScrollLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(11f)));
            dateFilterView = new MovieCinemaDateFilterHeader(getSnackbarContext(), movieId, showDate, selectedFilterWrap, this);
            dateFilterView.setOnShowDateSelectedListener(this);
            headerPinnedLayout.addView(dateFilterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Posted so the header has been laid out; setAppBarCollapsed uses its measured height,
            // which is still zero before layout.
            appBarLayout.post(this::collapseAppBarOnRefresh);
            // The drag callback is bound on the first filter opening rather than here;
            // onFilterOpened runs this action.
            retryAction = this::bindAppBarDragCallback;
            appBarLayout.addOnOffsetChangedListener(this);
            // A pull-to-refresh event logs and reloads through trackMovieClick; errors on the
            // refresh stream go to logContentBgError.
            refreshView.getRefreshEvents().subscribe(this::trackMovieClick, this::logContentBgError);
        }
    }

    /**
     * Puts the loading layout back into state 0, re-reads the intent, emits a fresh load parameter
     * and cancels the footer countdown.
     */
    void handleLoadingRetry(MovieLoadingLayoutBase base) {
        if (PatchProxy.isSupport(new Object[]{base}, this, changeQuickRedirect, 7503366)) {
            PatchProxy.accessDispatch(new Object[]{base}, this, changeQuickRedirect, 7503366);
        } else {
            loadingLayout.setState(0);
            readIntentParams();
            requestMovieCinemas();
            dismissTipPopup();
        }
    }

    /**
     * Forwards the status to the adapter's scrollToCenter; a call before the adapter exists is
     * ignored.
     */
    void setAdapterStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, 6788618)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, 6788618);
        } else if (this.cinemaAdapter != null) {
            cinemaAdapter.scrollToCenter(status);
        }

    }

    /**
     * For a logged-out user opens login and reloads all lists once the listener reports state 1;
     * for a logged-in user it does nothing.
     */
    void checkLoginAndRun() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6211124)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6211124);
        } else if (!this.isLogin()) {
            MovieRouter.login2(this.getContextActivity(), new MovieLoginStateListener() {
                @Override
                public final void onLoginStateChanged(int state) {
                    if (state == 1) {
                        MovieCinemaListByMoviePresenter.this.loadCinemaList();
                    }

                }
            });
        }
    }

    /**
     * Hands the app-bar behavior a Func0 through the IMovieDragCallback service; nothing is bound
     * when the behavior or the service is missing.
     */
    void bindAppBarDragCallback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5074359)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5074359);
        } else {
            AppBarLayout.Behavior behavior = this.getAppBarBehavior();
            if (behavior != null) {
                // 加载IMovieDragCallback实现
                IMovieDragCallback iMovieDragCallback = ServiceLoaderFacade.load(getSnackbarContext(), IMovieDragCallback.class);
                if (iMovieDragCallback != null) {
                    iMovieDragCallback.setDragCallBack(behavior, new Func0() {
                        @Override
                        public final Boolean call() {
                            // Returns false when the list is scrolled, that is the first visible
                            // item is past 0, or item 0 has its top above the list. Otherwise
                            // returns true while the filter dialog is closed, or while the app bar
                            // has moved less than the scrolling header height; for example a 300px
                            // header and offset -120 gives true, offset -300 with the dialog open
                            // gives false.
                            int firstPosition = layoutManager.findFirstVisibleItemPosition();
                            if (firstPosition > 0) {
                                return Boolean.FALSE;
                            } else if (firstPosition == 0) {
                                View firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                                if (firstView != null && firstView.getTop() < 0) {
                                    return Boolean.FALSE;
                                }
                            }
                            return !canDrag || Math.abs(appBarOffset) < headerScrollLayout.getMeasuredHeight();
                        }
                    });
                }
            }
        }
    }

    /**
     * Collapses the scrolling header by its measured height; posted from initListViews so that
     * height is known.
     */
    void collapseAppBarOnRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2507475)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2507475);
        } else {
            this.setAppBarCollapsed(true);
        }
    }

    /**
     * Runs on each pull-to-refresh: logs a click with the movie id, cancels the footer countdown
     * and reloads every list.
     */
    void trackMovieClick(Object event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 14485516)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 14485516);
        } else {
            Map<String, Object> val = new HashMap<>();
            val.put("movie_id", movieId);
            MovieStatistics.logClick(getSnackbarContext(), "b_movie_ce0jxdzr_mc", val, this.getSnackbarContext().getString(R.string.movie_cinema_cid_new));
            this.dismissTipPopup();
            this.loadCinemaList();
        }
    }

    /**
     * Wraps the stream error's string form in a new Throwable so it can be sent to the code log.
     */
    void logContentBgError(Object error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 14220418)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 14220418);
        } else {
            DrarevelCodeLog.e(this.activity, CodeLogScene.Movie.CINEMA, "contentLayout.setBackgroundColor fail", new Throwable("" + error));
        }

    }

    /**
     * True when the road-show tip was already shown today for this movie; the key is today's
     * formatted day, a dash and the movie id, so movie 42 gets "<day>-42" and a new day starts
     * false again.
     */
    private boolean isDateCacheValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3597254)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3597254);
        } else {
            long now = System.currentTimeMillis();
            String today = dateFormat.format(new Date(now));
            return PreferenceUtils.getBoolean(this.activity, today + "-" + this.movieId, false);
        }
    }

    /**
     * Marks today's key for this movie so neither requestRoadShow nor onRoadShowLoaded shows the
     * tip again until the day changes.
     */
    private void saveDateCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1227789)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1227789);
        } else {
            long now = System.currentTimeMillis();
            String today = dateFormat.format(new Date(now));
            PreferenceUtils.putBoolean(this.activity, today + "-" + this.movieId, true);
        }
    }

    // 布局折叠或展开时会执行此方法
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.isSupport(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, 3666020)) {
            PatchProxy.accessDispatch(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, 3666020);
        } else {
            // Stored before any check so the drag callback always sees the latest offset, even in
            // the hideMovieInfo mode.
            appBarOffset = verticalOffset;
            // With hideMovieInfo set to 1 the toolbar is already in its fixed white look, so no
            // fading or swapping happens.
            if (hideMovieInfo != 1) {
                PayViewHelper.applyScrollAlpha((AppCompatActivity) activity, toolbar, verticalOffset);
                // The switch point is 50dp of collapse; at density 3 that is 150px, so an offset
                // of -160 shows the poster and tints icons red, and returning to -100 restores the
                // background image and white icons.
                if (Math.abs(verticalOffset) > DimensionUtils.dpToPx(50f) && !isMovieInfoShown) {
                    setMovieInfoVisible(true);
                    Drawable shareDrawableColor = shareDrawable.mutate();
                    DrawableCompat.setTint(shareDrawableColor,
                            ResourcesCompat.getColor(getResources(), R.color.movie_color_f03d37, null));
                    shareIcon.setImageDrawable(shareDrawableColor);
                    Drawable backDrawableColor = DrawableCompat.wrap(backDrawable).mutate();
                    DrawableCompat.setTint(backDrawableColor,
                            ResourcesCompat.getColor(getResources(), R.color.movie_color_f03d37, null));
                    backIcon.setImageDrawable(backDrawableColor);
                } else if (Math.abs(verticalOffset) <= DimensionUtils.dpToPx(50f) && isMovieInfoShown) {
                    setMovieInfoVisible(false);
                    Drawable shareDrawableColor = shareDrawable.mutate();
                    DrawableCompat.setTint(shareDrawableColor,
                            ResourcesCompat.getColor(getResources(), R.color.movie_color_ffffff, null));
                    shareIcon.setImageDrawable(shareDrawableColor);
                    Drawable backDrawableColor = DrawableCompat.wrap(backDrawable).mutate();
                    DrawableCompat.setTint(backDrawableColor,
                            ResourcesCompat.getColor(getResources(), R.color.movie_color_ffffff, null));
                    backIcon.setImageDrawable(backDrawableColor);
                }
            }
        }
    }

    /**
     * Returns null when the app bar's behavior is missing or not an AppBarLayout.Behavior; the
     * cast of the layout params needs a CoordinatorLayout parent.
     */
    private AppBarLayout.Behavior getAppBarBehavior() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14579763)) {
            return (AppBarLayout.Behavior) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14579763);
        } else {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            return behavior instanceof AppBarLayout.Behavior ? (AppBarLayout.Behavior) behavior : null;
        }
    }

    /**
     * Channel 6 opened without inner=1 sends the movie id through movieIdSubject, read by
     * tickStream; every other case emits a load parameter directly.
     */
    private void loadInitialData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5597458)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5597458);
        } else {
            IEnvironment environment = ServiceLoaderFacade.load(getContextActivity(), IEnvironment.class);
            if (environment.getChannelId() != 6 || UriParams.getIntParam(getIntentData(), "inner", 0) != 0) {
                requestMovieCinemas();
            } else {
                this.movieIdSubject.onNext(movieId);
            }
        }
    }

    /**
     * Uses initialDate, the intent's date, not showDate; the parameter reaches subscribers of
     * fetchPayInfo, which set the loading state and install the FluidHost.
     */
    private void requestMovieCinemas() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15345949)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15345949);
        } else {
            requestParams.movieId = movieId;
            MovieCinemaLoadParam param = new MovieCinemaLoadParam();
            param.movieId = movieId;
            param.showDate = initialDate;
            param.activityCode = chiefBonusActivityId;
            param.cityId = MovieCinemaFilterView.cityId;
            loadParamSubject.onNext(param);
        }
    }

    /**
     * Adds the state footer below the list and a scroll listener that hides the location bar while
     * moving and loads the next page near the end.
     */
    private void initCinemaFooterAndScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9048394)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9048394);
        } else {
            cinemaFooterView = new ShowStateView(activity, movieId);
            cinemaFooterView.setExceptionBtnClick(new ShowStateView.OnShowDateListener() {
                @Override
                public final void onTomorrowSelected(MovieShowDate2 date) {
                    if (date != null) {
                        dateFilterView.selectDate(date.date);
                        Map<String, Object> val = new HashMap<>();
                        val.put("movie_id", movieId);
                        MovieStatistics.logClick(getSnackbarContext(), "b_movie_7fybcx9y_mc", val, getSnackbarContext().getString(R.string.movie_cinema_cid_new));
                    }

                }

                @Override
                public final void onDateSelected(MovieShowDate2 date) {
                    Map<String, Object> val;
                    // Filtered: drop filters, re-merge the last filter data, reload and log.
                    // Unfiltered with a date: select that date. Neither: reload the current day.
                    if (isAfterFilter) {
                        clearAllFilters();
                        restoreFilterState();
                        requestCinemas(false);
                        val = new HashMap<>();
                        val.put("movie_id", movieId);
                        MovieStatistics.logClick(getSnackbarContext(), "b_movie_jkgicq69_mc", val, getSnackbarContext().getString(R.string.movie_cinema_cid_new));
                    } else if (date != null) {
                        dateFilterView.selectDate(date.date);
                        val = new HashMap<>();
                        val.put("movie_id", movieId);
                        MovieStatistics.logClick(getSnackbarContext(), "b_movie_7fybcx9y_mc", val, getSnackbarContext().getString(R.string.movie_cinema_cid_new));
                    } else {
                        requestCinemas(false);
                    }
                }
            });
            // The footer is added before its layout params are set; it spans the list width.
            recyclerView.addFooter(cinemaFooterView);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cinemaFooterView.setLayoutParams(layoutParams);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The location bar shows only while the list is idle.
                    if (locationView != null) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            locationView.setVisibility(View.VISIBLE);
                        } else {
                            locationView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!isActivityFinishing()) {
                        // Pages only when the list is longer than the screen and the last visible
                        // row is within four of the end; with 20 items that means position 16 or
                        // later, and only while hasMore is true and no page is loading.
                        if (layoutManager.getChildCount() > 0 &&
                                layoutManager.getChildCount() < layoutManager.getItemCount() &&
                                layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4 &&
                                hasMore &&
                                !isLoadingMore) {
                            cinemaFooterView.setNextPageUI(true);
                            isLoadingMore = true;
                            requestCinemaPage(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Resets to the first page: isRefreshing makes the reply replace the list, isLoadingMore
     * blocks the scroll pager, clearing subscriptions drops earlier replies, and offset goes to 0.
     * Silent mode skips the loading snackbar. The road-show tip is requested alongside.
     */
    private void requestCinemas(boolean silent) {
        if (PatchProxy.isSupport(new Object[]{silent ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6827786)) {
            PatchProxy.accessDispatch(new Object[]{silent ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6827786);
        } else {
            isRefreshing = true;
            if (cinemaAdapter != null) {
                cinemaAdapter.dismissCollectView();
            }

            isLoadingMore = true;
            subscriptions.clear();
            pagingOffset = 0;
            if (!silent) {
                showSnackbar("加载中...");
            }

            requestCinemaPage(silent);
            requestRoadShow();
        }

    }

    /**
     * Fetches at the current pagingOffset on an IO thread and delivers on the main thread;
     * onCinemaListLoaded runs before onCinemaPageLoaded for each reply, and the subscription is
     * kept so requestCinemas or onDestroy can cancel it.
     */
    private void requestCinemaPage(boolean silent) {
        if (PatchProxy.isSupport(new Object[]{silent ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5602671)) {
            PatchProxy.accessDispatch(new Object[]{silent ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5602671);
        } else {
            Subscription subscription = fetchCinemaPage(false).compose(RxSchedulers.ioToMainTransformer())
                    .doOnNext(this::onCinemaListLoaded)
                    .subscribe(list -> onCinemaPageLoaded(silent, list), error -> onCinemaPageError(silent, error));
            subscriptions.add(subscription);
        }
    }

    /**
     * Reports an empty reply to Sniffer2, then always hides the next-page indicator and the
     * snackbar.
     */
    void onCinemaListLoaded(MovieCinemaPageList2 list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 2158671)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 2158671);
        } else {
            if (list == null || ListUtils.isListEmpty(list.cinemas)) {
                Sniffer2.getInstance(activity)
                        .report("MovieCinemaListActivity",
                                "data_empty",
                                "\u4e0a\u6620\u9875\u5f71\u9662\u5217\u8868\u6a21\u5757\u63a5\u53e3\u6570\u636e\u4e3a\u7a7a",
                                "mmcs/cinema/movie/cinemas.json");
            }
            cinemaFooterView.setNextPageUI(false);
            dismissSnackbar();
        }
    }

    /**
     * Applies a loaded page: an empty first page shows the empty footer, otherwise rows are
     * appended or replace the list and paging state advances; a null page shows the network error
     * state.
     */
    void onCinemaPageLoaded(boolean silent, MovieCinemaPageList2 page) {
        if (PatchProxy.isSupport(new Object[]{silent ? (byte) 1 : (byte) 0, page}, this, changeQuickRedirect, 480503)) {
            PatchProxy.accessDispatch(new Object[]{silent ? (byte) 1 : (byte) 0, page}, this, changeQuickRedirect, 480503);
        } else if (page != null && this.cinemaAdapter != null) {
            // An empty reply at offset 0 shows the empty footer, offering the next show date, and
            // clears the list; paging state is left as it was.
            if (ListUtils.isListEmpty(page.cinemas) && this.pagingOffset == 0) {
                cinemaFooterView.showState(this.isFirstPage, this.isAfterFilter, 0, page.notice, this.showDate, this.getNextShowDate());
                this.isFirstPage = false;
                cinemaAdapter.setData(new ArrayList());
            } else {
                List<MovieCinema2> cinemas = cinemaAdapter.getData();
                // A follow-up page with rows already shown is appended with a range insert; a
                // refresh or an empty list scrolls to the top and replaces the rows, ending the
                // refresh.
                if (!this.isRefreshing && !ListUtils.isListEmpty(cinemas)) {
                    int start = cinemas.size();
                    cinemas.addAll(page.cinemas);
                    if (this.cinemaAdapter != null) {
                        this.cinemaAdapter.notifyItemRangeInserted(start, page.cinemas.size());
                    }
                } else {
                    this.layoutManager.scrollToPositionWithOffset(0, 0);
                    if (this.cinemaAdapter != null) {
                        this.cinemaAdapter.setCinemas(page.cinemas, this.isAfterFilter, this.selectedFilterWrap.getFilterParams());
                    }
                    this.isRefreshing = false;
                }
                // Example: reply offset 0 and limit 15 gives a next offset of 15; a reply limit of
                // 0 falls back to 15, and a reply offset of 30 with limit 20 gives 50.
                this.pagingLimit = page.getPagingLimit() != 0 ? page.getPagingLimit() : 15;
                this.pagingOffset = page.getPagingOffest() + this.pagingLimit;
                this.hasMore = page.hasMore();
                this.isLoadingMore = false;
                // Tells the refresh view loading is over after any page with rows.
                notifyLoadingDone();
            }
        } else {
            // Type 1 is the error state with the retry message; the list is emptied.
            this.cinemaFooterView.showState(silent, this.isAfterFilter, 1, "网络异常，稍后再试", this.showDate, null);
            this.cinemaAdapter.setData(new ArrayList());
        }

    }

    void onCinemaPageError(boolean silent, Throwable error) {
        if (PatchProxy.isSupport(new Object[]{silent ? (byte) 1 : (byte) 0, error}, this, changeQuickRedirect, 6778153)) {
            PatchProxy.accessDispatch(new Object[]{silent ? (byte) 1 : (byte) 0, error}, this, changeQuickRedirect, 6778153);
        } else {
            Sniffer2.getInstance(activity)
                    .report("MovieCinemaListActivity",
                            "update_error",
                            "\u4e0a\u6620\u9875\u5f71\u9662\u5217\u8868\u6a21\u5757\u6e32\u67d3\u5931\u8d25",
                            error.getMessage());
            this.dismissSnackbar();
            // Only a next page fails softly here; a failed first page or refresh falls through to
            // the error footer and an empty list.
            if (this.pagingOffset > 0 && !this.isRefreshing) {
                // A failed next page keeps the rows already shown and allows paging again.
                this.cinemaFooterView.setNextPageUI(false);
                this.isLoadingMore = false;
                return;
            }
            this.cinemaFooterView.showState(silent, this.isAfterFilter, 1, "网络异常，稍后再试", this.showDate, null);
            this.cinemaAdapter.setData(new ArrayList());
        }
    }

    /**
     * No request when the tip was already shown today for this movie or no show date is set yet.
     */
    private void requestRoadShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4894370)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4894370);
        } else if (isDateCacheValid()) {
        } else if (TextUtils.isEmpty(this.showDate)) {
        } else {
            // Recorded before fetching so a reply for an earlier date can be recognised and
            // dropped.
            this.pendingDate.set(this.showDate);
            String date = this.showDate;
            Subscription subscription = this.fetchRoadShow(date).compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(model -> onRoadShowLoaded(date, model), this::logRoadShowError);
            this.subscriptions.add(subscription);
        }
    }

    /**
     * Shows the road-show tip only for the latest requested date, a reply of type 1 with text, an
     * existing other_filters_ll anchor and no tip shown today; the popup sits 10dp above its
     * default spot and the day is marked right after showing.
     */
    void onRoadShowLoaded(String date, MovieCinemaRoadShowModel model) {
        if (PatchProxy.isSupport(new Object[]{date, model}, this, changeQuickRedirect, 13030709)) {
            PatchProxy.accessDispatch(new Object[]{date, model}, this, changeQuickRedirect, 13030709);
        } else if (!TextUtils.equals(date, this.pendingDate.get())) {
            // 日期已切换，忽略过期结果
        } else if (model == null) {
        } else if (model.type == 1 && !TextUtils.isEmpty(model.desc)) {
            MovieCinemaDateFilterHeader header = this.dateFilterView;
            if (header != null) {
                View anchor = header.findViewById(R.id.other_filters_ll);
                if (anchor != null) {
                    if (this.tipPopup != null && !this.isDateCacheValid()) {
                        int offsetY = DimensionUtils.dpToPx(10.0F);
                        this.tipPopup.show(anchor, model.desc, 0, -offsetY, this::trackRoadShowClick);
                        this.saveDateCache();
                        Map<String, Object> val = new HashMap<>();
                        val.put("movie_id", this.movieId);
                        MovieStatistics.logView(activity, "b_movie_n68x6jfn_mv", val, this.getLabel());
                    }

                }
            }
        }
    }

    /**
     * Logs a click on the road-show tip with the movie id.
     */
    void trackRoadShowClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6038205)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6038205);
        } else {
            Map<String, Object> val = new HashMap<>();
            val.put("movie_id", movieId);
            MovieStatistics.logClick(activity, "b_movie_n68x6jfn_mc", val, this.getLabel());
        }
    }

    /**
     * Road-show failures are only logged; the page carries on without the tip.
     */
    void logRoadShowError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 12438012)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 12438012);
        } else {
            DrarevelCodeLog.e(this.activity, CodeLogScene.Movie.CINEMA, "路演指示", error);
        }

    }

    /**
     * Returns the entry after the one matching showDate; with dates [a, b, c] and showDate b it
     * returns c, while c itself, an unknown date or fewer than two dates give null.
     */
    private MovieShowDate2 getNextShowDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6706014)) {
            return (MovieShowDate2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6706014);
        } else {
            if (ListUtils.getListSize(this.showDates) > 1) {
                for (int i = 0; i < this.showDates.size() - 1; ++i) {
                    if (this.showDates.get(i).date.equals(this.showDate)) {
                        return this.showDates.get(i + 1);
                    }
                }
            }
            return null;
        }
    }

    /**
     * The argument is not used. Latitude, longitude and city are re-read into requestParams on
     * each call so a changed city applies to the next page.
     */
    private Observable<MovieCinemaPageList2> fetchCinemaPage(boolean unused) {
        if (PatchProxy.isSupport(new Object[]{(byte) 0}, this, changeQuickRedirect, 2178394)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{(byte) 0}, this, changeQuickRedirect, 2178394);
        } else {
            requestParams.pointedLat = UriParams.getStringParam(getIntentData(), "lat");
            requestParams.pointedLng = UriParams.getStringParam(getIntentData(), "lng");
            requestParams.cityId = MovieCinemaFilterView.cityId;
            return MovieCinemaService.create(getSnackbarContext()).getCinemaListByMovie(this.requestParams,
                    this.pagingLimit, this.pagingOffset, false);
        }
    }

    /**
     * The current isRefreshing value is sent with the road-show request.
     */
    private Observable<MovieCinemaRoadShowModel> fetchRoadShow(String date) {
        if (PatchProxy.isSupport(new Object[]{date}, this, changeQuickRedirect, 11331079)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{date}, this, changeQuickRedirect, 11331079);
        } else {
            return MovieCinemaService.create(getSnackbarContext()).getRoadShowTips2(date, movieId, this.isRefreshing);
        }
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1960331)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1960331);
        } else {
            // Each start reloads the movie and cinemas for the current city, including returning
            // to the page.
            super.onStart();
            cinemaListHelper.loadMovieAndCinemas(movieId, MovieCinemaFilterView.cityId, true);
        }
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12100998)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12100998);
        } else {
            // Pending page and road-show requests, the helper's requests, the adapter, the popup
            // and the receiver are all released before the base teardown.
            if (subscriptions != null) {
                subscriptions.clear();
            }
            cinemaListHelper.clearSubscriptions();
            if (cinemaAdapter != null) {
                cinemaAdapter.destroy();
            }

            if (tipPopup != null) {
                tipPopup.release();
            }
            LocalBroadcastManager.getInstance(getSnackbarContext().getApplicationContext()).unregisterReceiver(pickCityReceiver);
            super.onDestroy();
        }
    }

    /**
     * Puts the loading layout in state 0 for each emitted load parameter.
     */
    void onLoadStarted(MovieCinemaLoadParam param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 16605139)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 16605139);
        } else {
            loadingLayout.setState(0);
        }

    }

    /**
     * Each emission of the returned stream first sets the loading state and then installs the
     * FluidHost; nothing runs until someone subscribes.
     */
    @Override
    public final Observable<MovieCinemaLoadParam> fetchPayInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11183171)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11183171);
        } else {
            return loadParamSubject.doOnNext(this::onLoadStarted).doOnNext(this::finishPage);
        }
    }

    /**
     * Installs pageStateListener as the FluidHost for each load parameter.
     */
    void finishPage(MovieCinemaLoadParam param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 1836322)) {
            PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 1836322);
        } else {
            FluidHostHolder.setHost(this.pageStateListener);
        }

    }

    /**
     * Reloads every helper-driven list for the current movie and static city id: cinemas by movie
     * and city with the intent date, movie with cinemas, the subscription with the bonus activity
     * id, and the cinema list; used by refresh, city pick, login and FluidHost.
     */
    private void loadCinemaList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 395133)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 395133);
        } else {
            cinemaListHelper.loadCinemasByMovieAndCity(movieId, initialDate, MovieCinemaFilterView.cityId, true);
            cinemaListHelper.loadMovieAndCinemas(movieId, MovieCinemaFilterView.cityId, true);
            cinemaListHelper.reloadCinemaSubscription(movieId, chiefBonusActivityId, MovieCinemaFilterView.cityId);
            cinemaListHelper.loadMovieCinemaList(movieId, MovieCinemaFilterView.cityId);
        }
    }

    /**
     * Fills the toolbar name, score line and poster. A released movie with score 8.6 shows "8.6"
     * and 4.3 of 5 stars; with no score but wish counts it shows the count, otherwise the score
     * label. Unreleased movies always show the wish count. Does nothing before the movie loads.
     */
    private void bindMovieInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13355129)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13355129);
        } else if (movie != null) {
            TradeViewUtils.setTextOrGone(toolbarMovieName, movie.name);
            if (movie.globalReleased) {
                if (movie.score > 0.0D) {
                    TradeViewUtils.setTextOrGone(scoreDesc, "" + movie.score);
                    ratingBar.setRating((float) movie.score / 2f);
                    ratingBar.setVisibility(View.VISIBLE);
                } else if (movie.wish > 0) {
                    ratingBar.setVisibility(View.GONE);
                    TradeViewUtils.setTextOrGone(scoreDesc, NumberUtils.formatCount(movie.wish) + "人想看");
                } else {
                    ratingBar.setVisibility(View.GONE);
                    TradeViewUtils.setTextOrGone(scoreDesc, movie.scoreLabel);
                }
            } else {
                ratingBar.setVisibility(View.GONE);
                TradeViewUtils.setTextOrGone(scoreDesc, NumberUtils.formatCount(movie.wish) + "人想看");
            }

            imageLoader.advanceLoad(toolbarPosterImage,
                    ImageUrlUtils.getResizedUrl(movie.getImg(), 23, 32),
                    new RequestOptions.Builder().build());
        }
    }

    @Override
    public final void showMovie(Movie movie2) {
        if (PatchProxy.isSupport(new Object[]{movie2}, this, changeQuickRedirect, 4685589)) {
            PatchProxy.accessDispatch(new Object[]{movie2}, this, changeQuickRedirect, 4685589);
        } else if (movieInfoView == null || movie2 == null) {
            Sniffer2.getInstance(activity)
                    .report("MovieCinemaListActivity",
                            "data_empty",
                            "\u4e0a\u6620\u9875\u7535\u5f71\u4fe1\u606f\u6a21\u5757\u63a5\u53e3\u6570\u636e\u4e3a\u7a7a",
                            "/mmdb/movie/v5/{" + movieId + "}.json");
            movieInfoView.setVisibility(View.GONE);
            movieStatus = 0;
            updateLoadingState();
        } else {
            movieStatus = 1;
            this.movie = movie2;
            if (dateFilterView != null) {
                dateFilterView.setMovieName(movie2.name);
            }
            // Only the panel and content background depend on hideMovieInfo; the toolbar fields
            // are bound either way.
            if (hideMovieInfo != 1) {
                movieInfoView.setMovie(movie2, cinemaFooterView);
                movieInfoView.setLoginAction(this::registerRetry);
                // An unparsable colour string is logged and the current background is kept.
                if (!TextUtils.isEmpty(movie2.backgroundColor)) {
                    try {
                        contentLayout.setBackgroundColor(Color.parseColor(movie2.backgroundColor));
                    } catch (Exception e) {
                        DrarevelCodeLog.e(getSnackbarContext(), CodeLogScene.Movie.CINEMA, "contentLayout.setBackgroundColor fail", e);
                    }
                }
            } else {
                movieInfoView.setVisibility(View.GONE);
            }
            bindMovieInfo();
            updateLoadingState();
        }
    }

    /**
     * Tapping login on the movie panel waits for a login result, and onLoginSuccess reloads on
     * success.
     */
    void registerRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1441768)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1441768);
        } else {
            this.registerLoginListener(this::onLoginSuccess);
        }
    }

    /**
     * State 1 reloads every list; any other state is ignored.
     */
    void onLoginSuccess(int state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 8014790)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 8014790);
        } else {
            if (state == 1) {
                this.loadCinemaList();
            }

        }
    }

    /**
     * A failed movie request hides the panel and records movieStatus 0.
     */
    @Override
    public final void showError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 351889)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 351889);
        } else {
            movieStatus = 0;
            if (movieInfoView != null) {
                movieInfoView.setVisibility(View.GONE);
            }

            updateLoadingState();
        }
    }

    /**
     * Hands the hot-topic data to the movie panel, if present.
     */
    @Override
    public final void showHotTopic(HotTopicInfo hotTopic) {
        if (PatchProxy.isSupport(new Object[]{hotTopic}, this, changeQuickRedirect, 1642377)) {
            PatchProxy.accessDispatch(new Object[]{hotTopic}, this, changeQuickRedirect, 1642377);
        } else if (this.movieInfoView != null) {
            movieInfoView.setMovieActivityInfo(hotTopic);
        }

    }

    /**
     * Empty dates hide the date strip and filters, clear the list and show the empty state.
     * Otherwise filters load, the active day is chosen, shared with the adapter, header and
     * request, and a silent first page is requested; showDate must be settled before
     * requestCinemas reads requestParams.
     */
    @Override
    public final void showShowDates(List<MovieShowDate2> dates) {
        if (PatchProxy.isSupport(new Object[]{dates}, this, changeQuickRedirect, 7907645)) {
            PatchProxy.accessDispatch(new Object[]{dates}, this, changeQuickRedirect, 7907645);
        } else {
            boolean isEmpty = ListUtils.isListEmpty(dates);
            notifyLoadingDone();
            if (isEmpty) {
                dateStatus = 0;
                dateFilterView.setFilterArea(null, cinemaFooterView);
                dateFilterView.setFilterSelect(null, cinemaFooterView);
                dateFilterView.setDateVisibility(View.GONE);
                updateLoadingState();
                cinemaAdapter.setData(new ArrayList());
                Sniffer2.getInstance(activity)
                        .report("MovieCinemaListActivity",
                                "data_empty",
                                "\u4e0a\u6620\u9875\u65e5\u671f\u6a21\u5757\u63a5\u53e3\u6570\u636e\u4e3a\u7a7a",
                                "/mmcs/cinema/item/movie/showdays.json");
                cinemaFooterView.showState(false, false, 2, "暂无符合条件的影院", showDate, null);
            } else {
                cinemaListHelper.loadFilterCinemas(movieId, true);
                dateFilterView.setVisibility(View.VISIBLE);
                dateFilterView.setDateVisibility(View.VISIBLE);
                dateStatus = 1;
                showDates = dates;
                // The chosen entry always exists since the list is non-empty and the index falls
                // back to 0.
                int index = resolveDateIndex(showDate, dates);
                showDate = dates.get(index).date;
                cinemaAdapter.setShowDates(dates);
                dateFilterView.setDates(dates, index, cinemaFooterView);
                requestParams.showDate = showDate;
                cinemaListHelper.loadCinemasByCity(movieId, showDate, true);
                requestCinemas(true);
                updateLoadingState();
            }

        }
    }

    /**
     * Starts from showDate's index; the first time dates arrive, a date query parameter found in
     * the list overrides it and a tip snackbar is shown. Example: dates [a, b, c], showDate b and
     * query c gives 2; later calls ignore the query.
     */
    private int resolveDateIndex(String date, List<MovieShowDate2> dates) {
        if (PatchProxy.isSupport(new Object[]{date, dates}, this, changeQuickRedirect, 7658046)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{date, dates}, this, changeQuickRedirect, 7658046);
        } else {
            int index = this.findDateIndex(date, dates);
            if (!this.dateFromQueryHandled && this.getIntent() != null && this.getIntent().getData() != null && !TextUtils.isEmpty(this.getIntent().getData().getQueryParameter("date"))) {
                this.dateFromQueryHandled = true;
                String queryDate = this.getIntent().getData().getQueryParameter("date");
                boolean found = false;
                for (int i = 0; i < dates.size(); ++i) {
                    if (TextUtils.equals(queryDate, dates.get(i).date)) {
                        index = i;
                        found = true;
                        break;
                    }
                }

                if (found) {
                    SnackbarUtils.show(getSnackbarContext(), this.getResources().getString(R.string.movie_scroll_date_tips));
                }
            }
            return index;
        }
    }

    /**
     * Returns the position of date in dates, or 0 when date is empty or absent, so the first day
     * is the default.
     */
    private int findDateIndex(String date, List<MovieShowDate2> dates) {
        if (PatchProxy.isSupport(new Object[]{date, dates}, this, changeQuickRedirect, 13509133)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{date, dates}, this, changeQuickRedirect, 13509133);
        } else if (TextUtils.isEmpty(date)) {
            return 0;
        } else {
            for (int i = 0; i < dates.size(); ++i) {
                if (TextUtils.equals(date, dates.get(i).date)) {
                    return i;
                }
            }

            return 0;
        }
    }

    /**
     * Hands the refresh view a single false value; called after pages with rows, show dates and
     * load errors.
     */
    private void notifyLoadingDone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7520539)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7520539);
        } else {
            this.refreshView.subscribe(Observable.just(Boolean.FALSE));
        }

    }

    /**
     * Stops list scrolling, then moves the app bar to minus the header's measured height to
     * collapse or to 0 to expand; with a 300px header collapsing sets -300. When expanded at 0 the
     * list also jumps to the top. Nothing moves without an AppBarLayout behavior.
     */
    private void setAppBarCollapsed(boolean collapsed) {
        if (PatchProxy.isSupport(new Object[]{collapsed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10242901)) {
            PatchProxy.accessDispatch(new Object[]{collapsed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 10242901);
        } else {
            this.recyclerView.stopScroll();
            AppBarLayout.Behavior behavior = this.getAppBarBehavior();
            if (behavior != null) {
                int offset;
                if (collapsed) {
                    offset = -this.headerScrollLayout.getMeasuredHeight();
                } else {
                    offset = 0;
                }

                behavior.setTopAndBottomOffset(offset);
                if (behavior.getTopAndBottomOffset() == 0 && !collapsed) {
                    this.layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }

        }
    }

    /**
     * A new day resets the filter bar, updates showDate and the request, reloads the first page
     * with the snackbar and refreshes city data for that day.
     */
    @Override
    public final void onDateSelected(String date, int position) {
        if (PatchProxy.isSupport(new Object[]{date, position}, this, changeQuickRedirect, 10315047)) {
            PatchProxy.accessDispatch(new Object[]{date, position}, this, changeQuickRedirect, 10315047);
        } else {
            dismissTipPopup();
            dateFilterView.resetFilter();
            showDate = date;
            dateFilterView.setFilterDate(date);
            requestParams.showDate = date;
            requestCinemas(false);
            cinemaListHelper.loadCinemasByCity(movieId, showDate, false);
        }
    }

    /**
     * A real change drops the intent's raw filter string so only the bar's choices apply, expands
     * the header and reloads; isAfterFilter is refreshed from the wrap in every case.
     */
    @Override
    public final void onSelectChanged(boolean changed) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3324286)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 3324286);
        } else {
            if (changed) {
                selectedFilterWrap.extraParams = null;
                setAppBarCollapsed(false);
                requestCinemas(false);
            }
            isAfterFilter = selectedFilterWrap.isAfterFilter();
        }
    }

    @Override
    public final void onFilterOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13656993)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13656993);
        } else {
            // retryAction binds the drag callback; it runs on each opening and is null only if
            // initListViews has not run.
            if (retryAction != null) {
                retryAction.call();
            }
        }
    }

    /**
     * Stores the dialog visibility for the app-bar drag callback; no other work.
     */
    @Override
    public final void onDialogVisibilityChanged(boolean visible) {
        canDrag = visible;
    }

    /**
     * Clears the list and shows the empty state with filters and dates hidden, records dateStatus
     * 0 and releases the click block so the bar stays usable.
     */
    @Override
    public final void showLoadError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 14529310)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 14529310);
        } else {
            dateFilterView.setInterceptAllClick(false);
            cinemaAdapter.setData(new ArrayList());
            cinemaFooterView.showState(false, false, 2, "暂无符合条件的影院", showDate, null);
            dateFilterView.setFilterArea(null, cinemaFooterView);
            dateFilterView.setFilterSelect(null, cinemaFooterView);
            dateFilterView.setDateVisibility(View.GONE);
            dateStatus = 0;
            updateLoadingState();
            notifyLoadingDone();
        }
    }

    // 电影信息与日期都返回后再更新加载状态
    private void updateLoadingState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4217953)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4217953);
        } else if (dateStatus != -1 && movieStatus != -1) {
            // Waits until both statuses are known: both 0 gives state 3, any other mix gives state
            // 1; a single -1 leaves the layout unchanged.
            if (dateStatus == 0 && movieStatus == 0) {
                loadingLayout.setState(3);
            } else {
                loadingLayout.setState(1);
            }

        }
    }

    /**
     * Always shows the empty list state; only channel 3 with both error views present also swaps
     * the page for a full-screen error whose button closes the activity.
     */
    @Override
    public final void showPageError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 4035177)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 4035177);
        } else {
            dateFilterView.setInterceptAllClick(false);
            showLoadError(error);
            if (activity == null) {
                return;
            }
            IEnvironment environment = ServiceLoaderFacade.load(activity, IEnvironment.class);
            if (environment == null) {
                return;
            }
            if (environment.getChannelId() != 3) {
                return;
            }
            ViewGroup contentView = (ViewGroup) activity.findViewById(R.id.content_cinema_list);
            View mtPoiErrorLayout = activity.findViewById(R.id.movie_cinema_mt_poi_error_root);
            if (contentView == null || mtPoiErrorLayout == null) {
                return;
            }
            // Every direct child of the content view is hidden before the error layout is shown.
            for (int idx = 0; idx < contentView.getChildCount(); idx++) {
                contentView.getChildAt(idx).setVisibility(View.GONE);
            }
            mtPoiErrorLayout.setVisibility(View.VISIBLE);
            mtPoiErrorLayout.findViewById(R.id.movie_cinema_mt_poi_button).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    });
            dateStatus = 0;
            updateLoadingState();
        }
    }

    /**
     * Drops parsed intent filters and user choices and empties both filter sections; the stored
     * filter data is kept for restoreFilterState.
     */
    private void clearAllFilters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14163754)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14163754);
        } else {
            extraData.clear();
            selectedFilterWrap.resetAll();
            dateFilterView.setFilterArea(null, cinemaFooterView);
            dateFilterView.setFilterSelect(null, cinemaFooterView);
            isAfterFilter = false;
        }

    }

    /**
     * Re-merges the last filter data with the now-cleared extraData and shows it, so the bar
     * returns to its unfiltered choices.
     */
    private void restoreFilterState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6036497)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6036497);
        } else {
            selectedFilterWrap.initFilterAreaInfo(filterAreaInfo, extraData);
            dateFilterView.setFilterArea(filterAreaInfo, cinemaFooterView);
            selectedFilterWrap.initSelectInfo(selectInfo, extraData);
            dateFilterView.setFilterSelect(selectInfo, cinemaFooterView);
        }
    }

    /**
     * Keeps the latest area data; only the first reply after start or a city change is merged with
     * the intent's filters.
     */
    @Override
    public final void showFilterArea(MovieCinemaFilterAreaInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 12466060)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 12466060);
        } else {
            filterAreaInfo = info;
            if (needInitAreaFilter) {
                selectedFilterWrap.initFilterAreaInfo(info, extraData);
                needInitAreaFilter = false;
            }

            dateFilterView.setFilterArea(filterAreaInfo, cinemaFooterView);
            // Clicks stay blocked until both area and select data have been merged or failed.
            dateFilterView.setInterceptAllClick(needInitSelectFilter || needInitAreaFilter);
        }
    }

    /**
     * A failed area load counts as done, so it no longer holds the click block.
     */
    @Override
    public final void showFilterError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 4030547)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 4030547);
        } else {
            needInitAreaFilter = false;
            dateFilterView.setFilterArea(null, cinemaFooterView);
            dateFilterView.setInterceptAllClick(false);
        }
    }

    /**
     * Keeps the latest select data; only the first reply after start or a city change is merged
     * with the intent's filters.
     */
    @Override
    public final void showSelectInfo(MovieCinemaSelectInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect, 6282389)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect, 6282389);
        } else {
            selectInfo = info;
            if (needInitSelectFilter) {
                selectedFilterWrap.initSelectInfo(info, extraData);
                needInitSelectFilter = false;
            }

            dateFilterView.setFilterSelect(selectInfo, cinemaFooterView);
            dateFilterView.setInterceptAllClick(needInitSelectFilter || needInitAreaFilter);
        }
    }

    /**
     * A failed select load counts as done, so it no longer holds the click block.
     */
    @Override
    public final void showSelectError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 1110569)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 1110569);
        } else {
            needInitSelectFilter = false;
            dateFilterView.setFilterSelect(null, cinemaFooterView);
            dateFilterView.setInterceptAllClick(false);
        }
    }

    /**
     * Updates the static city from the reply and closes the filter popup; no list reload happens
     * here.
     */
    @Override
    public final void showCity(CityItemBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 12183377)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 12183377);
        } else if (bean != null && dateFilterView != null) {
            MovieCinemaFilterView.cityName = bean.nm;
            MovieCinemaFilterView.cityId = bean.id;
            dateFilterView.dismissFilter();
        }

    }

    /**
     * Puts the loading layout in state 0 when a movie id is emitted.
     */
    void setLoadingIdle(Long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 13203597)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 13203597);
        } else {
            loadingLayout.setState(0);
        }
    }

    /**
     * Emissions from loadInitialData's channel-6 path set the loading state and then pass through
     * the host's transformer.
     */
    @Override
    public final Observable<Long> tickStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5011340)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5011340);
        } else {
            return movieIdSubject
                    .doOnNext(this::setLoadingIdle)
                    .compose(host.transformer());
        }
    }

    /**
     * Despite its name, stores the id as movieId and emits a fresh load parameter for it.
     */
    @Override
    public final void setCinemaId(long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 15404240)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 15404240);
        } else {
            movieId = id;
            // 设置电影ID后，重新进行数据请求
            requestMovieCinemas();
        }

    }

    /**
     * A failed dates request is handled as a load error.
     */
    @Override
    public final void showDateError(Throwable error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, 13480630)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, 13480630);
        } else {
            showLoadError(error);
        }

    }

    /**
     * Each cinema the adapter emits also opens that cinema's schedule page.
     */
    @Override
    public final Observable<MovieCinema2> fetchData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2558295)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2558295);
        } else {
            return cinemaAdapter.fetchData().doOnNext(this::openCinemaDetail);
        }
    }

    /**
     * Opens the schedule for the current movie and showDate, and adds the cinema's poiId as an id
     * query parameter to the route.
     */
    void openCinemaDetail(MovieCinema2 cinema) {
        if (PatchProxy.isSupport(new Object[]{cinema}, this, changeQuickRedirect, 499592)) {
            PatchProxy.accessDispatch(new Object[]{cinema}, this, changeQuickRedirect, 499592);
        } else {
            Intent intent = MovieRouter.cinemaMovieDateIntent(this.getAppContext(), cinema.id, cinema.shopId, cinema.poiId,
                    this.movieId, this.showDate);
            intent.setData(
                    intent.getData().buildUpon().appendQueryParameter("id", String.valueOf(cinema.poiId)).build());

            this.startActivity(intent);
        }

    }

    /**
     * Does nothing until the movie is loaded. Channel 1 builds share data per host channel after a
     * short delay; other channels share once through the host app with a poster image.
     */
    private void shareMovie() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16388677)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16388677);
        } else if (this.movie != null) {
            final Movie currentMovie = this.movie;
            final MovieShareConfig shareConfig = ServiceLoaderFacade.load(
                    this.getAppContext(), MovieShareConfig.class);
            final MovieShareConfig.ShareInfo2 shareInfo = shareConfig.cinemaList(currentMovie.getId());
            final String summary = currentMovie.getCategoryText() + "\n" + currentMovie.getReleaseText(this.getSnackbarContext());
            final String imageUrl = currentMovie.getImg();
            final String pageName = this.activity instanceof MovieCompatActivity
                    ? ((MovieCompatActivity) this.activity).getPageName() : null;

            // The scroll position and app-bar offset are saved, then the page jumps to the top and
            // expands so the channel 5 screenshot shows the header.
            if (this.environment3.getChannelId() == 1L) {
                final String title = String.format("《%s》火热购票中！选影院看电影", currentMovie.getName());
                final int firstPosition = this.layoutManager.findFirstVisibleItemPosition();
                View firstView = this.layoutManager.findViewByPosition(firstPosition);
                final int firstTop = firstView == null ? 0 : firstView.getTop();
                final int savedAppBarOffset = this.listContainer.getAppBarLayoutOffset();
                this.recyclerView.scrollToPosition(0);
                if (this.listContainer.appBarLayout != null) {
                    this.listContainer.appBarLayout.setExpanded(true, false);
                }

                final IShareBridge shareBridge = ServiceLoaderFacade.load(this.getAppContext(), IShareBridge.class);
                final String miniProgramId = shareBridge.getMiniProgramId();
                final Set channels = shareBridge.getHostAppChannelSet();
                final SparseArray shareDataArray = new SparseArray<>(channels.size());
                // 延迟执行，等列表滚回顶部后再截图
                this.listContainer.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        for (Integer channelValue : (Set<Integer>) channels) {
                            ShareData shareData;
                            int channel = channelValue;
                            if (channel == 5) {
                                // Channel 5 uses a screenshot of the list, trimmed by 11dp when
                                // hideMovieInfo is 1, falling back to the poster; the saved
                                // position is restored after capture.
                                String cardImage = saveViewAsImage(listContainer, 0, hideMovieInfo == 1 ? DimensionUtils.dpToPx(11f) : 0);
                                if (TextUtils.isEmpty(cardImage)) {
                                    cardImage = imageUrl;
                                }
                                layoutManager.scrollToPositionWithOffset(firstPosition, firstTop);
                                listContainer.adjustOffset(savedAppBarOffset, recyclerView);
                                MovieShareConfig.ShareInfo2 cardInfo = shareConfig.cinemaListWXCard(currentMovie.getId());
                                shareData = ShareHelper.buildShareModel(title, summary, cardImage, cardInfo.shareUrl, miniProgramId, cardInfo.miniProgramPath, null, pageName, channel);
                            } else {
                                shareData = ShareHelper.buildShareModel(title, summary, currentMovie.getImg(), shareInfo.shareUrl,
                                        miniProgramId, shareInfo.miniProgramPath, null, pageName, channel);
                            }

                            shareDataArray.append(channel, shareData);
                        }

                        // Sharing is skipped when the activity has gone during the 200ms wait.
                        if (getContextActivity() != null && !getContextActivity().isFinishing()) {
                            shareBridge.share(getContextActivity(), shareDataArray);
                        }

                    }
                }, 200L);
            } else {
                // Other channels use a different title and the single cinema-list share info.
                String hostTitle = String.format("《%s》火热上映中！点击购票", currentMovie.getName());
                ShareHelper.shareToHostApp(this.getContextActivity(), hostTitle, summary, imageUrl, shareInfo.shareUrl,
                        shareInfo.miniProgramPath, null, pageName);
            }
        }
    }

    /**
     * Binds the red-package data to the banner, which also gets the list.
     */
    @Override
    public final void showRedPackage(CinemaMovieRedPackageModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 2340325)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 2340325);
        } else {
            this.loginView.bindModel(model, this.movieId, this.recyclerView);
        }
    }

    /**
     * Binds a null model, which the banner uses to clear its red-package content.
     */
    @Override
    public final void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1370498)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1370498);
        } else {
            this.loginView.bindModel(null, this.movieId, this.recyclerView);
        }
    }

    /**
     * Page label used for the road-show view and click logs.
     */
    @Override
    public final String getLabel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3156717)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3156717);
        } else {
            return this.getSnackbarContext().getString(R.string.movie_cinema_cid_new);
        }
    }

    /**
     * page_type here is 2 when hideMovieInfo is not 1 and 1 otherwise.
     */
    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5183443)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5183443);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("movie_id", this.movieId);
            params.put("page_type", this.hideMovieInfo != 1 ? 2 : 1);
            return params;
        }
    }

    // 按下时把坐标交给列表适配器处理
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 5196872)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 5196872);
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.cinemaAdapter.dismissCollectViewIfOutside(event.getRawX(), event.getRawY());
            }
            // Non-down events pass through untouched, and the base result is always returned.
            return super.onTouchEvent(event);
        }
    }
}
