/*
 * Text view that shows a date range on one line when it fits and otherwise breaks it after the
 * separator in smaller type. Each measure pass checks whether the text is two dot-separated dates,
 * each with an optional leading four-digit group, joined by - or /. Matching text is first
 * measured at the title size with a private Paint copied from the view's own paint. When that
 * width is larger than the room between the paddings, the view switches to multi-line, the
 * subtitle size and the split spacing, and then measures again. Other text is measured as set.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DateSplitTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sizes are in sp and spacings in pixels; titleSize applies to one-line text and subtitleSize
     * to a split range.
     */
    public float titleSize;
    public float subtitleSize;
    public float lineSpacing;
    public float splitLineSpacing;
    /**
     * This is scaledDensity, so spToPx follows the user's font scale.
     */
    public float density;
    public Paint paint;

    public DateSplitTextView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 342438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 342438);
        }
    }

    public DateSplitTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.textViewStyle);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16193100)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16193100);
        }
    }

    public DateSplitTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9634548)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9634548);
            return;
        }
        this.titleSize = 11.0f;
        this.subtitleSize = 9.0f;
        this.lineSpacing = 0.0f;
        this.splitLineSpacing = 0.0f;
        this.density = getResources().getDisplayMetrics().scaledDensity;
        // A separate Paint, so measuring at the title size does not change the view's own paint;
        // it is copied once, so it keeps the typeface present at construction.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.set(getPaint());
        initStyle();
    }

    private void initStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7510016)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7510016);
            return;
        }
        // These defaults match the one-line state that onMeasure restores for each date range.
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, this.titleSize);
        setLineSpacing(this.lineSpacing, 1.0f);
        setIncludeFontPadding(false);
        setEllipsize(null);
    }

    public final void setSizes(float title, float subtitle, float spacing, float splitSpacing) {
        Object[] objArr = {11.0f, 9.0f, 0.0f, -4.0f};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8087169)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8087169);
            return;
        }
        this.titleSize = 11.0f;
        this.subtitleSize = 9.0f;
        this.lineSpacing = 0.0f;
        // The negative split spacing of -4 px pulls the two lines of a split range closer than
        // normal line spacing.
        this.splitLineSpacing = -4.0f;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        setLineSpacing(this.lineSpacing, 1.0f);
    }

    private float spToPx(float f) {
        // For example, 11 sp at a scaledDensity of 3 gives 33 px.
        return f * this.density;
    }

    /** Moves the second date of a range onto its own line when the range does not fit on one line. */
    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {i, i2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7238510)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7238510);
            return;
        }
        CharSequence text = getText();
        // The pattern allows exactly one - or / between the two dates, so the replace below
        // inserts exactly one line break.
        if (!TextUtils.isEmpty(text) && text.toString().matches("^((\\d{4}\\.)?\\d{1,2}\\.\\d{1,2})[-/]((\\d{4}\\.)?\\d{1,2}\\.\\d{1,2})$")) {
            String dateText = text.toString();
            // The one-line title state is restored first, so a range that fits after a resize goes
            // back to one line.
            setSingleLine(true);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, this.titleSize);
            setLineSpacing(this.lineSpacing, 1.0f);
            super.setText(dateText, TextView.BufferType.NORMAL);
            // The first pass measures the one-line form to learn how much width is available.
            super.onMeasure(i, i2);
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            // A zero or negative content width skips the split test.
            if (width > 0) {
                this.paint.setTextSize(spToPx(this.titleSize));
                // For example, at density 2 the text is measured at 22 px; if it then measures 150
                // px and the room is 120 px, the range splits.
                if (this.paint.measureText(dateText) > width) {
                    setSingleLine(false);
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, this.subtitleSize);
                    setLineSpacing(this.splitLineSpacing, 1.0f);
                    // The separator stays at the end of the first line.
                    super.setText(dateText.contains("-") ? dateText.replace("-", "-\n") : dateText.replace("/", "/\n"),
                            TextView.BufferType.NORMAL);
                }
            }
        }
        // Measures again with whatever text and size were chosen above; for other text this is the
        // only pass.
        super.onMeasure(i, i2);
    }
}
