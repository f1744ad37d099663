/*
 * Lays out children left to right in rows, wrapping to a new row when the next child plus its
 * margins would pass the width left after horizontal padding. onMeasure fills three lists (line of
 * each visible child, free width per line, running bottom of each line), and onLayout reads them
 * back, so a layout pass relies on the preceding measure having seen the same visible children.
 * Children rest on their line's bottom edge, and alignment decides how each line's free width is
 * spent.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class FlowLayout extends ViewGroup {
    /**
     * Passed with a per-method number to the PatchProxy.isSupport checks below; when a check
     * succeeds, the call goes to accessDispatch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Line index of each visible child. */
    public ArrayList<Integer> childLines = new ArrayList<Integer>();
    /** Width left unused on each line. */
    public ArrayList<Integer> lineFreeSpace = new ArrayList<Integer>();
    /** Bottom edge of each line. */
    public ArrayList<Integer> lineHeights = new ArrayList<Integer>();
    /**
     * Height including margins of the child at the last index, set only when that child is
     * visible. The content height uses the tallest child of the last line instead.
     */
    public int lastChildHeight;
    /**
     * Read at each line start in onLayout: 0 and 1 start the line at the left padding, 2 shifts it
     * by all its free width so it ends at the right padding, 3 shifts it by half; any other value
     * leaves left where the previous child ended.
     */
    public int alignment;

    /**
     * Children added without params get FlowLayout.LayoutParams with MATCH_PARENT width and
     * WRAP_CONTENT height.
     */
    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return newDefaultLayoutParams();
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        Object[] os = {layoutParams};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3474844)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3474844);
        }
        return new LayoutParams(layoutParams);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return newLayoutParams(attributeSet);
    }

    /**
     * Only FlowLayout.LayoutParams pass, which keeps the casts in onMeasure and onLayout valid;
     * other params are converted through generateLayoutParams.
     */
    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof LayoutParams;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] os = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11541865)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11541865);
            return;
        }
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Wrapping is judged against the content width; the stored line bottoms leave out padding,
        // and onLayout adds the top padding back.
        int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int childCount = getChildCount();
        this.childLines.clear();
        this.lineFreeSpace.clear();
        this.lineHeights.clear();
        int visibleIndex = 0;
        int maxChildHeight = 0;
        int totalHeight = 0;
        int line = 0;
        int lineWidth = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // Gone children take no place and get no entry in childLines, so
            // visible indices skip them.
            if (childAt.getVisibility() != View.GONE) {
                // measureChildWithMargins takes padding and this child's margins out of the parent
                // spec; widthUsed is 0 because wrapping is decided afterwards, not by shrinking
                // the child.
                measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                int childWidth = layoutParams.leftMargin + childAt.getMeasuredWidth() + layoutParams.rightMargin;
                int childHeight = layoutParams.topMargin + childAt.getMeasuredHeight() + layoutParams.bottomMargin;
                if (childWidth + lineWidth > availableWidth) {
                    // The child does not fit: close the current line and start a new one
                    totalHeight += maxChildHeight;
                    this.lineFreeSpace.add(line, Integer.valueOf(availableWidth - lineWidth));
                    this.lineHeights.add(line, Integer.valueOf(totalHeight));
                    line++;
                    lineWidth = 0;
                    maxChildHeight = 0;
                }
                maxChildHeight = Math.max(childHeight, maxChildHeight);
                this.childLines.add(visibleIndex, Integer.valueOf(line));
                visibleIndex++;
                lineWidth += childWidth;
                if (index == childCount - 1) {
                    this.lastChildHeight = childHeight;
                }
            }
        }
        int measuredHeight = totalHeight + maxChildHeight;
        this.lineFreeSpace.add(line, Integer.valueOf(availableWidth - lineWidth));
        this.lineHeights.add(line, Integer.valueOf(measuredHeight));
        // Width always takes the spec size; AT_MOST and UNSPECIFIED report the content height plus
        // vertical padding, and EXACTLY uses the spec size.
        setMeasuredDimension(widthSize,
                heightMode != View.MeasureSpec.AT_MOST && heightMode != View.MeasureSpec.UNSPECIFIED
                        ? heightMode != View.MeasureSpec.EXACTLY ? measuredHeight : heightSize
                        : measuredHeight + (getPaddingTop() + getPaddingBottom()));
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] os = {Byte.valueOf(changed ? (byte) 1 : (byte) 0), l, t, r, b};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12165697)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12165697);
            return;
        }
        // left and bottom carry across children: they are reset only at a line start, and after
        // each child left grows by its full width with margins.
        int visibleIndex = 0;
        int left = 0;
        int bottom = 0;
        for (int index = 0; index < getChildCount(); index++) {
            if (getChildAt(index).getVisibility() != View.GONE) {
                View childAt = getChildAt(index);
                // The visible index matches how onMeasure filled childLines, so gone children do
                // not shift line starts.
                if (isLineStart(visibleIndex)) {
                    int line = this.childLines.get(visibleIndex).intValue();
                    bottom = this.lineHeights.get(line).intValue() + getPaddingTop();
                    switch (this.alignment) {
                        case 0:
                        case 1:
                            left = getPaddingLeft();
                            break;
                        case 2:
                            left = this.lineFreeSpace.get(line).intValue() + getPaddingLeft();
                            break;
                        case 3:
                            left = this.lineFreeSpace.get(line).intValue() / 2 + getPaddingLeft();
                            break;
                    }
                }
                LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                // Each child is bottom-aligned: its bottom sits bottomMargin above the line bottom
                // and its top is its measured height higher, so topMargin only counts toward the
                // line's height.
                childAt.layout(layoutParams.leftMargin + left,
                        bottom - childAt.getMeasuredHeight() - layoutParams.bottomMargin,
                        layoutParams.leftMargin + left + childAt.getMeasuredWidth(), bottom - layoutParams.bottomMargin);
                left += layoutParams.leftMargin + childAt.getMeasuredWidth() + layoutParams.rightMargin;
                visibleIndex++;
            }
        }
    }

    private LayoutParams newDefaultLayoutParams() {
        Object[] os = new Object[0];
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 2136957)) {
            return (LayoutParams) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 2136957);
        }
        return new LayoutParams(-1, -2);
    }


    private LayoutParams newLayoutParams(AttributeSet attrs) {
        Object[] os = {attrs};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11252845)) {
            return (LayoutParams) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11252845);
        }
        return new LayoutParams(getContext(), attrs);
    }


    /**
     * A visible index starts a line when the nearest earlier entry lies on the line before; index
     * 0 has no earlier entry and returns true. onMeasure stores no null entries, so the answer
     * comes from index - 1.
     */
    private boolean isLineStart(int index) {
        Object[] os = {index};
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3957630)) {
            return ((Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3957630)).booleanValue();
        }
        int intValue = this.childLines.get(index).intValue();
        for (int i = index - 1; i >= 0; i--) {
            if (this.childLines.get(i) != null) {
                return this.childLines.get(i).intValue() == intValue - 1;
            }
        }
        return true;
    }

    protected FlowLayout() {
        super(null);
    }

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each constructor runs the MarginLayoutParams constructor first, so the PatchProxy dispatch
     * that follows cannot skip setting the size and margins.
     */
    public static final class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            Object[] os = {context, attrs};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15921673)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15921673);
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            Object[] os = {width, height};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 4366540)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 4366540);
            }
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            Object[] os = {source};
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 11305021)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 11305021);
            }
        }
    }
}
