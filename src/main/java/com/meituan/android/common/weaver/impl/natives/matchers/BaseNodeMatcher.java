/*
 * Decides whether a virtual node qualifies and records where it sits in a GridsChecker's grids.
 * nodeFillGrids reads the node's hit rect, shifts it by an offset and hands it to rectFillGrids
 * along with the type from getViewType, which subclasses override. The base match accepts no node.
 * rectFillGrids lets the rect claim each free grid that the gridPos mask selects, counting each
 * claim, and then tries the bottom grid on its own. The temporary Rect comes from
 * GridsChecker.newRect and goes back through recycleRect.
 */
package com.meituan.android.common.weaver.impl.natives.matchers;

import android.graphics.Rect;

import com.meituan.android.common.weaver.impl.natives.GridsChecker;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.interfaces.virtual.BaseVirtualNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseNodeMatcher {
    public static final String NODE_TYPE_IMAGE = "NI";
    public static final String NODE_TYPE_TEXT = "NT";
    public static final String VIEW_TYPE_NONE = "X";
    public static final String VIEW_TYPE_UNKNOWN = "U";
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean match(BaseVirtualNode node, PagePathHelper path) {
        return false;
    }

    public boolean nodeFillGrids(GridsChecker grids, BaseVirtualNode node, String targetPath, Rect offset, int gridPos) {
        Object[] objArr = {grids, node, targetPath, offset, new Integer(gridPos)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support for this call, accessDispatch supplies the result and
        // the body below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12396195)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12396195)).booleanValue();
        }
        Rect rect = GridsChecker.newRect();
        node.getHitRect(rect);
        // Adds offset's left and top to every edge; for example, hit rect (0,0,50,20) with offset
        // (10,100) becomes (10,100,60,120).
        rect.set(offset.left + rect.left, offset.top + rect.top, offset.left + rect.right, offset.top + rect.bottom);
        rectFillGrids(grids, rect, gridPos, targetPath, node, getViewType());
        // Recycling after rectFillGrids is harmless because grids keep rect.toShortString() and
        // never the Rect object itself.
        GridsChecker.recycleRect(rect);
        // This body returns false whether or not any grid was filled.
        return false;
    }

    public void rectFillGrids(GridsChecker grids, Rect rect, int gridPos, String targetPath, BaseVirtualNode node, String nodeType) {
        Object[] objArr = {grids, rect, new Integer(gridPos), targetPath, node, nodeType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6210706)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6210706);
            return;
        }
        int i;
        // gridPos is a bit mask selecting which grids may be filled
        for (int i2 = 0; i2 < grids.mGrids.length; i2++) {
            // Each bit of gridPos selects the grid at the same index; for example, 5 (binary 101)
            // selects grids 0 and 2, and bits at or above mGrids.length are never checked.
            if ((gridPos & (1 << i2)) != 0) {
                GridsChecker.Grid grid = grids.mGrids[i2];
                // The first rect to fall in a grid keeps it, so mGridValidCount rises at most once
                // per grid.
                if (!grid.isContainView && grid.isViewInGrid(rect)) {
                    grid.isContainView = true;
                    grid.viewInfo = targetPath;
                    grid.viewType = nodeType;
                    grid.node = node;
                    grid.viewPos = rect.toShortString();
                    i = grids.mGridValidCount + 1;
                    grids.mGridValidCount = i;
                }
            }
        }
        // The bottom grid ignores the mask, leaves mGridValidCount unchanged and stores no
        // viewPos.
        if (!grids.bottomGrid.isContainView) {
            if (grids.bottomGrid.isViewInGrid(rect)) {
                grids.bottomGrid.isContainView = true;
                grids.bottomGrid.viewInfo = targetPath;
                grids.bottomGrid.viewType = nodeType;
                grids.bottomGrid.node = node;
            }
        }
    }

    public String getViewType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The fallback "U" equals VIEW_TYPE_UNKNOWN.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2390218) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2390218) : "U";
    }

    public void clear() {
    }
}
