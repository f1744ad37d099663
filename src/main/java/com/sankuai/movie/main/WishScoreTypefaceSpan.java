/*
 * Lazily created, process-wide TypefaceSpan that measures and draws text with a font loaded from
 * the asset "MYHT.otf". getInstance builds it with double-checked locking on the volatile
 * instance, so the asset is read at most once and the first caller's Context supplies the assets.
 * updateDrawState and updateMeasureState both route through applyTypeface, so measured and drawn
 * text use the same font.
 */
package com.sankuai.movie.main;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WishScoreTypefaceSpan extends TypefaceSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile WishScoreTypefaceSpan instance;
    public Typeface typeface;

    private WishScoreTypefaceSpan(String str, Typeface typeface2) {
        // The family name handed to TypefaceSpan is empty; the stored typeface field is what
        // actually gets applied.
        super(str);
        Object[] objArr = {str, typeface2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15636635)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15636635);
        } else {
            this.typeface = typeface2;
        }
    }

    public static WishScoreTypefaceSpan getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 236282)) {
            return (WishScoreTypefaceSpan) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 236282);
        }
        // The second null check inside the lock stops two racing threads from each building an
        // instance.
        if (instance == null) {
            synchronized (WishScoreTypefaceSpan.class) {
                if (instance == null) {
                    // Falls back to the default typeface when the asset font cannot be loaded
                    Typeface typeface2 = Typeface.DEFAULT;
                    try {
                        typeface2 = Typeface.createFromAsset(context.getAssets(), "MYHT.otf");
                    } catch (Exception unused) {
                    }
                    // Reached after a successful load or any failure, so a failed load still
                    // creates the instance and is never retried.
                    instance = new WishScoreTypefaceSpan("", typeface2);
                }
            }
        }
        return instance;
    }

    private static void applyTypeface(Paint paint, Typeface typeface2) {
        Object[] objArr = {paint, typeface2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6641056)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6641056);
            return;
        }
        // Emulate the bold/italic styles the new typeface does not provide itself
        Typeface typeface3 = paint.getTypeface();
        // Only styles that the old paint typeface has and the new one lacks are emulated:
        // BOLD_ITALIC (3) over a BOLD (1) typeface gives 3 & ~1 = 2, so only italic is faked.
        int style = (typeface3 == null ? 0 : typeface3.getStyle()) & (~typeface2.getStyle());
        if ((style & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((style & 2) != 0) {
            // A negative skew slants the glyphs to the right, in place of a true italic face.
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface2);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Object[] objArr = {textPaint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9081632)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9081632);
        } else {
            // Measure and draw must get identical changes, or text widths would not match what is
            // drawn.
            applyTypeface(textPaint, this.typeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        Object[] objArr = {textPaint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11357797)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11357797);
        } else {
            applyTypeface(textPaint, this.typeface);
        }
    }
}
