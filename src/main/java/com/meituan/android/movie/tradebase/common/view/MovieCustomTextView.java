/*
 * Text view that renders a string in which one substring is drawn at a separate accent size and
 * color, while the rest of the string uses a normal color. The constructor reads both sizes and
 * both colors from XML attributes. It applies the normal size to the view itself and stores the
 * accent size in pixels; setHighlightText later builds a span string from these fields. Subclasses
 * can lay one more span over the highlight through getExtraSpan. Methods first check PatchProxy
 * against changeQuickRedirect and, when a redirect exists, forward the call to accessDispatch.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.common.CommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieCustomTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Accent size in pixels, stored after the TypedValue.applyDimension conversion;
     * setHighlightText truncates it to an int for AbsoluteSizeSpan, so 31.7 becomes 31.
     */
    public float accentTextSize;

    /**
     * Both colors default to 0 when the attribute is absent, and setHighlightText treats 0 as
     * unset and adds no color span for it.
     */
    public int accentTextColor;
    public int normalTextColor;

    public MovieCustomTextView(Context context) {
        this(context, null);
        // This check runs only after the delegated constructor has finished, so any dispatch
        // happens on top of the full initialization, not instead of it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 2612658)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 2612658);
        }
    }

    public MovieCustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5505924)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5505924);
        }
    }

    public MovieCustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14038186)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 14038186);
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovieCustomTextView, defStyleAttr, 0);
        // Both sizes fall back to the current text size, so a missing attribute keeps whatever
        // size the style already gave.
        float accentTextSize = a.getDimension(R.styleable.MovieCustomTextView_accentTextSize, getTextSize());
        float normalTextSize = a.getDimension(R.styleable.MovieCustomTextView_normalTextSize, getTextSize());

        accentTextColor = a.getColor(R.styleable.MovieCustomTextView_customAccentTextColor, 0);

        normalTextColor = a.getColor(R.styleable.MovieCustomTextView_customNormalTextColor, 0);

        // attribute dimensions are already in pixels
        applyNormalTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        applyAccentTextSize(TypedValue.COMPLEX_UNIT_PX, accentTextSize);
        a.recycle();
    }


    /**
     * Public setters take sp, unlike the constructor path; setTextSize converts, so 14 sp at a
     * scaled density of 2 renders as 28 px.
     */
    public void setNormalTextSize(float textSize) {
        if (PatchProxy.isSupport(new Object[]{textSize}, this, changeQuickRedirect, 995634)) {
            PatchProxy.accessDispatch(new Object[]{textSize}, this, changeQuickRedirect, 995634);
            return;
        }
        applyNormalTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    private void applyNormalTextSize(int unit, float textSize) {
        if (PatchProxy.isSupport(new Object[]{unit, textSize}, this, changeQuickRedirect, 3327108)) {
            PatchProxy.accessDispatch(new Object[]{unit, textSize}, this, changeQuickRedirect, 3327108);
            return;
        }
        // Zero passes this check; CommonUtils.checkArgument is handed a false condition only for a
        // negative size.
        CommonUtils.checkArgument(textSize >= 0, "Normal text size must be positive.", new Object[0]);
        setTextSize(unit, textSize);
    }


    public void setAccentTextSize(float accentTextSize) {
        if (PatchProxy.isSupport(new Object[]{accentTextSize}, this, changeQuickRedirect, 13991360)) {
            PatchProxy.accessDispatch(new Object[]{accentTextSize}, this, changeQuickRedirect, 13991360);
            return;
        }
        applyAccentTextSize(TypedValue.COMPLEX_UNIT_SP, accentTextSize);
    }

    private void applyAccentTextSize(int unit, float textSize) {
        if (PatchProxy.isSupport(new Object[]{unit, textSize}, this, changeQuickRedirect, 7791199)) {
            PatchProxy.accessDispatch(new Object[]{unit, textSize}, this, changeQuickRedirect, 7791199);
            return;
        }
        CommonUtils.checkArgument(textSize >= 0, "Accent text size must be positive.", new Object[0]);
        // Converts to pixels right away: with COMPLEX_UNIT_SP, 18 at a scaled density of 3 gives
        // 54, and with COMPLEX_UNIT_PX the value is kept as is. The view's own text size is left
        // alone.
        this.accentTextSize = TypedValue.applyDimension(unit, textSize, getResources().getDisplayMetrics());
    }

    /**
     * Hook for an extra span over the highlighted range; returning null means no span is added.
     */
    public Object getExtraSpan() {
        return null;
    }

    public final void setHighlightText(String highLightText, String text) {
        if (PatchProxy.isSupport(new Object[]{highLightText, text}, this, changeQuickRedirect, 6789170)) {
            PatchProxy.accessDispatch(new Object[]{highLightText, text}, this, changeQuickRedirect, 6789170);
            return;
        }
        // Null or empty text returns early and leaves the current text unchanged.
        if (NumberUtils.isEmptyOrNull(text)) {
            return;
        }
        try {
            SpannableString ss = new SpannableString(text);
            // Only the first occurrence is highlighted. For text "a35b" and highlight "35",
            // indexStart is 1 and indexEnd is 3, so the accent spans cover [1,3) and the normal
            // color covers [0,1) and [3,4).
            int indexStart = text.indexOf(highLightText);
            int indexEnd = indexStart + highLightText.length();
            ss.setSpan(new AbsoluteSizeSpan((int) accentTextSize), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getExtraSpan is called twice and only the second result is attached, so an override
            // should give the same non-null or null answer on both calls.
            if (getExtraSpan() != null) {
                ss.setSpan(getExtraSpan(), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (normalTextColor != 0) {
                // The leading range is inclusive at both ends, so text later inserted at its edges
                // also takes the normal color.
                ss.setSpan(new ForegroundColorSpan(normalTextColor), 0, indexStart, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(normalTextColor), indexEnd, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (accentTextColor != 0) {
                ss.setSpan(new ForegroundColorSpan(accentTextColor), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setText(ss);
        } catch (Exception e) {
            setText(text);
        }
    }
}
