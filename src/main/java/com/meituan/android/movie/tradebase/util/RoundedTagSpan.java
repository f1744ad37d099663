/*
 * Text span that replaces its characters with a rounded rectangle holding the same text at a fixed
 * sp size. The layout calls getSize first, which measures the text and stores the tag width; draw
 * then reuses that stored width for the rectangle and to center the text. So draw depends on an
 * earlier getSize for the same text.
 */
package com.meituan.android.movie.tradebase.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundedTagSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int fillColor;
    public int horizontalPadding;
    public int radius;
    public int strokeColor;
    /**
     * Only 1 selects an outlined tag; the constructors set 0, which gives a filled tag unless this
     * public field is changed.
     */
    public int style;
    public int tagHeight;
    /**
     * Tag width in pixels, written by getSize and read by draw; it stays 0 until getSize has run.
     */
    public int width;

    // The first three arguments are ignored; fixed size, padding and radius are used instead.
    public RoundedTagSpan(int i, int i2, int i3, int i4, int i5) {
        this(11, 5, 6, i4, i5, 0);
        Object[] objArr = {11, 5, 6, new Integer(i4), new Integer(i5)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3425070)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3425070);
        }
    }

    private RoundedTagSpan(int i, int i2, int i3, int i4, int i5, int i6) {
        Object[] objArr = {Integer.valueOf(i), new Integer(i2), new Integer(i3), new Integer(i4), new Integer(i5), 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8975469)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8975469);
            return;
        }
        // createTextPaint uses tagHeight as a text size in sp, not as a pixel height.
        this.tagHeight = i;
        this.horizontalPadding = i2;
        this.radius = i3;
        this.strokeColor = i4;
        this.fillColor = i5;
        this.style = 0;
    }

    private TextPaint createTextPaint(Paint paint) {
        Object[] objArr = {paint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11627473)) {
            return (TextPaint) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11627473);
        }
        // Copying the line paint keeps its typeface and flags and changes only the text size, so
        // the caller's paint is left as it was.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(DimensionUtils.spToPx(this.tagHeight));
        return textPaint;
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Object[] objArr = {paint, charSequence, new Integer(i), new Integer(i2), fontMetricsInt};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13486751)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13486751)).intValue();
        }
        // Width is the text measured at the tag's text size plus padding on both sides; text
        // measuring 20px with padding 5 gives 20 + 10 = 30.
        this.width = ((int) createTextPaint(paint).measureText(charSequence, i, i2)) + (this.horizontalPadding * 2);
        return this.width;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Object[] objArr = {canvas, charSequence, new Integer(i), new Integer(i2), new Float(f), new Integer(i3), new Integer(i4), new Integer(i5), paint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12459208)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12459208);
            return;
        }
        TextPaint createTextPaint = createTextPaint(paint);
        float f2 = (float) i4;
        // The rectangle runs from the line paint's ascent to its descent around the baseline y,
        // and from x to x plus the stored width.
        RectF rectF = new RectF(f, f2 + paint.ascent(), ((float) this.width) + f, f2 + paint.descent());
        if (this.style == 1) {
            paint.setColor(this.strokeColor);
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setColor(this.fillColor);
            paint.setStyle(Paint.Style.FILL);
        }
        canvas.drawRoundRect(rectF, (float) this.radius, (float) this.radius, paint);
        createTextPaint.setAntiAlias(true);
        // The text is drawn in strokeColor for both styles, so a filled tag shows strokeColor text
        // on a fillColor background.
        createTextPaint.setColor(this.strokeColor);
        // The x position centers the text: a 30px rectangle holding 20px of text gives an offset
        // of (30 - 20) / 2 = 5, so the text starts at x + 5, on the baseline y.
        canvas.drawText(charSequence, i, i2, ((int) (((rectF.right - rectF.left) - (int) createTextPaint.measureText(charSequence, i, i2)) / 2.0f)) + f, f2, createTextPaint);
    }
}
