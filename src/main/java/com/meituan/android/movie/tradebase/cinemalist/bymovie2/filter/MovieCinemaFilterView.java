/*
 * Drives a four-tab filter bar for a movie's cinema list (area, sort, brand, other filters) plus a
 * search entry. A tab click builds a panel from areaInfo or selectInfo and puts it into a shared
 * FrameLayout found in the hosting Activity's decor view. Choices made in a panel are written into
 * the shared selectedWrap, the tab's title and arrow are redrawn, and a change flag goes through
 * selectChangeAction to FilterCallback. Each label's Integer tag stores its resting icon so
 * resetFilterIcons can restore it after the red up arrow. bindData must run before the update and
 * select methods, because they dereference selectedWrap and selectChangeAction.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.citylist.CityListDialog;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.CityItemBean;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectInfo;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectedLocalWrap;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.ActivityScrollChecker;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.view.ShowStateView;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * All state lives in public fields. lastSelectedId and dialogVisible together decide whether a tab
 * click opens a panel or closes the open one.
 */
public class MovieCinemaFilterView extends LinearLayout {
    /**
     * View id of the tab clicked last; 0 before any click, so it matches no tab.
     */
    public int lastSelectedId;
    /**
     * Mirrors the visibility of the shared panel container and is written only by
     * setDialogVisible.
     */
    public boolean dialogVisible;
    /**
     * Static, so every instance shares it; it fills the area title placeholder, and null or empty
     * becomes "".
     */
    public static String cityName;
    /**
     * Static and only read when the city click is logged in showCityPicker.
     */
    public static long cityId;
    /**
     * Receives selection changes, panel visibility changes and panel-open events; each call site
     * checks it for null first.
     */
    public FilterCallback callback;

    /**
     * setFilterTextStyle marks a label selected for any icon but this gray one, so the icon choice
     * also drives the selected state.
     */
    public static final int grayArrowIconRes = R.drawable.movie_cinema_filter_arrow_down_gray;
    public static final int redArrowUpIconRes = R.drawable.movie_cinema_filter_arrow_up_red;
    public static final int redArrowDownIconRes = R.drawable.movie_cinema_filter_arrow_down_red;
    /**
     * Each container view pairs with the TextView below it; the container takes the click and the
     * label shows the title and arrow.
     */
    public View areaFilterView;
    public TextView areaFilterText;
    public View nearestFilterView;
    public TextView nearestFilterText;
    public View brandFilterView;
    public TextView brandFilterText;
    public View otherFiltersView;
    public TextView otherFiltersText;

    /**
     * Used in the search intent, the city dialog and as the movie_id label of every statistics
     * event.
     */
    public long movieId;
    public String filterDate;
    /**
     * Passed only to the search intent in openSearch.
     */
    public String movieName;
    public String defaultSortName;//维持后端返回为null后的默认排序兜底方案
    //后端如果定制品牌了，展示运营定制品牌，否则默认显示全部品牌
    public String defaultBrandName;
    //默认服务文案
    public String defaultServiceName;

    //商圈、地铁、品牌等筛选信息
    public MovieCinemaFilterAreaInfo areaInfo;
    //排序及其他筛选信息
    public MovieCinemaSelectInfo selectInfo;
    //默认排序
    public MovieCinemaSelectInfo.SubItemVO defaultSort;

    /**
     * Shared selection object from bindData, mutated in place by the select methods and by
     * copyWrap; it must be non-null before any title update or panel opens.
     */
    public MovieCinemaSelectedLocalWrap selectedWrap;
    /**
     * Created in bindData; the select methods call it without a null check, so they depend on
     * bindData having run.
     */
    public Action1<Boolean> selectChangeAction;
    /**
     * Replaced on every updateAreaInfo and updateSelectInfo call and may be null; hideCinemaPopup
     * checks for that.
     */
    public ShowStateView cinemaPopup;
    /**
     * sortDisabled is true while selectInfo is null and brandDisabled while areaInfo is null; the
     * matching panels then show a placeholder.
     */
    public boolean sortDisabled;
    public boolean brandDisabled;
    public View searchView;
    public ConstraintLayout filterLayout;

    public View bottomLine;
    public View topLine;

    /**
     * Delegates with null attributes so both constructors run the same setup.
     */
    public MovieCinemaFilterView(Context context) {
        this(context, null);
    }

    public MovieCinemaFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lastSelectedId = 0;
        dialogVisible = false;

        // Default texts are loaded before the views so later title setters can fall back to them.
        initDefaultTexts(context);
        initViews(context);
    }

    /**
     * Each fallback title comes from CopyWriterHelper's localized strings; defaultBrandName can
     * later be overwritten by updateAreaInfo.
     */
    private void initDefaultTexts(Context context) {
        defaultSortName = CopyWriterHelper
                .getInstance(context)
                .getLocalizedString(R.string.movie_keep_cinema_filter_default_sort_name);
        defaultBrandName = CopyWriterHelper
                .getInstance(context)
                .getLocalizedString(R.string.movie_keep_cinema_filter_default_brand_name);
        defaultServiceName = CopyWriterHelper
                .getInstance(context)
                .getLocalizedString(R.string.movie_keep_cinema_filter_default_service_name);
    }

    /**
     * Inflates the layout into this view, looks up the four container and label pairs, the search
     * view and both divider lines, then wires the clicks.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.movie_cinema_filter_layout, this);

        filterLayout = (ConstraintLayout)findViewById(R.id.movie_filter_layout);
        areaFilterView = findViewById(R.id.movie_filter_area);
        areaFilterText = (TextView)findViewById(R.id.filter_area_tv);
        nearestFilterView = findViewById(R.id.movie_filter_nearest);
        nearestFilterText = (TextView)findViewById(R.id.filter_nearest_tv);
        brandFilterView = findViewById(R.id.movie_filter_brand);
        brandFilterText = (TextView)findViewById(R.id.filter_brand_tv);
        otherFiltersView = findViewById(R.id.other_filters_ll);
        otherFiltersText = (TextView)findViewById(R.id.other_filters_tv);
        searchView = findViewById(R.id.search_view);

        bottomLine = findViewById(R.id.filter_bottom_line);
        topLine = findViewById(R.id.top_line);

        searchView.setOnClickListener(this::openSearch);

        // Every label starts unselected with the gray arrow and no tag, so resetFilterIcons leaves
        // it as is until a title setter assigns a tag.
        List<TextView> filterTextViews = Arrays.asList(areaFilterText, nearestFilterText, brandFilterText, otherFiltersText);
        for (TextView textView : filterTextViews) {
            textView.setSelected(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, grayArrowIconRes, 0);
        }
        // Posted so it runs after a layout pass; measured earlier, the width would be 0 and every
        // label would be capped at 0 px.
        filterLayout.post(this::updateMaxTextWidth);//确保测量结果正确
        // Observable.just emits the four pairs synchronously in order, so all click listeners are
        // set before the constructor returns.
        Observable.just(new Pair<>(areaFilterView, areaFilterText),
                new Pair<>(nearestFilterView, nearestFilterText),
                new Pair<>(brandFilterView, brandFilterText),
                new Pair<>(otherFiltersView, otherFiltersText))
                .subscribe(this::setupFilterClick);
    }

    /**
     * Closes the popup and any open panel before leaving, starts the cinema search with the movie
     * id, name and current filter date, then logs the search icon click.
     */
    void openSearch(View searchView) {
        hideCinemaPopup();
        dismissFilter();
        Intent searchIntent = MovieRouter.searchCinemaIntent(getContext(), movieId, movieName, filterDate, 1);
        getContext().startActivity(searchIntent);
        reportFilterExit();
    }

    /**
     * Caps each label at 24% of the row width; a 1000 px row gives 240 px per label.
     */
    private void updateMaxTextWidth() {
        int maxTextWidth = (int) (filterLayout.getMeasuredWidth() * 0.24f);
        areaFilterText.setMaxWidth(maxTextWidth);
        nearestFilterText.setMaxWidth(maxTextWidth);
        brandFilterText.setMaxWidth(maxTextWidth);
        otherFiltersText.setMaxWidth(maxTextWidth);
    }

    /**
     * A raw Pair holds the clickable container first and its label second; the label is captured
     * so the listener passes it to onFilterClick.
     */
    void setupFilterClick(Pair pair) {
        final TextView filterText = (TextView)pair.second;
        ((View)pair.first).setOnClickListener(v -> onFilterClick(filterText, pair, v));
    }

    /**
     * Ignored unless ActivityScrollChecker reports the page at its top; otherwise it hides the
     * popup and restores every icon before deciding whether to open or close.
     */
    void onFilterClick(TextView filterText, Pair pair, View filterView) {
        if (!ActivityScrollChecker.isAtTop(getContext())) {
            return;
        }
        hideCinemaPopup();
        resetFilterIcons();
        // Records whether this click opened a panel; reportFilterClick logs it as type 1 for open
        // and 2 for close.
        boolean view = false;
        // Clicking the tab whose panel is already open closes it. Otherwise (panel closed, or a
        // different tab) the label gets the red up arrow and a new panel replaces the old content.
        if (dialogVisible && lastSelectedId == filterView.getId()) {
            if (lastSelectedId == filterView.getId()) {
                showFilterDialog(filterView, false);
            }
        } else {
            setFilterTextStyle(filterText, redArrowUpIconRes);
            showFilterDialog(filterView, true);
            view = true;
        }
        // Set after both branches so the next click compares against this tab.
        lastSelectedId = filterView.getId();
        reportFilterClick((View) pair.first, view);
    }

    /**
     * Cancels the popup's countdown only while it is visible; does nothing when no popup was
     * passed in.
     */
    private void hideCinemaPopup() {
        if (cinemaPopup != null) {
            if (cinemaPopup.getVisibility() == View.VISIBLE) {
                cinemaPopup.cancelCountDown();
            }
        }
    }

    /**
     * Logs the bar's exposure once per bindData call.
     */
    private void reportPageView() {
        Map<String, Object> labels = new HashMap<>();
        labels.put("movie_id", movieId);
        //埋点：筛选栏曝光
        MovieStatistics.logView(getContext(), "b_movie_tbs7dsvz_mv", labels, getContext().getString(R.string.movie_cinema_cid_new));
    }

    private void reportFilterExit() {
        Map<String, Object> labels = new HashMap<>();
        labels.put("movie_id", movieId);
        // 埋点：筛选点击放大镜icon
        MovieStatistics.logClick(getContext(), "b_movie_tbs7dsvz_mc", labels, getContext().getString(R.string.movie_cinema_cid_new));
    }

    /**
     * Maps the clicked container to its event id; any other view returns without logging.
     */
    private void reportFilterClick(View view, boolean show) {
        int type = show ? 1 : 2;
        String eventId = null;
        if (view == areaFilterView) {
            eventId = "b_movie_7rv4fxhu_mc";
        } else if (view == nearestFilterView) {
            eventId = "b_movie_afa3l69u_mc";
        } else if (view == brandFilterView) {
            eventId = "b_movie_4xnqhfo8_mc";
        } else if (view == otherFiltersView) {
            eventId = "b_movie_oisphu1n_mc";
        }
        if (eventId == null) {
            return;
        }
        Map<String, Object> labels = new HashMap<>();
        labels.put("type", type);
        labels.put("movie_id", movieId);
        MovieStatistics.logClick(getContext(), eventId, labels, getContext().getString(R.string.movie_cinema_cid_new));
    }

    //绑定电影ID、筛选日期、本地选中项和回调
    public final void bindData(long movieId, String filterDate, MovieCinemaSelectedLocalWrap storedWrap, FilterCallback callback) {
        // Fields are stored first because reportPageView reads movieId and the two update calls
        // below read selectedWrap.
        this.movieId = movieId;
        this.filterDate = filterDate;
        this.selectedWrap = storedWrap;
        this.callback = callback;
        reportPageView();
        // Wraps the given callback so every select method reports its change flag through
        // notifyCallback, which checks for null.
        this.selectChangeAction = selectChange -> notifyCallback(callback, selectChange);
        setBottomLineColor(null, false);
        // Passing null marks brand and sort as disabled and redraws all four titles from
        // storedWrap; the popup argument is the current field, so it stays unchanged.
        updateAreaInfo(null, cinemaPopup);
        updateSelectInfo(null, cinemaPopup);
    }

    /**
     * Null-safe forward of the change flag to the callback.
     */
    static void notifyCallback(FilterCallback callback, Boolean selectChange) {
        if (callback != null) {
            callback.onSelectChanged(selectChange);
        }
    }

    public void setMovieName(String movieName) {
        this.movieName = movieName;
    }

    /**
     * show false only dismisses. Otherwise it tints the bottom line, tells the callback, builds
     * content for the tab's id and puts it into the shared container.
     */
    private void showFilterDialog(View filterView, boolean show) {
        if (!show) {
            dismissFilter();
            return;
        }
        setBottomLineColor(filterView, show);
        if (callback != null) callback.onFilterOpened();

        View dialogContent;
        if (filterView.getId() == R.id.movie_filter_area) {
            dialogContent = createAreaFilterView();
        } else if (filterView.getId() == R.id.movie_filter_nearest) {
            dialogContent = createSortView();
        } else if (filterView.getId() == R.id.movie_filter_brand) {
            dialogContent = createBrandView();
        } else if (filterView.getId() ==R.id.other_filters_ll) {
            dialogContent = createOtherFiltersView();
        } else {
            // Unknown tab ids get an empty View, so the container is still shown.
            dialogContent = new View(getContext());
        }

        // getContext is cast to Activity, so this view must sit directly in an Activity context;
        // the pinned header's measured height becomes the panel's top padding.
        final View headerView = ((Activity)getContext()).getWindow().getDecorView().findViewById(R.id.header_pinned_layout);
        FrameLayout frameLayout = (FrameLayout) ((Activity)getContext())
                .getWindow()
                .getDecorView()
                .getRootView()
                .findViewById(R.id.dialog_parent1);//外层将MATCH_PARENT，内层将填充筛选内容。
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Removing old children first keeps at most one panel in the container.
        frameLayout.removeAllViews();
        frameLayout.addView(dialogContent, layoutParams);
        dialogContent.setPadding(0, headerView.getMeasuredHeight(), 0, 0);

        // Shown only after the content is in place, and the callback then hears about the
        // visibility change.
        setDialogVisible(true);
    }

    /**
     * Shows a FilterErrorView when areaInfo is missing or both lists are empty; otherwise it wires
     * district and subway selection and their statistics.
     */
    private View createAreaFilterView() {
        MovieCinemaFilterAreaInfo.ItemVO district = areaInfo != null ? areaInfo.businessDistrict : null;
        MovieCinemaFilterAreaInfo.ItemVO subway = areaInfo != null ? areaInfo.subway : null;

        MovieCinemaFilterDistrictSubwayView view = new MovieCinemaFilterDistrictSubwayView(getContext());
        view.setDismissAction(this::dismissFilter);
        view.setCityChangeAction(this::showCityPicker);

        boolean brandNeedReset = false;
        // For example, a district with an empty subItems list and a null subway sets
        // brandNeedReset, so no lists are shown.
        if ((district == null || ListUtils.isListEmpty(district.subItems)) && (subway == null || ListUtils.isListEmpty(subway.subItems))) {
            brandNeedReset = true; //商圈和地铁均无数据
        }

        if (brandDisabled || brandNeedReset) {
            view.setFilterError(new FilterErrorView(getContext()));
        } else {
            view.setDistrictSelectListener(this::selectDistrictArea);
            view.setSubwaySelectListener(this::selectSubwayLine);
            view.setFilterData(district, subway, selectedWrap);
            view.setClickWrapListener(new MovieCinemaFilterDistrictSubwayView.ClickWrapListener() {
                @Override
                public void onTabSelected(int selectedPage) {
                    // Page 1 is logged as "business"; any other page as "subway".
                    String click_type = selectedPage == 1 ? "business" : "subway";
                    Map<String, Object> labels = new HashMap<>();
                    labels.put("click_type", click_type);
                    // 埋点：商圈/地铁选中
                    MovieStatistics.logClick(getContext(), "b_movie_hrrrei46_mc", labels, getContext().getString(R.string.movie_cinema_cid_new));
                }

                @Override
                public void onItemSelected(int selectedPage, int selectedWindow, MovieCinemaFilterAreaInfo.SubItemVO selectedDistrict, MovieCinemaFilterAreaInfo.SubItemVO selectedSubway) {
                    String click_type = selectedPage == 1 ? "business" : "subway";
                    // selectedWindow 3 with a district logs its id and name; window 4 needs both
                    // items and logs the district id with the second item's id as tab_id.
                    if (selectedWindow == 3 && null != selectedDistrict) {
                        // 埋点：区域选中
                        Map<String, Object> labels = new HashMap<>();
                        labels.put("click_type", click_type);
                        labels.put("id", selectedDistrict.id);
                        labels.put("name", selectedDistrict.name);
                        MovieStatistics.logClick(getContext(), "b_movie_i90odwoq_mc", labels, getContext().getString(R.string.movie_cinema_cid_new));
                    }
                    if (selectedWindow == 4 && null != selectedDistrict && null != selectedSubway) {
                        // 埋点：子项选中
                        Map<String, Object> labels = new HashMap<>();
                        labels.put("click_type", click_type);
                        labels.put("id", selectedDistrict.id);
                        labels.put("tab_id", selectedSubway.id);
                        labels.put("name", selectedSubway.name);
                        MovieStatistics.logClick(getContext(), "b_movie_y8mdhmur_mc", labels, getContext().getString(R.string.movie_cinema_cid_new));
                    }
                }
            });
        }
        return view;
    }

    /**
     * Uses a BorderAnimState placeholder when sort is disabled or has no sub-items; otherwise a
     * list with the stored sort preselected and no counts.
     */
    private View createSortView() {
        MovieCinemaSelectInfo.ItemVO categoryVo = (selectInfo != null) ? selectInfo.sort : null;
        boolean sortNeedReset = (categoryVo == null || ListUtils.isListEmpty(categoryVo.subItems));
        if (sortDisabled || sortNeedReset) {
            BorderAnimState empty = new BorderAnimState(getContext());
            empty.setDismissAction(this::dismissFilter);
            return empty;
        }
        CinemaItemFilterAdapter sortView = new CinemaItemFilterAdapter(getContext());
        // selectedWrap.selectSort marks the current choice in the list.
        sortView.updateItems(categoryVo, selectedWrap.selectSort);
        sortView.setSelectListener(new SubItemAction(this));
        sortView.setShowCount(false);
        sortView.setDismissAction(this::dismissFilter);
        return sortView;
    }

    /**
     * Same placeholder rule as sort, keyed on areaInfo.brand; the brand list shows counts and
     * sends the choice to selectBrand.
     */
    private View createBrandView() {
        MovieCinemaFilterAreaInfo.ItemVO categoryVo = areaInfo != null ? areaInfo.brand : null;
        boolean brandNeedReset = categoryVo == null || ListUtils.isListEmpty(categoryVo.subItems);
        if (brandDisabled || brandNeedReset) {
            BorderAnimState empty = new BorderAnimState(getContext());
            empty.setDismissAction(this::dismissFilter);
            return empty;
        }
        DetailWidthTask brandView = new DetailWidthTask(getContext());
        brandView.updateItems(categoryVo, selectedWrap.selectedBrand);
        brandView.setShowCount(true);
        brandView.setSelectListener(this::selectBrand);
        brandView.setDismissAction(this::dismissFilter);
        return brandView;
    }

    /**
     * Requires non-empty selectItems; the panel gets both the options and the current selections,
     * and its confirm or reset goes to applyOtherFilters.
     */
    private View createOtherFiltersView() {
        boolean sortNeedReset = (selectInfo == null || ListUtils.isListEmpty(selectInfo.selectItems));
        if (sortDisabled || sortNeedReset) {
            BorderAnimState empty = new BorderAnimState(getContext());
            empty.setDismissAction(this::dismissFilter);
            return empty;
        }
        CinemaFilterPanel optionsView = new CinemaFilterPanel(getContext());
        optionsView.setDismissAction(this::dismissFilter);
        optionsView.setConfirmOrResetAction(this::applyOtherFilters);
        optionsView.bindSelectInfo(selectInfo, selectedWrap);
        return optionsView;
    }

    /**
     * Closes the filter panel before opening the city dialog; the dialog's selection is turned
     * into a broadcast and the click is logged with the static cityId.
     */
    void showCityPicker(final String cityName) {
        dismissFilter();
        CityListDialog dialog = new CityListDialog(getContext(), movieId);
        dialog.getSelectSubject().subscribe(this::broadcastCityPicked);
        dialog.show();

        //埋点：点击城市
        Map<String, Object> params = new HashMap<>();
        params.put("city_id", cityId);
        params.put("name", cityName);
        MovieStatistics.logClick(getContext(), "b_movie_xqep679a_mc", params, getContext().getString(R.string.movie_cinema_cid_new));
    }

    /**
     * The picked city leaves this view only as a local broadcast on the application context; this
     * class does not update cityName or cityId itself.
     */
    void broadcastCityPicked(CityItemBean bean) {
        Intent cityChangeIntent = new Intent("PICK_CITY_EVENT_ALL");
        cityChangeIntent.putExtra("PICK_CITY_EVENT_CITY_ID", bean.id);
        cityChangeIntent.putExtra("PICK_CITY_EVENT_CITY_NAME", bean.nm);
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(cityChangeIntent);
    }

    /**
     * A non-null areaWrap enables the brand panel, and a non-empty brand.name replaces
     * defaultBrandName for good; null disables it. Titles are redrawn from selectedWrap
     * afterwards.
     */
    public final void updateAreaInfo(MovieCinemaFilterAreaInfo areaWrap, ShowStateView cinemaPopup) {
        this.cinemaPopup = cinemaPopup;
        this.areaInfo = areaWrap;
        if (areaWrap != null) {
            brandDisabled = false;
            final String brandName = (areaInfo.brand != null && !TextUtils.isEmpty(areaInfo.brand.name)) ? areaInfo.brand.name : "";
            if (!TextUtils.isEmpty(brandName)) {
                defaultBrandName = brandName;
            }
        } else {
            brandDisabled = true;
        }
        // A full district and area pair takes precedence over a subway pair; a pair with a null
        // member counts as no choice.
        if (selectedWrap.selectedDistrict != null && selectedWrap.selectedArea != null) {
            updateAreaTitle(selectedWrap.selectedDistrict, selectedWrap.selectedArea);
        } else if (selectedWrap.selectedSubwayLine != null && selectedWrap.selectedSubwayStation != null) {
            updateAreaTitle(selectedWrap.selectedSubwayLine, selectedWrap.selectedSubwayStation);
        } else {
            updateAreaTitle(null, null);
        }
        setBrandFilterTitle(selectedWrap.selectedBrand);
    }

    /**
     * Non-null data enables sort; a tab whose list is empty shows its default title whatever is
     * stored. Null data disables sort but still draws titles from selectedWrap.
     */
    public final void updateSelectInfo(MovieCinemaSelectInfo filterWrap, ShowStateView cinemaPopup) {
        this.cinemaPopup = cinemaPopup;
        this.selectInfo = filterWrap;
        if (selectInfo != null) {
            sortDisabled = false;
            boolean sortNeedReset = (selectInfo.sort == null || ListUtils.isListEmpty(selectInfo.sort.subItems));
            boolean otherFiltersNeedReset = ListUtils.isListEmpty(selectInfo.selectItems);
            // Set before setSortFilterTitle because that method compares the stored sort against
            // it.
            defaultSort = selectInfo.getDefaultSort();
            setSortFilterTitle(sortNeedReset ? null : selectedWrap.selectSort);
            setOtherFiltersTitle(otherFiltersNeedReset ? null : selectedWrap);
        } else {
            sortDisabled = true;
            setSortFilterTitle(selectedWrap.selectSort);
            setOtherFiltersTitle(selectedWrap);
        }
    }

    //更新"区域"筛选项。
    void updateAreaTitle(MovieCinemaFilterAreaInfo.SubItemVO selectedDistrict, MovieCinemaFilterAreaInfo.SubItemVO selectedArea) {
        // The area is preferred over the district, and an id of -1 counts as no choice; with
        // neither, the title is the formatted area string with cityName and a gray arrow.
        String name;
        int iconRes;
        if (null != selectedArea && selectedArea.id != -1 ) {
            name = selectedArea.name;
            iconRes = redArrowDownIconRes;
        } else if (null != selectedDistrict && selectedDistrict.id != -1) {
            name = selectedDistrict.name;
            iconRes = redArrowDownIconRes;
        } else {
            String distanceString = TextUtils.isEmpty(cityName) ? "" : cityName;
            name = CopyWriterHelper.getInstance(getContext())
                    .getFormattedString(R.string.movie_keep_cinema_filter_area, new Object[]{distanceString});
            iconRes = grayArrowIconRes;
        }
        setFilterTextStyle(areaFilterText, iconRes);
        areaFilterText.setText(name);
        // The tag lets resetFilterIcons restore this icon after a panel closes.
        areaFilterText.setTag(iconRes);
    }

    /**
     * Sets only the placeholder text from cityName, replacing any chosen area name while leaving
     * the icon and tag as they were.
     */
    public final void refreshAreaTitle() {
        String distanceString = TextUtils.isEmpty(cityName) ? "" : cityName;
        String name = CopyWriterHelper.getInstance(getContext())
                .getFormattedString(R.string.movie_keep_cinema_filter_area, new Object[]{distanceString});
        areaFilterText.setText(name);
    }

    //更新"排序"筛选项，同时为标题和Tag赋值。
    public void setSortFilterTitle(MovieCinemaSelectInfo.SubItemVO sort) {
        // The gray default title is shown when sort is null, no default sort is known, or the
        // codes match; any other sort shows its own name in red.
        String name;
        int iconRes;
        if (sort == null || defaultSort == null || defaultSort.code.equals(sort.code)) {
            name = defaultSortName;
            iconRes = grayArrowIconRes;
        } else {
            name = sort.name;
            iconRes = redArrowDownIconRes;
        }
        setFilterTextStyle(nearestFilterText, iconRes);
        nearestFilterText.setText(name);
        nearestFilterText.setTag(iconRes);
    }

    //更新"全部品牌"筛选项，同时为标题和Tag赋值。
    public void setBrandFilterTitle(MovieCinemaFilterAreaInfo.SubItemVO brand) {
        // A null brand or id -1 shows defaultBrandName, which may be the operator's brand name set
        // in updateAreaInfo.
        String name;
        int iconRes;
        if (brand != null && brand.id != -1) {
            name = brand.name;
            iconRes = redArrowDownIconRes;
        } else {
            name = defaultBrandName;
            iconRes = grayArrowIconRes;
        }
        brandFilterText.setText(name);
        setFilterTextStyle(brandFilterText, iconRes);
        brandFilterText.setTag(iconRes);
    }

    //更新"其他筛选"筛选项，同时为标题和Tag赋值。
    public void setOtherFiltersTitle(MovieCinemaSelectedLocalWrap selectedWrap) {
        // The time range adds 1 unless both ends are empty or at their bounds; each selected item
        // in selectMap adds 1. Start "10:00", end "24:00" and one key with two items give 3, shown
        // as defaultServiceName followed by 3.
        int selectCount = 0;
        if (selectedWrap != null) {
            String selectStart = selectedWrap.getShowStartTime();
            String selectEnd = selectedWrap.getShowEndTime();
            selectCount = (TextUtils.isEmpty(selectStart) || "00:00".equals(selectStart))
                        && (TextUtils.isEmpty(selectEnd) || "24:00".equals(selectEnd)) ? 0 : 1;
            for (Map.Entry<String, List<MovieCinemaSelectInfo.SubItemVO>> entry : selectedWrap.selectMap.entrySet()) {
                selectCount += entry.getValue().size();
            }
        }
        int iconRes = selectCount > 0 ? redArrowDownIconRes : grayArrowIconRes;
        setFilterTextStyle(otherFiltersText, selectCount > 0 ? redArrowDownIconRes : grayArrowIconRes);
        otherFiltersText.setText(selectCount > 0 ? defaultServiceName + selectCount : defaultServiceName);
        otherFiltersText.setTag(iconRes);
    }

    /**
     * 选择商圈区域
     */
    void selectDistrictArea(MovieCinemaFilterAreaInfo.SubItemVO selectedDistrict, MovieCinemaFilterAreaInfo.SubItemVO selectedArea) {
        // Reports a change when any side is null or either id differs, so picking the same pair
        // again gives false.
        boolean selectChange = selectedDistrict == null || selectedArea == null
                || selectedWrap.selectedDistrict == null || selectedWrap.selectedArea == null
                || selectedWrap.selectedDistrict.id != selectedDistrict.id
                || selectedWrap.selectedArea.id != selectedArea.id;
        selectedWrap.selectedDistrict = selectedDistrict;
        selectedWrap.selectedArea = selectedArea;
        // Districts and subway are exclusive: choosing a district clears any subway choice, and
        // selectSubwayLine does the reverse.
        selectedWrap.clearSubway();
        updateAreaTitle(selectedDistrict, selectedArea);
        selectChangeAction.call(selectChange);
    }

    /**
     * 选择地铁区域
     */
    private void selectSubwayLine(MovieCinemaFilterAreaInfo.SubItemVO selectedSubwayLine, MovieCinemaFilterAreaInfo.SubItemVO selectedSubwayStation) {
        // Same comparison as selectDistrictArea, using line and station ids.
        boolean selectChange = selectedSubwayLine == null || selectedSubwayStation == null
                || selectedWrap.selectedSubwayLine == null || selectedWrap.selectedSubwayStation == null
                || selectedWrap.selectedSubwayLine.id != selectedSubwayLine.id
                || selectedWrap.selectedSubwayStation.id != selectedSubwayStation.id;
        selectedWrap.selectedSubwayLine = selectedSubwayLine;
        selectedWrap.selectedSubwayStation = selectedSubwayStation;
        selectedWrap.clearDistrict();
        updateAreaTitle(selectedSubwayLine, selectedSubwayStation);
        selectChangeAction.call(selectChange);
    }

    /**
     * A null choice always counts as a change, and the title falls back to the default brand.
     */
    void selectBrand(MovieCinemaFilterAreaInfo.SubItemVO selectedBrand) {
        boolean selectChange = selectedBrand == null || selectedWrap.selectedBrand == null || selectedWrap.selectedBrand.id != selectedBrand.id;
        selectedWrap.selectedBrand = selectedBrand;
        setBrandFilterTitle(selectedBrand);
        selectChangeAction.call(selectChange);
    }

    /**
     * Sorts are compared by code, not id; a null on either side counts as a change.
     */
    void selectSort(MovieCinemaSelectInfo.SubItemVO selectedSort) {
        boolean selectChange = selectedSort == null || selectedWrap.selectSort == null || !selectedWrap.selectSort.code.equals(selectedSort.code);
        selectedWrap.selectSort = selectedSort;
        setSortFilterTitle(selectedSort);
        selectChangeAction.call(selectChange);
    }

    /**
     * 确认其他筛选项，需要判断是否有更改。
     */
    void applyOtherFilters(MovieCinemaSelectedLocalWrap selectedWrapA, boolean selectAll) {
        // The title is redrawn from the incoming selections before anything is compared.
        setOtherFiltersTitle(selectedWrapA);
        // A change is a different start or end time, or an empty new map replacing a non-empty old
        // one; the loop below adds any key whose lists differ.
        boolean selectChange = !(selectedWrapA.getShowStartTime().equals(selectedWrap.getShowStartTime()) && selectedWrapA.getShowEndTime().equals(selectedWrap.getShowEndTime()))
                || !(selectedWrapA.selectMap.entrySet().size() > 0) && selectedWrap.selectMap.size() > 0;
        if (selectedWrapA.selectMap.entrySet().size() > 0) {
            for (Map.Entry<String, List<MovieCinemaSelectInfo.SubItemVO>> entry : selectedWrapA.selectMap.entrySet()) {
                List<MovieCinemaSelectInfo.SubItemVO> entryValues = entry.getValue();
                // A key missing from the old map, a size difference or a membership difference
                // marks a change. Old [a] against new [a, b] differs in size, so it counts.
                List<MovieCinemaSelectInfo.SubItemVO> values = selectedWrap.selectMap.get(entry.getKey());
                if (entryValues == null || values == null
                        || entryValues.size() != values.size()
                        || !entryValues.containsAll(values)
                        || !values.containsAll(entryValues)) {
                    selectChange = true;
                    break;
                }
            }
        }
        // The copy has to come after the comparison, because afterwards both would match.
        selectedWrap.copyWrap(selectedWrapA);
        this.selectChangeAction.call(selectChange);
        // The confirm event is logged only for a real change and when selectAll is false.
        if (selectChange && !selectAll) {
            Map<String, Object> params = new HashMap<>();
            params.put("item", selectedWrap.getOtherFilterParams());
            //埋点：点击确定
            MovieStatistics.logClick(getContext(), "b_movie_w90o60sd_mc", params, getContext().getString(R.string.movie_cinema_cid_new));
        }
    }

    /**
     * Shared dismiss action for every panel: it restores tag icons, hides the container and resets
     * the bottom line.
     */
    public final void dismissFilter() {
        resetFilterIcons();
        setDialogVisible(false);
        setBottomLineColor(null, false);
    }

    /**
     * Looks the container up again on every call, stores the flag and tells the callback.
     */
    private void setDialogVisible(boolean visible) {
        FrameLayout frameLayout = (FrameLayout) ((Activity)getContext())
                .getWindow()
                .getDecorView()
                .getRootView()
                .findViewById(R.id.dialog_parent1);
        TradeViewUtils.setViewVisible(frameLayout, visible);
        dialogVisible = visible;
        if (callback != null) callback.onDialogVisibilityChanged(visible);
    }

    /**
     * The label's selected state follows the icon: selected for every icon except gray.
     */
    private void setFilterTextStyle(TextView filterText, int iconRes) {
        filterText.setSelected(grayArrowIconRes != iconRes);
        filterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    /**
     * Actions.empty() is the error handler, so an exception while restoring icons is dropped
     * instead of escaping from subscribe.
     */
    private void resetFilterIcons() {
        Observable.just(areaFilterText, nearestFilterText, brandFilterText, otherFiltersText)
                .subscribe(this::refreshFilterIcon, Actions.empty());
    }

    //根据TextView的Tag信息重置图标
    void refreshFilterIcon(TextView filterText) {
        // Only Integer tags are applied; untagged labels keep their current look.
        if (filterText.getTag() != null && filterText.getTag() instanceof Integer) {
            setFilterTextStyle(filterText, (Integer) filterText.getTag());
        }
    }

    private void setBottomLineColor(View filterView, boolean selected) {
        // The area tab's open panel gets movie_color_ffffff; every other case, including dismiss,
        // gets movie_color_e8e8e8.
        bottomLine.setBackgroundColor(filterView == areaFilterView && selected ? getResources().getColor(R.color.movie_color_ffffff) : getResources().getColor(R.color.movie_color_e8e8e8));
    }

    public void setTopLineVisibility(int visibility) {
        topLine.setVisibility(visibility);
    }

    public void setFilterDate(String filterDate) {
        this.filterDate = filterDate;
    }

    /**
     * Implemented by the host to react to selection changes, panel visibility and panel opening.
     */
    public interface FilterCallback {

        void onSelectChanged(boolean selectChange);

        void onDialogVisibilityChanged(boolean visible);

        void onFilterOpened();
    }

}
