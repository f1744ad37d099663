/*
 * Arranges visible children left to right in rows, wrapping when the next child would pass the
 * right padding edge, with horizontalSpacing between neighbours and verticalSpacing between rows.
 * onMeasure and onLayout walk the children the same way: one totals the size and the other places
 * each child. The break rule therefore has to match in both, or the measured height and the
 * laid-out rows drift apart. GONE children take no space in either walk.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Lays out children in rows, starting a new row when the next child does not fit.
 */
public class FlowLayout extends ViewGroup {
    /**
     * The constructors, onMeasure and onLayout check this first; when PatchProxy.isSupport
     * accepts, accessDispatch runs instead of the rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int verticalSpacing;
    public int horizontalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11961772)) {
            PatchProxy.accessDispatch(args, this, redirect, 11961772);
        }
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12805673)) {
            PatchProxy.accessDispatch(args, this, redirect, 12805673);
        }
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13401474)) {
            PatchProxy.accessDispatch(args, this, redirect, 13401474);
            return;
        }
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.MovieFlowLayout, defStyleAttr, 0);
        // Only attributes that carry a value appear in the index list, so a spacing set in neither
        // XML nor style keeps the field's 0.
        int position = 0;
        while (position < obtainStyledAttributes.getIndexCount()) {
            int index = obtainStyledAttributes.getIndex(position);
            if (index == R.styleable.MovieFlowLayout_verticalSpacing) {
                this.verticalSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MovieFlowLayout_verticalSpacing, 5);
            } else if (index == R.styleable.MovieFlowLayout_horizontalSpacing) {
                this.horizontalSpacing = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MovieFlowLayout_horizontalSpacing, 10);
            }
            position++;
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11881466)) {
            PatchProxy.accessDispatch(args, this, redirect, 11881466);
            return;
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children get the parent's own specs, with no padding subtracted.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int rowsHeight = 0;
        int rowHeight = 0;
        int lineBreaks = 0;
        int rowWidth = 0;
        // Trace with size 300, no padding, spacings 10 and 5, and children 120 wide and 40, 50, 30
        // tall. rowWidth grows to 130, then 260. The third child breaks because 260 + 120 = 380 >
        // 300, giving rowsHeight 55 and a last row 30 tall.
        for (int position = 0; position < childCount; position++) {
            View childAt = getChildAt(position);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            if (childAt.getVisibility() != View.GONE) {
                int nextWidth = rowWidth + measuredWidth;
                // A row breaks when the child would pass the spec width less the horizontal
                // padding, as in onLayout.
                if (nextWidth > size - getPaddingLeft() - getPaddingRight()) {
                    // The finished row's height plus one gap is banked, and the overflowing child
                    // opens the next row. A first child wider than the space also comes here,
                    // banking a zero-height row.
                    rowsHeight += rowHeight + this.verticalSpacing;
                    lineBreaks++;
                } else {
                    // Within a row, measuredHeight becomes the row's tallest height and
                    // measuredWidth the row width so far.
                    measuredHeight = Math.max(rowHeight, measuredHeight);
                    measuredWidth = nextWidth;
                }
                // Each placed child leaves a trailing horizontalSpacing in rowWidth.
                rowWidth = measuredWidth + this.horizontalSpacing;
                rowHeight = measuredHeight;
            }
        }
        // The trace gives 55 + 30 = 85, plus top and bottom padding.
        int height = rowsHeight + rowHeight + (getPaddingTop() + getPaddingBottom());
        // A single row shrinks the width to its content, trailing spacing included; once any row
        // wraps, the spec size is used.
        int width = lineBreaks == 0 ? rowWidth + (getPaddingLeft() + getPaddingRight()) : size;
        // An EXACTLY spec replaces the computed value with the spec's size.
        setMeasuredDimension(mode != MeasureSpec.EXACTLY ? width : size, heightMode != MeasureSpec.EXACTLY ? height : heightSize);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] args = {Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11909072)) {
            PatchProxy.accessDispatch(args, this, redirect, 11909072);
            return;
        }
        int paddingLeft = getPaddingLeft();
        int maxRight = (right - left) - getPaddingRight();
        int paddingTop = getPaddingTop();
        int childCount = getChildCount();
        int childLeft = paddingLeft;
        int rowHeight = 0;
        for (int position = 0; position < childCount; position++) {
            View childAt = getChildAt(position);
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            if (childAt.getVisibility() != View.GONE) {
                // This is the same break test as in onMeasure, since maxRight minus paddingLeft
                // equals the width less both paddings. In the trace above, the third child moves
                // to top 55 with bounds (0, 55, 120, 85).
                if (childLeft + measuredWidth > maxRight) {
                    paddingTop += rowHeight + this.verticalSpacing;
                    childLeft = paddingLeft;
                    rowHeight = measuredHeight;
                } else {
                    rowHeight = Math.max(rowHeight, measuredHeight);
                }
                // Each child keeps its measured size and rows are top-aligned, so a short child
                // sits at its row's top.
                childAt.layout(childLeft, paddingTop, childLeft + measuredWidth, measuredHeight + paddingTop);
                childLeft += measuredWidth + this.horizontalSpacing;
            }
        }
    }
}
