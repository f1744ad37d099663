package com.meituan.android.common.weaver.impl.natives;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.weaver.impl.natives.matchers.AbstractViewMatcher;
import com.meituan.android.common.weaver.impl.natives.matchers.ImageViewMatcher;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.meituan.android.common.weaver.interfaces.virtual.BaseVirtualNode;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a page's root view into grids (equal horizontal bands, from top to bottom) and marks each
 * grid that a content view of the page (one that a matcher accepts) covers. The share of covered
 * grids is the page's render rate. The bottom grid (the lowest band) is checked on its own and not
 * counted in the rate.
 */
public class GridsChecker {

    private static final ArrayDeque<Rect> RECT_POOL = new ArrayDeque<>();
    private static final int RECT_POOL_SIZE = 16;

    public final int gridCount;
    public Grid[] mGrids;
    public Grid bottomGrid;
    public int mGridValidCount;
    public PagePathHelper pagePath;
    private int currentWidth;
    private int currentHeight;

    public GridsChecker(int gridCount) {
        this.gridCount = Math.max(gridCount, 1);
        this.mGrids = new Grid[0];
        this.bottomGrid = new Grid(new Rect());
    }

    public static Rect newRect() {
        synchronized (RECT_POOL) {
            Rect rect = RECT_POOL.poll();
            if (rect != null) {
                return rect;
            }
        }
        return new Rect();
    }

    public static void recycleRect(Rect rect) {
        if (rect == null) {
            return;
        }
        rect.setEmpty();
        synchronized (RECT_POOL) {
            if (RECT_POOL.size() < RECT_POOL_SIZE) {
                RECT_POOL.push(rect);
            }
        }
    }

    public void setPagePath(PagePathHelper pagePath) {
        this.pagePath = pagePath;
    }

    public int getCurrentWidth() {
        return currentWidth;
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    /**
     * One pass over the view tree under root: the grids are laid over root's size, and each shown
     * view that one of the matchers accepts marks the grids it lies in.
     *
     * @param stopWhenFull end the pass as soon as every grid is marked
     */
    public void onePiece(Activity activity, View root, List<AbstractViewMatcher> matchers, boolean stopWhenFull) {
        currentWidth = root.getWidth();
        currentHeight = root.getHeight();
        mGrids = new Grid[gridCount];
        mGridValidCount = 0;
        for (int i = 0; i < gridCount; i++) {
            mGrids[i] = new Grid(new Rect(0, currentHeight * i / gridCount, currentWidth, currentHeight * (i + 1) / gridCount));
        }
        bottomGrid = new Grid(new Rect(0, currentHeight * (gridCount - 1) / gridCount, currentWidth, currentHeight));
        Logger.getLogger().d("onePiece ", activity, " grids:", gridCount, " size:", currentWidth, "x", currentHeight);
        if (currentWidth <= 0 || currentHeight <= 0 || !FFPUtil.eyeable(root, true)) {
            return;
        }
        Rect offset = newRect();
        offset.set(-root.getLeft(), -root.getTop(), -root.getLeft(), -root.getTop());
        visit(root, true, offset, matchers, stopWhenFull);
        recycleRect(offset);
    }

    /**
     * @param offset the position of view's parent in root's coordinates (left, top)
     * @return false once the pass is to end
     */
    private boolean visit(View view, boolean isRoot, Rect offset, List<AbstractViewMatcher> matchers, boolean stopWhenFull) {
        if (!isRoot && !FFPUtil.eyeable(view)) {
            return true;
        }
        Rect rect = newRect();
        view.getHitRect(rect);
        rect.offset(offset.left, offset.top);
        try {
            for (AbstractViewMatcher matcher : matchers) {
                if (!matcher.match(view, pagePath)) {
                    continue;
                }
                if (matcher instanceof ImageViewMatcher && pagePath != null
                        && ((ImageViewMatcher) matcher).shouldIgnoreImage(this, pagePath, view, offset)) {
                    continue;
                }
                fillGrids(rect, matcher.getViewType(), Logger.getViewInfo(view));
                if (stopWhenFull && mGridValidCount >= mGrids.length) {
                    return false;
                }
                break;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                Rect childOffset = newRect();
                childOffset.set(rect.left - view.getScrollX(), rect.top - view.getScrollY(), 0, 0);
                try {
                    for (int i = 0; i < group.getChildCount(); i++) {
                        if (!visit(group.getChildAt(i), false, childOffset, matchers, stopWhenFull)) {
                            return false;
                        }
                    }
                } finally {
                    recycleRect(childOffset);
                }
            }
            return true;
        } finally {
            recycleRect(rect);
        }
    }

    private void fillGrids(Rect rect, String viewType, String viewInfo) {
        for (Grid grid : mGrids) {
            if (!grid.isContainView && grid.isViewInGrid(rect)) {
                grid.isContainView = true;
                grid.viewType = viewType;
                grid.viewInfo = viewInfo;
                grid.viewPos = rect.toShortString();
                mGridValidCount++;
            }
        }
        if (!bottomGrid.isContainView && bottomGrid.isViewInGrid(rect)) {
            bottomGrid.isContainView = true;
            bottomGrid.viewType = viewType;
            bottomGrid.viewInfo = viewInfo;
        }
    }

    /**
     * The share of grids covered by content, 0 before a pass.
     */
    public float getRenderRate() {
        if (mGrids.length == 0) {
            return 0f;
        }
        return mGridValidCount / (float) mGrids.length;
    }

    /**
     * Per grid, top to bottom: 1 where content covers it, 0 where not.
     */
    public int[] getGridRenderInfo() {
        int[] info = new int[mGrids.length];
        for (int i = 0; i < mGrids.length; i++) {
            info[i] = mGrids[i].isContainView ? 1 : 0;
        }
        return info;
    }

    /**
     * Drops the last pass's grids and page, so nothing of that page is held.
     */
    public void release() {
        mGrids = new Grid[0];
        bottomGrid = new Grid(new Rect());
        mGridValidCount = 0;
        pagePath = null;
    }

    @Override
    public String toString() {
        return "GridsChecker{grids=" + gridCount + ", valid=" + mGridValidCount
                + ", info=" + Arrays.toString(getGridRenderInfo()) + ", bottom=" + bottomGrid.isContainView + "}";
    }

    /**
     * One band of the page and the first content view found in it.
     */
    public static class Grid {
        public final Rect rect;
        public boolean isContainView;
        public String viewInfo;
        public String viewType;
        public String viewPos;
        public BaseVirtualNode node;

        public Grid(Rect rect) {
            this.rect = rect;
        }

        /**
         * Whether a view's rect (in root coordinates) overlaps this grid.
         */
        public boolean isViewInGrid(Rect viewRect) {
            return !rect.isEmpty() && Rect.intersects(rect, viewRect);
        }
    }
}
