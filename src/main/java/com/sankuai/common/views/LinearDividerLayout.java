/*
 * Lays children out left to right in rows, sizing them so dividerNum of them fill one row with
 * dividerRightMargin between neighbours and no gap after the last of each group. onMeasure sets
 * each visible child's right margin from its index, measures it through the overridden
 * measureChildWithMargins, which computes the shared column width, and sums heights where rows
 * wrap. onLayout repeats the same walk to place the children. The layout-params overrides make
 * every child carry DividerLayoutParams, which all three methods cast to.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LinearDividerLayout extends ViewGroup {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Children per row; must be positive, since both passes take an index modulo it.
     */
    private int dividerNum = 4;
    /**
     * Gap in pixels after each child that does not end a group, 5dp by default.
     */
    private int dividerRightMargin = DimensionUtils.dpToPx(5.0f);

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newDefaultParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return generateParams(attrs);
    }

    public LinearDividerLayout(Context context) {
        super(context);
    }

    public LinearDividerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect on the next measure and layout; the setter itself requests neither.
     */
    public void setDividerNum(int dividerNum) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(dividerNum)}, this, changeQuickRedirect, false)) {
            this.dividerNum = dividerNum;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(dividerNum)}, this, changeQuickRedirect, false);
        }
    }

    public void setDividerRightMargin(int dividerRightMargin) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(dividerRightMargin)}, this, changeQuickRedirect, false)) {
            this.dividerRightMargin = dividerRightMargin;
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(dividerRightMargin)}, this, changeQuickRedirect, false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false)) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Children are measured against the width inside the padding, passed down as an exact
            // spec.
            int widthSizeExcludePadding = (widthSize - getPaddingLeft()) - getPaddingRight();
            int linePaddedWidth = 0;
            int calculatedHeight = 0;
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                // GONE children are skipped, but i still counts them, so a hidden child keeps its
                // slot in the margin pattern.
                if (child.getVisibility() != View.GONE) {
                    DividerLayoutParams lp = (DividerLayoutParams) child.getLayoutParams();
                    // Every child whose index ends a group of dividerNum loses its right margin,
                    // and every other visible child gets dividerRightMargin. onLayout repeats this
                    // rule so both passes agree on widths.
                    if ((i + 1) % this.dividerNum == 0) {
                        if (lp.rightMargin != 0) {
                            lp.rightMargin = 0;
                        }
                    } else if (lp.rightMargin != this.dividerRightMargin) {
                        lp.rightMargin = this.dividerRightMargin;
                    }
                    measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(widthSizeExcludePadding, MeasureSpec.EXACTLY), 0, heightMeasureSpec, 0);
                    int childPaddedWidth = ((lp.leftMargin + child.getMeasuredWidth()) + lp.rightMargin) + 0;
                    int childPaddedHeight = (lp.topMargin + child.getMeasuredHeight()) + lp.bottomMargin;
                    // A child that would overflow the inner width starts a new row and adds its
                    // own height: with an inner width of 345, four 78-wide children and 10px gaps
                    // fill 342, so a fifth (78 plus 10) wraps, and heights of 40 give 80.
                    if (linePaddedWidth + childPaddedWidth > widthSizeExcludePadding) {
                        linePaddedWidth = 0;
                        calculatedHeight += childPaddedHeight;
                    }
                    linePaddedWidth += childPaddedWidth;
                    // The first visible child sets the first row's height; later rows add only the
                    // height of the child that opens them, not the tallest in the row.
                    if (calculatedHeight == 0) {
                        calculatedHeight = childPaddedHeight;
                    }
                }
            }
            int finalWidth = widthSize;
            int finalHeight = calculatedHeight;
            switch (heightSpecMode) {
                // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST, so AT_MOST and
                // UNSPECIFIED both get the row heights plus vertical padding, while EXACTLY keeps
                // the given height.
                case Integer.MIN_VALUE:
                case MeasureSpec.UNSPECIFIED:
                    finalHeight = calculatedHeight + (getPaddingTop() + getPaddingBottom());
                    break;
                case MeasureSpec.EXACTLY:
                    finalHeight = heightSize;
                    break;
            }
            setMeasuredDimension(finalWidth, finalHeight);
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{new Boolean(changed), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false)) {
            int count = getChildCount();
            // The view's own width; the wrap test below adds the right padding to a left edge that
            // starts at the left padding, matching the inner-width test in onMeasure.
            int childWithMarginWidth = right - left;
            int childLeft = getPaddingLeft();
            int childTop = getPaddingTop();
            for (int index = 0; index < count; index++) {
                View child = getChildAt(index);
                if (child.getVisibility() != View.GONE) {
                    DividerLayoutParams lp = (DividerLayoutParams) child.getLayoutParams();
                    if ((index + 1) % this.dividerNum == 0) {
                        if (lp.rightMargin != 0) {
                            lp.rightMargin = 0;
                        }
                    } else if (lp.rightMargin != this.dividerRightMargin) {
                        lp.rightMargin = this.dividerRightMargin;
                    }
                    int childWidth = (lp.leftMargin + lp.rightMargin) + child.getMeasuredWidth();
                    if ((getPaddingRight() + childLeft) + childWidth > childWithMarginWidth) {
                        childLeft = getPaddingLeft();
                        childTop += (lp.topMargin + lp.bottomMargin) + child.getMeasuredHeight();
                    }
                    // The child sits inside its left and top margins at its measured size; the
                    // right margin only pushes the next child along.
                    child.layout(lp.leftMargin + childLeft, lp.topMargin + childTop, (lp.leftMargin + childLeft) + child.getMeasuredWidth(), (lp.topMargin + childTop) + child.getMeasuredHeight());
                    childLeft += childWidth;
                }
            }
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{new Boolean(changed), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false);
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthSpec, int widthUsed, int parentHeightSpec, int heightUsed) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{child, new Integer(parentWidthSpec), new Integer(widthUsed), new Integer(parentHeightSpec), new Integer(heightUsed)}, this, changeQuickRedirect, false)) {
            DividerLayoutParams lp = (DividerLayoutParams) child.getLayoutParams();
            // Column width is the parent size less the gaps, split evenly and floored, then
            // widened by this child's right margin, which getChildMeasureSpec subtracts again with
            // the left margin; with 345, four columns and 10px gaps that is floor(315/4) = 78, so
            // with no left margin WRAP_CONTENT gets at most 78 and MATCH_PARENT exactly 78. Height
            // is the parent spec less vertical padding and margins.
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(((int) Math.floor((float) (MeasureSpec.getSize(parentWidthSpec) - ((this.dividerNum - 1) * this.dividerRightMargin)) / this.dividerNum)) + lp.rightMargin, MeasureSpec.EXACTLY), (lp.leftMargin + lp.rightMargin) + widthUsed, lp.width), getChildMeasureSpec(parentHeightSpec, (getPaddingTop() + getPaddingBottom()) + ((lp.topMargin + lp.bottomMargin) + heightUsed), lp.height));
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{child, new Integer(parentWidthSpec), new Integer(widthUsed), new Integer(parentHeightSpec), new Integer(heightUsed)}, this, changeQuickRedirect, false);
    }

    /**
     * -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private static DividerLayoutParams newDefaultParams() {
        return new DividerLayoutParams(-2);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new DividerLayoutParams(p);
    }

    private DividerLayoutParams generateParams(AttributeSet attrs) {
        return new DividerLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof DividerLayoutParams;
    }
}
