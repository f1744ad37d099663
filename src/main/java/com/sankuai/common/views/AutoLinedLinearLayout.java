/*
 * Arranges children in a grid of fixed-size cells whose size callers set through the two setters,
 * each of which requests a new layout. onMeasure caps each child at the cell size and sizes the
 * view for one or two rows. onLayout then places children row by row, centred in columns that
 * split the measured width evenly. Before children are drawn, dispatchDraw fills the whole view
 * with white.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class AutoLinedLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cell size in pixels. onMeasure caps each child at it, and onLayout derives the column count
     * from cellWidth and uses cellHeight as the row pitch.
     */
    public int cellWidth;
    public int cellHeight;
    /**
     * Only the two-argument constructor fills the spacings, from styleable indexes 0 and 1 with a
     * default of 0. The other constructors leave both at 0.
     */
    public int verticalSpacing;
    public int horizontalSpacing;

    public AutoLinedLinearLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c11ec6f5b73b8f6c603f06f41e68db80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c11ec6f5b73b8f6c603f06f41e68db80");
        }
    }

    public AutoLinedLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dc9f2f9ab573ebeb7fb35bcb00f64bbb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dc9f2f9ab573ebeb7fb35bcb00f64bbb");
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.AutoLinedLinearLayout, 0, 0);
        try {
            this.verticalSpacing = obtainStyledAttributes.getDimensionPixelSize(0, 0);
            this.horizontalSpacing = obtainStyledAttributes.getDimensionPixelSize(1, 0);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading a dimension
            // throws.
            obtainStyledAttributes.recycle();
        }
    }

    public AutoLinedLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2649c6e39eee3ae50a831a3e1bac4e53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2649c6e39eee3ae50a831a3e1bac4e53");
        }
    }

    public void setmCellWidth(int cellWidth) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(cellWidth)}, this, changeQuickRedirect2, false, "6c8667dc90f9d9c26fd0c54563dd1c99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(cellWidth)}, this, changeQuickRedirect2, false, "6c8667dc90f9d9c26fd0c54563dd1c99");
            return;
        }
        // The cell size affects both measurement and placement, which is why this calls
        // requestLayout rather than only invalidate.
        this.cellWidth = cellWidth;
        requestLayout();
    }

    public void setmCellHeight(int cellHeight) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(cellHeight)}, this, changeQuickRedirect2, false, "7236754f2ecc3a8ede7eefa9a7df8f54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(cellHeight)}, this, changeQuickRedirect2, false, "7236754f2ecc3a8ede7eefa9a7df8f54");
            return;
        }
        this.cellHeight = cellHeight;
        requestLayout();
    }

    // Lays children out in a grid, each centred in its cell, wrapping to a new row when a row is full.
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Object[] objArr = {Byte.valueOf(changed ? (byte) 1 : 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0671db312189fe184dfe2e07a437abb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0671db312189fe184dfe2e07a437abb5");
            return;
        }
        int cellWidth = this.cellWidth;
        int cellHeight = this.cellHeight;
        // Integer division: a 350 px wide view with 100 px cells gives 3 columns. A view narrower
        // than one cell gives 0, which is raised to 1, so each child then gets a row of its own.
        int columns = (right - left) / cellWidth;
        if (columns <= 0) {
            columns = 1;
        }
        // Columns share the measured width rather than the cell width, so spare space is spread
        // out. For example, 350 / 3 = 116 px per column, and a 60 px child sits (116 - 60) / 2 =
        // 28 px into its column.
        int columnWidth = getMeasuredWidth() / columns;
        int childCount = getChildCount();
        int x = 0;
        int y = 0;
        int column = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();
            int childLeft = (columnWidth - childWidth) / 2 + x;
            // Vertical centring uses cellHeight, so a child measured 80 px tall in a 100 px cell
            // starts 10 px below the row top.
            int childTop = y + (cellHeight - childHeight) / 2;
            childAt.layout(childLeft, childTop, childWidth + childLeft, childHeight + childTop);
            // After the last column of a row, the cursor returns to x = 0 and moves down one cell
            // plus verticalSpacing. With 3 columns this happens after the children at indexes 2,
            // 5, 8 and so on.
            if (column >= columns - 1) {
                y += this.verticalSpacing + cellHeight;
                x = 0;
                column = 0;
            } else {
                column++;
                x += columnWidth;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect2, false, "6c51340f4a5a6c3c84f555e7d8a85023", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect2, false, "6c51340f4a5a6c3c84f555e7d8a85023");
            return;
        }
        // Integer.MIN_VALUE is the AT_MOST mode bit, so each child may size itself up to one cell
        // but no larger.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(this.cellWidth, Integer.MIN_VALUE);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(this.cellHeight, Integer.MIN_VALUE);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            getChildAt(index).measure(childWidthSpec, childHeightSpec);
        }
        // The desired width is one cell per child laid end to end, which resolveSize then fits to
        // the parent's width spec.
        int resolvedWidth = resolveSize(this.cellWidth * childCount, widthMeasureSpec);
        // One row for up to four children, two rows otherwise.
        int rowCount = 2;
        int rows = childCount <= 4 ? 1 : 2;
        if (childCount <= 4) {
            rowCount = 1;
        }
        // Example: 6 children, cellHeight 100, verticalSpacing 10 and no padding give 2 * 100 + 10
        // = 210. With 3 children the height is just 100. Only bottom padding is added.
        int height = getPaddingBottom() + (this.cellHeight * rows) + ((rowCount - 1) * this.verticalSpacing);
        setMeasuredDimension(resolvedWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect2, false, "ac800fa7a98c2d3667e8b0d95031af3f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect2, false, "ac800fa7a98c2d3667e8b0d95031af3f");
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The white background is painted before super.dispatchDraw so children draw on top of it,
        // and a new Paint is built on each draw pass.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        canvas.drawRect(new Rect(0, 0, width, height), paint);
        super.dispatchDraw(canvas);
    }
}
