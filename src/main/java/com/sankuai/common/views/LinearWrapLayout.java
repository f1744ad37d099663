/*
 * Places visible children left to right and wraps to a new line when the next child, margins
 * included, would overrun the content width. onMeasure fills three lists (each line's unused width
 * and cumulative bottom, and each visible child's line number) and onLayout reads them back, so
 * both passes must see the same visible children in the same order. Within a line children are
 * bottom-aligned, and gravity shifts each line by its unused width. Children must carry
 * WrapLayoutParams, which the generate methods supply and checkLayoutParams enforces.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;

public class LinearWrapLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    // 0 or 1: left, 2: right, 3: centered
    private int gravity;
    /**
     * The tallest measured height, with margins, of the visible children on the final line, added
     * after the loop as the height of that line.
     */
    private int lastLineHeight;
    // bottom offset of each line
    private ArrayList<Integer> lineHeights;
    // line index of each visible child
    private ArrayList<Integer> lineIndexes;
    // unused width of each line
    private ArrayList<Integer> lineRemainders;

    /**
     * Plain margin params; the casts in onMeasure and onLayout rely on every child having this
     * type.
     */
    public static class WrapLayoutParams extends MarginLayoutParams {
        public WrapLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
        }

        public WrapLayoutParams(int i, int i2) {
            super(i, i2);
        }

        public WrapLayoutParams(LayoutParams layoutParams) {
            super(layoutParams);
        }
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return createLayoutParams(attributeSet);
    }

    public LinearWrapLayout(Context context) {
        this(context, null);
    }

    public LinearWrapLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LinearWrapLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.gravity = 0;
        this.lineRemainders = new ArrayList<>();
        this.lineHeights = new ArrayList<>();
        this.lineIndexes = new ArrayList<>();
        this.lastLineHeight = 0;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.LinearWrapLayout);
        // Index 0 of the LinearWrapLayout styleable array; the default 0 lays lines out from the
        // left.
        this.gravity = obtainStyledAttributes.getInteger(0, 0);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 15910, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 15910, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        int size = MeasureSpec.getSize(i);
        int mode = MeasureSpec.getMode(i2);
        int size2 = MeasureSpec.getSize(i2);
        // Despite its name this holds the content width, the spec width minus both horizontal
        // paddings.
        int paddingLeft = (size - getPaddingLeft()) - getPaddingRight();
        // i3 sums the heights of closed lines, i4 counts visible children, i5 is the current
        // line's tallest child, i6 its used width and i7 its line number.
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        int childCount = getChildCount();
        int i7 = 0;
        this.lastLineHeight = 0;
        this.lineRemainders.clear();
        this.lineHeights.clear();
        this.lineIndexes.clear();
        for (int i8 = 0; i8 < childCount; i8++) {
            View childAt = getChildAt(i8);
            if (childAt.getVisibility() != View.GONE) {
                // Each child is measured against the whole parent spec, with padding and margins
                // taken off but no space charged for siblings already on the line.
                measureChildWithMargins(childAt, i, 0, i2, 0);
                WrapLayoutParams wrapLayoutParams = (WrapLayoutParams) childAt.getLayoutParams();
                int measuredWidth = (wrapLayoutParams.leftMargin + childAt.getMeasuredWidth()) + wrapLayoutParams.rightMargin;
                int measuredHeight = (wrapLayoutParams.topMargin + childAt.getMeasuredHeight()) + wrapLayoutParams.bottomMargin;
                // child does not fit: close the current line
                if (i6 + measuredWidth > paddingLeft) {
                    i3 += i5;
                    // This pass's entries stand at 0..n, which is where onLayout reads. For
                    // example, a content width of 300 with children 120 and 100 wide leaves 80.
                    this.lineRemainders.add(i7, Integer.valueOf(paddingLeft - i6));
                    this.lineHeights.add(i7, Integer.valueOf(i3));
                    i6 = 0;
                    i5 = 0;
                    i7++;
                }
                // The child that caused the break opens the new line, so its height and width
                // count toward that line.
                i5 = Math.max(measuredHeight, i5);
                // Indexed by visible-child count, not child index, so GONE children take no slot.
                this.lineIndexes.add(i4, Integer.valueOf(i7));
                i4++;
                i6 += measuredWidth;
                this.lastLineHeight = i5;
            }
        }
        // The last line never meets a break, so its height and remainder are recorded here; with
        // no visible children this records one empty line of height 0.
        i3 += this.lastLineHeight;
        this.lineRemainders.add(i7, Integer.valueOf(paddingLeft - i6));
        this.lineHeights.add(i7, Integer.valueOf(i3));
        // EXACTLY uses the spec height; UNSPECIFIED and AT_MOST both report content height plus
        // vertical padding.
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
                i3 += getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                i3 = size2;
                break;
            case MeasureSpec.AT_MOST:
                i3 += getPaddingTop() + getPaddingBottom();
                break;
            default:
                break;
        }
        setMeasuredDimension(size, i3);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 15911, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, 15911, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // i5 counts visible children to match onMeasure, i6 is the next child's x and i7 the
        // current line's bottom.
        int i5 = 0;
        int i6 = 0;
        int i7 = 0;
        for (int i8 = 0; i8 < getChildCount(); i8++) {
            if (getChildAt(i8).getVisibility() != View.GONE) {
                View childAt = getChildAt(i8);
                // A line's start x and bottom are computed once, at its first child, and reused
                // for the rest of that line.
                if (isLineStart(i5)) {
                    int intValue = this.lineIndexes.get(i5).intValue();
                    int lineBottom = this.lineHeights.get(intValue).intValue();
                    // Line bottom in parent coordinates: with paddingTop 10 and bottoms 40 and 70,
                    // the second line ends at y 80.
                    i7 = getPaddingTop() + lineBottom;
                    switch (this.gravity) {
                        case 0:
                        case 1:
                            i6 = getPaddingLeft();
                            break;
                        // With 80 px left over, right gravity starts the line at paddingLeft + 80
                        // and centered gravity at paddingLeft + 40.
                        case 2:
                            i6 = this.lineRemainders.get(intValue).intValue() + getPaddingLeft();
                            break;
                        case 3:
                            i6 = (this.lineRemainders.get(intValue).intValue() / 2) + getPaddingLeft();
                            break;
                        default:
                            break;
                    }
                }
                WrapLayoutParams wrapLayoutParams = (WrapLayoutParams) childAt.getLayoutParams();
                // Bottom-aligned: each child's bottom margin sits on the line bottom and its top
                // lies its measured height above that.
                childAt.layout(wrapLayoutParams.leftMargin + i6, (i7 - childAt.getMeasuredHeight()) - wrapLayoutParams.bottomMargin, (wrapLayoutParams.leftMargin + i6) + childAt.getMeasuredWidth(), i7 - wrapLayoutParams.bottomMargin);
                // Advances x past the child and both margins, the same width onMeasure charged for
                // it.
                i6 = ((childAt.getMeasuredWidth() + wrapLayoutParams.leftMargin) + wrapLayoutParams.rightMargin) + i6;
                i5++;
            }
        }
    }

    // true if the child at this index is the first one on its line
    private boolean isLineStart(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15912, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15912, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Compares with the previous visible child only: the first child is always a line start,
        // and any other is one when the preceding child sits on the line before.
        int lineIndex = this.lineIndexes.get(i).intValue();
        for (int i2 = i - 1; i2 >= 0; i2--) {
            if (this.lineIndexes.get(i2) != null) {
                return this.lineIndexes.get(i2).intValue() == lineIndex - 1;
            }
        }
        return true;
    }

    private WrapLayoutParams createDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15913, new Class[0], WrapLayoutParams.class)) {
            return (WrapLayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15913, new Class[0], WrapLayoutParams.class);
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        return new WrapLayoutParams(-1, -2);
    }

    @Override
    public android.view.ViewGroup.LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
        // Converted params keep only width and height; their margins start at 0.
        return PatchProxy.isSupport(new Object[]{layoutParams}, this, changeQuickRedirect, false, 15914, new Class[]{android.view.ViewGroup.LayoutParams.class}, android.view.ViewGroup.LayoutParams.class) ? (android.view.ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{layoutParams}, this, changeQuickRedirect, false, 15914, new Class[]{android.view.ViewGroup.LayoutParams.class}, android.view.ViewGroup.LayoutParams.class) : new WrapLayoutParams(layoutParams);
    }

    private WrapLayoutParams createLayoutParams(AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{attributeSet}, this, changeQuickRedirect, false, 15915, new Class[]{AttributeSet.class}, WrapLayoutParams.class)) {
            return (WrapLayoutParams) PatchProxy.accessDispatch(new Object[]{attributeSet}, this, changeQuickRedirect, false, 15915, new Class[]{AttributeSet.class}, WrapLayoutParams.class);
        }
        return new WrapLayoutParams(getContext(), attributeSet);
    }

    @Override
    public boolean checkLayoutParams(android.view.ViewGroup.LayoutParams layoutParams) {
        // Returning false for other types makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added.
        return layoutParams instanceof WrapLayoutParams;
    }
}
