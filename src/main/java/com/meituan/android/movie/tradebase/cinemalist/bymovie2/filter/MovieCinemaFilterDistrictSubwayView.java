/*
 * A filter panel with a city header and two tabs, district and subway, each listing SubItemVO
 * choices. setFilterData stores the district and subway ItemVOs and the earlier picks from
 * MovieCinemaSelectedLocalWrap. showTab then decides whether the tab header shows and which list
 * fills the content_view slot; setFilterError hides the header and puts an error view there
 * instead. Tab clicks move the selection and bold text, rebuild the list and report a tab code to
 * ClickWrapListener. The static relay methods route list picks to the notify methods, which call
 * the district or subway Action2 and then dismiss the panel. initViews must run before the data
 * setters, because they use the views and environment it looks up.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo.ItemVO;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaFilterAreaInfo.SubItemVO;
import com.meituan.android.movie.tradebase.cinemalist.bymovie2.model.MovieCinemaSelectedLocalWrap;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.functions.Action1;
import rx.functions.Action2;

public final class MovieCinemaFilterDistrictSubwayView extends BaseFilterView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View cityLayout;
    public TextView cityNameText;
    public LinearLayout contentContainer;
    public RelativeLayout districtLayout;
    /**
     * Data for the district tab; while it is null, showDistrictList shows nothing.
     */
    public ItemVO districtItem;
    public TextView districtText;
    public View dividerLine;
    /**
     * Set in initViews; refreshCityName calls it without a null check, so initViews has to run
     * before setFilterData or setFilterError.
     */
    public IEnvironment environment;
    public LinearLayout filterHeader;
    /**
     * Earlier picks handed to the list builders: district pairs with area, and subway line pairs
     * with station.
     */
    public SubItemVO selectedArea;
    public SubItemVO selectedDistrict;
    public SubItemVO selectedSubwayLine;
    public SubItemVO selectedSubwayStation;
    /**
     * Tab index, 0 for district and 1 for subway. It is only assigned in setFilterData; tab clicks
     * do not update it.
     */
    public int selectedTab;
    public RelativeLayout subwayLayout;
    public ItemVO subwayItem;
    public TextView subwayText;
    /**
     * Called with the parent and child choice when a district pick is made.
     */
    public Action2<SubItemVO, SubItemVO> districtSelectListener;
    public Action2<SubItemVO, SubItemVO> subwaySelectListener;
    /**
     * Gets tab codes 1 for district and 2 for subway. These differ from the 0/1 numbering used by
     * selectedTab, showTab and setTab.
     */
    public ClickWrapListener clickWrapListener;
    public Action1<String> cityChangeAction;

    /**
     * Empty marker annotations kept only in source; neither is applied to anything in the code
     * shown here.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickItemType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

    /**
     * onTabSelected fires on tab clicks. onItemSelected fires for group or child picks, with the
     * tab code, the type given by the list, and both items.
     */
    public interface ClickWrapListener {

        void onTabSelected(int tab);

        void onItemSelected(int tab, int type, SubItemVO first, SubItemVO second);
    }

    @Override
    public final int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_district_subway2;
    }

    public MovieCinemaFilterDistrictSubwayView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6498485)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6498485);
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9119026)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9119026);
            return;
        }
        // Loaded through ServiceLoaderFacade; it supplies the city name that refreshCityName
        // compares against.
        this.environment = ServiceLoaderFacade.load(getContext(), IEnvironment.class);
        this.cityNameText = (TextView) findViewById(R.id.current_city_name);
        this.cityLayout = findViewById(R.id.city_parent_layout);
        this.filterHeader = (LinearLayout) findViewById(R.id.filter_header);
        this.dividerLine = findViewById(R.id.divider_line);
        this.contentContainer = (LinearLayout) findViewById(R.id.content_container);
        this.districtLayout = (RelativeLayout) findViewById(R.id.filter_district_layout);
        this.districtText = (TextView) findViewById(R.id.filter_district);
        this.subwayLayout = (RelativeLayout) findViewById(R.id.filter_subway_layout);
        this.subwayText = (TextView) findViewById(R.id.filter_subway);
        // Each of the three tappable areas gets its own listener object, built around this view.
        this.cityLayout.setOnClickListener(new VideoHallClickListener(this));
        this.districtLayout.setOnClickListener(new HomePresenter(this));
        this.subwayLayout.setOnClickListener(new HornConfigListener(this));
    }

    /**
     * Sends the displayed city name to cityChangeAction, or "" when none is set. It does nothing
     * if no action was registered.
     */
    private void onCityNameClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3906901)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3906901);
        } else if (this.cityChangeAction != null) {
            this.cityChangeAction.call(getCityName());
        }
    }

    /**
     * Acts only when the district tab is not already selected, so tapping the active tab neither
     * rebuilds the list nor reports the tab again.
     */
    void onDistrictClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 2554655)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 2554655);
            return;
        }
        if (!this.districtLayout.isSelected()) {
            this.districtLayout.setSelected(true);
            // getPaint is checked before setting bold; a null paint skips only the bold change.
            if (this.districtText.getPaint() != null) {
                this.districtText.getPaint().setFakeBoldText(true);
            }
            this.subwayLayout.setSelected(false);
            if (this.subwayText.getPaint() != null) {
                this.subwayText.getPaint().setFakeBoldText(false);
            }
            // The list is rebuilt first, and only then is the tab code reported to
            // clickWrapListener.
            showDistrictList();
            if (this.clickWrapListener != null) {
                this.clickWrapListener.onTabSelected(1);
            }
        }
    }

    /**
     * Subway counterpart of onDistrictClick: selects and bolds the subway tab, clears the district
     * tab, rebuilds the subway list and reports code 2.
     */
    private void onBlockClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 6014173)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 6014173);
            return;
        }
        if (!this.subwayLayout.isSelected()) {
            this.subwayLayout.setSelected(true);
            if (this.subwayText.getPaint() != null) {
                this.subwayText.getPaint().setFakeBoldText(true);
            }
            this.districtLayout.setSelected(false);
            if (this.districtText.getPaint() != null) {
                this.districtText.getPaint().setFakeBoldText(false);
            }
            showSubwayList();
            if (this.clickWrapListener != null) {
                this.clickWrapListener.onTabSelected(2);
            }
        }
    }

    public final void setDistrictSelectListener(Action2<SubItemVO, SubItemVO> action2) {

        this.districtSelectListener = action2;
    }

    public final void setSubwaySelectListener(Action2<SubItemVO, SubItemVO> action2) {

        this.subwaySelectListener = action2;
    }

    /**
     * Reads the static MovieCinemaFilterView.cityName and turns an empty or null value into "", so
     * callers always get a non-null string.
     */
    private String getCityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6961843)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6961843);
        }
        if (TextUtils.isEmpty(MovieCinemaFilterView.cityName)) {
            return "";
        }
        return MovieCinemaFilterView.cityName;
    }

    /**
     * The wrap argument is dereferenced without a check and must be non-null. Example: a subway
     * line picked with no station gives selectedTab 0, so the district list opens.
     */
    public final void setFilterData(ItemVO districtItemVO, ItemVO itemVO, MovieCinemaSelectedLocalWrap movieCinemaSelectedLocalWrap) {
        if (PatchProxy.isSupport(new Object[]{districtItemVO, itemVO, movieCinemaSelectedLocalWrap}, this, changeQuickRedirect, 4539602)) {
            PatchProxy.accessDispatch(new Object[]{districtItemVO, itemVO, movieCinemaSelectedLocalWrap}, this, changeQuickRedirect, 4539602);
            return;
        }
        this.districtItem = districtItemVO;
        this.subwayItem = itemVO;
        // The city header is refreshed before the tab work, so it updates even when showTab later
        // hides the tab header.
        refreshCityName();
        this.selectedDistrict = movieCinemaSelectedLocalWrap.selectedDistrict;
        this.selectedArea = movieCinemaSelectedLocalWrap.selectedArea;
        this.selectedSubwayLine = movieCinemaSelectedLocalWrap.selectedSubwayLine;
        this.selectedSubwayStation = movieCinemaSelectedLocalWrap.selectedSubwayStation;
        // Makes the header and divider visible again after setFilterError hid them; showTab may
        // still hide them.
        this.filterHeader.setVisibility(View.VISIBLE);
        this.dividerLine.setVisibility(View.VISIBLE);
        // Open the subway tab only when both a line and a station are selected
        this.selectedTab = 0 + ((this.selectedSubwayLine == null || this.selectedSubwayStation == null) ? 0 : 1);
        showTab(this.selectedTab);
    }

    /**
     * Shows the city header but removes the tabs and puts filterErrorView in the content slot,
     * using the same ViewStubs call the list methods use.
     */
    public final void setFilterError(FilterErrorView filterErrorView) {
        if (PatchProxy.isSupport(new Object[]{filterErrorView}, this, changeQuickRedirect, 14122729)) {
            PatchProxy.accessDispatch(new Object[]{filterErrorView}, this, changeQuickRedirect, 14122729);
            return;
        }
        refreshCityName();
        this.filterHeader.setVisibility(View.GONE);
        this.dividerLine.setVisibility(View.GONE);
        ViewStubs.replaceViewStub(super.findViewById(R.id.content_view), filterErrorView);
    }

    /**
     * Shows the filter's city name; when it matches the environment's city, a current-city icon is
     * placed on the left.
     */
    private void refreshCityName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7068071)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7068071);
            return;
        }
        this.cityNameText.setText(getCityName());
        // Comparison is by exact string. With "" from getCityName, the icon appears only if the
        // environment's name is also "".
        if (this.environment.getCityName().equals(getCityName())) {
            Drawable drawable = getContext().getDrawable(R.drawable.movie_current_city_icon);
            this.cityNameText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // setCompoundDrawablePadding takes pixels, so this gap is 2 px and not density-scaled.
            this.cityNameText.setCompoundDrawablePadding(2);
            return;
        }
        // Removes any icon left from an earlier call when the city no longer matches.
        this.cityNameText.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Picks the layout from which tab data exists. When both tabs have sub-items, the header shows
     * with the tab selected; when only one does, the header is hidden and a single list is shown.
     */
    private void showTab(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2981344)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2981344);
            return;
        }
        // With neither item, the header and content are hidden and no list is built.
        if (this.districtItem == null && this.subwayItem == null) {
            this.filterHeader.setVisibility(View.GONE);
            this.contentContainer.setVisibility(View.GONE);
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentContainer.getLayoutParams();
        // If either tab is missing or has no sub-items, switching tabs is pointless, so the header
        // and divider are hidden and the list gets a 15dp top margin.
        if (this.districtItem == null || ListUtils.isListEmpty(this.districtItem.subItems) || this.subwayItem == null || ListUtils.isListEmpty(this.subwayItem.subItems)) {
            this.filterHeader.setVisibility(View.GONE);
            this.dividerLine.setVisibility(View.GONE);
            layoutParams.topMargin = DimensionUtils.dpToPx(15.0f);
        } else {
            layoutParams.topMargin = DimensionUtils.dpToPx(0.0f);
            setTab(i);
        }
        // Example: a district with sub-items but a null subway item, at i = 0, hides the header,
        // sets a 15dp margin and builds the district list. The same data at i = 1 builds nothing,
        // because showSubwayList needs subwayItem.
        if (i == 1) {
            showSubwayList();
        } else if (i == 0) {
            showDistrictList();
        }
    }

    /**
     * Writes both tab labels (empty when an item or its name is missing), then sets selected state
     * and bold so that only tab i is highlighted.
     */
    private void setTab(int i) {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 11179741)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 11179741);
            return;
        }
        if (this.districtItem == null || TextUtils.isEmpty(this.districtItem.name)) {
            this.districtText.setText("");
        } else {
            this.districtText.setText(this.districtItem.name);
        }
        if (this.subwayItem == null || TextUtils.isEmpty(this.subwayItem.name)) {
            this.subwayText.setText("");
        } else {
            this.subwayText.setText(this.subwayItem.name);
        }
        this.districtLayout.setSelected(i == 0);
        if (this.districtText.getPaint() != null) {
            this.districtText.getPaint().setFakeBoldText(i == 0);
        }
        this.subwayLayout.setSelected(i == 1);
        TextView textView = this.subwayText;
        if (i == 1) {
            z = true;
        }
        if (textView.getPaint() != null) {
            this.subwayText.getPaint().setFakeBoldText(z);
        }
    }

    /**
     * Builds a new list view on each call from districtItem and the stored district and area
     * picks, so switching back to this tab restores the earlier selection.
     */
    private void showDistrictList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8061029)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8061029);
        } else if (this.districtItem != null) {
            ScreenOrientationHelper screenOrientationHelper = new ScreenOrientationHelper(getContext(), this.districtItem, this.selectedDistrict, this.selectedArea);
            screenOrientationHelper.setSelectListener(new CIPSMetrics(this));
            screenOrientationHelper.setSelectGroupOrChildListener(new PresenterErrorAction(this));
            // Replaces whatever occupies content_view, which may be the other tab's list or an
            // error view.
            ViewStubs.replaceViewStub(super.findViewById(R.id.content_view), screenOrientationHelper);
        }
    }

    /**
     * The listener gets the pick before dismiss runs, so it sees the panel still open.
     */
    private void notifyDistrictSelected(SubItemVO parentItem, SubItemVO childItem) {
        if (PatchProxy.isSupport(new Object[]{parentItem, childItem}, this, changeQuickRedirect, 4471604)) {
            PatchProxy.accessDispatch(new Object[]{parentItem, childItem}, this, changeQuickRedirect, 4471604);
            return;
        }
        if (this.districtSelectListener != null) {
            this.districtSelectListener.call(parentItem, childItem);
        }
        dismiss();
    }

    /**
     * Forwards a group or child pick to clickWrapListener under tab code 1 without dismissing the
     * panel.
     */
    private void notifyDistrictWrap(int type, SubItemVO parentItem, SubItemVO childItem) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type), parentItem, childItem}, this, changeQuickRedirect, 10291257)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), parentItem, childItem}, this, changeQuickRedirect, 10291257);
            return;
        }
        if (this.clickWrapListener != null) {
            this.clickWrapListener.onItemSelected(1, type, parentItem, childItem);
        }
    }

    /**
     * Subway counterpart of showDistrictList, seeded with the stored line and station picks; it
     * does nothing while subwayItem is null.
     */
    private void showSubwayList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13640531)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13640531);
        } else if (this.subwayItem != null) {
            ScreenOrientationHelper screenOrientationHelper = new ScreenOrientationHelper(getContext(), this.subwayItem, this.selectedSubwayLine, this.selectedSubwayStation);
            screenOrientationHelper.setSelectListener(new AppEnvironment(this));
            screenOrientationHelper.setSelectGroupOrChildListener(new TagClickListener(this));
            ViewStubs.replaceViewStub(super.findViewById(R.id.content_view), screenOrientationHelper);
        }
    }

    /**
     * Like notifyDistrictSelected: subwaySelectListener is called first, and the panel is
     * dismissed even when no listener is set.
     */
    private void notifySubwaySelected(SubItemVO parentItem, SubItemVO childItem) {
        if (PatchProxy.isSupport(new Object[]{parentItem, childItem}, this, changeQuickRedirect, 11879663)) {
            PatchProxy.accessDispatch(new Object[]{parentItem, childItem}, this, changeQuickRedirect, 11879663);
            return;
        }
        if (this.subwaySelectListener != null) {
            this.subwaySelectListener.call(parentItem, childItem);
        }
        dismiss();
    }

    /**
     * Reports subway group or child picks under tab code 2; the panel stays open.
     */
    private void notifySubwayWrap(int type, SubItemVO parentItem, SubItemVO childItem) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type), parentItem, childItem}, this, changeQuickRedirect, 8308780)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), parentItem, childItem}, this, changeQuickRedirect, 8308780);
            return;
        }
        if (this.clickWrapListener != null) {
            this.clickWrapListener.onItemSelected(2, type, parentItem, childItem);
        }
    }

    /**
     * Passing null turns off city-name clicks, since onCityNameClick checks for null.
     */
    public final void setCityChangeAction(Action1<String> action1) {

        this.cityChangeAction = action1;
    }

    public final void setClickWrapListener(ClickWrapListener clickWrapListener2) {

        this.clickWrapListener = clickWrapListener2;
    }

    // Entry points used by the listener classes of this package
    public static void relayDistrictWrap(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView, int i, SubItemVO subItemVO, SubItemVO subItemVO2) {

        movieCinemaFilterDistrictSubwayView.notifyDistrictWrap(i, subItemVO, subItemVO2);
    }

    /**
     * Static bridge to the private onCityNameClick.
     */
    public static void relayCityChange(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView, View view) {

        movieCinemaFilterDistrictSubwayView.onCityNameClick(view);
    }

    public static void relayDistrictSelect(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView, SubItemVO subItemVO, SubItemVO subItemVO2) {

        movieCinemaFilterDistrictSubwayView.notifyDistrictSelected(subItemVO, subItemVO2);
    }

    public static void relaySubwayWrap(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView, int i, SubItemVO subItemVO, SubItemVO subItemVO2) {

        movieCinemaFilterDistrictSubwayView.notifySubwayWrap(i, subItemVO, subItemVO2);
    }

    /**
     * Static bridge to onDistrictClick.
     */
    public static void relayDistrictClick(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView, View view) {

        movieCinemaFilterDistrictSubwayView.onDistrictClick(view);
    }

    public static void relaySubwaySelect(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView, SubItemVO subItemVO, SubItemVO subItemVO2) {

        movieCinemaFilterDistrictSubwayView.notifySubwaySelected(subItemVO, subItemVO2);
    }

    /**
     * Static bridge to onBlockClick, the subway tab handler.
     */
    public static void relaySubwayClick(MovieCinemaFilterDistrictSubwayView movieCinemaFilterDistrictSubwayView, View view) {

        movieCinemaFilterDistrictSubwayView.onBlockClick(view);
    }
}
