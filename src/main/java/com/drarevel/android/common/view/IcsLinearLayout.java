/*
 * Adds divider drawing to LinearLayout by keeping its own divider drawable, sizes and show mode
 * and overriding the divider accessors. Space for dividers is reserved in measureChildWithMargins
 * by writing the divider size into children's margins, and onDraw then paints each divider into
 * that gap. hasDividerBeforeChild alone decides from the showDividers bits where dividers go, so
 * measuring and drawing agree. Like the other views here, each method first asks PatchProxy
 * whether the call is handed off.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IcsLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor reads this array by position: 0 the drawable, 1 the show mode, 2 the
     * padding, 3 the height, so changing the order changes which value each read gets.
     */
    public static final int[] DIVIDER_ATTRS = new int[]{android.R.attr.divider, android.R.attr.showDividers,
            android.R.attr.dividerPadding, R.attr.drarevel_common_dividerHeight};
    public Drawable dividerDrawable;
    public int dividerWidth;
    /**
     * Taken from defaultDividerHeight rather than the drawable's intrinsic height, while
     * dividerWidth comes from the drawable.
     */
    public int dividerHeight;
    public int defaultDividerHeight;
    public Drawable defaultDivider;
    public int showDividers;
    public int dividerPadding;

    public IcsLinearLayout(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12221324)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12221324);
        }
    }

    public IcsLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4867520)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4867520);
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, DIVIDER_ATTRS);
        // Read before setDividerDrawable below, which copies it into dividerHeight; 1 px when the
        // attribute is absent.
        defaultDividerHeight = a.getDimensionPixelSize(3, 1);
        defaultDivider = a.getDrawable(0);
        if (defaultDivider == null) {
            // With no divider in the attributes, the bundled one-pixel line drawable is used, so a
            // divider is normally present.
            defaultDivider = ContextCompat.getDrawable(context, R.drawable.drarevel_common_view_line_one_px);
        }
        setDividerDrawable(defaultDivider);
        // Defaults to no dividers, so only the drawable and sizes are set unless the show mode is
        // given.
        showDividers = a.getInt(1, SHOW_DIVIDER_NONE);
        dividerPadding = a.getDimensionPixelSize(2, 0);
        a.recycle();
    }

    @Override
    public void setShowDividers(int divider) {
        Object[] objArr = {Integer.valueOf(divider)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16579226)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16579226);
            return;
        }
        // Compared before storing so layout and redraw are requested only on a real change; the
        // new value is stored in either case.
        if (divider != showDividers) {
            requestLayout();
            invalidate();
        }
        showDividers = divider;
    }

    @Override
    public int getShowDividers() {
        return showDividers;
    }

    @Override
    public void setDividerDrawable(Drawable divider) {
        boolean z = false;
        Object[] objArr = {divider};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4855973)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4855973);
        } else if (divider != dividerDrawable) {
            dividerDrawable = divider;
            if (divider != null) {
                dividerWidth = divider.getIntrinsicWidth();
                dividerHeight = defaultDividerHeight;
            } else {
                dividerWidth = 0;
                dividerHeight = 0;
            }
            if (divider != null) {
                z = true;
            }
            // With a null drawable the view is marked as not drawing, so onDraw, and with it
            // divider drawing, is skipped.
            setWillNotDraw(!z);
            requestLayout();
        }
    }

    @Override
    public void setDividerPadding(int padding) {
        // Only stores the value, with no relayout or redraw, so a change shows at the next draw.
        dividerPadding = padding;
    }

    @Override
    public int getDividerPadding() {
        return dividerPadding;
    }

    @Override
    public int getDividerWidth() {
        return dividerWidth;
    }

    @Override
    public void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        Object[] objArr = {child, Integer.valueOf(parentWidthMeasureSpec), Integer.valueOf(widthUsed), Integer.valueOf(parentHeightMeasureSpec), Integer.valueOf(heightUsed)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8015194)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8015194);
            return;
        }
        // The divider size is written into the child's margin, replacing that margin, so
        // LinearLayout's own measuring leaves room for it: in a vertical layout with middle
        // dividers 1 px high, each child after a visible one gets topMargin 1.
        int location = indexOfChild(child);
        int orientation = getOrientation();
        LayoutParams params = (LayoutParams) child.getLayoutParams();
        if (hasDividerBeforeChild(location)) {
            if (orientation == VERTICAL) {
                params.topMargin = dividerHeight;
            } else {
                params.leftMargin = dividerWidth;
            }
        }
        int count = getChildCount();
        // Only the last child takes the end divider, as extra space below or to the right of it.
        if (location == count - 1 && hasDividerBeforeChild(count)) {
            if (orientation == VERTICAL) {
                params.bottomMargin = dividerHeight;
            } else {
                params.rightMargin = dividerWidth;
            }
        }
        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7512171)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7512171);
            return;
        }
        // Dividers are drawn in onDraw, before the children, into the margin gaps set during
        // measuring.
        if (dividerDrawable != null) {
            if (getOrientation() == VERTICAL) {
                drawVerticalDividers(canvas);
            } else {
                drawHorizontalDividers(canvas);
            }
        }
        super.onDraw(canvas);
    }

    private void drawVerticalDividers(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 683450)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 683450);
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child == null || child.getVisibility() == GONE || !hasDividerBeforeChild(i))) {
                // The divider starts at the child's top minus its topMargin, which
                // measureChildWithMargins set to dividerHeight, so it fills that gap.
                int top = child.getTop() - ((LayoutParams) child.getLayoutParams()).topMargin;
                drawHorizontalDivider(canvas, top);
            }
        }
        // With no children count is 0, so this check hits the index-0 branch and follows the
        // beginning flag; getChildAt(-1) then gives null and the line is placed above the bottom
        // padding: height 200, bottom padding 10, dividerHeight 1 gives y = 189.
        if (hasDividerBeforeChild(count)) {
            View child2 = getChildAt(count - 1);
            int bottom = child2 == null ? (getHeight() - getPaddingBottom()) - dividerHeight : child2.getBottom();
            drawHorizontalDivider(canvas, bottom);
        }
    }

    private void drawHorizontalDividers(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16589493)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16589493);
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (!(child == null || child.getVisibility() == GONE || !hasDividerBeforeChild(i))) {
                int left = child.getLeft() - ((LayoutParams) child.getLayoutParams()).leftMargin;
                drawVerticalDivider(canvas, left);
            }
        }
        if (hasDividerBeforeChild(count)) {
            View child2 = getChildAt(count - 1);
            int right = child2 == null ? (getWidth() - getPaddingRight()) - dividerWidth : child2.getRight();
            drawVerticalDivider(canvas, right);
        }
    }

    private void drawHorizontalDivider(Canvas canvas, int top) {
        Object[] objArr = {canvas, Integer.valueOf(top)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6229245)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6229245);
            return;
        }
        // The line spans the width inside the padding, inset by dividerPadding on both sides:
        // width 300, padding 16 each side and dividerPadding 8 give x from 24 to 276.
        dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top, (getWidth() - getPaddingRight()) - dividerPadding, top + dividerHeight);
        dividerDrawable.draw(canvas);
    }

    private void drawVerticalDivider(Canvas canvas, int left) {
        Object[] objArr = {canvas, Integer.valueOf(left)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16331618)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16331618);
            return;
        }
        // Same as drawHorizontalDivider with axes swapped: a column dividerWidth wide spanning the
        // height inside padding and dividerPadding.
        dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth, (getHeight() - getPaddingBottom()) - dividerPadding);
        dividerDrawable.draw(canvas);
    }

    private boolean hasDividerBeforeChild(int childIndex) {
        Object[] objArr = {Integer.valueOf(childIndex)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10419598)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10419598)).booleanValue();
        } else if (childIndex == 0) {
            // Bits 1, 2 and 4 match LinearLayout's SHOW_DIVIDER_BEGINNING, MIDDLE and END; index 0
            // and index count are the two ends.
            return (showDividers & 1) != 0;
        } else if (childIndex == getChildCount()) {
            return (showDividers & 4) != 0;
        } else if ((showDividers & 2) == 0) {
            return false;
        } else {
            boolean hasVisibleViewBefore = false;
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                }
            }
            return hasVisibleViewBefore;
        }
    }
}
