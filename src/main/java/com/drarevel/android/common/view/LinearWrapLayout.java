/*
 * Lays out visible children left to right and starts a new line whenever the next child, margins
 * included, would pass the width inside the padding; each child is bottom-aligned within its line.
 * onMeasure fills three shared lists (free space per line, cumulative bottom offset per line, line
 * index per visible child) and onLayout reads them back, so layout depends on the measure pass
 * just before it. multilineGravity picks each line's horizontal start: 0 or 1 at the left padding,
 * 2 shifted by all of the line's free space, 3 by half of it. Most methods first ask PatchProxy
 * about the static redirect and, when it reports support, hand the call to it, often skipping
 * their own body.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class LinearWrapLayout extends ViewGroup {
    /**
     * Static redirect passed to PatchProxy.isSupport in each guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Line alignment code read from the styled attribute; see onLayout for what 0 to 3 do.
     */
    public int multilineGravity;
    // free horizontal space left on each line
    public ArrayList<Integer> lineSpaces;
    // bottom offset of each line
    public ArrayList<Integer> lineHeights;
    // line index of each visible child
    public ArrayList<Integer> childLines;
    /**
     * Height of the tallest visible child on the final line, vertical margins included.
     */
    public int lastRowHeight;

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createDefaultLayoutParams();
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return createLayoutParams(attributeSet);
    }

    public LinearWrapLayout(Context context) {
        // Delegates to the three-argument constructor, so fields and the attribute are already set
        // before this patch check runs.
        this(context, null);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d5363737296a95b2ed8fd202537e69fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d5363737296a95b2ed8fd202537e69fc");
        }
    }

    public LinearWrapLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "73cb820c088149962b0e00ab13f653be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "73cb820c088149962b0e00ab13f653be");
        }
    }

    /**
     * The other two constructors end up here with defStyleAttr 0; this is where the lists are
     * created and the attribute is read.
     */
    public LinearWrapLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the redirect takes over, the return skips all initialisation below.
        if (PatchProxy.isSupport(args, this, redirect, false, "b201f40c881806e365a57ffdc6ba0067", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b201f40c881806e365a57ffdc6ba0067");
            return;
        }
        this.multilineGravity = 0;
        this.lineSpaces = new ArrayList<>();
        this.lineHeights = new ArrayList<>();
        this.childLines = new ArrayList<>();
        this.lastRowHeight = 0;
        // Absent attribute or null attributeSet leaves gravity at 0.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.drarevel_common_LinearWrapLayout);
        this.multilineGravity = obtainStyledAttributes.getInteger(R.styleable.drarevel_common_LinearWrapLayout_drarevel_common_view_multiline_gravity, 0);
        obtainStyledAttributes.recycle();
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredTotalHeight;
        Object[] args = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "1a48d0bfa52f385caa55b9017efbe7f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "1a48d0bfa52f385caa55b9017efbe7f4");
            return;
        }
        // Measured width is always the spec's size, whatever its mode.
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Lines wrap against this inner width, so padding never holds children.
        int availableWidth = size - (getPaddingLeft() + getPaddingRight());
        int childCount = getChildCount();
        int maxChildHeight = 0;
        int linesHeight = 0;
        int lineWidth = 0;
        int lineIndex = 0;
        int visibleIndex = 0;
        // drop the results of an earlier pass so the lists don't keep growing
        this.lineSpaces.clear();
        this.lineHeights.clear();
        this.childLines.clear();
        this.lastRowHeight = 0;
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View childAt = getChildAt(childIndex);
            // Gone children take no space and get no entry in childLines, so
            // indices into that list count visible children only.
            if (childAt.getVisibility() != View.GONE) {
                // Each child gets the parent's full specs with nothing marked as used, so a
                // child's width is not reduced by siblings already on the line.
                measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                WrapLayoutParams wrapLayoutParams = (WrapLayoutParams) childAt.getLayoutParams();
                int measuredWidth = wrapLayoutParams.leftMargin + childAt.getMeasuredWidth() + wrapLayoutParams.rightMargin;
                int measuredHeight = wrapLayoutParams.topMargin + childAt.getMeasuredHeight() + wrapLayoutParams.bottomMargin;
                lineWidth += measuredWidth;
                if (lineWidth > availableWidth) {
                    linesHeight += maxChildHeight;
                    // Free space of the closing line excludes the child that overflowed; in the
                    // example 100 - 80 = 20.
                    this.lineSpaces.add(lineIndex, Integer.valueOf(availableWidth - (lineWidth - measuredWidth)));
                    this.lineHeights.add(lineIndex, Integer.valueOf(linesHeight));
                    lineIndex++;
                    lineWidth = measuredWidth;
                    maxChildHeight = 0;
                }
                // After a wrap maxChildHeight was reset, so it tracks only the current line's
                // tallest margin box.
                maxChildHeight = Math.max(measuredHeight, maxChildHeight);
                this.childLines.add(visibleIndex, Integer.valueOf(lineIndex));
                visibleIndex++;
                // Overwritten for every visible child, so after the loop it is the tallest box on
                // the last line.
                this.lastRowHeight = maxChildHeight;
            }
        }
        int contentHeight = linesHeight + this.lastRowHeight;
        // The last line never overflows inside the loop, so its entry is added here: 100 - 30 = 70
        // free and bottom 55 in the example.
        this.lineSpaces.add(lineIndex, Integer.valueOf(availableWidth - lineWidth));
        this.lineHeights.add(lineIndex, Integer.valueOf(contentHeight));
        // Integer.MIN_VALUE is the AT_MOST mode bit pattern, so AT_MOST and UNSPECIFIED both size
        // to content plus vertical padding.
        if (mode == Integer.MIN_VALUE || mode == View.MeasureSpec.UNSPECIFIED) {
            measuredTotalHeight = getPaddingTop() + contentHeight + getPaddingBottom();
        } else if (mode != View.MeasureSpec.EXACTLY) {
            measuredTotalHeight = contentHeight;
        } else {
            measuredTotalHeight = heightSize;
        }
        setMeasuredDimension(size, measuredTotalHeight);
    }

    @Override // android.view.ViewGroup
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] args = {Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "ffc03fd4c1549bcd46627e9d9ff1a5ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "ffc03fd4c1549bcd46627e9d9ff1a5ae");
            return;
        }
        // childLeft and lineBottom carry over between children of the same line and are reset only
        // when a new line starts.
        int visibleIndex = 0;
        int lineBottom = 0;
        int childLeft = 0;
        for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
            if (getChildAt(childIndex).getVisibility() != View.GONE) {
                View childAt = getChildAt(childIndex);
                // visibleIndex counts non-GONE children, matching how onMeasure indexed
                // childLines.
                if (isLineStart(visibleIndex)) {
                    int intValue = this.childLines.get(visibleIndex).intValue();
                    // lineHeights holds bottoms measured from the content top, so top padding is
                    // added here.
                    lineBottom = this.lineHeights.get(intValue).intValue() + getPaddingTop();
                    int gravity = this.multilineGravity;
                    // Example with line free space 20 and left padding 8: gravity 0 or 1 starts at
                    // 8, 2 at 28, 3 at 18.
                    if (gravity == 0 || gravity == 1) {
                        childLeft = getPaddingLeft();
                    } else if (gravity != 2) {
                        if (gravity == 3) {
                            childLeft = (this.lineSpaces.get(intValue).intValue() / 2) + getPaddingLeft();
                        }
                    } else {
                        childLeft = this.lineSpaces.get(intValue).intValue() + getPaddingLeft();
                    }
                }
                WrapLayoutParams wrapLayoutParams = (WrapLayoutParams) childAt.getLayoutParams();
                // Children are aligned to the line's bottom edge, so a shorter child sits lower
                // than the line's top.
                int childBottom = lineBottom - wrapLayoutParams.bottomMargin;
                childAt.layout(wrapLayoutParams.leftMargin + childLeft, childBottom - childAt.getMeasuredHeight(), wrapLayoutParams.leftMargin + childLeft + childAt.getMeasuredWidth(), childBottom);
                // Advances by the full margin box, the same width onMeasure added to lineWidth.
                childLeft += wrapLayoutParams.leftMargin + childAt.getMeasuredWidth() + wrapLayoutParams.rightMargin;
                visibleIndex++;
            }
        }
    }

    /**
     * Returns true when the visible child at this index has a line index one above the previous
     * visible child's, or when it is the first visible child.
     */
    private boolean isLineStart(int childIndex) {
        Object[] args = {Integer.valueOf(childIndex)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "35dbc735b23ea8e109b8b97da5e2cd04", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "35dbc735b23ea8e109b8b97da5e2cd04")).booleanValue();
        }
        int intValue = this.childLines.get(childIndex).intValue();
        for (int previous = childIndex - 1; previous >= 0; previous--) {
            // onMeasure stores only non-null values, so this compares with the immediately
            // preceding visible child and the loop ends on its first pass.
            if (this.childLines.get(previous) != null) {
                return this.childLines.get(previous).intValue() == intValue - 1;
            }
        }
        // Index 0 has no predecessor and always starts a line.
        return true;
    }

    private WrapLayoutParams createDefaultLayoutParams() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for children added without
        // params.
        return PatchProxy.isSupport(args, this, redirect, false, "989055defefce1aeb80b28711126df65", 4611686018427387904L) ? (WrapLayoutParams) PatchProxy.accessDispatch(args, this, redirect, false, "989055defefce1aeb80b28711126df65") : new WrapLayoutParams(-1, -2);
    }

    @Override // android.view.ViewGroup
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        Object[] args = {layoutParams};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The argument's static type picks the MarginLayoutParams(LayoutParams) constructor, which
        // takes only width and height, so the result has zero margins.
        return PatchProxy.isSupport(args, this, redirect, false, "8f2a24f2638b9b24ba2fb8a5b180c09c", 4611686018427387904L) ? (ViewGroup.LayoutParams) PatchProxy.accessDispatch(args, this, redirect, false, "8f2a24f2638b9b24ba2fb8a5b180c09c") : new WrapLayoutParams(layoutParams);
    }

    private WrapLayoutParams createLayoutParams(AttributeSet attributeSet) {
        Object[] args = {attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "301ae0e87e220dbf9bae8d3b75479595", 4611686018427387904L) ? (WrapLayoutParams) PatchProxy.accessDispatch(args, this, redirect, false, "301ae0e87e220dbf9bae8d3b75479595") : new WrapLayoutParams(getContext(), attributeSet);
    }

    @Override // android.view.ViewGroup
    public boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Params that fail this check are converted by ViewGroup through generateLayoutParams,
        // which keeps the casts in onMeasure and onLayout from failing.
        return layoutParams instanceof WrapLayoutParams;
    }

    /**
     * Margin-aware params whose three constructors each call the matching superclass constructor,
     * then run the same PatchProxy check as the layout.
     */
    public static final class WrapLayoutParams extends ViewGroup.MarginLayoutParams {
        public static ChangeQuickRedirect changeQuickRedirect;

        public WrapLayoutParams(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            Object[] args = {context, attributeSet};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "a9db6f379262b5e15b2966a52ce0643b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "a9db6f379262b5e15b2966a52ce0643b");
            }
        }

        public WrapLayoutParams(int width, int height) {
            super(width, height);
            Object[] args = {Integer.valueOf(width), Integer.valueOf(height)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "92391aeeed1ad437d099d6cbbf41045e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "92391aeeed1ad437d099d6cbbf41045e");
            }
        }

        public WrapLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            Object[] args = {layoutParams};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "4c1af8a463294e93e09ac51f7c5ae745", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "4c1af8a463294e93e09ac51f7c5ae745");
            }
        }
    }
}
