/*
 * Drawable that paints four bitmaps as a two-by-two grid filling its bounds. setBounds(Rect)
 * records the full width and height, and the intrinsic size getters report those values. draw
 * halves the current bounds on each axis to place the bitmaps. Every overridden method with a body
 * first asks PatchProxy whether a patch handles it, and if so delegates and returns without
 * running the body.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public final class BitmapGridDrawable extends BitmapDrawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * draw reads indexes 0 to 3, so the list must hold at least four bitmaps; any beyond the
     * fourth are never drawn.
     */
    public List<Bitmap> bitmaps;
    /**
     * Both cell fields stay 0 until setBounds(Rect) runs, so the intrinsic size is 0x0 before
     * that.
     */
    public int cellHeight;
    public int cellWidth;

    public BitmapGridDrawable(List<Bitmap> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3778866)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3778866);
            return;
        }
        this.bitmaps = new ArrayList<>();
        // The caller's list replaces the fresh ArrayList by reference, so later changes to that
        // list show up in draw.
        this.bitmaps = list;
    }

    @Override
    public final void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2871733)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2871733);
            return;
        }
        // Lays out the first four bitmaps as a 2x2 grid
        int width = getBounds().width() / 2;
        int height = getBounds().height() / 2;
        // With bounds 100x60, the bitmaps land at (0,0), (50,0), (0,30) and (50,30).
        canvas.drawBitmap(this.bitmaps.get(0), 0.0f, 0.0f, null);
        canvas.drawBitmap(this.bitmaps.get(1), width, 0.0f, null);
        canvas.drawBitmap(this.bitmaps.get(2), 0.0f, height, null);
        canvas.drawBitmap(this.bitmaps.get(3), width, height, null);
    }

    @Override
    public final void setBounds(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14869527)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14869527);
            return;
        }
        // The full bounds size is kept as the intrinsic size; draw halves the current bounds
        // itself, because ImageView sets bounds through setBounds(int, int, int, int).
        this.cellWidth = rect.width();
        this.cellHeight = rect.height();
        super.setBounds(rect);
    }

    /**
     * draw passes a null Paint for every bitmap, so there is nothing to apply an alpha to and the
     * value is dropped.
     */
    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return -2;
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.cellWidth;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.cellHeight;
    }
}
