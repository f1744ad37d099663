/*
 * Static helpers that choose the layout manager, the item width and a background type code for a
 * list, based on an integer type and a compact flag. Item widths come from the screen width minus
 * fixed dp margins and gaps, divided by the number of items that should fit across the screen.
 */
package com.sankuai.movie.movie.search.adapter.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Types 0 and 1 get a horizontal, non-reversed linear layout; every other type gets a 3-column
     * grid.
     */
    public static RecyclerView.LayoutManager createLayoutManager(Context context, int type) {
        Object[] objArr = {context, new Integer(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3766559)) {
            return (RecyclerView.LayoutManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3766559);
        }
        switch (type) {
            case 0:
            case 1:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                linearLayoutManager.setReverseLayout(false);
                return linearLayoutManager;
            default:
                return new GridLayoutManager(context, 3);
        }
    }

    public static int calcItemWidth(boolean isCompact, int type) {
        Object[] objArr = {new Byte(isCompact ? (byte) 1 : 0), new Integer(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 15798217)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 15798217)).intValue();
        }
        // Compact mode ignores the type. With a 1080 px screen at 3 px per dp: (1080 - 36 - 6 *
        // 18) / 6.5 = 144 px, so six and a half items fit across.
        if (isCompact) {
            return (int) (((((float) DimensionUtils.getScreenWidth()) - (((float) DimensionUtils.dpToPx(12.0f)) * 1.0f)) - (((float) DimensionUtils.dpToPx(6.0f)) * 6.0f)) / 6.5f);
        }
        if (type == 2) {
            // Type 2 returns -1 with no computed width.
            return -1;
        }
        if (type == 1) {
            // Type 1 fits three items: (1080 - 2 * 36 - 2 * 18) / 3 = 324 px on the same screen.
            return (int) (((((float) DimensionUtils.getScreenWidth()) - ((((float) DimensionUtils.dpToPx(12.0f)) * 1.0f) * 2.0f)) - (((float) DimensionUtils.dpToPx(6.0f)) * 2.0f)) / 3.0f);
        }
        // Any other type fits three and a half: (1080 - 36 - 3 * 18) / 3.5 truncates to 282 px.
        return (int) (((((float) DimensionUtils.getScreenWidth()) - (((float) DimensionUtils.dpToPx(12.0f)) * 1.0f)) - (((float) DimensionUtils.dpToPx(6.0f)) * 3.0f)) / 3.5f);
    }

    /**
     * Compact always gives 0 and type 3 gives 1. Otherwise the count decides: 4 or fewer gives 0,
     * and 5 or more gives 2.
     */
    public static int getBackgroundType(boolean isCompact, int count, int type) {
        Object[] objArr = {new Byte(isCompact ? (byte) 1 : 0), new Integer(count), new Integer(type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 934637)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 934637)).intValue();
        } else if (isCompact) {
            return 0;
        } else {
            if (type == 3) {
                return 1;
            }
            return count <= 4 ? 0 : 2;
        }
    }
}
