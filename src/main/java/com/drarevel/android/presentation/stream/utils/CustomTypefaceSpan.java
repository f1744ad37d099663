/*
 * Text span that draws and measures its range with one fixed Typeface, faking bold or italic when
 * the paint's prior style asked for it but the new typeface lacks it. Each method first asks
 * PatchProxy whether a runtime patch takes the call; if so it dispatches there and skips its own
 * body.
 */
package com.drarevel.android.presentation.stream.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @desc 应用自定义字体
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    /**
     * Patch hook shared by all instances; while PatchProxy accepts it, calls run through
     * accessDispatch instead of the code below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Typeface typeface;

    /**
     * The family argument is unused: the parent gets a null family, and only the given typeface is
     * kept for paint updates.
     */
    public CustomTypefaceSpan(String family, Typeface typeface) {
        super((String) null);
        Object[] objArr = {null, typeface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6bc24ad6cff6785599e99dc460d2aca5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6bc24ad6cff6785599e99dc460d2aca5");
            return;
        }
        this.typeface = typeface;
    }

    @Override // android.text.style.TypefaceSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint textPaint) {
        Object[] objArr = {textPaint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2f49205313905ab1b09cee80d566f8a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2f49205313905ab1b09cee80d566f8a3");
        } else {
            applyTypeface(textPaint, this.typeface);
        }
    }

    /**
     * Measuring applies the same changes as drawing, since fake bold and skew change glyph widths
     * and layout must match what is drawn.
     */
    @Override // android.text.style.TypefaceSpan, android.text.style.CharacterStyle
    public void updateMeasureState(TextPaint textPaint) {
        Object[] objArr = {textPaint};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65583ea93fd557322fb82c2ef56db150", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65583ea93fd557322fb82c2ef56db150");
        } else {
            applyTypeface(textPaint, this.typeface);
        }
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        Object[] objArr = {paint, typeface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "31a284ce9164f308ee87ca9a12305520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "31a284ce9164f308ee87ca9a12305520");
            return;
        }
        // Style bits the paint had but the typeface lacks are faked (BOLD 1, ITALIC 2). Example:
        // paint BOLD_ITALIC 3, typeface BOLD 1, gives ~1 & 3 = 2, so only italic is skewed. A
        // paint without a typeface counts as normal.
        int style = paint.getTypeface() != null ? paint.getTypeface().getStyle() : 0;
        int style2 = typeface.getStyle();
        int i = (~style2) & style;
        if ((i & 1) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((i & 2) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
