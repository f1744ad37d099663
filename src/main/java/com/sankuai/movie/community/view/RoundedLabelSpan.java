/*
 * Draws a run of text as a label on a rounded, filled background, using its own text size and
 * colours. getSize reports the width the line layout reserves for the span, and draw paints the
 * background rectangle and then the text over it. Both methods borrow the caller's Paint and
 * change its text size (draw also changes its colour). Both restore the original values before
 * returning, so later text on the same line is unaffected.
 */
package com.sankuai.movie.community.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundedLabelSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int backgroundColor;
    public int cornerRadius;
    public int horizontalPadding;
    public int textColor;
    public int textSize;
    /**
     * All sizes are pixels, converted once in the constructor from sp or dp, so the stored values
     * do not follow later changes to display or font scale.
     */
    public int verticalPadding;

    public RoundedLabelSpan() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = RoundedLabelSpan.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 218242)) {
            this.backgroundColor = Color.parseColor("#FF4242");
            this.textColor = Color.parseColor("#FFFFFF");
            this.textSize = DimensionUtils.spToPx(12.0f);
            this.cornerRadius = DimensionUtils.dpToPx(2.0f);
            this.verticalPadding = DimensionUtils.dpToPx(2.0f);
            this.horizontalPadding = DimensionUtils.dpToPx(10.0f);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 218242);
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Object[] objArr = {paint, charSequence, Integer.valueOf(i), Integer.valueOf(i2), fontMetricsInt};
        ChangeQuickRedirect changeQuickRedirect = RoundedLabelSpan.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9599740)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9599740)).intValue();
        }
        float textSize = paint.getTextSize();
        paint.setTextSize(this.textSize);
        int measureText = ((int) paint.measureText(charSequence, i, i2)) + this.horizontalPadding;
        paint.setTextSize(textSize);
        return measureText;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Object[] objArr = {canvas, charSequence, Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), paint};
        ChangeQuickRedirect changeQuickRedirect = RoundedLabelSpan.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15981707)) {
            int color = paint.getColor();
            float textSize = paint.getTextSize();
            paint.setColor(this.backgroundColor);
            paint.setTextSize(this.textSize);
            // Horizontally the box runs from x to x plus the text width plus twice
            // verticalPadding. Vertically it runs from the line top plus twice verticalPadding
            // down to the line bottom minus verticalPadding.
            RectF rectF = new RectF(f, i3 + (this.verticalPadding * 2), ((int) paint.measureText(charSequence, i, i2)) + f + (this.verticalPadding * 2), i5 - this.verticalPadding);
            canvas.drawRoundRect(rectF, (float) this.cornerRadius, (float) this.cornerRadius, paint);
            paint.setColor(this.textColor);
            // Text bounds are measured relative to the baseline, so their top is negative. With
            // top -20 and bottom 4 the midpoint is -8, which puts the baseline 8px below the box
            // centre and the glyphs' middle on that centre. The text starts verticalPadding in
            // from the box's left edge.
            Rect rect = new Rect();
            paint.getTextBounds(charSequence.toString(), i, i2, rect);
            // Centre the text vertically inside the rounded background.
            canvas.drawText(charSequence, i, i2, f + this.verticalPadding, rectF.centerY() - ((rect.top + rect.bottom) >> 1), paint);
            // Restoring colour and size matters because the same Paint goes on to draw the rest of
            // the line's text.
            paint.setColor(color);
            paint.setTextSize(textSize);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15981707);
    }
}
