/*
 * Lays out its children in one row with equal gaps, taking whatever width and height its parent's
 * measure specs offer. onMeasure measures each child that is not gone and subtracts the child's
 * width and horizontal margins from the padded width. It divides what is left among one more gap
 * than there are visible children and stores the result in spacing. onLayout reads spacing back,
 * so it relies on onMeasure having run in the same pass. It places children left to right from the
 * left padding, each one top-aligned under the top padding plus its top margin. Children are given
 * DividerLayoutParams so both passes can read their margins.
 */
package com.meituan.android.movie.tradebase.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieLinearCenterDividerLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Width of each gap in pixels, written by onMeasure and read by onLayout; it is 0 until the
     * first measure.
     */
    public int spacing;

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without layout params, giving it DividerLayoutParams with
        // full width and wrap-content height.
        return createDefaultLayoutParams();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // Used during XML inflation, so margins written in layout files reach the child's
        // DividerLayoutParams.
        return createLayoutParams(attributeSet);
    }

    public MovieLinearCenterDividerLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport returns true, the call goes to PatchProxy.accessDispatch and
        // the return skips the rest of the body; many methods below open with the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe9e5bf4c2fc6d3086b6425b4623ed75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe9e5bf4c2fc6d3086b6425b4623ed75");
            return;
        }
        this.spacing = 0;
    }

    public MovieLinearCenterDividerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "86aff1e32c763b1f3e9d2418e52b655a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "86aff1e32c763b1f3e9d2418e52b655a");
            return;
        }
        this.spacing = 0;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {widthMeasureSpec, heightMeasureSpec};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8a4611c6537cac01f3199450a1134beb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8a4611c6537cac01f3199450a1134beb");
            return;
        }
        // Sizes come straight from the specs whatever their mode, so under wrap_content this view
        // still takes all the room it is offered.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        int paddingLeft = (size - getPaddingLeft()) - getPaddingRight();
        int childCount = getChildCount();
        int visibleCount = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                // Children are measured against the full specs with no width counted as used, so
                // each child's measured width does not depend on its siblings.
                measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) childAt.getLayoutParams();
                // Example: a 360-pixel content width with two visible 100-pixel children and no
                // margins leaves 160 after this loop. The integer division below then gives a
                // spacing of 160 / 3 = 53, and the lost pixel ends up on the right edge.
                paddingLeft -= dividerLayoutParams.leftMargin + childAt.getMeasuredWidth() + dividerLayoutParams.rightMargin;
                visibleCount++;
            }
        }
        // Remaining width is split evenly into the gaps before, between and after the visible children
        this.spacing = paddingLeft / (visibleCount + 1);
        // The measured height is the height spec's size, not the height of the children.
        setMeasuredDimension(size, size2);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] objArr = {changed ? (byte) 1 : (byte) 0, left, top, right, bottom};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "941f08260736af9144e7268f7dd8885d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "941f08260736af9144e7268f7dd8885d");
            return;
        }
        int childCount = getChildCount();
        // The first child starts one gap in from the left padding.
        int paddingLeft = getPaddingLeft() + this.spacing;
        int paddingTop = getPaddingTop();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                DividerLayoutParams dividerLayoutParams = (DividerLayoutParams) childAt.getLayoutParams();
                int measuredWidth = dividerLayoutParams.leftMargin + dividerLayoutParams.rightMargin + childAt.getMeasuredWidth();
                // Continuing the onMeasure example, the children start at x 53 and 206, and the
                // second ends at 306, leaving 54 on the right.
                int childLeft = dividerLayoutParams.leftMargin + paddingLeft;
                int childTop = dividerLayoutParams.topMargin + paddingTop;
                childAt.layout(childLeft, childTop, childLeft + childAt.getMeasuredWidth(), childTop + childAt.getMeasuredHeight());
                // The advance includes both margins, matching the subtraction in onMeasure, so
                // margins add to a child's footprint rather than eating into spacing.
                paddingLeft += measuredWidth + this.spacing;
            }
        }
    }

    private DividerLayoutParams createDefaultLayoutParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4c47651848b893bd35ddc8f63e951654", 4611686018427387904L)) {
            return (DividerLayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4c47651848b893bd35ddc8f63e951654");
        }
        return new DividerLayoutParams(-1, -2);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        Object[] objArr = {layoutParams};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ba348f9affdd5f0840065dc0df06ee8", 4611686018427387904L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ba348f9affdd5f0840065dc0df06ee8");
        }
        // Converts params that come from other layouts; their width and height are kept, while the
        // margins start at zero.
        return new DividerLayoutParams(layoutParams);
    }

    private DividerLayoutParams createLayoutParams(AttributeSet attributeSet) {
        Object[] objArr = {attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "317ff75288d8005fe66fbefda866c6c7", 4611686018427387904L)) {
            return (DividerLayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "317ff75288d8005fe66fbefda866c6c7");
        }
        return new DividerLayoutParams(getContext(), attributeSet);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // addView sends params that fail this check through generateLayoutParams(LayoutParams),
        // which is what lets onMeasure and onLayout cast every child's params to
        // DividerLayoutParams.
        return layoutParams instanceof DividerLayoutParams;
    }

    /**
     * Plain margin params; the separate type lets checkLayoutParams tell this layout's params
     * apart from any others.
     */
    public static final class DividerLayoutParams extends ViewGroup.MarginLayoutParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DividerLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            Object[] objArr = {context, attributeSet};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1692ce49b1565e284c291d8cbbab3896", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1692ce49b1565e284c291d8cbbab3896");
            }
        }

        public DividerLayoutParams(int width, int height) {
            super(-1, -2);
            Object[] objArr = {-1, -2};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "80a861c5d17418865628483ffd5eaa2f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "80a861c5d17418865628483ffd5eaa2f");
            }
        }

        public DividerLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            Object[] objArr = {layoutParams};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "84fde321fc22cd24ebc122137f3e4cd5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "84fde321fc22cd24ebc122137f3e4cd5");
            }
        }
    }
}
