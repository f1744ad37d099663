/*
 * TypefaceSpan that draws and measures text with a font loaded from the app assets rather than by
 * family name. getInstance builds one shared instance lazily. Both update hooks pass the paint and
 * the held typeface to applyTypefaceStyle, which keeps any bold or italic the paint already asked
 * for by faking the styles the font lacks.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WishScoreTypefaceSpan extends TypefaceSpan {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built span to
     * other threads.
     */
    public volatile static WishScoreTypefaceSpan instance;
    public Typeface typeface;

    private WishScoreTypefaceSpan(String family, Typeface type) {
        super(family);
        if (PatchProxy.isSupport(new Object[]{family, type}, this, changeQuickRedirect,
            2409640)) {
            PatchProxy.accessDispatch(new Object[]{family, type}, this, changeQuickRedirect,
                2409640);
            return;
        }
        typeface = type;
    }

    public static WishScoreTypefaceSpan getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 11008599)) {
            return (WishScoreTypefaceSpan) PatchProxy
                .accessDispatch(new Object[]{context}, null, changeQuickRedirect,
                    11008599);
        }
        // The context is used only on the first call; later calls return the existing span
        // whatever context they pass.
        if (instance == null) {
            synchronized (WishScoreTypefaceSpan.class) {
                if (instance == null) {
                    Typeface typeface = null;
                    try {
                        typeface = Typeface
                            .createFromAsset(context.getAssets(), "MYHT.otf");
                    } catch (Exception e) {
                        // Any failure to load the asset falls back to the default typeface, so
                        // getInstance still returns a span.
                        typeface = Typeface.DEFAULT;
                    }
                    // The empty family name plays no part in drawing, because both update hooks
                    // are overridden to set the typeface directly.
                    instance = new WishScoreTypefaceSpan("", typeface);
                }
            }
        }
        return instance;
    }


    /**
     * Apply the TypefaceSpan styling to a Paint.
     */
    private static void applyTypefaceStyle(Paint paint, Typeface tf) {
        if (PatchProxy
            .isSupport(new Object[]{paint, tf}, null, changeQuickRedirect, 5387770)) {
            PatchProxy
                .accessDispatch(new Object[]{paint, tf}, null, changeQuickRedirect, 5387770);
            return;
        }
        int oldStyle;

        Typeface old = paint.getTypeface();
        oldStyle = old != null ? old.getStyle() : 0;

        // These are the style bits the paint had but the new font lacks. Example: a BOLD_ITALIC
        // (3) paint with a NORMAL (0) font gives 3, so both fake bold and skew apply; with a BOLD
        // (1) font it gives 2, so only the skew applies.
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative horizontal skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        if (PatchProxy.isSupport(new Object[]{ds}, this, changeQuickRedirect, 2626981)) {
            PatchProxy.accessDispatch(new Object[]{ds}, this, changeQuickRedirect, 2626981);
            return;
        }
        applyTypefaceStyle(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        if (PatchProxy.isSupport(new Object[]{paint}, this, changeQuickRedirect, 3340509)) {
            PatchProxy.accessDispatch(new Object[]{paint}, this, changeQuickRedirect,
                3340509);
            return;
        }
        applyTypefaceStyle(paint, typeface);
    }

}
