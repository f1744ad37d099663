/*
 * Precomputes a text baseline from a vertical position and the paint's font metrics, then draws
 * strings on that baseline. The shift is applied once in the constructor, so later changes to the
 * paint's text size leave the stored baseline stale.
 */
package com.meituan.android.yoda.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MidDrawPainter {
    public float y;
    public Paint mTextPaint;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses fixTop false, which centres the whole glyph box (ascent plus descent) on y.
     */
    public MidDrawPainter(Paint textPaint, float y) {
        this(textPaint, y, false);

        {Object[] objArr = {textPaint, Float.valueOf(y)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,redirect,false,"3b9278a74ecd83dcafe315a6f7e97615",4611686018427387904L))
        {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"3b9278a74ecd83dcafe315a6f7e97615");
        }};
    }

    public MidDrawPainter(Paint textPaint, float y, boolean fixTop) {
        {Object[] objArr = {textPaint, Float.valueOf(y), Byte.valueOf(fixTop ? (byte)1 : (byte)0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,redirect,false,"d8d6c4e16f74740f75b1e9c1534b8e77",4611686018427387904L))
        {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"d8d6c4e16f74740f75b1e9c1534b8e77");
        return;}};

        mTextPaint = textPaint;
        Paint.FontMetrics fms = textPaint.getFontMetrics();
        this.y = y;
        // Ascent is negative, so -ascent is the height above the baseline, and only that part is
        // centred: an ascent of -30 moves y down by 15.
        if (fixTop) {
            this.y += -fms.ascent / 2;
        } else {
            // With ascent -30 and descent 8, y gains (30 + 8) / 2 - 8 = 11, so the box spans y -
            // 19 to y + 19.
            this.y += (-fms.ascent + fms.descent) / 2 - fms.descent;
        }
    }

    public void drawText(String text, float x, Canvas canvas) {
        {Object[] objArr = {text, Float.valueOf(x), canvas};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr,this,redirect,false,"3cff1f7e984a73a87a4e28659911f331",4611686018427387904L))
        {PatchProxy.accessDispatch(objArr,this,changeQuickRedirect,false,"3cff1f7e984a73a87a4e28659911f331");
        return;}};

        // The meaning of x follows the paint's text alignment.
        canvas.drawText(text, x, y, mTextPaint);
    }
}
