package com.sankuai.movie.cinema.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sankuai.movie.base.PageLoader;
import com.sankuai.movie.trade.TradeNavigator;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.meituan.android.movie.tradebase.cinema.CinemaFilterParams;
import com.meituan.android.movie.tradebase.cinema.MovieCinema;
import com.meituan.android.movie.tradebase.cinema.MovieCinemaFilterInfo;
import com.meituan.android.movie.tradebase.model.CinemaShowingTable;
import com.meituan.android.movie.tradebase.model.PList;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.drarevel.android.analyse.Analyse;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.movie.model.datarequest.cinema.CinemaListByMovieRequest;
import com.meituan.movie.model.datarequest.cinema.bean.ShowDays;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.sankuai.movie.home.ErrorHandler;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.Request;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.PageCursor;
import com.sankuai.movie.base.WeakHandler;
import com.sankuai.movie.cinema.filter.MovieFilterView;
import com.sankuai.movie.cinema.util.CinemaUtils;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.data.CinemaRequestFactory;
import com.sankuai.movie.data.MovieDetailApi;
import com.sankuai.movie.eventbus.events.CinemaEvent;
import com.sankuai.movie.trade.CinemaListViewAdapter;
import com.sankuai.movie.trade.TradeConstants;
import com.sankuai.movie.trade.net.MovieCinemaService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.collection.ArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import rx.Observer;

public class MovieCinemaListFragment extends CinemaListFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout dateBar;
    protected MovieFake movieFake;
    private CinemaRequestFactory requestFactory;
    private CityRepository cityManager;
    private MovieCinemaService cinemaService;
    private int dateIndex;
    private int filterDialogHeight;
    private MovieFilterView filterView;
    private String scheduleDate;
    private long movieId;
    private Bundle bundle;
    private CinemaListViewAdapter cinemaAdapter;
    private long cityId;
    private Handler handler;
    private Observer<ShowDays> showDaysCallback;
    private Observer<MovieCinemaFilterInfo> filterInfoCallback;
    private LoaderManager.LoaderCallbacks<List<MovieCinema>> cinemaLoaderCallbacks;
    private Observer<List<CinemaShowingTable>> showingTableCallback;

    public MovieCinemaListFragment() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            this.cityId = -1;
            this.handler = new FragmentHandler(this);
            this.showDaysCallback = new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onNext(Object obj) {
                    onShowDays((ShowDays) obj);
                }

                private void onShowDays(ShowDays showDays) {
                    if (PatchProxy.isSupport(new Object[]{showDays}, this, changeQuickRedirect, false, "", new Class[]{ShowDays.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{showDays}, this, changeQuickRedirect, false, "", new Class[]{ShowDays.class}, Void.TYPE);
                    } else if (MovieCinemaListFragment.this.isAdded()) {
                        if (showDays != null && !CollectionUtils.isEmpty(showDays.dates)) {
                            MovieCinemaListFragment.bindShowDays(MovieCinemaListFragment.this, showDays);
                            MovieCinemaListFragment.requestFilterInfo(MovieCinemaListFragment.this, true);
                            MovieCinemaListFragment.requestCinemas(MovieCinemaListFragment.this, true);
                        } else {
                            onError((Throwable) null);
                        }
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                    } else if (MovieCinemaListFragment.this.isAdded()) {
                        MovieCinemaListFragment.this.flushDeferred();
                        MovieCinemaListFragment.this.setListShown(true);
                        MovieCinemaListFragment.this.setListAdapter((ListAdapter) null);
                        MovieCinemaListFragment.this.setEmptyState(th != null);
                    }
                }
            };
            this.filterInfoCallback = new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onNext(Object obj) {
                    onFilterInfo((MovieCinemaFilterInfo) obj);
                }

                private void onFilterInfo(MovieCinemaFilterInfo movieCinemaFilterInfo) {
                    if (PatchProxy.isSupport(new Object[]{movieCinemaFilterInfo}, this, changeQuickRedirect, false, "", new Class[]{MovieCinemaFilterInfo.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{movieCinemaFilterInfo}, this, changeQuickRedirect, false, "", new Class[]{MovieCinemaFilterInfo.class}, Void.TYPE);
                    } else {
                        MovieCinemaListFragment.filterViewOf(MovieCinemaListFragment.this).setVisibility(View.VISIBLE);
                        MovieCinemaListFragment.this.filterInfo = movieCinemaFilterInfo;
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        ErrorHandler.instance.call(th);
                    }
                }
            };
            this.cinemaLoaderCallbacks = new LoaderManager.LoaderCallbacks() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onLoadFinished(Loader loader, Object obj) {
                    onCinemasLoaded(loader, (List) obj);
                }

                @Override
                public final Loader onCreateLoader(int i, Bundle bundle) {
                    return PatchProxy.isSupport(new Object[]{new Integer(i), bundle}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Bundle.class}, Loader.class) ? (Loader) PatchProxy.accessDispatch(new Object[]{new Integer(i), bundle}, this, changeQuickRedirect, false, "", new Class[]{Integer.TYPE, Bundle.class}, Loader.class) : MovieCinemaListFragment.this.onCreateLoader(i, bundle);
                }

                private void onCinemasLoaded(Loader<List<MovieCinema>> loader, List<MovieCinema> list) {
                    if (PatchProxy.isSupport(new Object[]{loader, list}, this, changeQuickRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{loader, list}, this, changeQuickRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE);
                        return;
                    }
                    MovieCinemaListFragment.this.setListAdapter(MovieCinemaListFragment.this.createAdapter());
                    MovieCinemaListFragment.this.onLoadFinished(loader, (Object) list);
                }

                @Override
                public final void onLoaderReset(Loader loader) {
                }
            };
            this.showingTableCallback = new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onCompleted() {
                }

                @Override
                public final void onNext(Object obj) {
                    onShowingTables((List) obj);
                }

                private void onShowingTables(List<CinemaShowingTable> list) {
                    if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "", new Class[]{List.class}, Void.TYPE);
                    } else if (MovieCinemaListFragment.this.isAdded() && MovieCinemaListFragment.cinemaAdapterOf(MovieCinemaListFragment.this) != null) {
                        MovieCinemaListFragment.cinemaAdapterOf(MovieCinemaListFragment.this).setShowingTables(list);
                    }
                }

                @Override
                public final void onError(Throwable th) {
                    if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
                    } else {
                        ErrorHandler.instance.call(th);
                    }
                }
            };
        }
    }

    public static String scheduleDateOf(MovieCinemaListFragment movieCinemaListFragment) {
        return movieCinemaListFragment.scheduleDate;
    }

    public static void scrollToDateView(MovieCinemaListFragment movieCinemaListFragment, View view) {
        movieCinemaListFragment.smoothScrollToView(view);
    }

    public static void bindShowDays(MovieCinemaListFragment movieCinemaListFragment, ShowDays showDays) {
        movieCinemaListFragment.renderDates(showDays);
    }

    public static void requestFilterInfo(MovieCinemaListFragment movieCinemaListFragment, boolean z) {
        movieCinemaListFragment.loadFilterInfo(true);
    }

    public static MovieFilterView filterViewOf(MovieCinemaListFragment movieCinemaListFragment) {
        return movieCinemaListFragment.filterView;
    }

    public static void requestCinemas(MovieCinemaListFragment movieCinemaListFragment, boolean z) {
        movieCinemaListFragment.loadCinemas(true);
    }

    public static CinemaListViewAdapter cinemaAdapterOf(MovieCinemaListFragment movieCinemaListFragment) {
        return movieCinemaListFragment.cinemaAdapter;
    }

    public final void onLoaderResult(Loader loader, Object obj) {
        applyResult(loader, (List) obj);
    }

    public static MovieCinemaListFragment newInstance(long j, String str) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), str}, null, changeQuickRedirect, true, "", new Class[]{Long.TYPE, String.class}, MovieCinemaListFragment.class)) {
            return (MovieCinemaListFragment) PatchProxy.accessDispatch(new Object[]{new Long(j), str}, null, changeQuickRedirect, true, "", new Class[]{Long.TYPE, String.class}, MovieCinemaListFragment.class);
        }
        MovieCinemaListFragment movieCinemaListFragment = new MovieCinemaListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TradeConstants.KEY_MOVIE_ID, j);
        bundle.putString(TradeConstants.KEY_DATE, str);
        movieCinemaListFragment.setArguments(bundle);
        return movieCinemaListFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.cityManager = CityRepository.getInstance(MovieApplication.getInstance());
        this.cityId = this.cityManager.getCurrentCity().getId();
        this.cinemaService = MovieCinemaService.getInstance();
        this.bundle = getArguments();
        if (this.bundle != null) {
            this.movieId = this.bundle.getLong(TradeConstants.KEY_MOVIE_ID);
            this.scheduleDate = this.bundle.getString(TradeConstants.KEY_DATE);
        }
        this.requestFactory = new CinemaRequestFactory(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout inflate = (LinearLayout) layoutInflater.inflate(R.layout.cinema_list_from_movie_date_bar, linearLayout, false);
        this.dateBar = (LinearLayout) inflate.findViewById(R.id.date_bar);
        this.filterView = (MovieFilterView) inflate.findViewById(R.id.filter_view);
        this.filterView.setTitleClickListener(this.filterViewListener);
        linearLayout.addView(inflate, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(onCreateView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return linearLayout;
    }

    @Override
    public final void addFilterContainer(FrameLayout frameLayout) {
        if (PatchProxy.isSupport(new Object[]{frameLayout}, this, changeQuickRedirect, false, "", new Class[]{FrameLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{frameLayout}, this, changeQuickRedirect, false, "", new Class[]{FrameLayout.class}, Void.TYPE);
            return;
        }
        LayoutInflater layoutInflater = getLayoutInflater(null);
        View container = layoutInflater.inflate(R.layout.cinema_list_filter_dialog_container, frameLayout, false);
        container.setVisibility(View.GONE);
        frameLayout.addView(container);
    }

    @Override
    public final View getFilterContainer() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], View.class) ? (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], View.class) : getView().findViewById(R.id.filter_dialog_content);
    }

    public final void setDateIndex(int i) {
        this.dateIndex = i;
    }

    @Override
    public final void attachFilterDialog(View view, int i) {
        if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(R.id.filter_dialog_content)}, this, changeQuickRedirect, false, "", new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(R.id.filter_dialog_content)}, this, changeQuickRedirect, false, "", new Class[]{View.class, Integer.TYPE}, Void.TYPE);
        } else if (view != null && isAdded()) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                this.filterDialogHeight = DeviceInfo2.screenHeight - rect.bottom;
            }
        }
    }

    @Override
    public final List<MovieFilterView> getFilterViews() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], List.class) ? (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], List.class) : Collections.singletonList(this.filterView);
    }

    @Override
    public final PageCursor<List<MovieCinema>> createPager(boolean z) {
        return PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, PageCursor.class) ? (PageCursor) PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, PageCursor.class) : new PageCursor<List<MovieCinema>>(new CinemaListByMovieRequest(this.movieId, this.cityId, this.scheduleDate, this.filterSelection.getFilterParams()), Request.Origin.NET, 10);
    }

    @Override
    public void onEventMainThread(CinemaEvent cinemaEvent) {
        if (PatchProxy.isSupport(new Object[]{cinemaEvent}, this, changeQuickRedirect, false, "", new Class[]{CinemaEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cinemaEvent}, this, changeQuickRedirect, false, "", new Class[]{CinemaEvent.class}, Void.TYPE);
            return;
        }
        super.onEventMainThread(cinemaEvent);
        if (!cinemaEvent.isHandled()) {
            this.needsRefresh = true;
            cinemaEvent.markHandled();
        }
    }

    @Override
    public final void applyResult(Loader loader, Object data) {
        List<MovieCinema> list = (List<MovieCinema>) data;
        if (PatchProxy.isSupport(new Object[]{loader, list}, this, changeQuickRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, list}, this, changeQuickRedirect, false, "", new Class[]{Loader.class, List.class}, Void.TYPE);
        } else if (isAdded()) {
            super.applyResult(loader, list);
            String cinemaIds = CinemaUtils.getCinemaIds(list);
            if (!TextUtils.isEmpty(cinemaIds)) {
                loadShowingTables(cinemaIds);
            }
        }
    }

    @Override
    public final void setRefreshing(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.requestFactory.getShowDays(this.movieId, this.cityId, true).compose(RxSchedulers.ioToMainTransformer()).subscribe(this.showDaysCallback);
    }

    private void renderDates(ShowDays showDays) {
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{showDays}, this, changeQuickRedirect, false, "", new Class[]{ShowDays.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{showDays}, this, changeQuickRedirect, false, "", new Class[]{ShowDays.class}, Void.TYPE);
        } else if (getView() != null) {
            List<ShowDays.ShowDayItem> list = showDays.dates;
            if (!CollectionUtils.isEmpty(showDays.dates)) {
                getView().findViewById(R.id.date_layout).setVisibility(View.VISIBLE);
                MovieStatistics.logView("");
                this.dateBar.removeAllViews();
                if (this.scheduleDate == null) {
                    this.scheduleDate = list.get(0).date;
                }
                while (i < list.size()) {
                    ShowDays.ShowDayItem showDayItem = list.get(i);
                    if (showDayItem != null) {
                        TextView textView = (TextView) this.layoutInflater.inflate(R.layout.show_date_from_movie, this.dateBar, false);
                        textView.setText(DateUtils2.formatDayLabel(showDayItem.date));
                        if (showDayItem.isPredateFlag()) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pre_show, 0);
                        }
                        textView.setTag(showDayItem.date);
                        textView.setOnClickListener(this::onDateClick);
                        if (TextUtils.equals(this.scheduleDate, showDayItem.date)) {
                            textView.setSelected(true);
                            if (this.cinemaAdapter != null) {
                                this.cinemaAdapter.setScheduleDate(this.scheduleDate);
                            }
                        }
                        this.dateBar.addView(textView);
                    }
                    i++;
                }
                return;
            }
            while (i < this.dateBar.getChildCount()) {
                boolean selected = TextUtils.equals((String) this.dateBar.getChildAt(i).getTag(), this.scheduleDate);
                this.dateBar.getChildAt(i).setSelected(selected);
                i++;
            }
        }
    }

    public final void onDateClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (!TextUtils.equals(this.scheduleDate, (String) view.getTag())) {
            Analyse.sendEvent("");
            hideFilter();
            // The handler updates the selection and scrolls the tapped date into view.
            Message message = new Message();
            message.obj = view;
            this.handler.sendMessageDelayed(message, 10);
            this.scheduleDate = (String) view.getTag();
            if (this.cinemaAdapter != null) {
                this.cinemaAdapter.setScheduleDate(this.scheduleDate);
                this.cinemaAdapter.setData((List) null);
            }
            loadFilterInfo(false);
            loadCinemas(true);
            setListShown(false);
        }
    }

    private void loadFilterInfo(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.cinemaService.getFilterInfoByMovie(this.movieId, this.scheduleDate, z).compose(RxSchedulers.ioToMainTransformer()).subscribe(this.filterInfoCallback);
    }

    private void loadCinemas(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (isAdded()) {
            Bundle bundle = new Bundle();
            if (z) {
                bundle.putBoolean("refresh", true);
            }
            Loader loader = getLoaderManager().getLoader(100);
            if (!(loader instanceof PageLoader)) {
                getLoaderManager().initLoader(100, bundle, this);
                return;
            }
            // Restart when the loader already holds data or a refresh is forced.
            if (((PageLoader) loader).getData() != null || z) {
                getLoaderManager().restartLoader(100, bundle, this.cinemaLoaderCallbacks);
            } else {
                getLoaderManager().initLoader(100, bundle, this);
            }
        }
    }

    private void loadShowingTables(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(str)) {
            this.requestFactory.getShowingTables(this.movieId, str, this.scheduleDate, true).compose(RxSchedulers.ioToMainTransformer()).subscribe(this.showingTableCallback);
        }
    }

    @Override
    public final ItemListAdapter<MovieCinema> createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ItemListAdapter.class)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ItemListAdapter.class);
        }
        loadMovie(this.movieId);
        this.cinemaAdapter = new CinemaListViewAdapter(getActivity(), this.tradeTracker);
        this.cinemaAdapter.setScheduleDate(this.scheduleDate);
        this.cinemaAdapter.setOnSeatClickListener(this::openSeatInfo);
        return this.cinemaAdapter;
    }

    public final void openSeatInfo(MovieCinema movieCinema, PList pList, int i) {
        if (PatchProxy.isSupport(new Object[]{movieCinema, pList, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{MovieCinema.class, PList.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieCinema, pList, Integer.valueOf(i)}, this, changeQuickRedirect, false, "", new Class[]{MovieCinema.class, PList.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = MovieRouter.selectSeatFromListIntent(getContext(), movieCinema.cinemaId, movieCinema.poiId, pList);
        intent.putExtra(TradeConstants.KEY_CINEMA, movieCinema);
        intent.putExtra(TradeConstants.KEY_MOVIE, this.gsonProvider.get().toJson(this.movieFake));
        intent.putExtra(TradeConstants.KEY_DATE, pList.date);
        intent.putExtra(TradeConstants.KEY_PLIST, pList);
        getContext().startActivity(intent);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pos", Integer.valueOf(R.string.pre_sale));
        jsonObject.addProperty("", Long.valueOf(movieCinema.cinemaId));
        jsonObject.addProperty("seqId", pList.seqNo);
        Map<String, Object> params = new ArrayMap<>();
        params.put("cinema_id", movieCinema.cinemaId);
        params.put("is_opened", 1);
        params.put("opened_index", i + 1);
        MovieStatistics.logEvent(getContext(), "", params);
    }

    private void loadMovie(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, changeQuickRedirect, false, "", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            RxUtils.subscribe(new MovieDetailApi(getContext()).loadMovieDetail(j, "1800"), this::setMovie, this::onMovieLoadFailed, MovieCinemaListFragment::onMovieLoadCompleted, this);
        }
    }

    public final void setMovie(MovieFake movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, false, "", new Class[]{MovieFake.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, false, "", new Class[]{MovieFake.class}, Void.TYPE);
        } else if (movie != null && isAdded()) {
            this.movieFake = movie;
            setTitle(movie.getNm());
        }
    }

    public final void onMovieLoadFailed(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, false, "", new Class[]{Throwable.class}, Void.TYPE);
        } else if (isAdded() && getActionBar() != null && TextUtils.isEmpty(getActionBar().getTitle())) {
            setTitle(R.string.movie_mge_cid_movie_cinema_list);
        }
    }

    public static final void onMovieLoadCompleted() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final Map<Integer, String> getTrackingLabels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Map.class);
        }
        Map<Integer, String> labels = new ArrayMap<>();
        labels.put(Integer.valueOf(1), "");
        labels.put(Integer.valueOf(2), "");
        labels.put(Integer.valueOf(3), "");
        labels.put(Integer.valueOf(4), "");
        labels.put(Integer.valueOf(5), "");
        labels.put(Integer.valueOf(6), "");
        labels.put(Integer.valueOf(7), "");
        return labels;
    }

    @Override
    public final void onListItemClick(AbsListView absListView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{absListView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "", new Class[]{AbsListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{absListView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "", new Class[]{AbsListView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        MovieCinema movieCinema = (MovieCinema) getListAdapter().getItem(i);
        if (movieCinema != null) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("movieId", String.valueOf(this.movieId));
            hashMap.put("scheduleDate", this.scheduleDate);
            Intent intent = TradeNavigator.cinemaIntent(hashMap);
            intent.putExtra("cinema", this.gsonProvider.get().toJson(movieCinema));
            CinemaFilterParams cinemaFilterParams = this.filterSelection;
            int hallTypeId = cinemaFilterParams.hallType != null ? cinemaFilterParams.hallType.id : -1;
            int showTypeId = cinemaFilterParams.showType != null ? cinemaFilterParams.showType.id : -1;
            intent.putExtra("hallTypeId", hallTypeId);
            intent.putExtra("showTypeId", showTypeId);
            startActivity(intent);
            Map<String, Object> params = new ArrayMap<>();
            params.put("type", movieCinema.mark);
            params.put("index", Integer.valueOf(i + 1));
            params.put("cinema_id", movieCinema.cinemaId);
            MovieStatistics.logEvent(getContext(), "", params);
        }
    }

    private void smoothScrollToView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "", new Class[]{View.class}, Void.TYPE);
        } else if (view != null) {
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) getView().findViewById(R.id.date_layout);
            int left = (view.getLeft() + (view.getWidth() / 2)) - horizontalScrollView.getScrollX();
            int width = view.getWidth();
            if (left < 0) {
                horizontalScrollView.smoothScrollBy((left - (view.getWidth() / 2)) - width, 0);
            } else {
                horizontalScrollView.smoothScrollBy(((left - DeviceInfo2.screenWidth) + (view.getWidth() / 2)) + width, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
    }

    public final String getScheduleDate() {
        return this.scheduleDate;
    }

    public final String getTitle() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], String.class) : getString(R.string.txt_page_cinemalist_movie);
    }

    private static final class FragmentHandler extends WeakHandler<MovieCinemaListFragment> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FragmentHandler(MovieCinemaListFragment fragment) {
            super(fragment);
            if (PatchProxy.isSupportConstructor(new Object[]{fragment}, this, changeQuickRedirect, false, "", new Class[]{MovieCinemaListFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, "", new Class[]{MovieCinemaListFragment.class}, Void.TYPE);
            }
        }

        // Selects the date matching the current schedule date and scrolls the tapped one into view.
        @Override
        public final void handleWeakMessage(Message message) {
            if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, "", new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, "", new Class[]{Message.class}, Void.TYPE);
            } else {
                for (int i = 0; i < target.dateBar.getChildCount(); i++) {
                    if (TextUtils.equals((String) target.dateBar.getChildAt(i).getTag(), MovieCinemaListFragment.scheduleDateOf(target))) {
                        target.dateBar.getChildAt(i).setSelected(true);
                    } else {
                        target.dateBar.getChildAt(i).setSelected(false);
                    }
                }
                MovieCinemaListFragment.scrollToDateView(target, (View) message.obj);
            }
        }
    }
}
