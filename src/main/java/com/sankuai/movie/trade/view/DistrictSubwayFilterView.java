/*
 * A cinema filter panel with two tabs, district (business) and subway, each showing a
 * FilterListView built from a MovieSubItem tree. bindData stores both trees and the earlier
 * group/child choice for each tab, picks the tab, and puts that tab's list in place of the
 * list_content stub; tab header clicks rebuild the list for the other tab. User choices come back
 * from FilterListView through the small listener classes into the static on* bridges and then the
 * private notify methods. Those methods forward to the callbacks installed by the three chained
 * setters and, on a final choice, dismiss the panel. Each guarded method first asks PatchProxy
 * and, if it claims the call, skips its own body.
 */
package com.sankuai.movie.trade.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.android.movie.tradebase.cinema.CinemaFilterView;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.trade.cinema.MovieCinemaFilterInfo;
import com.sankuai.movie.trade.cinema.MovieCinemaSubItems;
import com.sankuai.movie.trade.cinema.MovieSubItem;

import rx.functions.Action2;
import rx.functions.Action3;

public final class DistrictSubwayFilterView extends CinemaFilterView {
    /**
     * Read by every guarded method's PatchProxy.isSupport check; when the check succeeds,
     * PatchProxy.accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives (group, child) when a district choice is final; child is null when the group was
     * the "all" entry or had no sub items.
     */
    public Action2<MovieSubItem, MovieSubItem> businessSelectCallback;
    public MovieSubItem district;
    public LinearLayout headerLayout;
    public LinearLayout listContainer;
    /**
     * Receives (code, item, district tab selected). Tab switches send code 1 for district or 2 for
     * subway, with a null item and false; list clicks pass FilterListView's 3 (group) or 4
     * (child).
     */
    public Action3<Integer, MovieSubItem, Boolean> notifyDistrictCallback;
    public RelativeLayout districtLayout;
    /**
     * These four selected fields are written only in bindData, so choices made later are not
     * stored here, and a tab switch rebuilds its list with the originally bound selection.
     */
    public MovieSubItem selectedDistrict;
    public MovieSubItem selectedDistrictChild;
    public MovieSubItem selectedSubway;
    public MovieSubItem selectedSubwayChild;
    /**
     * 0 means the district tab and 1 the subway tab; setTab selects neither header for any other
     * value.
     */
    public int selectedTab;
    public Action2<MovieSubItem, MovieSubItem> subwaySelectCallback;
    public MovieSubItem subway;
    public RelativeLayout subwayLayout;

    @Override
    public final int getContentViewLayoutId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        // Returns the district/subway layout resource unless PatchProxy supplies the value.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16737774) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16737774)).intValue() : R.layout.movie_cinema_filter_district_subway;
    }

    public DistrictSubwayFilterView(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8766676)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8766676);
            return;
        }
        // If PatchProxy takes the constructor, initViews never runs and every view field stays
        // null.
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3125523)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3125523);
            return;
        }
        this.headerLayout = (LinearLayout) findViewById(R.id.filter_header);
        this.listContainer = (LinearLayout) findViewById(R.id.list_container);
        this.districtLayout = (RelativeLayout) findViewById(R.id.filter_district_layout);
        this.subwayLayout = (RelativeLayout) findViewById(R.id.filter_subway_layout);
        this.subwayLayout.setOnClickListener(new SubwayLayoutClickListener(this));
        this.districtLayout.setOnClickListener(new DistrictLayoutClickListener(this));
        // Giving the container any click listener makes it clickable, so taps on it are consumed
        // instead of passing to views behind it.
        this.listContainer.setOnClickListener(ListContainerClickListener.INSTANCE);
    }

    private void onSubwayLayoutClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6127901)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6127901);
        } else if (!this.subwayLayout.isSelected()) {
            this.subwayLayout.setSelected(true);
            this.districtLayout.setSelected(false);
            showSubwayList();
            if (this.notifyDistrictCallback != null) {
                // Code 2 with a null item and false tells the callback that the subway tab was
                // chosen.
                this.notifyDistrictCallback.call(Integer.valueOf(2), null, Boolean.valueOf(false));
            }
        }
    }

    private void onDistrictLayoutClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2625081)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2625081);
        } else if (!this.districtLayout.isSelected()) {
            this.districtLayout.setSelected(true);
            this.subwayLayout.setSelected(false);
            showBusinessList();
            if (this.notifyDistrictCallback != null) {
                // Code 1 with a null item and false tells the callback that the district tab was
                // chosen.
                this.notifyDistrictCallback.call(Integer.valueOf(1), null, Boolean.valueOf(false));
            }
        }
    }

    /**
     * The three setters return this so callbacks can be chained. Each callback is read only when
     * an event fires, and a null callback is skipped.
     */
    public final DistrictSubwayFilterView setBusinessSelectCallback(Action2<MovieSubItem, MovieSubItem> action2) {
        this.businessSelectCallback = action2;
        return this;
    }

    public final DistrictSubwayFilterView setSubwaySelectCallback(Action2<MovieSubItem, MovieSubItem> action2) {
        this.subwaySelectCallback = action2;
        return this;
    }

    public final DistrictSubwayFilterView setGroupChangeCallback(Action3<Integer, MovieSubItem, Boolean> action3) {
        this.notifyDistrictCallback = action3;
        return this;
    }

    public final void bindData(MovieCinemaFilterInfo movieCinemaFilterInfo, MovieCinemaSubItems movieCinemaSubItems) {
        Object[] objArr = new Object[]{movieCinemaFilterInfo, movieCinemaSubItems};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16680177)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16680177);
            return;
        }
        // Null arguments are replaced by freshly constructed objects, so the field reads below do
        // not dereference null.
        if (movieCinemaFilterInfo == null) {
            movieCinemaFilterInfo = new MovieCinemaFilterInfo();
        }
        if (movieCinemaSubItems == null) {
            movieCinemaSubItems = new MovieCinemaSubItems();
        }
        this.district = movieCinemaFilterInfo.district;
        this.subway = movieCinemaFilterInfo.subway;
        this.selectedDistrict = movieCinemaSubItems.topItem;
        this.selectedDistrictChild = movieCinemaSubItems.leftItem;
        this.selectedSubway = movieCinemaSubItems.rightItem;
        this.selectedSubwayChild = movieCinemaSubItems.bottomItem;
        // Example: when rightItem is bound, tab 1 (subway) opens even if topItem is also set; when
        // rightItem is null, tab 0 (district) opens.
        this.selectedTab = this.selectedSubway != null ? 1 : 0;
        showTab(this.selectedTab);
    }

    private void showTab(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1475051)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1475051);
        } else if (this.district == null && this.subway == null) {
            this.listContainer.setVisibility(View.GONE);
            this.headerLayout.setVisibility(View.GONE);
        } else {
            setTab(i);
            if (i == 1) {
                showSubwayList();
            } else if (i == 0) {
                showBusinessList();
            }
        }
    }

    private void setTab(int i) {
        boolean z = false;
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1316187)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1316187);
            return;
        }
        // Exactly one header is selected for 0 or 1, which keeps the isSelected checks in the
        // click handlers and notify methods in step.
        this.subwayLayout.setSelected(i == 1);
        RelativeLayout relativeLayout = this.districtLayout;
        if (i == 0) {
            z = true;
        }
        relativeLayout.setSelected(z);
    }

    private void showSubwayList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13069462)) {
            // With no subway tree, the content area is left as it was.
            if (this.subway != null) {
                // Tags the root so FilterListView copies "subway" onto each group the user clicks.
                this.subway.tabName = "subway";
                // A new list is built on every show, seeded with the group and child stored by
                // bindData.
                FilterListView filterListView = new FilterListView(getContext(), this.subway, this.selectedSubway, this.selectedSubwayChild);
                filterListView.setSelectListener(new SubwaySelectListener(this));
                filterListView.setSelectGroupOrChildListener(new SubwayGroupChangeListener(this));
                ViewStubs.replaceViewStub(findViewById(R.id.list_content), filterListView);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13069462);
        }
    }

    private void notifySubwaySelected(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        Object[] objArr = new Object[]{movieSubItem, movieSubItem2};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11648955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11648955);
            return;
        }
        if (this.subwaySelectCallback != null) {
            this.subwaySelectCallback.call(movieSubItem, movieSubItem2);
        }
        // The callback runs before dismiss, so the receiver sees the choice while the panel is
        // still up.
        dismiss();
    }

    private void notifySubwayGroupChanged(Integer num, MovieSubItem movieSubItem) {
        Object[] objArr = new Object[]{num, movieSubItem};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6471063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6471063);
        } else if (this.notifyDistrictCallback != null && movieSubItem != null && this.districtLayout != null) {
            // Unlike the business path, the item's tabName is passed on as FilterListView left it.
            this.notifyDistrictCallback.call(num, movieSubItem, Boolean.valueOf(this.districtLayout.isSelected()));
        }
    }

    private void showBusinessList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2306041)) {
            if (this.district != null) {
                // Tags the root so FilterListView copies "business" onto each group the user
                // clicks.
                this.district.tabName = "business";
                FilterListView filterListView = new FilterListView(getContext(), this.district, this.selectedDistrict, this.selectedDistrictChild);
                filterListView.setSelectListener(new BusinessSelectListener(this));
                filterListView.setSelectGroupOrChildListener(new BusinessGroupChangeListener(this));
                ViewStubs.replaceViewStub(findViewById(R.id.list_content), filterListView);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2306041);
        }
    }

    private void notifyBusinessSelected(MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        Object[] objArr = new Object[]{movieSubItem, movieSubItem2};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13857394)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13857394);
            return;
        }
        if (this.businessSelectCallback != null) {
            this.businessSelectCallback.call(movieSubItem, movieSubItem2);
        }
        // The choice is reported first; dismiss then closes the panel.
        dismiss();
    }

    private void notifyBusinessGroupChanged(Integer num, MovieSubItem movieSubItem) {
        Object[] objArr = new Object[]{num, movieSubItem};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1387490)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1387490);
        } else if (this.notifyDistrictCallback != null && movieSubItem != null && this.districtLayout != null) {
            // Overwrites tabName with "business" for both group (code 3) and child (code 4) items
            // before forwarding.
            movieSubItem.tabName = "business";
            this.notifyDistrictCallback.call(num, movieSubItem, Boolean.valueOf(this.districtLayout.isSelected()));
        }
    }

    /**
     * These static bridges let the separate listener classes reach this view's private instance
     * methods.
     */
    public static void onBlockClick(View view) {
        blockClick(view);
    }

    public static void onSubwayLayoutClick(DistrictSubwayFilterView filterView, View view) {
        filterView.onSubwayLayoutClick(view);
    }

    public static void onSubwaySelected(DistrictSubwayFilterView filterView, MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        filterView.notifySubwaySelected(movieSubItem, movieSubItem2);
    }

    public static void onSubwayGroupChanged(DistrictSubwayFilterView filterView, Integer num, MovieSubItem movieSubItem) {
        filterView.notifySubwayGroupChanged(num, movieSubItem);
    }

    // Click handler for the list container; does nothing beyond the patch hook.
    private static void blockClick(View view) {
        // The method is static, so null is passed to PatchProxy as the target.
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = DistrictSubwayFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2834609)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2834609);
        }
    }

    public static void onDistrictLayoutClick(DistrictSubwayFilterView filterView, View view) {
        filterView.onDistrictLayoutClick(view);
    }

    public static void onBusinessSelected(DistrictSubwayFilterView filterView, MovieSubItem movieSubItem, MovieSubItem movieSubItem2) {
        filterView.notifyBusinessSelected(movieSubItem, movieSubItem2);
    }

    public static void onBusinessGroupChanged(DistrictSubwayFilterView filterView, Integer num, MovieSubItem movieSubItem) {
        filterView.notifyBusinessGroupChanged(num, movieSubItem);
    }
}
