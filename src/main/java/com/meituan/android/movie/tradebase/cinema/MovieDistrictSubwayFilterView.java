/*
 * Shows a two-tab filter panel: district and business areas on one tab and subway lines on the
 * other, each as a two-level group and child list. bindData stores both trees and the current
 * selection, picks the starting tab and builds that tab's list; tab clicks flip the tab states,
 * rebuild the list and report the tab through tabChangeListener. Each tab gets its own
 * MovieFilterGroupListView. A finished pick goes to the business or subway select listener and
 * then dismisses the panel, while single group or child taps go to tabChangeListener with the tab
 * name stamped on the item. The tree and selection fields are read on every list rebuild, so
 * bindData must run before any list appears.
 */
package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.R;
import com.drarevel.android.cinema.util.ImageLoader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action2;
import rx.functions.Action3;

public class MovieDistrictSubwayFilterView extends MovieFilterContentViewBase {

    /**
     * PatchProxy checks this at the start of each method; when it reports support, the call goes
     * through PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RelativeLayout subwayLayout;
    public RelativeLayout districtLayout;
    public LinearLayout headerLayout;
    public LinearLayout listContainer;

    // 0: business (district) tab, 1: subway tab
    public int selectedTab;

    /**
     * Root items of the two trees, copied from the filter info in bindData. When both are null,
     * showTab hides the header and list.
     */
    public MovieSubItem district;
    public MovieSubItem subway;
    /**
     * The picks for each tab, copied from the selection in bindData. Nothing else writes them, so
     * every rebuilt list is pre-checked with the bindData selection, not with taps made in an
     * earlier list instance.
     */
    public MovieSubItem businessGroup;
    public MovieSubItem businessChild;
    public MovieSubItem subwayGroup;
    public MovieSubItem subwayChild;
    public Action2<MovieSubItem, MovieSubItem> businessSelectListener;
    public Action2<MovieSubItem, MovieSubItem> subwaySelectListener;
    /**
     * Receives (event code, item, district tab selected): 1 or 2 with a null item and false for a
     * district or subway tab click, and 3 or 4 with the tapped group or child from a list.
     */
    public Action3<Integer, MovieSubItem, Boolean> tabChangeListener;

    // Consumes clicks on the list container without acting on them.
    public static void ignoreClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "e5c2a8f692558246a1f668df85c426cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "e5c2a8f692558246a1f668df85c426cb");
        }
    }

    /**
     * super(context) has already inflated this class's layout through getContentViewLayoutId, so
     * initViews can find the header, list and tab views.
     */
    public MovieDistrictSubwayFilterView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "42fa976b8bb75876109c6a2ef0376404", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "42fa976b8bb75876109c6a2ef0376404");
        } else {
            initViews();
        }
    }

    /**
     * The base constructor calls this before this class's fields are set, so it must return a
     * constant and not read instance state.
     */
    @Override
    public int getContentViewLayoutId() {
        return R.layout.movie_cinema_filter_district_subway;
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "807eb6facca07a4b80d62a8e1c993540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "807eb6facca07a4b80d62a8e1c993540");
            return;
        }
        this.headerLayout = (LinearLayout) super.findViewById(R.id.filter_header);
        this.listContainer = (LinearLayout) super.findViewById(R.id.list_container);

        this.districtLayout = (RelativeLayout) super.findViewById(R.id.filter_district_layout);
        this.subwayLayout = (RelativeLayout) super.findViewById(R.id.filter_subway_layout);

        this.subwayLayout.setOnClickListener(view -> onSubwayTabClick(this, view));

        this.districtLayout.setOnClickListener(view -> onDistrictTabClick(this, view));

        // Setting a listener makes the container clickable, so taps on it stop here.
        this.listContainer.setOnClickListener(view -> ignoreClick(view));
    }

    /**
     * A click on the subway tab while it is already selected does nothing. Otherwise the tab
     * states flip, the subway list is rebuilt from the stored picks, and tabChangeListener gets
     * code 2. The click does not update selectedTab, which keeps the value bindData set.
     */
    public static void onSubwayTabClick(MovieDistrictSubwayFilterView filterView, View view) {
        if (PatchProxy.isSupport(new Object[]{filterView, view}, null, changeQuickRedirect, true, "0e3655afcceae6382c4d36036e898c3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filterView, view}, null, changeQuickRedirect, true, "0e3655afcceae6382c4d36036e898c3f");
        } else if (filterView.subwayLayout.isSelected()) {
        } else {
            filterView.subwayLayout.setSelected(true);
            filterView.districtLayout.setSelected(false);
            filterView.showSubwayList();
            if (filterView.tabChangeListener != null) {
                filterView.tabChangeListener.call(2, null, false);
            }
        }
    }

    /**
     * Mirrors onSubwayTabClick for the district tab: a click on the selected tab is ignored,
     * otherwise the business list is shown and tabChangeListener gets code 1.
     */
    public static void onDistrictTabClick(MovieDistrictSubwayFilterView filterView, View view) {
        if (PatchProxy.isSupport(new Object[]{filterView, view}, null, changeQuickRedirect, true, "312810d5ceb595c0439c3485cbf65321", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filterView, view}, null, changeQuickRedirect, true, "312810d5ceb595c0439c3485cbf65321");
        } else if (filterView.districtLayout.isSelected()) {
        } else {
            filterView.districtLayout.setSelected(true);
            filterView.subwayLayout.setSelected(false);
            filterView.showBusinessList();
            if (filterView.tabChangeListener != null) {
                filterView.tabChangeListener.call(1, null, false);
            }
        }
    }

    /**
     * The setters return this so the listeners can be chained, e.g.
     * view.setBusinessSelectListener(a).setSubwaySelectListener(b).
     */
    public final MovieDistrictSubwayFilterView setBusinessSelectListener(Action2<MovieSubItem, MovieSubItem> listener) {
        this.businessSelectListener = listener;
        return this;
    }

    public final MovieDistrictSubwayFilterView setSubwaySelectListener(Action2<MovieSubItem, MovieSubItem> listener) {
        this.subwaySelectListener = listener;
        return this;
    }

    public final MovieDistrictSubwayFilterView setTabChangeListener(Action3<Integer, MovieSubItem, Boolean> listener) {
        this.tabChangeListener = listener;
        return this;
    }

    public final void bindData(MovieCinemaFilterInfo districtSubway, MovieFilterSelection selection) {
        if (PatchProxy.isSupport(new Object[]{districtSubway, selection}, this, changeQuickRedirect, false, "89172557f6271b8a80650a8e35f3513f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{districtSubway, selection}, this, changeQuickRedirect, false, "89172557f6271b8a80650a8e35f3513f");
            return;
        }
        // Null arguments are replaced by freshly constructed instances, so the field reads below
        // cannot throw on a null receiver.
        if (districtSubway == null) {
            districtSubway = new MovieCinemaFilterInfo();
        }
        if (selection == null) {
            selection = new MovieFilterSelection();
        }
        this.district = districtSubway.district;
        this.subway = districtSubway.subway;
        this.businessGroup = selection.businessGroup;
        this.businessChild = selection.businessChild;
        this.subwayGroup = selection.subwayGroup;
        this.subwayChild = selection.subwayChild;
        // Example: a selection with subwayGroup set opens the subway tab (1) even when
        // businessGroup is also set. With only businessGroup set, or nothing set, the district tab
        // (0) opens.
        this.selectedTab = this.subwayGroup != null ? 1 : 0;
        showTab(this.selectedTab);
    }

    /**
     * With no tree for either tab, the header and list are hidden and no list is built. Otherwise
     * both are shown, the tab states are set and the matching list is built. A tabType other than
     * 0 or 1 leaves both tabs unselected and builds nothing.
     */
    private void showTab(int tabType) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tabType)}, this, changeQuickRedirect, false, "49ce39fc17e9ca53e2d080cb48cefd24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tabType)}, this, changeQuickRedirect, false, "49ce39fc17e9ca53e2d080cb48cefd24");
        } else if (this.district == null && this.subway == null) {
            this.listContainer.setVisibility(View.GONE);
            this.headerLayout.setVisibility(View.GONE);
        } else {
            this.listContainer.setVisibility(View.VISIBLE);
            this.headerLayout.setVisibility(View.VISIBLE);
            setTab(tabType);
            if (tabType == 1) {
                showSubwayList();
            } else if (tabType == 0) {
                showBusinessList();
            }
        }
    }

    private void setTab(int tab) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, "b69c77ebcb7ea7c5d344ae6f7f4bbe8c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(tab)}, this, changeQuickRedirect, false, "b69c77ebcb7ea7c5d344ae6f7f4bbe8c");
            return;
        }
        // For 0 or 1, exactly one tab is selected. The tab click handlers read this state to
        // ignore repeat clicks.
        this.subwayLayout.setSelected(tab == 1);
        this.districtLayout.setSelected(tab == 0);
    }

    private void showSubwayList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "239a26f2db28e919755d63eeaba31f11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "239a26f2db28e919755d63eeaba31f11");
            return;
        }
        MovieFilterGroupListView listView;
        // With no subway tree, the method returns and whatever list is already in place stays
        // shown.
        if (this.subway == null) {
            return;
        }
        // The root is stamped here so that a tapped group copies "subway" from it in
        // onGroupItemClick.
        this.subway.tabName = "subway";
        // A new list view is made on every call and placed where the list_content view is. It is
        // seeded with the stored subway picks.
        listView = new MovieFilterGroupListView(getContext(), this.subway, this.subwayGroup, this.subwayChild);
        listView.setSelectListener((group, child) -> onSubwayItemSelected(this, group, child));
        listView.setSelectGroupOrChildListener((itemType, item) -> onSubwayGroupOrChildSelected(this, itemType, item));
        ImageLoader2.replaceView(super.findViewById(R.id.list_content), listView);
    }

    /**
     * A finished subway pick: the listener gets (group, child), where child is null for a
     * group-level pick, and then dismiss hides the panel and runs its dismiss action.
     */
    public static void onSubwayItemSelected(MovieDistrictSubwayFilterView filterView, MovieSubItem parent, MovieSubItem child) {
        if (PatchProxy.isSupport(new Object[]{filterView, parent, child}, null, changeQuickRedirect, true, "88f9db49e47322199ac6011e6c90d2da", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filterView, parent, child}, null, changeQuickRedirect, true, "88f9db49e47322199ac6011e6c90d2da");
            return;
        }
        if (filterView.subwaySelectListener != null) {
            filterView.subwaySelectListener.call(parent, child);
        }
        filterView.dismiss();
    }

    /**
     * Relays group taps (code 3) and child taps (code 4) from the subway list. It runs only when a
     * listener, an item and the district tab view are all present.
     */
    public static void onSubwayGroupOrChildSelected(MovieDistrictSubwayFilterView filterView, Integer itemType, MovieSubItem selectedItem) {
        if (PatchProxy.isSupport(new Object[]{filterView, itemType, selectedItem}, null, changeQuickRedirect, true, "47814738a20d0cb97be6fbc45051088f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filterView, itemType, selectedItem}, null, changeQuickRedirect, true, "47814738a20d0cb97be6fbc45051088f");
        } else if (filterView.tabChangeListener != null && selectedItem != null && filterView.districtLayout != null) {
            // The third argument is the district tab's selected state, read at the moment of the
            // click. Stamped here because the group list stamps only groups.
            selectedItem.tabName = "subway";
            filterView.tabChangeListener.call(itemType, selectedItem, filterView.districtLayout.isSelected());
        }
    }

    private void showBusinessList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ecb20f75208037d1b7875ae7cc0998a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ecb20f75208037d1b7875ae7cc0998a6");
            return;
        }
        MovieFilterGroupListView listView;
        if (this.district == null) {
            return;
        }
        // Stamped so that tapped business groups carry "business", which lets listeners tell the
        // two lists apart by tabName.
        this.district.tabName = "business";
        listView = new MovieFilterGroupListView(getContext(), this.district, this.businessGroup, this.businessChild);
        listView.setSelectListener((group, child) -> onBusinessItemSelected(this, group, child));
        listView.setSelectGroupOrChildListener((itemType, item) -> onBusinessGroupOrChildSelected(this, itemType, item));
        ImageLoader2.replaceView(super.findViewById(R.id.list_content), listView);
    }

    /**
     * Mirrors onSubwayItemSelected: the business listener gets (group, child), and the panel is
     * then dismissed.
     */
    public static void onBusinessItemSelected(MovieDistrictSubwayFilterView filterView, MovieSubItem parent, MovieSubItem child) {
        if (PatchProxy.isSupport(new Object[]{filterView, parent, child}, null, changeQuickRedirect, true, "ba9e07de091a766d86118bf0b1718043", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filterView, parent, child}, null, changeQuickRedirect, true, "ba9e07de091a766d86118bf0b1718043");
            return;
        }
        if (filterView.businessSelectListener != null) {
            filterView.businessSelectListener.call(parent, child);
        }
        filterView.dismiss();
    }

    /**
     * Mirrors onSubwayGroupOrChildSelected with the "business" stamp. The third argument is the
     * district tab's selected state at the moment of the tap.
     */
    public static void onBusinessGroupOrChildSelected(MovieDistrictSubwayFilterView filterView, Integer itemType, MovieSubItem selectedItem) {
        if (PatchProxy.isSupport(new Object[]{filterView, itemType, selectedItem}, null, changeQuickRedirect, true, "3f3dd3ca9a8624fc0ee17511ab9846b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{filterView, itemType, selectedItem}, null, changeQuickRedirect, true, "3f3dd3ca9a8624fc0ee17511ab9846b0");
        } else if (filterView.tabChangeListener != null && selectedItem != null && filterView.districtLayout != null) {
            selectedItem.tabName = "business";
            filterView.tabChangeListener.call(itemType, selectedItem, filterView.districtLayout.isSelected());
        }
    }
}
