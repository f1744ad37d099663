/*
 * Extends FlexboxLayout to count, after each measure pass, how many rows its visible children
 * would need if nothing capped the row count. It gets the count by greedily packing the children's
 * measured widths plus horizontal margins into the width left after padding. The count is stored,
 * and it is pushed to the registered listener only when it differs from the last one, so callers
 * can compare getLines() with getMaxLines().
 */
package com.drarevel.android.presentation.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

/**
 * A FlexboxLayout that tells how many lines its children would fill without the max line, so a
 * caller can show an expand toggle.
 */
public class FlexBoxLayoutMaxLines extends FlexboxLayout {

    public interface OnLinesChangedListener {
        void onLinesChanged(int lines);
    }

    private OnLinesChangedListener onLinesChangedListener;
    /**
     * Last count from countLines. It starts at 0, so a first measure with no visible children
     * fires no callback.
     */
    private int lines;

    public FlexBoxLayoutMaxLines(Context context) {
        super(context);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLinesChangedListener(OnLinesChangedListener listener) {
        this.onLinesChangedListener = listener;
    }

    public int getMaxLines() {
        return getMaxLine();
    }

    /**
     * @return the lines that all children fill, the max line aside
     */
    public int getLines() {
        return lines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The room for each row is the width spec's size minus horizontal padding. An UNSPECIFIED
        // spec can give 0 here, which countLines treats as no limit, so all visible children then
        // fit in one row.
        int count = countLines(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        if (count != lines) {
            lines = count;
            if (onLinesChangedListener != null) {
                onLinesChangedListener.onLinesChanged(count);
            }
        }
    }

    private int countLines(int available) {
        int count = 0;
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // A child that has not been measured yet reports width 0. Measuring it unconstrained
            // gives its natural width, so the count does not treat it as empty.
            if (child.getMeasuredWidth() == 0) {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            int width = child.getMeasuredWidth();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MarginLayoutParams) {
                width += ((MarginLayoutParams) lp).leftMargin + ((MarginLayoutParams) lp).rightMargin;
            }
            // The first visible child always opens row one. After that a child opens a new row
            // when it would overflow, and a child wider than the row still takes a row of its own.
            // Example: available 100 and widths 40, 50, 30 give 40+50=90, which fits, then
            // 90+30=120>100 opens row two, so the count is 2.
            if (count == 0 || (available > 0 && used + width > available)) {
                count++;
                used = width;
            } else {
                used += width;
            }
        }
        return count;
    }
}
