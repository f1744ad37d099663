/*
 * Wraps a HotShowBlock as one floor of the home page. The constructor builds the block with the
 * caller's layout params. bindFloor hands floor data to the block through setTabInfo, and refresh
 * tells it to showSecondTab. Both of these do nothing while floorView is null.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.HotShowBlock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HomeFloorController extends FloorController<HotShowBlock> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeFloorController(Context context, LinearLayout.LayoutParams layoutParams) {
        Object[] objArr = {context, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy reports a Robust patch for this method, accessDispatch runs the patch and
        // the normal body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 600805)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 600805);
        } else if (this.floorView == null) {
            this.floorView = new HotShowBlock(context);
            this.floorView.setLayoutParams(layoutParams);
        }
    }

    public final void bindFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14023072)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14023072);
        } else if (floorView != null) {
            floorView.setTabInfo(floorBean);
        }
    }

    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16090299)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16090299);
        } else if (floorView != null) {
            floorView.showSecondTab();
        }
    }
}
