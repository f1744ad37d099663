/*
 * A floor controller whose view is a HomeVideoHallView, created in the constructor with the
 * caller's layout parameters. Loading and result delivery come from FloorController, and onRefresh
 * asks the view to refresh its list.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.home.view.HomeVideoHallView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FloorViewController extends FloorController<HomeVideoHallView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FloorViewController(Context context, LinearLayout.LayoutParams layoutParams) {
        Object[] objArr = {context, layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1114441)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1114441);
            return;
        }
        // FloorController assigns floorView nowhere, so it is still null here and the view is
        // built once per controller.
        if (this.floorView == null) {
            this.floorView = new HomeVideoHallView(context);
            this.floorView.setLayoutParams(layoutParams);
        }
    }

    public final void onRefresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12656405)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12656405);
        } else if (this.floorView != null) {
            this.floorView.refreshList();
        }
    }
}
