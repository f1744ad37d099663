/*
 * Lays out children left to right and starts a new row when the next child, margins included,
 * would pass the available width. onMeasure measures every child and sums row widths and heights
 * to size the container. onLayout repeats the same wrapping on the laid-out width, storing each
 * row and its height before placing the children. The casts to MarginLayoutParams rely on children
 * getting their params from the generate methods here, each of which returns MarginLayoutParams.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

// Simple flow layout that wraps its children into rows.
public class FlowLayout extends ViewGroup {
    /**
     * Rows of children from the last onLayout, rebuilt on every pass; lineHeights holds the
     * matching row heights, vertical margins included.
     */
    private List<List<View>> lineViews = new ArrayList<List<View>>();
    private List<Integer> lineHeights = new ArrayList<Integer>();

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lineViews.clear();
        lineHeights.clear();
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        // Local row under construction; it shadows the field, so finished rows are added through
        // this.lineViews.
        List<View> lineViews = new ArrayList<View>();
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Wraps when this child would overflow. Example: with width 300 and children 120, 120
            // and 100 wide including margins, the first row reaches 240 and the third child (240 +
            // 100 = 340) starts row two. A first child wider than the width still closes an empty
            // row before it.
            if (cw + lp.leftMargin + lp.rightMargin + lineWidth > width) {
                lineHeights.add(lineHeight);
                this.lineViews.add(lineViews);
                lineViews = new ArrayList<View>();
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, ch + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        // The last row is closed after the loop, so there is always at least one row, even with no
        // children.
        lineHeights.add(lineHeight);
        this.lineViews.add(lineViews);
        int mHeight = 0;
        for (int i = 0, count = this.lineViews.size(); i < count; i++) {
            List<View> row = this.lineViews.get(i);
            int rowHeight = lineHeights.get(i);
            int mWidth = 0;
            for (int j = 0; j < row.size(); j++) {
                View rowChild = row.get(j);
                // GONE children were counted when forming rows but get no position here.
                if (rowChild.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) rowChild.getLayoutParams();
                int left = mWidth + lp.leftMargin;
                int top = mHeight + lp.topMargin;
                int cl = left;
                int ct = top;
                int cr = left + rowChild.getMeasuredWidth();
                int cb = top + rowChild.getMeasuredHeight();
                rowChild.layout(cl, ct, cr, cb);
                mWidth += rowChild.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            // Rows stack by the height of their tallest child, so a shorter child sits at the
            // row's top plus its own top margin.
            mHeight += rowHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // Each child is measured against the full parent specs, not against the space left in
            // its row.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onLayout but against the spec size rather than the final width;
            // the child that overflows starts the next row with its own size.
            if (lineWidth + childWidth > widthSize) {
                width = Math.max(width, lineWidth);
                height += lineHeight;

                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The last row is added here because no later child triggers a wrap; with no children,
            // width and height stay 0.
            if (i == cCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }
        // EXACTLY specs use the given size; AT_MOST and UNSPECIFIED use the summed content size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
