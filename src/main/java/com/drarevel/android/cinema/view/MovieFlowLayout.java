/*
 * Flows children into rows that wrap at the content width. onMeasure simulates the rows to size
 * the view, and onLayout repeats the same break rule to place each child at the top of its row.
 * horizontalSpacing separates items on a row and verticalSpacing separates rows. Both passes skip
 * GONE children and count gaps the same way; if they did not, a child could be measured on one row
 * and laid out on another.
 */
package com.drarevel.android.cinema.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.cinema.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int verticalSpacing;
    public int horizontalSpacing;

    public MovieFlowLayout(Context context) {
        // The patch guard runs only after the chained constructor has finished, so it cannot skip
        // the attribute reading done there.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ce52f93c29d4c3898a25f459735ac796", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ce52f93c29d4c3898a25f459735ac796");
            return;
        }
    }

    public MovieFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a213c809353d3373e3d00f88c248964e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "a213c809353d3373e3d00f88c248964e");
            return;
        }
    }

    public MovieFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "77ea34aa1c1fdbbd543b7ec866e8a732", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "77ea34aa1c1fdbbd543b7ec866e8a732");
            return;
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MovieFlowLayout, defStyleAttr, 0);
        // Only the attributes present in the XML or style are visited, so the fallback values 5
        // and 10 are never used, and an unset spacing stays 0.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int atr = typedArray.getIndex(i);
            if (atr == R.styleable.MovieFlowLayout_verticalSpacing) {
                verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.MovieFlowLayout_verticalSpacing, 5);
            } else if (atr == R.styleable.MovieFlowLayout_horizontalSpacing) {
                horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.MovieFlowLayout_horizontalSpacing, 10);
            }
        }
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "ea6f554517b1f239670358d152b9c069", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "ea6f554517b1f239670358d152b9c069");
            return;
        }
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured with this view's own specs, so a child can be as wide as the whole
        // view.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int curMaxLineWidth = 0;
        int curMaxLineHeight = 0;
        int totalHeight = 0;
        int totalWidth = 0;
        int totalRow = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // curMaxLineWidth already carries a trailing gap, so the test includes the gap before
            // this child. Example: with content width 200, gap 10 and children 60 wide, the row
            // reaches 70, 140 and then 210, since 140 + 60 is not over 200. The fourth child sees
            // 210 + 60 > 200 and opens a new row. A first child wider than the content width also
            // breaks here, which adds an empty row of height 0 plus verticalSpacing.
            if (curMaxLineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // Finishing a row adds its tallest child plus the row gap, and the new row starts
                // with this child.
                totalHeight += curMaxLineHeight + verticalSpacing;
                curMaxLineWidth = childWidth;
                curMaxLineHeight = childHeight;
                totalRow++;
            } else {
                curMaxLineWidth += childWidth;
                curMaxLineHeight = Math.max(curMaxLineHeight, childHeight);
            }
            curMaxLineWidth += horizontalSpacing;
        }
        // The last row is never closed inside the loop, so its height is added here.
        totalHeight += curMaxLineHeight;
        totalHeight += getPaddingTop() + getPaddingBottom();
        if (totalRow == 0) {//算宽高包裹内容（如果是一行）
            // This width includes one trailing gap: three children 60 wide with gap 10 give 210,
            // plus left and right padding.
            totalWidth = curMaxLineWidth;
            totalWidth += getPaddingLeft() + getPaddingRight();
        } else {//宽度填充父容器
            totalWidth = widthSize;
        }
        //考虑到父容器的设设置，原则上以父容器剩余的空间为测量尺寸
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : totalWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : totalHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "98cfd7989ba3e0ee7580330802ad7241", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "98cfd7989ba3e0ee7580330802ad7241");
            return;
        }
        int left = getPaddingLeft();
        // right is the content's right edge in this view's own coordinates.
        int right = r - l - getPaddingRight();
        int top = getPaddingTop();
        int curMaxLineHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            if (left + childWidth > right) {//另起一行的条件：已存在的子布局宽+当前要摆放的宽>父容器宽
                left = getPaddingLeft();
                // top moves past the tallest child of the row just ended, plus verticalSpacing.
                top += curMaxLineHeight + verticalSpacing;
                curMaxLineHeight = childHeight;
            } else {
                curMaxLineHeight = Math.max(curMaxLineHeight, childHeight);
            }
            child.layout(left, top, left + childWidth, top + childHeight);
            // Advancing by width plus gap mirrors onMeasure's trailing gap, so both passes break
            // rows at the same children.
            left += childWidth + horizontalSpacing;
        }
    }
}
