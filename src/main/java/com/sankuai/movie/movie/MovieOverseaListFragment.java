/*
 * Shows overseas movies for one chosen area in a pull-to-refresh list whose section titles stay
 * pinned while scrolling. When the fragment holds no areas, it fetches them through
 * MovieDataRepository. It then builds one tab per area in a strip above the list and selects the
 * remembered area or the first one. Selecting an area starts a loader whose id is the area's
 * value; that loader runs recommendation, upcoming and hot requests together for the current city.
 * buildItemList flattens the combined result into one list of String titles, Movie rows and
 * MoreEntry links and records where sections start, and MovieListAdapter renders those three
 * kinds. City changes and refresh events destroy the loader of each known area and reload, because
 * each loader keeps the city id it was created with.
 */
package com.sankuai.movie.movie;

import android.graphics.Color;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.movielib.OverSeaAreaVo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.OverseaComeRequest;
import com.meituan.movie.model.datarequest.movie.OverseaHotRequest;
import com.meituan.movie.model.datarequest.movie.OverseaRecommRequest;
import com.meituan.movie.model.datarequest.movie.bean.Area;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.common.views.PinnedHeaderWithPullRefreshListView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.model.ComboRequest;
import com.sankuai.model.Request;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.ItemListAdapter;
import com.sankuai.movie.base.LoaderPullToRefreshListFragment;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.base.RequestLoader;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.eventbus.events.CityChangedEvent;
import com.sankuai.movie.eventbus.events.CommentAutoClickEvent;
import com.sankuai.movie.eventbus.events.ListRefreshEvent;
import com.sankuai.movie.eventbus.events.RefreshEvent;
import com.sankuai.movie.data.MovieDataRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Keeps the area list, the current selection and the flattened items in fields shared by the tab
 * strip, the loader callbacks and the inner adapter; the adapter reads comingStart and
 * selectedArea while binding rows.
 */
public class MovieOverseaListFragment extends LoaderPullToRefreshListFragment implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    // position of the first upcoming movie in the list, -1 if there is none
    public int comingStart;
    /**
     * Areas from the last successful fetch. Kept across view recreation so onCreateView can
     * rebuild the tabs without a request, and iterated to destroy each area's loader on city or
     * refresh events.
     */
    public List<Area> areas;
    /**
     * Assigned in createRefreshView and used directly by onScroll and onAreaDataLoaded, so it must
     * exist before either runs.
     */
    public PinnedHeaderWithPullRefreshListView listView;
    /**
     * Tab strip with one child per area, each child tagged with its Area so clicks and selectArea
     * can read it back.
     */
    public LinearLayout areaLayout;
    /**
     * The current tab. Its value doubles as the loader id, so results from other areas' loaders
     * are ignored. It is null until the first tabs are built, and refresh then refetches areas
     * instead of restarting a loader.
     */
    public Area selectedArea;
    /**
     * Index of the first hot movie, just after the hot title row; -1 when that section is empty.
     * Rewritten by each buildItemList.
     */
    public int hotStart;
    /**
     * One list reused for every build: buildItemList clears and refills it and returns this same
     * instance.
     */
    public List<Object> items;
    /**
     * True when the next accepted result should reattach the adapter and scroll to the top. Set at
     * construction and on each tab click, cleared in onAreaDataLoaded.
     */
    public boolean adapterPending;
    /**
     * City id the current loaders were created for. onCreateLoader passes it into every request,
     * and reloadIfCityChanged compares it with the current city.
     */
    public long cityId;
    public CityRepository cityListManager;

    public MovieOverseaListFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each method opens with this guard. When PatchProxy.isSupport accepts the arguments, the
        // call goes through PatchProxy.accessDispatch and the body below is skipped; where the
        // method has a result, the dispatched result is returned.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9c8ee8090f1f86a823a95acd41d008f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9c8ee8090f1f86a823a95acd41d008f8");
            return;
        }
        this.items = new ArrayList();
        // -1 marks that no upcoming or hot section exists yet; adapterPending starts true so the
        // first delivered result attaches the adapter.
        this.comingStart = -1;
        this.hotStart = -1;
        this.adapterPending = true;
        this.cityId = -1;
    }

    /**
     * Base-class hook that delegates to buildItemList, so it also rewrites items, hotStart and
     * comingStart.
     */
    @Override
    public final List convertData(Object data) {
        return buildItemList((Map) data);
    }

    /**
     * Casts the loader result to the map built by the ComboRequest, keyed by each request, and
     * hands it to onAreaDataLoaded.
     */
    @Override
    public final void onLoadFinished(Loader loader, Object data) {
        onAreaDataLoaded(loader, (Map) data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c654af9e0252a395dd6cdd5d0fd88d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c654af9e0252a395dd6cdd5d0fd88d4");
            return;
        }
        super.onCreate(bundle);
        this.cityListManager = CityRepository.getInstance(MovieApplication.getInstance());
        // Captured once here; after this, only reloadIfCityChanged updates it, on resume and on
        // city events.
        this.cityId = this.cityListManager.getCurrentCity().getId();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d8061518d39f48f2cdb51b938dd7a29", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d8061518d39f48f2cdb51b938dd7a29");
        }
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // The base list view is nested under a 40dp horizontal strip of area tabs inside a
        // vertical wrapper, and the wrapper is what the fragment returns.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.areaLayout = new LinearLayout(getActivity());
        this.areaLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.areaLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(40.0f)));
        linearLayout.addView(this.areaLayout);
        linearLayout.addView(onCreateView);
        // After view recreation the cached areas are reused: tabs are rebuilt and the remembered
        // selectedArea is selected again without a network call.
        if (CollectionUtils.isEmpty(this.areas)) {
            loadAreas();
        } else {
            buildAreaTabs(this.areas);
        }
        return linearLayout;
    }

    private void loadAreas() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b06a6d0df01273f87b107e7031000e67", 4611686018427387904L)) {
            // Subscribes with a success action, an error action, a completion action that does
            // nothing, and this fragment as the final argument. The empty-list and error paths
            // each end a pending pull-to-refresh themselves, because no loader starts there to
            // finish it.
            RxUtils.subscribe(new MovieDataRepository(getContext()).loadOverseaAreas("1800"), new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object o) {
                    onAreasLoaded((OverSeaAreaVo) o);
                }

                private void onAreasLoaded(OverSeaAreaVo overSeaAreaVo) {
                    Object[] objArr = {overSeaAreaVo};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f013c0deeb06d1cfdd117c6aafff313b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f013c0deeb06d1cfdd117c6aafff313b");
                    } else if (CollectionUtils.isEmpty(overSeaAreaVo.getAreas())) {
                        // An empty area list leaves nothing to select, so the list is shown with
                        // setEmptyState(false) and the refresh indicator stops.
                        MovieOverseaListFragment.this.setListShown(true);
                        MovieOverseaListFragment.this.setEmptyState(false);
                        if (MovieOverseaListFragment.this.refreshing) {
                            if (MovieOverseaListFragment.this.refreshView != null) {
                                MovieOverseaListFragment.this.refreshView.onRefreshComplete();
                            }
                            MovieOverseaListFragment.this.refreshing = false;
                        }
                    } else {
                        // Stored before building tabs so that later view recreation, city changes
                        // and refresh events can reuse the list.
                        MovieOverseaListFragment.this.areas = overSeaAreaVo.getAreas();
                        buildAreaTabs(overSeaAreaVo.getAreas());
                    }
                }
            }, new Action1() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void call(Object o) {
                    onAreasError((Throwable) o);
                }

                private void onAreasError(Throwable th) {
                    Object[] objArr = {th};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e894b3a5157ddfc3de83a8a54526f947", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e894b3a5157ddfc3de83a8a54526f947");
                        return;
                    }
                    // The error goes to handleError; the strip is hidden so no empty tab bar stays
                    // above the error view.
                    MovieOverseaListFragment.this.setListShown(true, false);
                    MovieOverseaListFragment.this.handleError(th);
                    MovieOverseaListFragment.this.areaLayout.setVisibility(View.GONE);
                    if (MovieOverseaListFragment.this.refreshing) {
                        if (MovieOverseaListFragment.this.refreshView != null) {
                            MovieOverseaListFragment.this.refreshView.onRefreshComplete();
                        }
                        MovieOverseaListFragment.this.refreshing = false;
                    }
                }
            }, () -> noopAction(), this);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b06a6d0df01273f87b107e7031000e67");
        }
    }

    /**
     * Replaces the strip's children with one inflated tab per area, each tagged with its Area and
     * wired to select it. When selectedArea is null, list must be non-empty because list.get(0) is
     * the fallback; both callers pass only a non-empty list.
     */
    private void buildAreaTabs(List<Area> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfa2227392ac47a134e1173c3f2e48d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfa2227392ac47a134e1173c3f2e48d7");
            return;
        }
        this.areaLayout.removeAllViews();
        for (Area area : list) {
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.oversea_area_title, this.areaLayout, false);
            ((TextView) linearLayout.findViewById(R.id.area_item_text)).setText(area.name);
            linearLayout.setTag(area);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fbcde096f35dca85086c1419a49a5ab0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fbcde096f35dca85086c1419a49a5ab0");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Setting adapterPending before selecting makes the new area's first result
                    // reattach the adapter and jump to row 0, instead of keeping the previous
                    // tab's scroll offset.
                    MovieOverseaListFragment.this.adapterPending = true;
                    MovieOverseaListFragment.this.selectArea((Area) view.getTag());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            this.areaLayout.addView(linearLayout);
        }
        // Selecting the remembered area again keeps the user's tab after the strip is rebuilt.
        if (this.selectedArea != null) {
            selectArea(this.selectedArea);
        } else {
            selectArea(list.get(0));
        }
        this.areaLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights tabs by comparing each child's tagged area code with area.area rather than by
     * object identity, so an equal Area from a newer fetch still matches. It then hides the list
     * behind its progress state and starts the area's loader.
     */
    private void selectArea(Area area) {
        Object[] objArr = {area};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a532534d6c403bf4c461263f5bac949a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a532534d6c403bf4c461263f5bac949a");
            return;
        }
        this.selectedArea = area;
        for (int i = 0; i < this.areaLayout.getChildCount(); i++) {
            View childAt = this.areaLayout.getChildAt(i);
            TextView textView = (TextView) childAt.findViewById(R.id.area_item_text);
            // A match shows the divider line; other tabs get INVISIBLE rather than GONE, so every
            // tab keeps the same height.
            if (area.area.equals(((Area) childAt.getTag()).area)) {
                textView.setSelected(true);
                childAt.findViewById(R.id.area_divider_line).setVisibility(View.VISIBLE);
            } else {
                textView.setSelected(false);
                childAt.findViewById(R.id.area_divider_line).setVisibility(View.INVISIBLE);
            }
        }
        // The progress state stays until onAreaDataLoaded calls setListShown(true).
        setListShown(false, true);
        // initLoader keeps an existing loader with this id. Switching back to an area already
        // loaded therefore redelivers its last result without a new request. onCreateLoader runs
        // only when no loader exists, for example after a destroyLoader.
        getLoaderManager().initLoader(this.selectedArea.value, null, this);
    }

    @Override
    public final View createRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b9c17e81bd41b277e6e21ee101281ed", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b9c17e81bd41b277e6e21ee101281ed");
        }
        // Dividers are removed and this fragment receives scroll callbacks so it can drive the
        // pinned section header.
        this.listView = new PinnedHeaderWithPullRefreshListView(getActivity());
        this.listView.getRefreshableView().setDividerHeight(0);
        this.listView.setOnScrollListener(this);
        return this.listView;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        Object[] objArr = {absListView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2b75e7917bfcbde42aa8882ae186756", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2b75e7917bfcbde42aa8882ae186756");
            return;
        }
        // Passes the first visible position, the visible count and the total count through, so the
        // view can pin the title of the section at the top. The cast needs the list adapter to be
        // the MovieListAdapter that createAdapter supplies.
        this.listView.updatePinnedHeader(absListView, (PinnedHeaderAdapter) getListAdapter(), i, i2, i3);
    }

    @Override
    public final boolean shouldAutoLoad() {
        return false;
    }

    @Override
    public final ItemListAdapter<Object> createAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "025d17a4ccea779b962cf3e716a024d5", 4611686018427387904L)) {
            return (ItemListAdapter) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "025d17a4ccea779b962cf3e716a024d5");
        }
        // this.lock is handed to the adapter, which keeps it in its extra field.
        return new MovieListAdapter(this, this.lock);
    }

    public final int getPullMode() {
        return 2;
    }

    @Override
    public final void handleException(Throwable th, Runnable runnable) {
        Object[] objArr = {th, runnable};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e1de8343c3a0ea76aaf6b1fcf1ef2c93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e1de8343c3a0ea76aaf6b1fcf1ef2c93");
            return;
        }
        // Only runs for a real error while an area is selected: its loader is dropped before the
        // base class shows the error.
        if (!(th == null || this.selectedArea == null)) {
            getLoaderManager().destroyLoader(this.selectedArea.value);
        }
        super.handleException(th, runnable);
    }

    /**
     * The id argument is not read. The requests use selectedArea, which selectArea sets before
     * calling initLoader. Three requests for the area code and cityId go into one ComboRequest,
     * and buildItemList expects each value in the result map to be a List or an Exception.
     */
    @Override
    public final Loader<Map<Request, Object>> onCreateLoader(int i, Bundle bundle) {
        Object[] objArr = {Integer.valueOf(i), bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f85d62550ca24fcc392fb0becb648673", 4611686018427387904L)) {
            return (Loader) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f85d62550ca24fcc392fb0becb648673");
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new OverseaRecommRequest(MovieApplication.getInstance(), this.selectedArea.area, this.cityId));
        arrayList.add(new OverseaComeRequest(MovieApplication.getInstance(), this.selectedArea.area, this.cityId));
        arrayList.add(new OverseaHotRequest(MovieApplication.getInstance(), this.selectedArea.area, this.cityId));
        // A bundle that isRefresh accepts, such as the one refresh builds, forces
        // Request.Origin.NET; other loads use UNSPECIFIED.
        return new RequestLoader<>(getActivity(), new ComboRequest(arrayList), isRefresh(bundle) ? Request.Origin.NET : Request.Origin.UNSPECIFIED, "");
    }

    /**
     * Without a selected area there is no loader to restart, so areas are fetched again. Otherwise
     * the current area's loader is restarted with refresh set to true, which drops the old loader
     * and builds a new one through onCreateLoader.
     */
    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "eaa59450ace6c12726bb0b26638e5510", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "eaa59450ace6c12726bb0b26638e5510");
        } else if (this.selectedArea == null) {
            loadAreas();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh", true);
            getLoaderManager().restartLoader(this.selectedArea.value, bundle, this);
        }
    }

    /**
     * Drops results from any loader other than the current area's, so a slower load for a
     * previously selected tab cannot overwrite the list. Example: the tab with value 2 is selected
     * while loader 1 is still running; when loader 1 delivers, its id 1 differs from 2 and nothing
     * changes.
     */
    private void onAreaDataLoaded(Loader<Map<Request, Object>> loader, Map<Request, Object> map) {
        Object[] objArr = {loader, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "195563d68d81000f38eab20e18f5b715", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "195563d68d81000f38eab20e18f5b715");
        } else if (loader.getId() == this.selectedArea.value) {
            if (this.refreshing) {
                if (this.refreshView != null) {
                    this.refreshView.onRefreshComplete();
                }
                this.refreshing = false;
            }
            // The adapter is created lazily on the first accepted result.
            if (getListAdapter() == null) {
                setListAdapter(createAdapter());
            }
            // setAdapter is called on the inner list and row 0 is selected only once per tab
            // click, so a refresh of the same tab keeps the scroll position.
            if (this.adapterPending) {
                this.listView.getRefreshableView().setAdapter(getListAdapter());
                this.listView.getRefreshableView().setSelection(0);
                this.adapterPending = false;
            }
            // A null map leaves the old rows in place but still shows the list.
            if (map != null) {
                ((ItemListAdapter) getListAdapter()).setData(buildItemList(map));
            }
            setListShown(true);
        }
    }

    /**
     * Only Movie rows open the movie page. Title rows do nothing, and MoreEntry rows handle clicks
     * through their own listener set in getView.
     */
    @Override
    public final void onListItemClick(AbsListView absListView, View view, int i, long j) {
        Object[] objArr = {absListView, view, Integer.valueOf(i), new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9964688ffaacd297d1e2fc0b6a0ead47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9964688ffaacd297d1e2fc0b6a0ead47");
        } else if (getListAdapter().getItem(i) instanceof Movie) {
            Movie movie = (Movie) getListAdapter().getItem(i);
            Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        }
    }

    /**
     * Picks each request's list out of the map by the request's class, skips values that are
     * Exceptions, and reads hasMore from the request objects themselves. Sections are appended in
     * the order recommendation, hot, upcoming. Each section is a title String made of the area
     * name plus a string resource, followed by its movies, then a MoreEntry when more exist. Empty
     * or failed sections are left out entirely, titles included.
     */
    private List<Object> buildItemList(Map<Request, Object> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6fac3ebd6df3d66d8590c85aa1820c75", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6fac3ebd6df3d66d8590c85aa1820c75");
        }
        this.items.clear();
        List list = null;
        List list2 = null;
        List list3 = null;
        boolean z = false;
        boolean z2 = false;
        // Map order does not matter, since each value is routed by its key's class; a key of any
        // other class is ignored.
        for (Map.Entry<Request, Object> next : map.entrySet()) {
            if (next.getKey() instanceof OverseaRecommRequest) {
                if (!(next.getValue() instanceof Exception)) {
                    list3 = (List) next.getValue();
                }
            } else if (next.getKey() instanceof OverseaComeRequest) {
                if (!(next.getValue() instanceof Exception)) {
                    list2 = (List) next.getValue();
                    if (((OverseaComeRequest) next.getKey()).hasMore()) {
                        z = true;
                    }
                }
            } else if ((next.getKey() instanceof OverseaHotRequest) && !(next.getValue() instanceof Exception)) {
                if (((OverseaHotRequest) next.getKey()).hasMore()) {
                    z2 = true;
                }
                list = (List) next.getValue();
            }
        }
        // Example: 2 recommended, 3 hot with more, 2 upcoming gives title 0, movies 1-2, hot title
        // 3, hotStart 4, hot movies 4-6, HOT more row 7, upcoming title 8, comingStart 9, movies
        // 9-10. With no hot section, comingStart would be 4 instead.
        this.comingStart = -1;
        this.hotStart = -1;
        if (!CollectionUtils.isEmpty(list3)) {
            this.items.add(this.selectedArea.name + getString(R.string.recent_praise));
            this.items.addAll(list3);
        }
        if (!CollectionUtils.isEmpty(list)) {
            this.items.add(this.selectedArea.name + getString(R.string.onshow));
            this.hotStart = this.items.size();
            this.items.addAll(list);
            if (z2) {
                this.items.add(new MoreEntry("HOT", getString(R.string.show_all_onshow_movie)));
            }
        }
        // The upcoming section is appended last, so every Movie at or after comingStart is an
        // upcoming one; bindMovieItem relies on this to choose the release-date line.
        if (!CollectionUtils.isEmpty(list2)) {
            this.items.add(this.selectedArea.name + getString(R.string.incomming));
            this.comingStart = this.items.size();
            this.items.addAll(list2);
            if (z) {
                this.items.add(new MoreEntry("COME", getString(R.string.show_all_incomming_movie)));
            }
        }
        // The returned list is the items field itself, not a copy made here.
        return this.items;
    }

    /**
     * Checks the city on every resume as well as on city events. cityId is updated before
     * reloading, so when both paths fire for one change, only the first reloads.
     */
    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1893d562d1df9f9a6dfe276f9bba87f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1893d562d1df9f9a6dfe276f9bba87f3");
            return;
        }
        super.onResume();
        reloadIfCityChanged();
    }

    /**
     * Required by OnScrollListener; scroll state is not used.
     */
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    /**
     * After the base handling, visible rows are rebound through refreshRows.
     */
    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        Object[] objArr = {refreshView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "244391444ce1729a158b03a7447af559", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "244391444ce1729a158b03a7447af559");
            return;
        }
        super.onRefresh(refreshView);
        refreshRows();
    }

    /**
     * Skips a missing or empty adapter. Otherwise it calls notifyDataSetChanged, which in
     * MovieListAdapter also clears the cached type icons so they are rebuilt.
     */
    private void refreshRows() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ede41fc38c37000751554d9557386166", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ede41fc38c37000751554d9557386166");
        } else if (getListAdapter() != null && getListAdapter().getCount() != 0) {
            ((MovieListAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public final int getEmptyImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b2bcc4f8683e4ede56e6e9f623da6bae", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b2bcc4f8683e4ede56e6e9f623da6bae")).intValue();
        }
        return R.drawable.ic_no_film;
    }

    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7f04b61aaaa9c94998c9a301b65a4e0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7f04b61aaaa9c94998c9a301b65a4e0");
        }
        return getString(R.string.txt_page_oversea);
    }

    public void onEventMainThread(CityChangedEvent cityChangedEvent) {
        Object[] objArr = {cityChangedEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6c07de22852a22388403bc355f55e749", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6c07de22852a22388403bc355f55e749");
            return;
        }
        reloadIfCityChanged();
    }

    /**
     * Does nothing while the current city id equals cityId. Otherwise the loader of every known
     * area is destroyed, because each one built its requests with the old city and initLoader
     * would keep reusing it. The list then shows progress, and refresh restarts the current area
     * or refetches areas.
     */
    private void reloadIfCityChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "59f98f8d004d61a381d8d2e60b2ff64a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "59f98f8d004d61a381d8d2e60b2ff64a");
        } else if (this.cityListManager.getCurrentCity().getId() != this.cityId) {
            // Updated before the loaders are destroyed, so the loaders that refresh and later tab
            // clicks create read the new city.
            this.cityId = this.cityListManager.getCurrentCity().getId();
            if (!CollectionUtils.isEmpty(this.areas)) {
                for (Area area : this.areas) {
                    getLoaderManager().destroyLoader(area.value);
                }
            }
            setListShown(false, true);
            refresh();
        }
    }

    public void onEventMainThread(CommentAutoClickEvent commentAutoClickEvent) {
        Object[] objArr = {commentAutoClickEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34b4519321e16a6b638f4a0b83eb7400", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34b4519321e16a6b638f4a0b83eb7400");
            return;
        }
        handleRefreshEvent(commentAutoClickEvent);
    }

    public void onEventMainThread(ListRefreshEvent listRefreshEvent) {
        Object[] objArr = {listRefreshEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c38d3a885687e5ebcfcd929b49688aea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c38d3a885687e5ebcfcd929b49688aea");
            return;
        }
        handleRefreshEvent(listRefreshEvent);
    }

    /**
     * Shared by comment auto-click and list refresh events.
     */
    private void handleRefreshEvent(RefreshEvent refreshEvent) {
        Object[] objArr = {refreshEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5ac5abe92c92d6a94fcfa2c896672d35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5ac5abe92c92d6a94fcfa2c896672d35");
            return;
        }
        // An event already consumed, here or elsewhere, does not trigger another reload. Otherwise
        // every area loader is destroyed so no tab keeps stale data, refresh reloads the current
        // view, and the event is marked consumed.
        if (!refreshEvent.isConsumed()) {
            if (!CollectionUtils.isEmpty(this.areas)) {
                for (Area area : this.areas) {
                    getLoaderManager().destroyLoader(area.value);
                }
            }
            refresh();
            refreshEvent.consume();
        }
        // A sticky event is removed from the default EventBus whether or not it was consumed here,
        // so it is not delivered again on a later registration.
        if (refreshEvent.isSticky()) {
            de.greenrobot.event.EventBus.getDefault().removeStickyEvent(refreshEvent);
        }
    }

    /**
     * Extends the shared movie row holder with the headline container, publication image and show
     * layout from movie_list_item_with_headline.
     */
    public static final class ItemViewHolder extends MovieListItem.ViewHolder {
        public LinearLayout headLineContainer;
        public ImageView pubImage;
        public LinearLayout showLayout;
    }

    /**
     * fragment supplies the inflater and the context for link intents. Headlines of type "guide"
     * are not shown as chips. The last one found instead replaces the showings line with its
     * title, another text color, the arrow_right_red drawable and a click-through. Other headlines
     * become tag-and-title chips in headLineContainer, which is cleared first because the holder
     * is recycled.
     */
    public static void bindHeadLines(final Movie movie, ItemViewHolder itemViewHolder, final Fragment fragment) {
        Object[] objArr = {movie, itemViewHolder, fragment};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2fbe69a772ecb442b590fa1f7d31c2a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2fbe69a772ecb442b590fa1f7d31c2a9");
            return;
        }
        MovieHeadLine movieHeadLine = null;
        if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
            itemViewHolder.headLineContainer.setVisibility(View.VISIBLE);
            itemViewHolder.headLineContainer.removeAllViews();
            for (final MovieHeadLine movieHeadLine2 : movie.getHeadLinesVO()) {
                if ("guide".equals(movieHeadLine2.getType())) {
                    movieHeadLine = movieHeadLine2;
                } else {
                    View inflate = fragment.getLayoutInflater().inflate(R.layout.movie_headline_item, itemViewHolder.headLineContainer, false);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_headline_tag);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_headline_title);
                    textView.setText(movieHeadLine2.getType());
                    textView2.setText(movieHeadLine2.getTitle());
                    inflate.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0158d6a1ec21c1f1c4619eeab96a0f83", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0158d6a1ec21c1f1c4619eeab96a0f83");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            } else if (TextUtils.isEmpty(movieHeadLine2.getUrl())) {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            } else {
                                // Reached only for a non-empty URL, which opens through an
                                // ACTION_VIEW intent; an empty URL only records the click.
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(movieHeadLine2.getUrl()));
                                MovieIntents.startIntentWithCallback(fragment.getContext(), intent, null);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        }
                    });
                    itemViewHolder.headLineContainer.addView(inflate);
                }
            }
        } else {
            itemViewHolder.headLineContainer.setVisibility(View.GONE);
        }
        // Without a guide headline, each guide setting is reset, because a recycled holder may
        // still carry the arrow, color and listener from a movie that had one.
        if (movieHeadLine == null) {
            itemViewHolder.showings.setText(movie.getDesc());
            itemViewHolder.showings.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            itemViewHolder.showings.setTextColor(-10066330);
            itemViewHolder.showings.setOnClickListener(null);
            itemViewHolder.showings.setClickable(false);
            return;
        }
        itemViewHolder.showings.setText(movieHeadLine.getTitle());
        itemViewHolder.showings.setTextColor(-2277320);
        itemViewHolder.showings.setCompoundDrawablePadding(DimensionUtils.dpToPx(6.0f));
        itemViewHolder.showings.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_red, 0);
        itemViewHolder.showings.setClickable(true);
        // Copied into a final local so the anonymous listener can capture it.
        final MovieHeadLine movieHeadLine3 = movieHeadLine;
        itemViewHolder.showings.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b0adf1cd82b0b4c51c9805ce5dfb7d1e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b0adf1cd82b0b4c51c9805ce5dfb7d1e");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else if (TextUtils.isEmpty(movieHeadLine3.getUrl())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(movieHeadLine3.getUrl()));
                    MovieIntents.startIntentWithCallback(fragment.getContext(), intent, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            }
        });
    }

    /**
     * Renders three row kinds from the flattened items: String titles, MoreEntry links and Movie
     * rows. It also serves as the PinnedHeaderAdapter the list consults while scrolling.
     * drawableCache keeps each row's type icon by position until the next notifyDataSetChanged.
     */
    final class MovieListAdapter extends ItemListAdapter<Object> implements PinnedHeaderAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public SparseArray<Drawable> drawableCache;
        public DrareVelBaseFragment fragment;
        public Object extra;
        public int typeItem;
        public int typeMore;
        public int typeTitle;

        /**
         * Must match the three values getItemViewType returns: 0 for a title, 1 for a more link, 2
         * for a movie.
         */
        @Override
        public final int getViewTypeCount() {
            return 3;
        }

        public MovieListAdapter(DrareVelBaseFragment drareVelBaseFragment, Object obj) {
            super(MovieOverseaListFragment.this.getActivity());
            Object[] objArr = {MovieOverseaListFragment.this, drareVelBaseFragment, obj};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18cdfc5db6a20e08248b256ab7073aef", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18cdfc5db6a20e08248b256ab7073aef");
                return;
            }
            this.typeTitle = 0;
            this.typeItem = 1;
            this.typeMore = 2;
            this.fragment = drareVelBaseFragment;
            this.drawableCache = new SparseArray<>();
            this.extra = obj;
        }

        /**
         * Title rows are exactly the String items; the bound check keeps out-of-range positions
         * from reaching getItem.
         */
        @Override
        public final boolean isHeader(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4ef93b1997216635a2155b88c6d8e005", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4ef93b1997216635a2155b88c6d8e005")).booleanValue();
            }
            return i < getCount() && (getItem(i) instanceof String);
        }

        /**
         * Walks back from i to the nearest title. Example: with titles at 0, 3 and 8, positions 1
         * and 2 give 0, and 4 through 7 give 3. Returns 0 when no title is found at or before i.
         */
        @Override
        public final int getHeaderAdapterPosition(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "be56226e8bf403bf90f1c15487b3738b", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "be56226e8bf403bf90f1c15487b3738b")).intValue();
            }
            for (int i2 = i; i2 >= 0; i2--) {
                if (isHeader(i2)) {
                    return i2;
                }
            }
            return 0;
        }

        @Override
        public final int getHeaderIndex(int i) {
            // Every position reports header index 0.
            return 0;
        }

        /**
         * i must be a title position such as the one getHeaderAdapterPosition returns; for any
         * other row the String cast fails.
         */
        @Override
        public final View getHeaderView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ac762efa0d7b434580f4c293e8afe50", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ac762efa0d7b434580f4c293e8afe50");
            }
            if (view == null) {
                view = this.inflater.inflate(R.layout.movie_list_title, viewGroup, false);
            }
            ((TextView) view).setText((String) getItem(i));
            return view;
        }

        /**
         * Anything that is neither a String nor a MoreEntry is type 2, and bindMovieItem binds it
         * as a Movie.
         */
        @Override
        public final int getItemViewType(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b023f8c86cfeccd623645d20475135bd", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b023f8c86cfeccd623645d20475135bd")).intValue();
            }
            Object item = getItem(i);
            if (item instanceof String) {
                return 0;
            }
            if (!(item instanceof Movie) && item instanceof MoreEntry) {
                return 1;
            }
            return 2;
        }

        /**
         * Dispatches on getItemViewType. ListView passes back only a convertView of the same type,
         * so title and movie rows can reuse it.
         */
        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a0e58e033655448df5e9df104184f232", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a0e58e033655448df5e9df104184f232");
            }
            switch (getItemViewType(i)) {
                case 0:
                    if (view == null) {
                        view = this.inflater.inflate(R.layout.movie_list_title, viewGroup, false);
                    }
                    ((TextView) view).setText((String) getItem(i));
                    break;
                case 1:
                    // The more row is inflated fresh on each call, and its listener captures the
                    // entry at this position.
                    View inflate = this.inflater.inflate(R.layout.movie_detail_findmore, viewGroup, false);
                    ((TextView) inflate).setText(((MoreEntry) getItem(i)).label);
                    final MoreEntry moreEntry = (MoreEntry) getItem(i);
                    inflate.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "592330a2755f2840d59b4a6ca2aaec2c", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "592330a2755f2840d59b4a6ca2aaec2c");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                            // Opens OverseaDetailActivity with key HOT or COME taken from the
                            // entry's type, plus the code and name of whichever area is selected
                            // at click time.
                            Intent intent = new Intent(MovieOverseaListFragment.this.getActivity(), OverseaDetailActivity.class);
                            if (moreEntry.type.equals("HOT")) {
                                intent.putExtra("key", "HOT");
                            } else if (moreEntry.type.equals("COME")) {
                                intent.putExtra("key", "COME");
                            }
                            intent.putExtra("area", MovieOverseaListFragment.this.selectedArea.area);
                            intent.putExtra("name", MovieOverseaListFragment.this.selectedArea.name);
                            MovieOverseaListFragment.this.startActivity(intent);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                    view = inflate;
                    break;
                case 2:
                    view = bindMovieItem(i, view, viewGroup);
                    break;
            }
            return view;
        }

        /**
         * Creates and tags a holder the first time a row view is made and reuses it afterwards. It
         * then fills the poster, title, type icon, publication image, headlines, comment line and
         * action button from the Movie at position i.
         */
        private View bindMovieItem(int i, View view, ViewGroup viewGroup) {
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d28f05802280e7870a20d50e38381f8f", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d28f05802280e7870a20d50e38381f8f");
            }
            if (view == null) {
                ItemViewHolder itemViewHolder = new ItemViewHolder();
                view = this.inflater.inflate(R.layout.movie_list_item_with_headline, viewGroup, false);
                itemViewHolder.image = (ImageView) view.findViewById(R.id.image);
                itemViewHolder.title = (TextView) view.findViewById(R.id.title);
                itemViewHolder.smallStress = (TextView) view.findViewById(R.id.small_stress);
                itemViewHolder.stress = (TextView) view.findViewById(R.id.stress);
                itemViewHolder.firstSmall = (TextView) view.findViewById(R.id.first_small);
                itemViewHolder.comment = (TextView) view.findViewById(R.id.comment);
                itemViewHolder.showings = (TextView) view.findViewById(R.id.showings);
                itemViewHolder.showLayout = (LinearLayout) view.findViewById(R.id.showlayout);
                itemViewHolder.action = (TextView) view.findViewById(R.id.action);
                itemViewHolder.description = (TextView) view.findViewById(R.id.description);
                itemViewHolder.ivTrailerPlay = view.findViewById(R.id.iv_trailer_play);
                itemViewHolder.flTrailerPlay = view.findViewById(R.id.fl_trailer_play);
                // The one-pixel line is hidden once at inflation; no later binding shows it again.
                view.findViewById(R.id.line_one_px_relative).setVisibility(View.GONE);
                itemViewHolder.headLineContainer = (LinearLayout) view.findViewById(R.id.ll_movie_headline_container);
                itemViewHolder.pubImage = (ImageView) view.findViewById(R.id.pubImage);
                view.setTag(itemViewHolder);
            }
            ItemViewHolder itemViewHolder2 = (ItemViewHolder) view.getTag();
            Movie movie = (Movie) getItem(i);
            // A poster URL is resized to ImageConfig.POSTER_SIZE and loaded with placeholder and
            // failure drawables; without a URL, only the placeholder is shown.
            if (!TextUtils.isEmpty(movie.getImg())) {
                ServiceLoaderFacade.load(this.context.getApplicationContext(), ImageLoader.class).loadWithPlaceHoderAndError(itemViewHolder2.image, ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.POSTER_SIZE), R.drawable.bg_default_cat_gray, R.drawable.bg_default_load_fail);
            } else {
                ServiceLoaderFacade.load(this.context.getApplicationContext(), ImageLoader.class).load(itemViewHolder2.image, R.drawable.bg_default_cat_gray);
            }
            itemViewHolder2.title.setText(movie.getNm());
            // The type icon is built once per position and cached. A null icon is not stored, so
            // it is computed again on the next bind. The pre_show drawable is passed only when
            // getPreShow is true, together with a 5dp value converted to pixels.
            if (this.drawableCache.get(i) == null) {
                int i2 = movie.getPreShow() ? R.drawable.pre_show : 0;
                int applyDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, this.context.getResources().getDisplayMetrics());
                Drawable typeIcon = MovieUtils.getTypeIconWithLimit(this.context, Integer.MAX_VALUE, true, movie.getMovieType(), applyDimension, Integer.MAX_VALUE, i2);
                if (typeIcon != null) {
                    this.drawableCache.put(i, typeIcon);
                }
            }
            OverseaDetailFragment.layoutPubImage(movie.getCivilPubSt(), itemViewHolder2);
            // Passing a null cached drawable clears any icon left on a recycled title.
            itemViewHolder2.title.setCompoundDrawablesWithIntrinsicBounds(null, null, this.drawableCache.get(i), null);
            MovieOverseaListFragment.bindHeadLines(movie, itemViewHolder2, MovieOverseaListFragment.this);
            // Example: with comingStart 9, row 10 shows its overseas date followed by the area
            // name and a fixed suffix, or nothing if the date is empty, while row 5 shows its
            // category. With comingStart -1, every row shows the category.
            int comingStart = MovieOverseaListFragment.this.comingStart;
            if (comingStart >= 0 && i >= comingStart) {
                itemViewHolder2.comment.setText(TextUtils.isEmpty(movie.getOverseaTime()) ? "" : movie.getOverseaTime().concat(MovieOverseaListFragment.this.selectedArea.name).concat("上映"));
            } else {
                itemViewHolder2.comment.setText(TextUtils.isEmpty(movie.getCat()) ? "" : movie.getCat());
            }
            bindAction(itemViewHolder2, movie);
            return view;
        }

        /**
         * showst 4 gives a pre_sale button that opens the schedule with "reserve", and 3 gives a
         * buy_ticket button with "all". Any other value hands the button to WishUiUtils. In every
         * case the score and trailer are bound afterwards.
         */
        private void bindAction(final ItemViewHolder itemViewHolder, final Movie movie) {
            Object[] objArr = {itemViewHolder, movie};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "caaff8a0084ee54a598d169cfd83fbc1", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "caaff8a0084ee54a598d169cfd83fbc1");
                return;
            }
            if (movie.getShowst() == 4) {
                itemViewHolder.action.setTextColor(Color.WHITE);
                itemViewHolder.action.setBackgroundResource(R.drawable.action_movie_list_btn_presell);
                itemViewHolder.action.setText(R.string.pre_sale);
                itemViewHolder.action.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a93086fe8caa2aee561bc17e619487ab", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a93086fe8caa2aee561bc17e619487ab");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        MovieListAdapter.this.context.startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "reserve"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else if (movie.getShowst() == 3) {
                itemViewHolder.action.setTextColor(Color.WHITE);
                itemViewHolder.action.setText(R.string.buy_ticket);
                itemViewHolder.action.setBackgroundResource(R.drawable.action_movie_list_btn_sell);
                itemViewHolder.action.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c51a8fce03c4e27a2364329a3508f768", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c51a8fce03c4e27a2364329a3508f768");
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        MovieListAdapter.this.context.startActivity(MovieIntents.openMovieSchedule(movie.getId(), movie.getNm(), "all"));
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            } else {
                // Both wish callbacks rebind the wish count under the same condition bindScore
                // uses for it, no global release and a score of 0 or less. The count shown then
                // follows the new wish state.
                WishUiUtils.bindWishButtonWithCallback(movie.getId(), itemViewHolder.action, null, null, new WishUiUtils.FragmentWishChecker(MovieOverseaListFragment.this), new WishUiUtils.WishResultCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onWishResult(boolean z, boolean z2) {
                        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), Byte.valueOf(z2 ? (byte) 1 : 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "10e7890f9730eb8a6a1722c37536b71f", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "10e7890f9730eb8a6a1722c37536b71f");
                        } else if (!movie.getGlobalReleased() && movie.getScore() <= 0.0d) {
                            MovieOverseaListFragment.bindWishCount(MovieListAdapter.this.context, itemViewHolder, movie);
                        }
                    }

                    @Override
                    public final void onWishError(Throwable th, boolean z) {
                        Object[] objArr = {th, Byte.valueOf(z ? (byte) 1 : 0)};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ba6c0ab8fb5cdfc9db447b8d4b71e4e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ba6c0ab8fb5cdfc9db447b8d4b71e4e");
                        } else if (!movie.getGlobalReleased() && movie.getScore() <= 0.0d) {
                            MovieOverseaListFragment.bindWishCount(MovieListAdapter.this.context, itemViewHolder, movie);
                        }
                    }
                }, null);
            }
            MovieOverseaListFragment.bindScore(this.context, movie, itemViewHolder);
            MovieOverseaListFragment.bindTrailer(this.context, movie, itemViewHolder);
        }

        /**
         * Clears drawableCache first so icons cached by position are not applied to whatever movie
         * now sits at that position.
         */
        @Override
        public final void notifyDataSetChanged() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1328e47c0fc37a84375fd7f3b373e730", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1328e47c0fc37a84375fd7f3b373e730");
                return;
            }
            this.drawableCache.clear();
            super.notifyDataSetChanged();
        }
    }

    /**
     * A "show all" row. type is "HOT" or "COME" as set by buildItemList and picks the detail
     * page's key extra; label is the row text.
     */
    final class MoreEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String type;
        public String label;

        public MoreEntry(String str, String str2) {
            Object[] objArr = {MovieOverseaListFragment.this, str, str2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e07fd1d6259c709c6a0b82156780a7a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e07fd1d6259c709c6a0b82156780a7a");
                return;
            }
            this.type = str;
            this.label = str2;
        }
    }

    /**
     * Hides firstSmall and reads the locally known wish count for the movie. The count is shown
     * with the wantsee suffix when MovieUtils.isShowWishNumOver50 accepts it; otherwise both text
     * views are cleared so a recycled row shows no old value.
     */
    public static void bindWishCount(Context context, ItemViewHolder itemViewHolder, Movie movie) {
        Object[] objArr = {context, itemViewHolder, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "cee9c2b17f012748ae4fc8a64a9f2a39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "cee9c2b17f012748ae4fc8a64a9f2a39");
            return;
        }
        // 8 is View.GONE.
        itemViewHolder.firstSmall.setVisibility(8);
        int wishCount = ServiceLoaderFacade.load(context.getApplicationContext(), LocalWishProvider.class).wishCount(movie.getId());
        if (MovieUtils.isShowWishNumOver50(wishCount)) {
            itemViewHolder.stress.setText(MovieUtils.getWishFormatNum(wishCount));
            itemViewHolder.smallStress.setText(R.string.movie_wantsee_suffix);
            return;
        }
        itemViewHolder.stress.setText("");
        itemViewHolder.smallStress.setText("");
    }

    /**
     * Four cases by release state and score. Not released with a score of 0 or less shows the wish
     * count. Not released with 8.5 shows the text_dianying prefix, "8.5" and the text_goal suffix.
     * Released with 0 shows the not-graded text and an empty stress. Released with 8.5 shows no
     * prefix, then "8.5" and text_goal.
     */
    public static void bindScore(Context context, Movie movie, ItemViewHolder itemViewHolder) {
        Object[] objArr = {context, movie, itemViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "2c46156da8ffe13c0af788ca9d6fe34c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "2c46156da8ffe13c0af788ca9d6fe34c");
            return;
        } else if (!movie.getGlobalReleased()) {
            if (movie.getScore() <= 0.0d) {
                bindWishCount(context, itemViewHolder, movie);
                return;
            }
            itemViewHolder.firstSmall.setVisibility(View.VISIBLE);
            itemViewHolder.firstSmall.setText(R.string.text_dianying);
        } else {
            itemViewHolder.firstSmall.setVisibility(View.GONE);
            if (movie.getScore() <= 0.0d) {
                itemViewHolder.stress.setText("");
                itemViewHolder.smallStress.setText(R.string.movie_search_not_grade);
                return;
            }
        }
        // String.valueOf prints the double as stored, for example 8.5 or 9.0.
        itemViewHolder.stress.setText(String.valueOf(movie.getScore()));
        itemViewHolder.smallStress.setText(R.string.text_goal);
    }

    /**
     * Without a video URL, the play icon is hidden and the click listener removed. Otherwise the
     * movie is stored as the frame's tag, and the listener reads it back from the clicked view, so
     * the intent uses the movie last bound to that view. The score is added as an extra bundle.
     */
    public static void bindTrailer(final Context context, Movie movie, ItemViewHolder itemViewHolder) {
        Object[] objArr = {context, movie, itemViewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "02c80154d170892817af619768c21312", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "02c80154d170892817af619768c21312");
        } else if (TextUtils.isEmpty(movie.getVideourl())) {
            itemViewHolder.ivTrailerPlay.setVisibility(View.GONE);
            itemViewHolder.flTrailerPlay.setOnClickListener(null);
        } else {
            itemViewHolder.ivTrailerPlay.setVisibility(View.VISIBLE);
            itemViewHolder.flTrailerPlay.setTag(movie);
            itemViewHolder.flTrailerPlay.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e20e3127300ef90e9237e9316c0b7de5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e20e3127300ef90e9237e9316c0b7de5");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Movie movie = (Movie) view.getTag();
                    Intent intent = MovieIntents.openMovieVideo(movie.getNm(), movie.getId(), 0L);
                    Bundle bundle = new Bundle();
                    bundle.putDouble("score", movie.getScore());
                    intent.putExtras(bundle);
                    MovieIntents.startIntentWithCallback(context, intent, null);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Completion action for the area subscription; apart from the dispatch check it does nothing.
     */
    private static void noopAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "229749741b30ccff75c178f32e3efe2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "229749741b30ccff75c178f32e3efe2d");
        }
    }

    @Override
    public int configDefaultRigsterFlags() {
        return 2;
    }
}
