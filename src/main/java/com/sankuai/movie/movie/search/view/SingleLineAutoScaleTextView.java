/*
 * Keeps text on one line and shrinks its size to fit the width. During measuring it tries each
 * size in autoScaleTextSizes (in sp, default 9, 7.5 and 7) until the text, measured with a private
 * Paint copy, fits the space inside the padding. It then applies that size and measures again. If
 * even the last size is too wide, the text is ellipsized at the end. setText restores the first
 * size and clears ellipsizing through setupPaint, then requests layout so the next measure
 * rescales. setSingleLine and setMaxLines always force one line.
 */
package com.sankuai.movie.movie.search.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SingleLineAutoScaleTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sizes in sp, tried in array order, and the first that fits wins. So a list ordered from
     * largest to smallest yields the largest size that fits. A null or empty array makes
     * autoScaleText do nothing.
     */
    public float[] autoScaleTextSizes;
    /**
     * True while onMeasure is scaling. A nested onMeasure call in that time only does the plain
     * measure.
     */
    public boolean measuring;
    /**
     * Copy of the view's paint used only for measuring, so trying sizes does not change the drawn
     * text.
     */
    public Paint paint;

    public SingleLineAutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16008751)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16008751);
            return;
        }
        // Assigned only after super returns. TextView's constructor can call the overridden
        // setText before that, while the array is still null, which is why setText checks for
        // null.
        this.autoScaleTextSizes = new float[]{9.0f, 7.5f, 7.0f};
        this.measuring = false;
        setupPaint();
    }

    public SingleLineAutoScaleTextView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14202032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14202032);
        }
    }

    public SingleLineAutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9788580)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9788580);
        }
    }

    private void setupPaint() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, 7772216)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, 7772216);
            return;
        }
        if (this.paint == null) {
            this.paint = new Paint(getPaint());
        }
        this.paint.setAntiAlias(true);
        setSingleLine(true);
        // Clears any ellipsis left by an earlier long text and restores the first size, so each
        // new text starts from the first candidate.
        setEllipsize(null);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, this.autoScaleTextSizes[0]);
    }

    // Picks the first configured size whose text width fits; ellipsizes once the smallest is reached.
    private void autoScaleText(int textSpace) {
        Object[] objArr = {Integer.valueOf(textSpace)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11743111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11743111);
        } else if (!TextUtils.isEmpty(getText()) && textSpace > 0 && this.autoScaleTextSizes != null && this.autoScaleTextSizes.length != 0) {
            float resultSize = this.autoScaleTextSizes[0];
            String text = getText().toString();
            int length = this.autoScaleTextSizes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                resultSize = this.autoScaleTextSizes[i];
                // Sizes are in sp, so they are converted to pixels with the display metrics before
                // being compared with the pixel space.
                this.paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, resultSize, getResources().getDisplayMetrics()));
                // Example: at density 2 with 100 px of space, a text measuring 120 px at 9 sp (18
                // px) measures about 100 px at 7.5 sp (15 px). The loop stops there.
                if (this.paint.measureText(text) <= textSpace) {
                    break;
                }
                // Reached only when the last size also fails. The loop then ends with resultSize
                // at that last size, and the text is drawn with an end ellipsis.
                if (resultSize == this.autoScaleTextSizes[this.autoScaleTextSizes.length - 1]) {
                    setEllipsize(TextUtils.TruncateAt.END);
                }
                i++;
            }
            // setTextSize requests a new layout, so it is skipped when the pixel size already
            // matches.
            if (getTextSize() != TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, resultSize, getResources().getDisplayMetrics())) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, resultSize);
            }
        }
    }

    public void setAutoScaleTextSizeList(float[] autoScaleTextSizeList) {
        // Stored by reference and used from the next measure. The size already applied stays until
        // then.
        this.autoScaleTextSizes = autoScaleTextSizeList;
    }

    @Override // android.widget.TextView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4517882)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4517882);
        } else if (this.measuring) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            this.measuring = true;
            int specModeW = View.MeasureSpec.getMode(widthMeasureSpec);
            int mUnspecifiedWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            // With an exact width, the available space is known before measuring.
            if (specModeW == View.MeasureSpec.EXACTLY) {
                int textSpace = (mUnspecifiedWidth - getPaddingLeft()) - getPaddingRight();
                autoScaleText(textSpace);
            } else {
                // Otherwise the view is first measured at its current size to learn the width it
                // gets, and the text is fitted to that width.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int textSpace2 = (getMeasuredWidth() - getPaddingLeft()) - getPaddingRight();
                if (textSpace2 > 0) {
                    autoScaleText(textSpace2);
                }
            }
            // Measures again after any size change, so the final dimensions reflect the chosen
            // size. The flag is reset only afterwards.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            this.measuring = false;
        }
    }

    @Override // android.widget.TextView
    public void setText(CharSequence text, TextView.BufferType type) {
        Object[] objArr = {text, type};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16631102)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16631102);
            return;
        }
        super.setText(text, type);
        // Empty text or a null size array skips the reset. requestLayout makes onMeasure rescale
        // the new text.
        if (!TextUtils.isEmpty(text) && this.autoScaleTextSizes != null) {
            setupPaint();
            requestLayout();
        }
    }

    @Override // android.widget.TextView
    public final void setSingleLine(boolean singleLine) {
        Object[] objArr = {Byte.valueOf(singleLine ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1419815)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1419815);
        } else {
            // The argument is ignored, so the view stays single-line.
            super.setSingleLine(true);
        }
    }

    @Override // android.widget.TextView
    public final void setMaxLines(int maxlines) {
        Object[] objArr = {Integer.valueOf(maxlines)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14875403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14875403);
        } else {
            // The argument is ignored, so the view is always limited to one line.
            super.setMaxLines(1);
        }
    }
}
