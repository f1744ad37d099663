package com.sankuai.movie.main.controller;

import android.content.Context;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.main.view.HomeSecretShowView;

/**
 * Holder class for Floor UI
 */
public final class FloorViewHolder extends FloorController<HomeSecretShowView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * FloorViewHolder初始化
     *
     * @param context context used to create the floor view
     * @param param   layout params of the floor view
     */
    public FloorViewHolder(Context context, LinearLayout.LayoutParams param) {
        if (PatchProxy.isSupport(new Object[]{context, param}, this, changeQuickRedirect, 8089255)) {
            PatchProxy.accessDispatch(new Object[]{context, param}, this, changeQuickRedirect, 8089255);
            return;
        }
        if (floorView == null) {
            floorView = new HomeSecretShowView(context);
            floorView.setLayoutParams(param);
        }
    }

    /**
     * 绑定楼层数据
     *
     * @param tab tab
     */
    public final void bindFloor(MovieMainFloorBean.FloorBean tab) {
        if (PatchProxy.isSupport(new Object[]{tab}, this, changeQuickRedirect, 4255176)) {
            PatchProxy.accessDispatch(new Object[]{tab}, this, changeQuickRedirect, 4255176);
            return;
        }
        if (floorView != null) {
            floorView.setTabInfo(tab);
        }
    }

    /**
     * 交互-展示secondTab
     */
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5502746)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5502746);
            return;
        }
        if (floorView != null) {
            floorView.showSecondTab();
        }
    }
}
