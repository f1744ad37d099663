/*
 * A floor controller whose view is a WishUpcomingView, built in the constructor with the caller's
 * layout parameters and loaded through FloorController. bindTabInfo passes a floor bean straight
 * to the view's setTabInfo; this is separate from the floorBean that the base class applies with
 * setTab when a load completes. onTabSelected and refresh both switch the view to its second tab,
 * the first only for index 1.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.WishUpcomingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabFloorController extends FloorController<WishUpcomingView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TabFloorController(Context context, LinearLayout.LayoutParams layoutParams) {
        Object[] objArr = {context, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4057712)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4057712);
            return;
        }
        // floorView starts null, so this builds the single view the controller owns, and its
        // layout parameters are fixed here.
        if (this.floorView == null) {
            this.floorView = new WishUpcomingView(context);
            this.floorView.setLayoutParams(layoutParams);
        }
    }

    public final void bindTabInfo(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 859793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 859793);
        } else if (this.floorView != null) {
            this.floorView.setTabInfo(floorBean);
        }
    }

    /**
     * Only tab index 1 shows the floor's second tab. Every other index is ignored.
     */
    public final void onTabSelected(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 649428)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 649428);
            return;
        }
        if (this.floorView != null && 1 == i) {
            this.floorView.showSecondTab();
        }
    }

    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11747215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11747215);
        } else if (this.floorView != null) {
            // Unlike onTabSelected there is no index check, so whenever a view exists a refresh
            // shows the second tab, and no load runs.
            this.floorView.showSecondTab();
        }
    }
}
