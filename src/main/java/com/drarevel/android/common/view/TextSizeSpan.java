/*
 * Replaces a range of text with the same characters drawn at a fixed text size, optionally in fake
 * bold, and centred vertically in the line. getSize and draw both get their paint from
 * createPaint, built from the paint passed in, so the measured width and the drawn text agree. The
 * font metrics are left untouched, so the line height stays that of the surrounding text.
 */
package com.drarevel.android.common.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextSizeSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are applied to a copy of the host paint in createPaint. textSize is in pixels,
     * as TextPaint.setTextSize expects.
     */
    public boolean bold;
    public float textSize;

    public TextSizeSpan(float f, boolean z) {
        Object[] objArr = {Float.valueOf(f), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2710586)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2710586);
            return;
        }
        this.textSize = f;
        this.bold = z;
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Object[] objArr = {paint, charSequence, Integer.valueOf(i), Integer.valueOf(i2), fontMetricsInt};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4886252)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4886252)).intValue();
        }
        // Casting drops the fraction, so a measured width of 41.7 px reserves 41.
        return (int) createPaint(paint).measureText(charSequence.subSequence(i, i2).toString());
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Object[] objArr = {canvas, charSequence, Integer.valueOf(i), Integer.valueOf(i2), Float.valueOf(f), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), paint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 662641)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 662641);
            return;
        }
        CharSequence subSequence = charSequence.subSequence(i, i2);
        TextPaint createPaint = createPaint(paint);
        // In draw, i3, i4 and i5 are the line top, baseline and bottom. The new baseline works out
        // to (top+bottom)/2 minus (ascent+descent)/2, using integer division. For top 0, baseline
        // 45, bottom 60, ascent -28 and descent 8, it is 45 - (8+45+45-28)/2 + 30 = 40, so the
        // glyphs span 12 to 48 around the line's centre at 30.
        Paint.FontMetricsInt fontMetricsInt = createPaint.getFontMetricsInt();
        // Shift the baseline so the resized text sits centred between top and bottom of the line
        canvas.drawText(subSequence.toString(), f, (float) (i4 - ((((fontMetricsInt.descent + i4) + i4) + fontMetricsInt.ascent) / 2) + ((i5 + i3) / 2)), createPaint);
    }

    private TextPaint createPaint(Paint paint) {
        Object[] objArr = {paint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5563220)) {
            return (TextPaint) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5563220);
        }
        // The copy keeps the host paint's colour, typeface and other settings while leaving that
        // paint unchanged for the rest of the text. A new TextPaint is made on every measure and
        // every draw.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setFakeBoldText(this.bold);
        textPaint.setTextSize(this.textSize);
        return textPaint;
    }
}
