/*
 * Lays children out left to right in rows, sizing each child to an equal share of the width so
 * that dividerNum children plus the gaps between them fill one row. Both onMeasure and onLayout
 * reassign every child's right margin by its index, giving a gap of dividerRightMargin after each
 * child except every dividerNum-th one. Both then apply the same wrap test, so the measured height
 * and the placed positions agree. measureChildWithMargins computes the cell width, and the
 * layout-params overrides make every child carry DividerLayoutParams, which both passes cast to.
 * When PatchProxy reports support for a method, the call goes to accessDispatch and the normal
 * body is skipped.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLinearDividerLayout extends ViewGroup {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Children per row and the divisor of the cell width; defaults to 4. It must not be 0, since
     * the index test in onMeasure and onLayout takes i % dividerNum, which throws
     * ArithmeticException on zero.
     */
    public int dividerNum;
    /**
     * Gap in pixels after each non-last child of a group. The single-argument constructor leaves
     * it at 0, while the AttributeSet constructor derives it from screen density.
     */
    public int dividerRightMargin;

    public MovieLinearDividerLayout(final Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1612671)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1612671);
            return;
        }
        this.dividerNum = 4;
    }

    public MovieLinearDividerLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 6802649)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 6802649);
            return;
        }
        this.dividerNum = 4;
        // The density is truncated to an int before multiplying, so a density of 2.75 gives 5 * 2
        // = 10 px rather than 13.
        this.dividerRightMargin = 5 * (int) this.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Like setDividerRightMargin, this only stores the value: neither setter requests a layout, so
     * a change takes effect on the next measure and layout pass.
     */
    public void setDividerNum(final int dividerNum) {
        this.dividerNum = dividerNum;
    }

    public void setDividerRightMargin(final int dividerRightMargin) {
        this.dividerRightMargin = dividerRightMargin;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 13922172)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 13922172);
            return;
        }
        // Width is always the spec size, whatever its mode; children are measured against
        // availableWidth, which excludes horizontal padding.
        final int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        final int measureHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        final int availableWidth = measuredWidth - this.getPaddingLeft() - this.getPaddingRight();
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        final int childCount = this.getChildCount();
        int i = 0;
        while (i < childCount) {
            final View child = this.getChildAt(i);
            // GONE children are skipped but still advance i, so they count toward the position
            // that decides which child ends its group.
            if (child.getVisibility() != View.GONE) {
                // The cast holds because checkLayoutParams and the generateLayoutParams overrides
                // give every child DividerLayoutParams.
                final DividerLayoutParams layoutParams = (DividerLayoutParams) child.getLayoutParams();
                // the last child of every group of dividerNum gets no divider margin
                if ((i + 1) % this.dividerNum == 0) {
                    // Right margins set by the caller are always replaced: with 4 per row, indexes
                    // 3, 7 and 11 get 0 and every other index gets dividerRightMargin.
                    if (layoutParams.rightMargin != 0) {
                        layoutParams.rightMargin = 0;
                    }
                } else if (layoutParams.rightMargin != this.dividerRightMargin) {
                    layoutParams.rightMargin = this.dividerRightMargin;
                }
                // The EXACTLY spec carries the padding-free width for measureChildWithMargins to
                // divide into cells.
                this.measureChildWithMargins(child, View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.EXACTLY), 0, heightMeasureSpec, 0);
                final int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
                final int childHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
                int newLineWidth;
                int newTotalHeight;
                // A child that would overflow the row starts a new one, and each row adds the
                // height of its tallest child to the total.
                if (childWidth + lineWidth > availableWidth) {
                    // In the 1000 px, 4-per-row, 10 px case, the first four children take 252 +
                    // 252 + 252 + 242 = 998 and stay on one row; the fifth makes 998 + 252 > 1000
                    // and starts row two.
                    newLineWidth = childWidth;
                    newTotalHeight = totalHeight + childHeight;
                    lineHeight = childHeight;
                } else {
                    newLineWidth = childWidth + lineWidth;
                    // Within a row the total grows only by how much this child is taller than the
                    // row so far: heights 40 then 60 add 40 and then 20, leaving the row at 60.
                    newTotalHeight = totalHeight + Math.max(0, childHeight - lineHeight);
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                int resolvedHeight;
                // While the total is still 0 it takes the current child's height.
                if (newTotalHeight == 0) {
                    resolvedHeight = childHeight;
                } else {
                    resolvedHeight = newTotalHeight;
                }
                lineWidth = newLineWidth;
                totalHeight = resolvedHeight;
            }
            ++i;
        }
        // Integer.MIN_VALUE is the value of MeasureSpec.AT_MOST. For it and UNSPECIFIED the height
        // is the summed row heights plus vertical padding, while EXACTLY takes the spec size even
        // if the rows extend past it.
        switch (measureHeightMode) {
            case Integer.MIN_VALUE:
            case View.MeasureSpec.UNSPECIFIED:
                height = totalHeight + this.getPaddingTop() + this.getPaddingBottom();
                break;
            case View.MeasureSpec.EXACTLY:
                height = measuredHeight;
                break;
            default:
                height = totalHeight;
                break;
        }
        this.setMeasuredDimension(measuredWidth, height);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, 15865147)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this, changeQuickRedirect, 15865147);
            return;
        }
        final int childCount = this.getChildCount();
        final int width = right - left;
        int paddingLeft = this.getPaddingLeft();
        int lastTop = 0;
        int rowHeight = 0;
        int paddingTop = this.getPaddingTop();
        // Uses the same wrap rule as onMeasure, so positions agree with the measured height: a new
        // row moves down by the height of the tallest child in the row above.
        for (int i = 0, childTop = paddingTop, childLeft = paddingLeft; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                final DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) child.getLayoutParams();
                // Margins are reassigned by the same rule as in onMeasure, so the steps between
                // children match the margins they were measured with, provided dividerNum and
                // dividerRightMargin have not changed since measuring.
                if ((i + 1) % this.dividerNum == 0) {
                    if (dividerLayoutParams.rightMargin != 0) {
                        dividerLayoutParams.rightMargin = 0;
                    }
                } else if (dividerLayoutParams.rightMargin != this.dividerRightMargin) {
                    dividerLayoutParams.rightMargin = this.dividerRightMargin;
                }
                final int childWidth = dividerLayoutParams.leftMargin + dividerLayoutParams.rightMargin + child.getMeasuredWidth();
                int newTop;
                // With childLeft starting at paddingLeft, this test equals onMeasure's lineWidth +
                // childWidth > availableWidth whenever the laid-out width equals the measured
                // width.
                if (this.getPaddingRight() + childLeft + childWidth > width) {
                    newTop = childTop + rowHeight;
                    rowHeight = 0;
                    childLeft = this.getPaddingLeft();
                } else {
                    newTop = childTop;
                }
                rowHeight = Math.max(rowHeight, dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin + child.getMeasuredHeight());
                // The child sits inside its left and top margins at its measured size; its right
                // margin only widens the step to the next child's left edge.
                child.layout(dividerLayoutParams.leftMargin + childLeft, dividerLayoutParams.topMargin + newTop, childLeft + child.getMeasuredWidth() + dividerLayoutParams.leftMargin, newTop + child.getMeasuredHeight() + dividerLayoutParams.topMargin);
                final int nextLeft = childLeft + childWidth;
                lastTop = newTop;
                childTop = lastTop;
                childLeft = nextLeft;
            }
        }
    }

    @Override
    public void measureChildWithMargins(final View view, final int parentWidthMeasureSpec, final int widthUsed, final int parentHeightMeasureSpec, final int heightUsed) {
        if (PatchProxy.isSupport(new Object[]{view, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed}, this, changeQuickRedirect, 6462238)) {
            PatchProxy.accessDispatch(new Object[]{view, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed}, this, changeQuickRedirect, 6462238);
            return;
        }
        // Height is measured against the parent spec minus vertical padding, the child's top and
        // bottom margins and heightUsed. For width, a WRAP_CONTENT child gets AT_MOST the cell
        // width less its left margin instead of EXACTLY.
        final DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) view.getLayoutParams();
        // Cell width is floor((available - (dividerNum - 1) * dividerRightMargin) / dividerNum).
        // With 1000 px, 4 per row and 10 px, that is floor(970 / 4) = 242. The right margin is
        // added to the spec and then subtracted again by getChildMeasureSpec, together with the
        // left margin; available already excludes padding. Each child measures 242 px and a full
        // row takes 3 * 252 + 242 = 998 px. With a MATCH_PARENT width the child spec is EXACTLY.
        view.measure(this.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec((int) Math.floor((View.MeasureSpec.getSize(parentWidthMeasureSpec) - (this.dividerNum - 1) * this.dividerRightMargin) * 1.0f / this.dividerNum) + dividerLayoutParams.rightMargin, View.MeasureSpec.EXACTLY), dividerLayoutParams.leftMargin + dividerLayoutParams.rightMargin + widthUsed, dividerLayoutParams.width), this.getChildMeasureSpec(parentHeightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom() + dividerLayoutParams.topMargin + dividerLayoutParams.bottomMargin + heightUsed, dividerLayoutParams.height));
    }

    private DividerLayoutParams createDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1615934)) {
            return (DividerLayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1615934);
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so a child added without params gets its
        // full cell width and its own content height.
        return new DividerLayoutParams(-1, -2);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.isSupport(new Object[]{layoutParams}, this, changeQuickRedirect, 10229848)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{layoutParams}, this, changeQuickRedirect, 10229848);
        }
        return new DividerLayoutParams(layoutParams);
    }

    @Override
    public boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // Only DividerLayoutParams pass; when addView gets any other params, it converts them
        // through generateLayoutParams(LayoutParams) before attaching the child.
        if (p instanceof DividerLayoutParams) {
            return true;
        }
        return false;
    }

    private DividerLayoutParams createLayoutParams(final AttributeSet set) {
        if (PatchProxy.isSupport(new Object[]{set}, this, changeQuickRedirect, 442304)) {
            return (DividerLayoutParams) PatchProxy.accessDispatch(new Object[]{set}, this, changeQuickRedirect, 442304);
        }
        // Used for children inflated from XML: MarginLayoutParams reads the layout width, height
        // and margins from the attribute set, though the measure pass later overwrites the right
        // margin.
        return new DividerLayoutParams(this.getContext(), set);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return this.createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet set) {
        return this.createLayoutParams(set);
    }

    public static final class DividerLayoutParams extends ViewGroup.MarginLayoutParams {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The width argument is ignored, so every params built this way is MATCH_PARENT wide,
         * which makes measureChildWithMargins give the child exactly its cell width less its left
         * margin.
         */
        public DividerLayoutParams(final int width, final int height) {
            super(-1, height);
            if (PatchProxy.isSupport(new Object[]{-1, height}, this, changeQuickRedirect, 4300249)) {
                PatchProxy.accessDispatch(new Object[]{-1, height}, this, changeQuickRedirect, 4300249);
            }
        }

        public DividerLayoutParams(final Context context, final AttributeSet set) {
            super(context, set);
            if (PatchProxy.isSupport(new Object[]{context, set}, this, changeQuickRedirect, 9290523)) {
                PatchProxy.accessDispatch(new Object[]{context, set}, this, changeQuickRedirect, 9290523);
            }
        }

        public DividerLayoutParams(final ViewGroup.LayoutParams source) {
            super(source);
            if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 6712651)) {
                PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 6712651);
            }
        }
    }
}
