/*
 * Draws a text range on a filled rounded rectangle in a chosen color, and reports the text's width
 * plus horizontal padding as its size so the text sits inside the background. getSize must run
 * before draw, because draw reads the width that getSize stores. Each overridden method first asks
 * PatchProxy whether a redirect is registered under its numeric id; if so, it returns the
 * dispatched result instead of running its own body.
 */
package com.meituan.android.movie.tradebase.deal.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundRectSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only by getSize; it stays 0 until the span has been measured.
     */
    public int width;
    public int color;
    public int padding;

    // The padding argument is ignored; the span always pads by 4.
    public RoundRectSpan(int color, int padding) {
        Object[] args = {Integer.valueOf(color), Integer.valueOf(4)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7962807)) {
            PatchProxy.accessDispatch(args, this, redirect, 7962807);
            return;
        }
        this.color = color;
        this.padding = 4;
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        Object[] args = {paint, charSequence, Integer.valueOf(start), Integer.valueOf(end), fm};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11545244)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 11545244)).intValue();
        }
        // The text width plus padding on both sides plus 2px: a 40.0px run with padding 4 gives 40
        // + 8 + 2 = 50.
        this.width = (int) (paint.measureText(charSequence, start, end) + this.padding * 2 + 2.0F);
        return this.width;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Object[] args = {canvas, charSequence, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 401602)) {
            PatchProxy.accessDispatch(args, this, redirect, 401602);
            return;
        }
        // The paint is shared with the surrounding text, so its color is saved and restored around
        // the fill, while antialiasing stays switched on afterwards.
        int paintColor = paint.getColor();
        paint.setColor(this.color);
        paint.setAntiAlias(true);
        // The box runs from ascent to descent around baseline y, and its corner radius equals the
        // padding.
        canvas.drawRoundRect(new RectF(x, y + paint.ascent(), x + this.width, y + paint.descent()), (float) this.padding, (float) this.padding, paint);
        paint.setColor(paintColor);
        canvas.drawText(charSequence, start, end, this.padding + x, (float) y, paint);
    }
}
