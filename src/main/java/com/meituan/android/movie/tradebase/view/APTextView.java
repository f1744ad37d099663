/*
 * A text view that trims its top and bottom padding by an amount looked up from its current text
 * size. The constructor reads the aptext_subtract attribute (default true), records the padding
 * the view was built with, and applies the trim. setTextSize applies it again for the new size.
 * Each trim subtracts from the recorded padding, so repeated trims do not pile up.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class APTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps a text size in whole pixels, converted from sp when the class loads, to a dp amount.
     * Only 10sp to 20sp are listed, and any other size reads as 0.
     */
    public static final SparseIntArray lineCountByTextSize = new SparseIntArray();
    public boolean subtractPadding;
    public int originalPaddingTop;
    public int originalPaddingBottom;

    static {
        lineCountByTextSize.put(DimensionUtils.spToPx(10.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(11.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(12.0f), 1);
        lineCountByTextSize.put(DimensionUtils.spToPx(13.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(14.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(15.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(16.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(17.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(18.0f), 2);
        lineCountByTextSize.put(DimensionUtils.spToPx(19.0f), 3);
        lineCountByTextSize.put(DimensionUtils.spToPx(20.0f), 3);
    }

    public APTextView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10569792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10569792);
        }
    }

    public APTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11109156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11109156);
        }
    }

    public APTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 90240)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 90240);
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.APText_Style);
        this.subtractPadding = obtainStyledAttributes.getBoolean(R.styleable.APText_Style_aptext_subtract, true);
        obtainStyledAttributes.recycle();
        // Captured before any trim, so adjustPadding always subtracts from these values and not
        // from padding it already trimmed. Padding set later through setPadding is not recorded,
        // so the next trim starts again from these construction values.
        this.originalPaddingTop = getPaddingTop();
        this.originalPaddingBottom = getPaddingBottom();
        if (this.subtractPadding) {
            adjustPadding();
        }
    }

    @Override
    public void setTextSize(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3329912)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3329912);
            return;
        }
        // Super runs first so that getTextSize inside adjustPadding already returns the new size.
        super.setTextSize(f);
        if (this.subtractPadding) {
            adjustPadding();
        }
    }

    private APTextView adjustPadding() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9640903)) {
            return (APTextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9640903);
        }
        float textSize = getTextSize();
        // getTextSize gives a float pixel size. The cast truncates it, and the result must equal
        // the int stored for one of the sp entries, or the lookup returns 0.
        int offset = APTextView.lineCountByTextSize.get((int) textSize, 0);
        // For a size not in the table nothing is set, so padding trimmed for an earlier size stays
        // trimmed.
        if (offset > 0) {
            // Half the table value, in dp, comes off both top and bottom. For example, 16sp maps
            // to 2, so 1dp comes off each side; 19sp maps to 3, so 1.5dp comes off each side
            // before dpToPx converts it.
            int dpToPx = DimensionUtils.dpToPx(offset / 2.0f);
            setPadding(getPaddingLeft(), this.originalPaddingTop - dpToPx, getPaddingRight(), this.originalPaddingBottom - dpToPx);
        }
        return this;
    }
}
