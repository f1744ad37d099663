/*
 * Splits a region of a bitmap into three columns and as many rows of column height as fit, tests
 * each cell for a single uniform color, and returns the count of uniform cells, the cell total and
 * their ratio. analyse falls back to the full bitmap when isValidRect rejects the region, then
 * calls isWhiteRect per cell; a region too small for a grid yields totalCount 0.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

/**
 * 检测白屏的详细策略，，先根据分区策略将屏幕分为<code>totalCount</code>块， 然后检测白色个数，白色占比
 */
public class ScreenshotAnalyzer {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * ratio is whiteCount divided by totalCount, and a totalCount of 0 marks a region that could
     * not be split.
     */
    static class Result {


        public static ChangeQuickRedirect changeQuickRedirect;

        public double ratio;
        public int totalCount;
        public int whiteCount;

        public Result(double ratio) {
            if (PatchProxy.isSupport(new Object[]{ratio}, this, changeQuickRedirect, 9653892)) {
                PatchProxy.accessDispatch(new Object[]{ratio}, this, changeQuickRedirect, 9653892);
                return;
            }
            this.ratio = ratio;
        }

    }

    public static Result analyse(Bitmap bitmap, Rect rect, ILogger logger) {
        if (PatchProxy.isSupport(new Object[]{bitmap, rect, logger}, null, changeQuickRedirect, 15769448)) {
            return (Result) PatchProxy.accessDispatch(new Object[]{bitmap, rect, logger}, null, changeQuickRedirect, 15769448);
        }

        // 确保检测区不会超出截图范围
        if (!isValidRect(bitmap, rect)) {
            // A region with a negative origin, no area or an edge beyond the bitmap is replaced by
            // the whole bitmap rather than clipped.
            rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        logger.info(WhiteScreenChecker.TAG, "actual check area: " + rect);

        // 截图区间切割的片数
        int width = rect.width() - 2;
        // A one-pixel border is dropped on each side, the width is split into three columns, and
        // the row count is how many column widths fit in the height; a 302 by 602 region gives
        // width 300, height 600, cell side 100 and 6 rows.
        int height = rect.height() - 2;
        int cellWidth = width / 3;
        int cellHeight = cellWidth == 0 ? 1 : height / cellWidth;
        // A height shorter than one cell still gets a single row, while a zero height leaves zero
        // rows and takes the empty result below.
        if (height != 0 && cellHeight == 0) {
            cellHeight = 1;
        }

        if (cellWidth == 0 || cellHeight == 0) {
            // 针对极端异常情况, cellWidth=0, 可能造成cellHeight=0
            Result r = new Result(0);
            r.totalCount = 0;
            return r;
        }
        int grids = 3;
        int whiteCount = 0;
        for (int i = 0; i < grids; ++i) {
            // Each cell starts one pixel past the previous cell's edge, and the last column and
            // row stretch to one pixel inside the region to absorb the remainder; in the 302 by
            // 602 example the columns span 1 to 100, 101 to 200 and 201 to 301.
            int left = cellWidth * i + 1 + rect.left;
            int right = i == grids - 1 ? rect.right - 1 : rect.left + cellWidth * (i + 1);
            for (int j = 0; j < cellHeight; j++) {
                int top = cellWidth * j + 1 + rect.top;
                int bottom = j == cellHeight - 1 ? rect.bottom - 1 : rect.top + cellWidth * (j + 1);
                boolean white = isWhiteRect(bitmap, left, top, right, bottom);
                logger.debug(WhiteScreenChecker.TAG,
                    "check area: " + String.format("l=%s, t=%s, r=%s, b=%s, white=%s", left, top, right, bottom, white));
                if (white) {
                    whiteCount += 1;
                }
            }
        }
        int totalCount = grids * cellHeight;
        double whiteRatio = ((double) whiteCount / (double) (totalCount));


        Result result = new Result(whiteRatio);
        result.whiteCount = whiteCount;
        result.totalCount = totalCount;
        return result;
    }

    /**
     * Compares every pixel in the inclusive box against the top-left pixel, so a cell of any
     * single color counts, not only white; inverted or negative bounds count as not uniform.
     */
    private static boolean isWhiteRect(Bitmap bitmap, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{bitmap, left, top, right, bottom}, null, changeQuickRedirect, 15172765)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bitmap, left, top, right, bottom}, null, changeQuickRedirect, 15172765);
        }

        if (left < 0 || right < left || top < 0 || bottom < top) {
            return false;
        }
        int color = bitmap.getPixel(left, top);
        for (int i = left; i <= right; i++) {
            for (int j = top; j <= bottom; j++) {
                if (color != bitmap.getPixel(i, j)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isValidRect(Bitmap bitmap, Rect rect) {
        if (PatchProxy.isSupport(new Object[]{bitmap, rect}, null, changeQuickRedirect, 5683785)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bitmap, rect}, null, changeQuickRedirect, 5683785);
        }

        if (rect.top < 0 || rect.left < 0) {
            return false;
        }
        int widthLimit = bitmap.getWidth();
        int heightLimit = bitmap.getHeight();
        if (rect.top >= rect.bottom || rect.bottom > heightLimit) {
            return false;
        }
        if (rect.left >= rect.right || rect.right > widthLimit) {
            return false;
        }
        return true;
    }

}
