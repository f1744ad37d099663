/*
 * Process-wide singleton that measures the pixel width of a string at a given text size with one
 * shared Paint. getInstance returns the instance held by a nested holder class, which the JVM
 * initializes on first access; measureText then sets the paint's size and measures.
 */
package com.meituan.android.movie.tradebase.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TextMeasurer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Paint paint;
    public Rect textBounds;

    private TextMeasurer() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9930560)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9930560);
            return;
        }
        this.paint = new Paint();
        this.textBounds = new Rect();
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * get call, so creation is lazy and class initialization guards it across threads.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final TextMeasurer INSTANCE = new TextMeasurer();

        public static TextMeasurer get() {
            return INSTANCE;
        }
    }

    public static TextMeasurer getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 11186371) ? (TextMeasurer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 11186371) : SingletonHolder.get();
    }

    public final float measureText(String str, float f) {
        Object[] objArr = {str, new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3446195)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3446195)).floatValue();
        } else if (TextUtils.isEmpty(str)) {
            return 0.0f;
        } else {
            // Each call overwrites the shared paint's text size before measuring, so no size
            // carries over between calls.
            this.paint.setTextSize(f);
            return this.paint.measureText(str);
        }
    }
}
