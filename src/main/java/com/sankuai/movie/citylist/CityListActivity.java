/*
 * Shows a screen for picking a city: a pinned-header list with the current and located city on
 * top, optional recent and hot city grids, then every city grouped by the first letter of its
 * pinyin, plus a letter bar for jumping. onCreate builds the views and calls loadCities, which
 * sorts the stored CitiesVO, shows it through onCitiesLoaded, and may then fetch, save and show a
 * network copy. onCitiesLoaded rebuilds the grids, the flat adapter list from buildSectionList and
 * the letter bar in that order, because each step reads fields the step before it fills. Location
 * runs separately from onResume and fills the locate header, and any city tap, from a list row or
 * a grid cell, reaches onItemClick, which selects the city and finishes with RESULT_OK. Each
 * method first asks PatchProxy whether its key has a registered replacement and, if so, returns
 * that result without running its own body.
 */
package com.sankuai.movie.citylist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.CitiesVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.base.BaseListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.PinnedHeaderWithPullRefreshListView;
import com.sankuai.common.views.QuickAlphabeticBar;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.data.CityRepo;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PermissionChangeListener;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as its own listener for clicks, list scrolling, list item clicks, pull-to-refresh and
 * letter-bar touches, so all of these callbacks arrive in the methods below.
 */
public class CityListActivity extends DrareVelBaseActivity implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener,
        QuickAlphabeticBar.OnTouchingLetterChangedListener {
    /**
     * Passed to PatchProxy.isSupport at the top of each method of this class; a method's own body
     * runs only when that check fails.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Feeds one GridView inside a recent or hot row. Each cell shows a GridCity name, toggles the
     * new badge and carries the GridCity as its view tag, so that onItemClick can read it back.
     */
    static final class GridCityAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LayoutInflater inflater;
        public List<GridCity> cities;

        public GridCityAdapter(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect = GridCityAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8043169)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8043169);
                return;
            }
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the list by reference and redraws. CityListAdapter calls this on each bind of a
         * recycled grid row, so the grid always shows the group of the row that is being bound.
         */
        public final void setCities(List<GridCity> cites) {
            Object[] objArr = {cites};
            ChangeQuickRedirect changeQuickRedirect = GridCityAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15045381)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15045381);
                return;
            }
            this.cities = cites;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = GridCityAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1995882)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1995882)).intValue();
            } else if (cities == null) {
                return 0;
            } else {
                return cities.size();
            }
        }

        @Override
        public final Object getItem(int position) {
            return getCityAt(position);
        }

        /**
         * Shared by getItem and getView; position must be in [0, getCount()), or List.get throws.
         */
        private GridCity getCityAt(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = GridCityAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1431486)) {
                return (GridCity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1431486);
            }
            return cities.get(position);
        }

        @Override
        public final long getItemId(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = GridCityAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11096446)) {
                return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11096446)).longValue();
            }
            return cities.get(position).getId();
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect = GridCityAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10362284)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10362284);
            }
            // A recycled cell is reused as is; only the first use of a slot inflates a layout.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.grid_item_city, parent, false);
            }

            GridCity city = getCityAt(position);

            // GONE rather than INVISIBLE, so cells without the badge do not reserve its space.
            convertView.findViewById(R.id.tv_new).setVisibility(city.isNewHotCity ? View.VISIBLE : View.GONE);

            ((TextView) convertView.findViewById(R.id.tv_city)).setText(city.getNm());
            // onItemClick inspects this tag. GridCity is a City, so it passes the instanceof City
            // check there and then takes the GridCity branch.
            convertView.setTag(city);
            return convertView;
        }
    }

    /**
     * Marker placed in the adapter data after the grids; getItemViewType maps it to type 3, which
     * inflates an empty spacing row. It has no state, and its private constructor limits creation
     * to the enclosing class.
     */
    static final class SpaceItem {
        public static ChangeQuickRedirect changeQuickRedirect;

        private SpaceItem() {
        }
    }

    /**
     * Wraps a grid's items as one adapter entry, so a whole grid takes a single list row of type
     * 2. The type field is 1 for the group built from getHotCities(2) and 2 for the popular group;
     * nothing in this class reads it.
     */
    static final class CityGroup<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<T> items;
        public int type;

        public CityGroup(List<T> list, int i2) {
            Object[] objArr = {list, Integer.valueOf(i2)};
            ChangeQuickRedirect changeQuickRedirect = CityGroup.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11333067)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11333067);
                return;
            }
            items = list;
            type = i2;
        }

        public final List<T> getItems() {
            return items;
        }
    }

    /**
     * Adapts the flat list from buildSectionList, whose entries are String section titles, City
     * rows, CityGroup grids and one SpaceItem. It also serves the pinned header and relays clicks
     * on grid cells through gridClickCallback.
     */
    static final class CityListAdapter extends BaseListAdapter<Object> implements AdapterView.OnItemClickListener, PinnedHeaderAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public interface GridClickCallback {
            void onGridItemClick(AdapterView<?> adapterView, View view, int position, long id);
        }

        /**
         * Points to the grid adapter created most recently; earlier grid rows keep their own
         * adapters through their GridView.
         */
        public GridCityAdapter gridAdapter;
        public GridClickCallback gridClickCallback;

        public CityListAdapter(Context context, GridClickCallback gridClickCallback) {
            super(context);
            Object[] objArr = {context, gridClickCallback};
            ChangeQuickRedirect changeQuickRedirect = CityListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6256064)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6256064);
                return;
            }
            this.gridClickCallback = gridClickCallback;
        }

        @Override
        public final int getViewTypeCount() {
            // Must cover every value getItemViewType returns (0 to 3), because ListView recycles
            // views per type and would otherwise hand a view of one layout to another type.
            return 4;
        }

        @Override
        public final int getItemViewType(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = CityListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13752018)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13752018)).intValue();
            }
            // Checked in this order, with anything unmatched falling back to 0. Example: data
            // ["Recent", group, space, "A", city] gives the types 0, 2, 3, 0, 1.
            Object item = getItem(position);
            if ((item instanceof String)) {
                return 0;
            } else if ((item instanceof City)) {
                return 1;
            } else if (!(item instanceof CityGroup)) {
                return (item instanceof SpaceItem) ? 3 : 0;
            } else {
                return 2;
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect = CityListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15019365)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15019365);
            }
            // convertView comes from the same type's recycle pool, so a non-null view already has
            // the layout its case expects.
            switch (getItemViewType(position)) {
                case 0:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.list_section_city, parent, false);
                    }
                    ((TextView) convertView.findViewById(R.id.tv_city_title)).setText((String) getItem(position));
                    break;
                case 1:
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.list_item_city, parent, false);
                    }
                    ((TextView) convertView.findViewById(R.id.tv_city_name)).setText(((City) getItem(position)).getNm());
                    convertView.setTag(getItem(position));
                    // Logs an exposure event each time the row is bound, including rebinds while
                    // scrolling.
                    logAnalytics(AnalyseMapUtils.buildMap("city_id", Long.valueOf(((City) getItem(position)).getId()), "name", ((City) getItem(position)).getNm()), "b_movie_q90fzaxm_mv", "view");
                    break;
                case 2:
                    // The GridHolder kept in the row's tag saves repeated findViewById calls, and
                    // the click listener is set once per inflated row.
                    GridHolder holder;
                    if (convertView == null) {
                        holder = new GridHolder();
                        convertView = inflater.inflate(R.layout.city_list_grid_recent_and_hot, parent, false);
                        holder.gridView = (GridView) convertView.findViewById(R.id.gv_city);
                        holder.gridView.setOnItemClickListener(this);
                        convertView.setTag(holder);
                    } else {
                        holder = (GridHolder) convertView.getTag();
                    }
                    List<GridCity> items = ((CityGroup) getItem(position)).getItems();
                    // A recycled row keeps its GridCityAdapter and only swaps the list; a newly
                    // inflated row gets a fresh adapter, which is also stored in gridAdapter.
                    if (holder.gridView.getAdapter() != null) {
                        ((GridCityAdapter) holder.gridView.getAdapter()).setCities(items);
                    } else {
                        gridAdapter = new GridCityAdapter(convertView.getContext());
                        gridAdapter.setCities(items);
                        holder.gridView.setAdapter(gridAdapter);
                    }

                    // Exposure for each city is logged only when the group has at most three
                    // entries; larger groups log nothing here.
                    if (items.size() <= 3) {
                        for (City city : items) {
                            logAnalytics(AnalyseMapUtils.buildMap("city_id", Long.valueOf(city.getId()), "name", city.getNm()), "b_movie_xh5fvndy_mv", "view");
                        }
                        break;
                    }

                    break;
                case 3:
                    // The spacing row has no data to bind, so a recycled view is returned
                    // unchanged.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.city_list_space, parent, false);
                        break;
                    }
                    break;
            }
            return convertView;
        }

        @Override
        public final boolean isHeader(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = CityListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8938892)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8938892)).booleanValue();
            } else if (position < getCount() && (getItem(position) instanceof String)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Walks back from position to the nearest String title and returns its index, or -1 when
         * position is out of range or no title comes before it. Example: for data ["A", c1, c2,
         * "B", c3], position 2 gives 0 and position 4 gives 3.
         */
        @Override
        public final int getHeaderAdapterPosition(int position) {
            Object[] objArr = {Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = CityListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7580726)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7580726)).intValue();
            } else if (position < 0 || data == null || position >= data.size()) {
                return -1;
            } else {
                while (position >= 0) {
                    if ((data.get(position) instanceof String)) {
                        return position;
                    }
                    position--;
                }
                return -1;
            }
        }

        /**
         * Builds the floating pinned header from a layout with a shadow but the same title view id
         * as the in-list section row. position must point at a String entry, such as the index
         * getHeaderAdapterPosition returns.
         */
        @Override
        public final View getHeaderView(int position, View convertView, ViewGroup parent) {
            Object[] objArr = {Integer.valueOf(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect = CityListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9431636)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9431636);
            }
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.city_list_title_with_shadow, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tv_city_title)).setText((String) getItem(position));
            return convertView;
        }

        /**
         * Returns 0 for every input.
         */
        @Override
        public final int getHeaderIndex(int i2) {
            return 0;
        }

        /**
         * Receives clicks from every grid row's GridView and hands them to the activity unchanged;
         * gridClickCallback is the callback the activity passed to the constructor.
         */
        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i2, long j2) {
            Object[] objArr = {adapterView, view, Integer.valueOf(i2), Long.valueOf(j2)};
            ChangeQuickRedirect changeQuickRedirect = CityListAdapter.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10521649)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10521649);
                return;
            }
            gridClickCallback.onGridItemClick(adapterView, view, i2, j2);
        }

        /**
         * Row holder for type 2, stored as the row view's tag.
         */
        public static final class GridHolder {
            public static ChangeQuickRedirect changeQuickRedirect;
            public GridView gridView;
        }
    }

    /**
     * Labels at the top of the letter bar, paired by index with alphaHeaderPositions; both are
     * rebuilt by buildSectionList.
     */
    public List<String> alphaHeaders;
    /**
     * List positions for the bar headers. The first two are the fixed values 1 and 2; the recent
     * and hot entries already include headerCount.
     */
    public List<Integer> alphaHeaderPositions;
    public CityListAdapter cityAdapter;
    /**
     * Local data source: loads from assets in onCreate, then answers stored lists, city lookups,
     * the freshness check, saving and selection.
     */
    public com.sankuai.movie.citylist.CityRepository cityDataManager;
    /**
     * Network source, created anew on every loadCities call.
     */
    public CityRepo cityRepository;
    /**
     * Ids that startLoginActivity uses to mark hot cities as new; set only when newCityEnabled is
     * true and a response carries ids.
     */
    public Set<Long> newCityIds;
    public PinnedHeaderWithPullRefreshListView listView;
    public QuickAlphabeticBar alphaBar;
    public boolean loading;
    public TextView currentCityView;
    public CityGroup<GridCity> recentCities;
    public CityGroup<GridCity> hotCities;
    /**
     * Number of ListView header views, read after both headers are added; adapter entries sit this
     * many positions further down the list.
     */
    public int headerCount;
    /**
     * Letter-bar entries after the headers, paired by index with sectionPositions. Those positions
     * are indices in the adapter data without the header offset, and onTouchingLetterChanged adds
     * that offset.
     */
    public List<String> sectionTitles;
    public List<Integer> sectionPositions;
    public AppPreferences preferences;

    public LinearLayout locateLayout;
    public TextView locateText;
    /**
     * 0 means no located city. The location callback sets it, and updateLocatedCity and the
     * locate-click log read it.
     */
    public long locatedCityId;
    /**
     * Read once in onCreate from AppPreferences; only when it is true does onCitiesLoaded take
     * newCityIds from the response.
     */
    public boolean newCityEnabled;
    private static final String CID = "c_iqk8eiz";
    public CityListAdapter.GridClickCallback gridClickCallback;
    /**
     * Lets only one request through locateCurrentCity at a time; both location callbacks clear it.
     */
    public boolean locating;

    /**
     * Sets the field defaults. gridClickCallback is created here, before onCreate, so
     * CityListAdapter can receive it, and it routes grid clicks into the same onItemClick that
     * handles list rows.
     */
    public CityListActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2332694)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2332694);
            return;
        }
        loading = false;
        recentCities = null;
        hotCities = null;
        headerCount = 0;
        locatedCityId = 0L;
        gridClickCallback = new CityListAdapter.GridClickCallback() {
            @Override
            public final void onGridItemClick(AdapterView<?> adapterView, View view, int i2, long j2) {
                CityListActivity.this.onItemClick(adapterView, view, i2, j2);
            }
        };
        locating = false;
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15211885)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15211885);
        }
        return CID;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1957641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1957641);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_city_list);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The title is set, but the bar is then hidden, so the screen relies on its own layout
            // for the title and close button.
            supportActionBar.setTitle("选择城市");
            supportActionBar.hide();
        }
        this.newCityEnabled = AppPreferences.getInstance().isShowCitiesNew();
        // The adapter must exist before onActionButtonClick attaches it to the list view.
        this.cityAdapter = new CityListAdapter(this, this.gridClickCallback);
        CityRepository instance = CityRepository.getInstance(MovieApplication.getAppContext());
        this.cityDataManager = instance;
        // Asks the repository to load its cities from assets before loadCities queries it.
        instance.loadCitiesFromAssets();
        this.preferences = AppPreferences.getInstance();
        // Views and listeners must be ready before loadCities, since onCitiesLoaded touches
        // listView, currentCityView and locateText.
        onActionButtonClick();
        // Request type 1: the network fetch happens only when the stored list is not fresh.
        loadCities(1);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 274603)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 274603);
            return;
        }
        super.onResume();
        // Location is allowed only when the OS fine-location permission is held and at least one
        // of the three privacy scenes has granted location; otherwise the header shows the failure
        // text without asking for anything.
        boolean z2 = PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location") || PrivacySceneManager.INSTANCE.isPermissionGranted("scene_search_integrated", "permission_location") || PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location");
        if (!PermissionHelper.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION") || !z2) {
            this.locateText.setText(getResources().getString(R.string.city_list_locate_failed_text));
            applyLocateFailedStyle();
            return;
        }
        // Runs on every resume; locateCurrentCity returns at once while a request is already in
        // flight.
        locateCurrentCity();
    }

    /**
     * Finds the views, adds the current-city header and then the locate header, attaches the
     * adapter, and registers this activity for every listener. headerCount is read after
     * setAdapter and after both headers are added, so it counts both.
     */
    private void onActionButtonClick() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8318974)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8318974);
            return;
        }
        this.listView = (PinnedHeaderWithPullRefreshListView) findViewById(R.id.list);
        this.alphaBar = (QuickAlphabeticBar) findViewById(R.id.citylist_alpha_bar);
        TextView textView = (TextView) findViewById(R.id.tv_search);
        ImageView imageView = (ImageView) findViewById(R.id.ic_close);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_city_list, (ViewGroup) null);
        View locateHeaderView = LayoutInflater.from(this).inflate(R.layout.header_located_city_list, (ViewGroup) null);
        this.currentCityView = (TextView) headerView.findViewById(R.id.tv_current_city);
        this.locateLayout = (LinearLayout) locateHeaderView.findViewById(R.id.layout_locate);
        this.locateText = (TextView) locateHeaderView.findViewById(R.id.tv_locate);
        this.listView.getRefreshableView().addHeaderView(headerView);
        this.listView.getRefreshableView().addHeaderView(locateHeaderView);
        ((ListView) this.listView.findViewById(android.R.id.list)).setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.listView.getRefreshableView().setAdapter(this.cityAdapter);
        this.headerCount = this.listView.getRefreshableView().getHeaderViewsCount();
        imageView.setOnClickListener(this);
        textView.setOnClickListener(this);
        locateHeaderView.findViewById(R.id.ll_locate_container).setOnClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setShowIndicator(false);
        this.listView.getRefreshableView().setOnItemClickListener(this);
        this.listView.getRefreshableView().setOnScrollListener(this);
    }

    /**
     * Builds recentCities from cityDataManager.getHotCities(2), as CityGroup type 1. An empty
     * result leaves the previous value in place (null on the first load), and buildSectionList
     * then leaves out the section.
     */
    private void onUserProfileOpened() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6349996)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6349996);
            return;
        }
        List<City> hotCities2 = this.cityDataManager.getHotCities(2);
        if (!hotCities2.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (City city : hotCities2) {
                arrayList.add(new GridCity(city, true, false, false));
            }
            this.recentCities = new CityGroup<>(arrayList, 1);
        }
    }

    /**
     * Builds hotCities from getPopularCities, marking a city as new when its id is in newCityIds.
     * A null or empty list keeps the previous value, and this must run after onCitiesLoaded sets
     * newCityIds so the marks match the current response.
     */
    private void startLoginActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8293007)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8293007);
            return;
        }
        List<City> list = this.cityDataManager.getPopularCities();
        if (list != null && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (City city : list) {
                arrayList.add(new GridCity(city, false, true, this.newCityIds != null && this.newCityIds.contains(Long.valueOf(city.getId()))));
            }
            this.hotCities = new CityGroup<>(arrayList, 2);
        }
    }

    private void loadCities(int requestType) {
        Object[] objArr = {Integer.valueOf(requestType)};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8203942)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8203942);
            return;
        }
        // fetchCitiesVO reads the stored list, sortCities orders it, and onCitiesLoaded shows it
        // on the main thread. On the io scheduler, shouldLoadCities then decides whether to go on;
        // if so, fetchCityObservable fetches from the network, saveCities sorts and stores the
        // result, and the subscriber passes it to onCitiesLoaded a second time. If the filter
        // rejects, the stream ends after the first display. Any error ends in onLoadError.
        this.cityRepository = new CityRepo(getApplicationContext());
        // Show the cached list first, then refresh it from the network when allowed.
        Observable.fromCallable(this::fetchCitiesVO).doOnNext(this::sortCities).observeOn(AndroidSchedulers.mainThread()).doOnNext(this::onCitiesLoaded).observeOn(Schedulers.io()).filter(citiesVO -> shouldLoadCities(requestType, citiesVO)).concatMap(this::fetchCityObservable).doOnNext(this::saveCities).compose(RxUtils.applySchedulers()).subscribe(this::onCitiesLoaded, this::onLoadError);
    }

    private CitiesVO fetchCitiesVO() throws Exception {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3669083)) {
            return (CitiesVO) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3669083);
        }
        // An exception thrown here reaches onLoadError through fromCallable.
        return this.cityDataManager.getCitiesVO();
    }

    Boolean shouldLoadCities(int requestType, CitiesVO citiesVO) {
        Object[] objArr = {Integer.valueOf(requestType), citiesVO};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13798350)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13798350);
        } else if (!MovieUtils.isNetworkAvailable() || (requestType != 2 && this.cityDataManager.isCityListFresh())) {
            return false;
        } else {
            return true;
        }
    }

    Observable<CitiesVO> fetchCityObservable(CitiesVO citiesVO) {
        Object[] objArr = {citiesVO};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12108520)) {
            return (Observable<CitiesVO>) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12108520);
        }
        // concatMap keeps this observable's emissions after the stored list has been shown.
        return this.cityRepository.getCities();
    }

    private void saveCities(CitiesVO citiesVO) {
        Object[] objArr = {citiesVO};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 491374)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 491374);
            return;
        }
        // Sorting before saving stores the list in pinyin order, and the same sorted object then
        // reaches onCitiesLoaded.
        sortCities(citiesVO);
        this.cityDataManager.saveCities(citiesVO.cts);
    }

    public final void onCitiesLoaded(CitiesVO citiesVO) {
        Object[] objArr = {citiesVO};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1521111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1521111);
            return;
        }
        if (!this.loading) {
            this.loading = true;
        }
        // Runs for both the stored and the network result, so a pull-to-refresh ends in either
        // case.
        if (this.listView.isRefreshing()) {
            this.listView.onRefreshComplete();
        }
        // A null or empty list, including one whose cities all lacked pinyin and were dropped by
        // sortCities, leaves the current list on screen and shows a snackbar.
        if (citiesVO == null || CollectionUtils2.isEmpty(citiesVO.cts)) {
            SnackbarUtils.show(this, "加载数据失败");
            return;
        }
        // newCityIds keeps its previous value when the response has no ids.
        if (this.newCityEnabled && !CollectionUtils2.isEmpty(citiesVO.newCityIds)) {
            AppPreferences.getInstance().hideCitiesNew(false);
            this.newCityIds = citiesVO.newCityIds;
        }
        // Order matters: the two grids must be built before buildSectionList reads them, and
        // setupAlphaBar reads the lists that buildSectionList fills.
        showCurrentCity();
        updateLocatedCity();
        onUserProfileOpened();
        startLoginActivity();
        this.cityAdapter.setData(buildSectionList(citiesVO.cts));
        setupAlphaBar();
    }

    /**
     * Flattens everything into adapter entries and fills the four index lists used by the letter
     * bar. Example with headerCount 2 and both grids: [recent title, recent group, hot title, hot
     * group, space, "A", A cities…, "B", …], so alphaHeaderPositions become [1, 2, 2, 4] and the
     * first sectionPositions entry is 5. Returns null for a null or empty list; onCitiesLoaded
     * returns before it could pass one.
     */
    private List<Object> buildSectionList(List<City> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9707950)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9707950);
        } else if (list == null || list.isEmpty()) {
            return null;
        } else {
            this.alphaHeaders = new ArrayList<>();
            this.alphaHeaderPositions = new ArrayList<>();
            List<Object> arrayList = new ArrayList<>();
            // The array needs at least four entries: 0 and 1 always label the top two bar headers,
            // while 2 and 3 are used only when recent or hot cities exist.
            String[] stringArray = getResources().getStringArray(R.array.city_list_alpha_header);
            this.alphaHeaders.add(stringArray[0]);
            this.alphaHeaders.add(stringArray[1]);
            this.alphaHeaderPositions.add(1);
            this.alphaHeaderPositions.add(2);
            if (this.recentCities != null) {
                arrayList.add(getResources().getString(R.string.city_list_recent_city));
                arrayList.add(this.recentCities);
                this.alphaHeaders.add(stringArray[2]);
                // indexOf finds the title string in the data, and adding headerCount turns that
                // index into a ListView position.
                this.alphaHeaderPositions.add(Integer.valueOf(this.headerCount + arrayList.indexOf(getResources().getString(R.string.city_list_recent_city))));
            }
            if (this.hotCities != null) {
                arrayList.add(getResources().getString(R.string.city_list_hot_city));
                arrayList.add(this.hotCities);
                this.alphaHeaders.add(stringArray[3]);
                this.alphaHeaderPositions.add(Integer.valueOf(this.headerCount + arrayList.indexOf(getResources().getString(R.string.city_list_hot_city))));
            }
            arrayList.add(new SpaceItem());
            this.sectionTitles = new ArrayList<>();
            this.sectionPositions = new ArrayList<>();
            // Every city here has non-empty pinyin, because sortCities drops the rest, so
            // substring(0, 1) cannot fail. The list is sorted, so cities sharing a first letter
            // are adjacent.
            String upperCase = list.get(0).getPy().substring(0, 1).toUpperCase(Locale.getDefault());
            arrayList.add(upperCase);
            this.sectionTitles.add(upperCase);
            this.sectionPositions.add(Integer.valueOf(arrayList.size() - 1));
            int i2 = 0;
            // Example: the pinyins beijing, baoding, chengdu produce "B", beijing, baoding, "C",
            // chengdu. The comparison uses the raw first letter; only the stored title is
            // upper-cased.
            while (i2 < list.size()) {
                // A new section starts whenever the first pinyin letter changes.
                if (i2 != 0 && !list.get(i2).getPy().substring(0, 1).equals(list.get(i2 - 1).getPy().substring(0, 1))) {
                    String upperCase2 = list.get(i2).getPy().substring(0, 1).toUpperCase();
                    arrayList.add(upperCase2);
                    this.sectionTitles.add(upperCase2);
                    this.sectionPositions.add(Integer.valueOf(arrayList.size() - 1));
                }
                arrayList.add(list.get(i2));
                i2++;
            }
            return arrayList;
        }
    }

    private void showCurrentCity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11059434)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11059434);
            return;
        }
        // Prefers a non-empty cityName extra from the launching intent and otherwise shows the
        // repository's current city name.
        Intent intent = getIntent();
        this.currentCityView.setText((intent == null || TextUtils.isEmpty(intent.getStringExtra("cityName"))) ? this.cityDataManager.getCurrentCity().getNm() : intent.getStringExtra("cityName"));
    }

    /**
     * Redisplays a located city after each list load. Nothing changes when no city was located (id
     * 0), the repository has no city with that id, or the activity is destroyed.
     */
    private void updateLocatedCity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2650536)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2650536);
        } else if (!isDestroyed() && this.locatedCityId > 0) {
            City cityById = this.cityDataManager.getCityById(this.locatedCityId);
            if (cityById != null) {
                this.locateText.setText(cityById.getNm());
                applyLocatedStyle();
            }
        }
    }

    /**
     * Located look: dark text, a stroked background on the layout with 30dp by 7dp padding, and
     * the compound drawables cleared, which removes the failure icon.
     */
    private void applyLocatedStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11017191)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11017191);
            return;
        }
        this.locateText.setTextSize(13.0f);
        this.locateText.setTextColor(getResources().getColor(R.color.hex_333333));
        this.locateLayout.setBackground(getDrawable(R.drawable.city_list_rectangle_stroke_bg));
        LinearLayout linearLayout = this.locateLayout;
        linearLayout.setPadding(DimensionUtils.dpToPx(30.0f), DimensionUtils.dpToPx(7.0f), DimensionUtils.dpToPx(30.0f), DimensionUtils.dpToPx(7.0f));
        this.locateText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Grey text with no background or icon while a location request runs.
     */
    private void applyLocatingStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3205423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3205423);
            return;
        }
        this.locateText.setBackground(null);
        this.locateText.setTextSize(13.0f);
        this.locateText.setTextColor(getResources().getColor(R.color.hex_999999));
        this.locateText.setTypeface(Typeface.DEFAULT);
        this.locateText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Grey text with a failure icon at the end, 6dp from the text and vertically centered;
     * relative placement puts the icon on the right in left-to-right layouts.
     */
    private void applyLocateFailedStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5341431)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5341431);
            return;
        }
        this.locateText.setBackground(null);
        this.locateText.setTextSize(13.0f);
        this.locateText.setTextColor(getResources().getColor(R.color.hex_999999));
        this.locateText.setTypeface(Typeface.DEFAULT);
        this.locateText.setCompoundDrawablePadding(DimensionUtils.dpToPx(6.0f));
        this.locateText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_city_load_failure, 0);
        this.locateText.setGravity(Gravity.CENTER_VERTICAL);
    }

    public final void onLoadError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10470433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10470433);
            return;
        }
        // The error itself is not shown; the list keeps whatever it displayed before.
        if (this.listView.isRefreshing()) {
            this.listView.onRefreshComplete();
        }
    }

    private void sortCities(CitiesVO citiesVO) {
        Object[] objArr = {citiesVO};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1899182)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1899182);
        } else if (citiesVO != null && !CollectionUtils2.isEmpty(citiesVO.cts)) {
            // Insertion sort by pinyin; cities without pinyin are dropped.
            ArrayList<City> arrayList = new ArrayList<>(citiesVO.cts.size() + 1);
            // Example: inserting gz into [bj, sh] scans from the end: sh > gz, so move left; bj <=
            // gz stops the scan, and gz goes after bj. The scan stops at the first element that is
            // not greater, so cities with equal pinyin keep their input order; String.compareTo is
            // case-sensitive, so uppercase sorts before lowercase.
            for (City city : citiesVO.cts) {
                if (!TextUtils.isEmpty(city.getPy())) {
                    int size = arrayList.size() - 1;
                    while (true) {
                        // Reaching the front means every entry already placed is greater, so the
                        // city goes to index 0.
                        if (size < 0) {
                            size = -1;
                            break;
                        } else if (arrayList.get(size).getPy().compareTo(city.getPy()) <= 0) {
                            break;
                        } else {
                            size--;
                        }
                    }
                    arrayList.add(size + 1, city);
                }
            }
            // The sorted list replaces cts on the same CitiesVO, so later stages of the pipeline
            // see it.
            citiesVO.cts = arrayList;
        }
    }

    /**
     * Headers come first and section letters after them, so a bar index i below
     * alphaHeaders.size() is a header and a larger one maps to sectionTitles[i -
     * alphaHeaders.size()], as onTouchingLetterChanged expects. Must run after buildSectionList.
     */
    private void setupAlphaBar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9885038)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9885038);
            return;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.sectionTitles);
        this.alphaBar.setHeaders(this.alphaHeaders.toArray(new String[0]));
        this.alphaBar.setAlphas((String[]) arrayList.toArray(new String[0]));
        this.alphaBar.setTextAlign(QuickAlphabeticBar.TextAlign.CENTER);
        this.alphaBar.setOnTouchingLetterChangedListener(this);
        this.alphaBar.invalidate();
    }

    /**
     * Marks a request as in flight, shows the locating text and style, then asks PermissionHelper
     * to run the location request under the fine-location permission. initLocationFlag and
     * logLocationPermission are passed as its other two callbacks.
     */
    private void locateCurrentCity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5775850)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5775850);
        } else if (!this.locating) {
            this.locating = true;
            this.locateText.setText("定位中...");
            applyLocatingStyle();
            PermissionHelper.runWithPermissionOrFallback(this, new Runnable() {
                @Override
                public final void run() {
                    // Requests a location in REFRESH mode, bound to this activity's lifecycle
                    // registry.
                    MYLocationHelper.getInstance().requestLocation(CityListActivity.this.getLifecycleRegistry(), MYLocationHelper.LocationMode.REFRESH, true, new MYLocationHelper.LocationCallback() {
                        @Override
                        public final void onLocated(MYLocationHelper.MYLocation mYLocation) {
                            CityListActivity.this.locating = false;
                            // A null location counts as failure and clears locatedCityId.
                            if (mYLocation == null) {
                                CityListActivity.this.locateText.setText(R.string.text_locate_address_fail);
                                CityListActivity.this.applyLocateFailedStyle();
                                CityListActivity.this.locatedCityId = 0;
                                return;
                            }
                            // When the repository knows the id, the city name is shown. An unknown
                            // id is treated like a failure: locatedCityId goes back to 0, so
                            // updateLocatedCity will not try it again.
                            CityListActivity.this.locatedCityId = mYLocation.getCityId();
                            City cityById = CityListActivity.this.cityDataManager.getCityById(mYLocation.getCityId());
                            if (cityById != null) {
                                CityListActivity.this.locateText.setText(cityById.getNm());
                                CityListActivity.this.applyLocatedStyle();
                                return;
                            }
                            CityListActivity.this.locatedCityId = 0;
                            TextView textView = CityListActivity.this.locateText;
                            textView.setText(CityListActivity.this.getResources().getString(R.string.city_list_locate_failed_text));
                            CityListActivity.this.applyLocateFailedStyle();
                        }

                        @Override
                        public final void onFailed(String str) {
                            // Clears locating but leaves locatedCityId as it was.
                            CityListActivity.this.locating = false;
                            TextView textView = CityListActivity.this.locateText;
                            textView.setText(CityListActivity.this.getResources().getString(R.string.city_list_locate_failed_text));
                            CityListActivity.this.applyLocateFailedStyle();
                        }
                    });
                }
            }, "android.permission.ACCESS_FINE_LOCATION", CityListActivity::initLocationFlag, CityListActivity::logLocationPermission);
        }
    }

    /**
     * Only sets the static DeviceInfo2.enabled flag to false.
     */
    static void initLocationFlag() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2533122)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2533122);
            return;
        }
        DeviceInfo2.enabled = false;
    }

    static void logLocationPermission(boolean z) {
        // The boolean is boxed as byte 1 or 0 in the argument array given to PatchProxy.
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7556613)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7556613);
            return;
        }
        HashMap hashMap = new HashMap();
        // Logs goOpen for true and cancel for false, under the same event id.
        if (z) {
            hashMap.put("click_type", "goOpen");
        } else {
            hashMap.put("click_type", "cancel");
        }
        logAnalytics(hashMap, "b_movie_f4ja80az_mc", "click");
    }

    @Override
    public final void onTouchingLetterChanged(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9581526)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9581526);
        } else if (position < this.alphaHeaderPositions.size()) {
            logAnalytics(AnalyseMapUtils.buildMap("name", getResources().getStringArray(R.array.city_list_alpha_header)[position]), "b_movie_1a7f3kla_mc", "click");
            this.listView.getRefreshableView().setSelection(this.alphaHeaderPositions.get(position).intValue());
        } else {
            logAnalytics(AnalyseMapUtils.buildMap("name", this.sectionTitles.get(position - this.alphaHeaders.size())), "b_movie_1a7f3kla_mc", "click");
            this.listView.getRefreshableView().setSelection(this.sectionPositions.get(position - this.alphaHeaders.size()).intValue() + this.listView.getRefreshableView().getHeaderViewsCount());
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16400307)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16400307);
            return;
        }
        int id = view.getId();
        // Tries to select the city whose name the locate row shows; this succeeds only when the
        // repository finds a city by that text, which the locating or failure text would not
        // match.
        if (id == R.id.ll_locate_container) {
            if (this.cityDataManager.selectCityByName(this.locateText.getText().toString())) {
                logAnalytics(AnalyseMapUtils.buildMap("city_id", Long.valueOf(this.locatedCityId), "name", this.locateText.getText().toString()), "b_movie_z6n3udf3_mc", "click");
                // The reminder time is stamped on every successful pick, here and in onItemClick.
                this.preferences.setLocationReminderTime(System.currentTimeMillis());
                onBackPressed();
                return;
            }
            // On failure, logs an empty id and name, then retries location if any of the three
            // scenes allows it; otherwise asks the privacy manager for the home scene's location
            // permission and locates only once that is granted.
            logAnalytics(AnalyseMapUtils.buildMap("city_id", "", "name", ""), "b_movie_z6n3udf3_mc", "click");
            logAnalytics(null, "b_movie_f4ja80az_mv", "view");
            boolean z = PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location") || PrivacySceneManager.INSTANCE.isPermissionGranted("scene_search_integrated", "permission_location") || PrivacySceneManager.INSTANCE.isPermissionGranted("scene_show_category_list", "permission_location");
            if (z) {
                locateCurrentCity();
            } else {
                PrivacySceneManager.INSTANCE.requestPermission(this, "scene_movie_home", "permission_location", new PermissionChangeListener() {
                    @Override
                    public void onAllChanged(boolean z) {
                    }

                    @Override
                    public void onPermissionChanged(String str, String str2, boolean z) {
                        if (z) {
                            CityListActivity.this.locateCurrentCity();
                        }
                    }
                });
            }
        } else if (id == R.id.ic_close) {
            logAnalytics(null, "b_movie_gt37l9l5_mc", "click");
            onBackPressed();
        } else if (id == R.id.tv_search) {
            logAnalytics(null, "b_movie_w92iilde_mc", "click");
            // Request code 2 is matched in onActivityResult, which closes this screen when the
            // search returns RESULT_OK.
            startActivityForResult(new Intent(this, SearchCityActivity.class), 2);
        }
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16578741)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16578741);
            return;
        }
        // Every exit from this screen, including a plain back press, reports RESULT_OK.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i2, long j2) {
        Object[] objArr = {adapterView, view, Integer.valueOf(i2), Long.valueOf(j2)};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11281199)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11281199);
        } else if (!(view.getTag() instanceof City)) {
        } else {
            // GridCity is tested first because it is also a City. Hot and recent clicks are logged
            // separately, and both can fire for one city.
            if (view.getTag() instanceof GridCity) {
                GridCity gridCity = (GridCity) view.getTag();
                // Ids of 0 or below cannot be selected and leave the screen open.
                if (gridCity.getId() <= 0) {
                    return;
                }
                if (gridCity.isHotCity) {
                    logAnalytics(AnalyseMapUtils.buildMap("city_id", Long.valueOf(gridCity.getId()), "name", gridCity.getNm()), "b_movie_4mgxdw9k_mc", "click");
                }
                if (gridCity.isRecentCity) {
                    logAnalytics(AnalyseMapUtils.buildMap("city_id", Long.valueOf(gridCity.getId()), "name", gridCity.getNm()), "b_movie_xh5fvndy_mc", "click");
                }
                this.cityDataManager.selectCity(gridCity);
            } else {
                City city = (City) view.getTag();
                if (city.getId() <= 0) {
                    return;
                }
                logAnalytics(AnalyseMapUtils.buildMap("city_id", Long.valueOf(city.getId()), "name", city.getNm()), "b_movie_q90fzaxm_mc", "click");
                this.cityDataManager.selectCity(city);
            }
            this.preferences.setLocationReminderTime(System.currentTimeMillis());
            onBackPressed();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i2) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i2, int i3, int i4) {
        Object[] objArr = {absListView, Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11986457)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11986457);
            return;
        }
        // Forwards every scroll, so the list can recompute the pinned header from the adapter's
        // header methods.
        this.listView.updatePinnedHeader(absListView, this.cityAdapter, i2, i3, i4);
    }

    @Override
    public final void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
        Object[] objArr = {refreshView};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16732266)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16732266);
            return;
        }
        this.listView.setRefreshing();
        this.loading = true;
        // Type 2 makes shouldLoadCities fetch even when the stored list is fresh; the spinner
        // stops in onCitiesLoaded or onLoadError.
        loadCities(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object[] objArr = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), data};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10821869)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10821869);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city search started from onClick with code 2 is handled; when it succeeds, this
        // screen also closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            onBackPressed();
        }
    }

    /**
     * Every event uses this page's CID as the page name, and the caller's second and third
     * arguments become the page id and legacy event name. The analytics client is looked up
     * through ServiceLoaderFacade on every call, and a null map is passed through as the params.
     */
    private static void logAnalytics(Map map, String pageID, String eveID) {
        Object[] objArr = {map, pageID, eveID};
        ChangeQuickRedirect changeQuickRedirect = CityListActivity.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 201782)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 201782);
            return;
        }
        ServiceLoaderFacade.load(MovieApplication.getInstance(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(CID).setPageId(pageID).setParams(map).setLegacyEventName(eveID).build());
    }
}
