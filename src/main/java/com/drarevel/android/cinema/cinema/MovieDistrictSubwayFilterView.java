/*
 * Shows a two-tab location filter, one tab for districts and one for subway lines, inside the
 * shared filter panel built by MovieFilterContentViewBase. bindData stores both item trees and the
 * prior selection. selectTab then opens the subway tab when a subway group was already chosen, and
 * the district tab otherwise. Each tab switch builds a fresh MovieFilterGroupListView for that
 * tree and swaps it into the list_content slot. Final picks from that list go to the district or
 * subway listener and then dismiss the panel, while group or child taps and tab switches go to
 * selectGroupOrChildListener.
 */
package com.drarevel.android.cinema.cinema;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drarevel.android.cinema.R;
import com.drarevel.android.cinema.util.ImageLoader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action2;
import rx.functions.Action3;

public class MovieDistrictSubwayFilterView extends MovieFilterContentViewBase {
    /**
     * Holds the installed patch redirect, if any. Most methods pass it to PatchProxy.isSupport;
     * when a patch applies, PatchProxy.accessDispatch runs it and the rest of the method is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the chosen district group and child from onDistrictSelect, just before the panel is
     * dismissed.
     */
    public Action2<MovieSubItem, MovieSubItem> districtSelectListener;
    /**
     * Receives a type code, an item and a flag. Tab switches send 1 for district or 2 for subway,
     * with a null item and false. List taps send the list's own type, the item, and whether the
     * district tab is selected.
     */
    public Action3<Integer, MovieSubItem, Boolean> selectGroupOrChildListener;
    /**
     * Receives the chosen subway group and child from onSubwaySelect, just before the panel is
     * dismissed.
     */
    public Action2<MovieSubItem, MovieSubItem> subwaySelectListener;
    public LinearLayout listContainer;
    public RelativeLayout districtLayout;
    public RelativeLayout subwayLayout;
    /**
     * Item trees for the two tabs, taken from bindData; a null tree turns that tab's show method
     * into a no-op.
     */
    public MovieSubItem district;
    public MovieSubItem subway;
    /**
     * Prior selections set only by bindData and passed into each new MovieFilterGroupListView.
     */
    public MovieSubItem businessGroupSelected;
    public MovieSubItem businessChildSelected;
    public MovieSubItem subwayGroupSelected;
    public MovieSubItem subwayChildSelected;
    /**
     * Tab picked at bind time, 1 for subway and 0 for district. In this class only bindData writes
     * it; tab clicks change the layouts' selected state but not this field.
     */
    public int selectedTab;
    public LinearLayout filterHeader;

    // Intentionally does nothing; it only consumes clicks on the list container.
    public static void onViewClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "9ee7446f1361691fc05300dd91f84f99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "9ee7446f1361691fc05300dd91f84f99");
        }
    }

    /**
     * The base constructor inflates the shared panel and this class's layout, so the views looked
     * up in initViews already exist when it runs.
     */
    public MovieDistrictSubwayFilterView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0359f6c9a138b5ef1fbd4c111d399306", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0359f6c9a138b5ef1fbd4c111d399306");
            return;
        }
        this.initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bb31064930612a0ed06deb6aedb28011", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bb31064930612a0ed06deb6aedb28011");
            return;
        }
        // These ids come from the content layout returned by getContentViewLayoutId, which the
        // base placed into the panel.
        filterHeader = (LinearLayout) super.findViewById(R.id.filter_header);
        listContainer = (LinearLayout) super.findViewById(R.id.list_container);
        districtLayout = (RelativeLayout) super.findViewById(R.id.filter_district_layout);
        subwayLayout = (RelativeLayout) super.findViewById(R.id.filter_subway_layout);

        // Tab clicks go through the static handlers, which take this view as an explicit argument.
        this.subwayLayout.setOnClickListener(v -> onSubwayTabClick(this, v));
        this.districtLayout.setOnClickListener(v -> onDistrictTabClick(this, v));
        this.listContainer.setOnClickListener(v -> onViewClick(v));
    }

    public static void onSubwayTabClick(MovieDistrictSubwayFilterView view, View clickedView) {
        if (PatchProxy.isSupport(new Object[]{view, clickedView}, null, changeQuickRedirect, true, "617848243a76a8c99ff3f4cdd20a265a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, clickedView}, null, changeQuickRedirect, true, "617848243a76a8c99ff3f4cdd20a265a");
            return;
        }
        // A click on the tab already shown is ignored, so the list is not rebuilt and the listener
        // is not told again.
        if (view.subwayLayout.isSelected()) {
            return;
        }
        // Both flags are set here, so only one of the two layouts is selected at a time;
        // selectedTab is left unchanged.
        view.subwayLayout.setSelected(true);
        view.districtLayout.setSelected(false);
        view.showSubwayList();
        Action3<Integer, MovieSubItem, Boolean> listener = view.selectGroupOrChildListener;
        if (listener != null) {
            // Code 2 marks the subway tab, with no item and false.
            listener.call(2, null, Boolean.FALSE);
        }
    }

    public static void onDistrictTabClick(MovieDistrictSubwayFilterView view, View clickedView) {
        if (PatchProxy.isSupport(new Object[]{view, clickedView}, null, changeQuickRedirect, true, "cb640f1cf24a404f17d1a467999e305f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, clickedView}, null, changeQuickRedirect, true, "cb640f1cf24a404f17d1a467999e305f");
            return;
        }
        if (view.districtLayout.isSelected()) {
            return;
        }
        view.districtLayout.setSelected(true);
        view.subwayLayout.setSelected(false);
        view.showBusinessList();
        Action3<Integer, MovieSubItem, Boolean> listener = view.selectGroupOrChildListener;
        if (listener != null) {
            // Code 1 marks the district tab, with no item and false.
            listener.call(1, null, Boolean.FALSE);
        }
    }

    /**
     * Each setter returns this so calls can be chained; a null listener turns that callback off.
     */
    public final MovieDistrictSubwayFilterView setOnDistrictSelectListener(Action2<MovieSubItem, MovieSubItem> listener) {
        this.districtSelectListener = listener;
        return this;
    }

    public final MovieDistrictSubwayFilterView setOnSubwaySelectListener(Action2<MovieSubItem, MovieSubItem> listener) {
        this.subwaySelectListener = listener;
        return this;
    }
    public final MovieDistrictSubwayFilterView setOnSelectGroupOrChildListener(Action3<Integer, MovieSubItem, Boolean> listener) {
        this.selectGroupOrChildListener = listener;
        return this;
    }

    public final void bindData(MovieCinemaFilterInfo movieCinemaFilterInfo, FilterSelection filterSelection) {
        if (PatchProxy.isSupport(new Object[]{movieCinemaFilterInfo, filterSelection}, this, changeQuickRedirect, false, "06666cd29d3d088f6bf17753aedfce63", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieCinemaFilterInfo, filterSelection}, this, changeQuickRedirect, false, "06666cd29d3d088f6bf17753aedfce63");
            return;
        }
        // Null inputs become empty objects, so the fields below are read without null checks.
        if (movieCinemaFilterInfo == null) {
            movieCinemaFilterInfo = new MovieCinemaFilterInfo();
        }
        if (filterSelection == null) {
            filterSelection = new FilterSelection();
        }
        this.district = movieCinemaFilterInfo.district;
        this.subway = movieCinemaFilterInfo.subway;
        this.businessGroupSelected = filterSelection.businessGroup;
        this.businessChildSelected = filterSelection.businessChild;
        this.subwayGroupSelected = filterSelection.subwayGroup;
        this.subwayChildSelected = filterSelection.subwayChild;

        // Example: a selection whose subwayGroup is set gives 1, so the subway tab is marked and
        // its list is built; a null subwayGroup gives 0 and the district list.
        selectedTab = subwayGroupSelected != null ? 1 : 0;
        selectTab(selectedTab);
    }

    private void selectTab(int i) {
        if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, false, "b8f8023e984cff6790da682800a4ae35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, false, "b8f8023e984cff6790da682800a4ae35");
            return;
        }
        // With neither list present, both the list and the header are hidden and
        // no tab is marked selected.
        if (district == null && subway == null) {
            listContainer.setVisibility(View.GONE);
            filterHeader.setVisibility(View.GONE);
        } else {
            listContainer.setVisibility(View.VISIBLE);
            filterHeader.setVisibility(View.VISIBLE);
            setTab(i);
            // Only 0 and 1 build a list. Any other value leaves both tabs unmarked through setTab
            // and leaves the list slot as it was.
            if (i == 1) {
                showSubwayList();
            } else if (i == 0) {
                showBusinessList();
            }
        }
    }

    // Tab 0 is the district tab, tab 1 the subway tab.
    private void setTab(int tabID) {
        if (PatchProxy.isSupport(new Object[]{tabID}, this, changeQuickRedirect, false, "d656929efe81e9dcf07ab0cea7c63192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tabID}, this, changeQuickRedirect, false, "d656929efe81e9dcf07ab0cea7c63192");
            return;
        }
        subwayLayout.setSelected(tabID == 1);
        districtLayout.setSelected(tabID == 0);
    }

    private void showSubwayList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bf81751864186d53490be3b52a98fdcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bf81751864186d53490be3b52a98fdcb");
            return;
        }
        // Without a subway tree, the list slot keeps whatever it showed before.
        if (this.subway == null) {
            return;
        }
        // Tags the shared subway item with its tab name each time the list is built; the item
        // object is changed in place.
        this.subway.tabName = "subway";
        // A new list view is built on every call, seeded with the prior subway group and child.
        MovieFilterGroupListView movieFilterGroupListView = new MovieFilterGroupListView(this.getContext(), this.subway, this.subwayGroupSelected, this.subwayChildSelected);

        movieFilterGroupListView.setSelectListener((group, child) -> onSubwaySelect(this, group, child));
        movieFilterGroupListView.setSelectGroupOrChildListener((type, item) -> onSubwayGroupOrChildSelect(this, type, item));
        // The new list takes the place of the view found under list_content, through
        // ImageLoader2.replaceView.
        ImageLoader2.replaceView(super.findViewById(R.id.list_content), movieFilterGroupListView);
    }

    /**
     * Reports the final pick, then dismiss hides the panel and runs the base's dismiss action. The
     * panel is hidden even when no listener is set.
     */
    public static void onSubwaySelect(MovieDistrictSubwayFilterView view, MovieSubItem group, MovieSubItem child) {
        if (PatchProxy.isSupport(new Object[]{view, group, child}, null, changeQuickRedirect, true, "ce586a0d5b56436bff088a32d0c948a2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, group, child}, null, changeQuickRedirect, true, "ce586a0d5b56436bff088a32d0c948a2");
            return;
        }
        Action2<MovieSubItem, MovieSubItem> listener = view.subwaySelectListener;
        if (listener != null) {
            listener.call(group, child);
        }
        view.dismiss();
    }

    public static void onSubwayGroupOrChildSelect(MovieDistrictSubwayFilterView view, Integer type, MovieSubItem item) {
        if (PatchProxy.isSupport(new Object[]{view, type, item}, null, changeQuickRedirect, true, "890bce16bdf328c1a6c5dafaaceddaac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, type, item}, null, changeQuickRedirect, true, "890bce16bdf328c1a6c5dafaaceddaac");
            return;
        }
        Action3<Integer, MovieSubItem, Boolean> listener = view.selectGroupOrChildListener;
        // Null items are dropped. The third argument is whether the district tab is selected.
        // While the subway list is shown, that tab is unselected, so this passes false.
        if (listener != null && item != null) {
            RelativeLayout districtLayout = view.districtLayout;
            if (districtLayout != null) {
                listener.call(type, item, districtLayout.isSelected());
            }
        }
    }

    private void showBusinessList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "45c68d05d672ba7b3dcf473531597824", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "45c68d05d672ba7b3dcf473531597824");
            return;
        }
        // Follows the same flow as showSubwayList, for the district tree, which is tagged as
        // business.
        if (this.district == null) {
            return;
        }
        this.district.tabName = "business";
        MovieFilterGroupListView movieFilterGroupListView = new MovieFilterGroupListView(this.getContext(), this.district, this.businessGroupSelected, this.businessChildSelected);

        movieFilterGroupListView.setSelectListener((group, child) -> onDistrictSelect(this, group, child));
        movieFilterGroupListView.setSelectGroupOrChildListener((type, item) -> onBusinessGroupOrChildSelect(this, type, item));
        ImageLoader2.replaceView(super.findViewById(R.id.list_content), movieFilterGroupListView);
    }

    /**
     * Works like onSubwaySelect but reports to districtSelectListener.
     */
    public static void onDistrictSelect(MovieDistrictSubwayFilterView view, MovieSubItem group, MovieSubItem child) {
        if (PatchProxy.isSupport(new Object[]{view, group, child}, null, changeQuickRedirect, true, "5f402430a045b72eaf7e7e5d97902327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, group, child}, null, changeQuickRedirect, true, "5f402430a045b72eaf7e7e5d97902327");
            return;
        }
        Action2<MovieSubItem, MovieSubItem> listener = view.districtSelectListener;
        if (listener != null) {
            listener.call(group, child);
        }
        view.dismiss();
    }

    public static void onBusinessGroupOrChildSelect(MovieDistrictSubwayFilterView view, Integer type, MovieSubItem item) {
        if (PatchProxy.isSupport(new Object[]{view, type, item}, null, changeQuickRedirect, true, "fda85c650c4a612645dc642f225deda0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, type, item}, null, changeQuickRedirect, true, "fda85c650c4a612645dc642f225deda0");
            return;
        }
        Action3<Integer, MovieSubItem, Boolean> listener = view.selectGroupOrChildListener;
        if (listener != null && item != null) {
            RelativeLayout districtLayout = view.districtLayout;
            if (districtLayout != null) {
                // Unlike the subway path, the tapped item itself is tagged business before it is
                // passed on.
                item.tabName = "business";
                listener.call(type, item, districtLayout.isSelected());
            }
        }
    }

    /**
     * Called from the base constructor before this class's fields are set, so it must return a
     * constant.
     */
    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_district_subway;
    }
}
