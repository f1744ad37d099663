/*
 * Arranges child views left to right in rows, wrapping to a new row when the next child would pass
 * the right padding edge. onMeasure measures the children and then walks through them, wrapping in
 * the same way, to add up the row heights. onLayout repeats that walk to place each child at its
 * measured size, so measurement must come before layout. Both passes use the horizontalSpacing and
 * verticalSpacing fields, which are read in the three-argument constructor. Children that are GONE
 * take no space.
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

public class MovieFlowLayout extends ViewGroup {
    /**
     * When PatchProxy.isSupport returns true for a method's arguments, PatchProxy.accessDispatch
     * handles the call instead, and in the methods that return afterwards the body below is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 每行之间高度间隔
     */
    public int verticalSpacing;

    /**
     * 每个元素之间横向间隔宽度
     */
    public int horizontalSpacing;

    public MovieFlowLayout(Context context) {
        // Delegates to the two-argument constructor, so the spacings are read before the dispatch
        // check below runs.
        this(context, null);
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = MovieFlowLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "a09aec792d0e6ad8161f4017319093d6",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "a09aec792d0e6ad8161f4017319093d6");
        }
    }

    public MovieFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] os = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = MovieFlowLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "25bc138253c9a0cee6da3ae2a1bc0665",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "25bc138253c9a0cee6da3ae2a1bc0665");
        }
    }

    public MovieFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] os = {context, attrs, defStyleAttr};
        ChangeQuickRedirect changeQuickRedirect = MovieFlowLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "45c10f8e3a3d9cad89bc8d375a6b0b83",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "45c10f8e3a3d9cad89bc8d375a6b0b83");
            // Returning here skips reading the styled attributes, leaving both spacings at 0.
            return;
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MovieFlowLayout,
                defStyleAttr, 0);
        // Only attributes actually present in the set are iterated, so the defaults of 5 and 10
        // are never used; a spacing missing from the XML stays 0.
        for (int i = 0; i < typedArray.getIndexCount(); i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.MovieFlowLayout_verticalSpacing) {
                verticalSpacing =
                        typedArray.getDimensionPixelSize(R.styleable.MovieFlowLayout_verticalSpacing, 5);
            } else if (attr == R.styleable.MovieFlowLayout_horizontalSpacing) {
                horizontalSpacing =
                        typedArray.getDimensionPixelSize(R.styleable.MovieFlowLayout_horizontalSpacing, 10);
            }
        }
        // The TypedArray must be recycled once read and must not be used afterwards.
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] os = {widthMeasureSpec, heightMeasureSpec};
        ChangeQuickRedirect changeQuickRedirect = MovieFlowLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "ec8602e5af13a1dc59cdf874acebe57e",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "ec8602e5af13a1dc59cdf874acebe57e");
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Gives every non-GONE child a measured size before the wrapping walk below reads
        // getMeasuredWidth and getMeasuredHeight.
        this.measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width;
        int height = 0;
        int left = 0;
        int maxHeight = 0;
        int rows = 0;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() != GONE) {
                // A first child wider than the space inside the padding also wraps, which adds an
                // empty row of height verticalSpacing. onLayout does the same.
                if (left + childWidth > widthSize - this.getPaddingLeft() - this.getPaddingRight()) {
                    // Example: inner width 300, spacings 10 and 5, widths 100 each, heights 40,
                    // 50, 30: left reaches 220 after two children, 220 + 100 > 300 wraps, height
                    // becomes 50 + 5 = 55, rows becomes 1 and left restarts at 100.
                    height += maxHeight + verticalSpacing;
                    rows++;
                    left = childWidth;
                    maxHeight = childHeight;
                } else {
                    maxHeight = Math.max(maxHeight, childHeight);
                    left += childWidth;
                }

                // Spacing follows every visible child, so a single-row width also counts the gap
                // after the last child.
                left += horizontalSpacing;
            }
        }
        // A single row is only as wide as its children; multiple rows fill the available width
        if (rows == 0) {
            width = this.getPaddingLeft() + this.getPaddingRight() + left;
        } else {
            width = widthSize;
        }
        // The last row is added here because the loop only adds a row when it wraps; in the
        // example height becomes 55 + 30 = 85 plus vertical padding.
        height += maxHeight + this.getPaddingTop() + this.getPaddingBottom();
        // An EXACTLY spec wins; otherwise the computed size is used without being clamped to
        // widthSize or heightSize.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Object[] os = {changed ? (byte) 1 : (byte) 0, l, t, r, b};
        ChangeQuickRedirect changeQuickRedirect = MovieFlowLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "1527ceccc0437df3a0901e343c81dba1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "1527ceccc0437df3a0901e343c81dba1");
            return;
        }
        int paddingLeft = this.getPaddingLeft();
        // Right edge available to children in local coordinates; with left starting at paddingLeft
        // this matches the inner-width check in onMeasure.
        int widthSize = r - l - this.getPaddingRight();
        int left = paddingLeft;
        int top = this.getPaddingTop();
        int maxHeight = 0;
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() != GONE) {
                // In the example the third child would start at 220, and 220 + 100 > 300, so top
                // moves down by the first row's 50 plus 5.
                if (left + childWidth > widthSize) {
                    top += maxHeight + verticalSpacing;
                    left = paddingLeft;
                    maxHeight = childHeight;
                } else {
                    maxHeight = Math.max(maxHeight, childHeight);
                }

                // Children are top-aligned within a row, so a shorter child sits at the row's top
                // rather than centered.
                child.layout(left, top, left + childWidth, top + childHeight);
                left += childWidth + horizontalSpacing;
            }
        }
    }
}
