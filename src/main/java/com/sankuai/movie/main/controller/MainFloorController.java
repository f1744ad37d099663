/*
 * Wraps a SecretEntranceView as a main-page floor. The constructor creates the view once and
 * applies the layout params. bindFloor forwards a FloorBean to it via setTabInfo, and refresh
 * switches it to its second tab. Each method first lets an installed Robust patch take over.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.main.view.SecretEntranceView;

public final class MainFloorController extends FloorController<SecretEntranceView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MainFloorController(Context context, LinearLayout.LayoutParams layoutParams) {
        Object[] objArr = {context, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6468423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6468423);
        } else if (this.floorView == null) {
            this.floorView = new SecretEntranceView(context);
            this.floorView.setLayoutParams(layoutParams);
        }
    }

    public final void bindFloor(MovieMainFloorBean.FloorBean floorBean) {
        Object[] objArr = {floorBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7923789)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7923789);
        } else if (floorView != null) {
            floorView.setTabInfo(floorBean);
        }
    }

    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12252168)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12252168);
        } else if (floorView != null) {
            floorView.showSecondTab();
        }
    }
}
