/*
 * Draws light grey separator lines over the cells of an expandable grid after the cells are
 * painted. dispatchDraw lets the superclass draw the children. It then works out the column count
 * from the grid width and the first child's width, and walks every child, using isLastColumn and
 * isInLastRow to pick a right edge, a bottom edge, both or none. A last pass adds vertical
 * dividers across the empty slots of an incomplete last row. Each constructor and method first
 * asks PatchProxy whether a redirect applies and, if so, hands its arguments to
 * PatchProxy.accessDispatch.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drarevel.android.common.view.ExpandableGridView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class LineExpandableGridView extends ExpandableGridView {
    /**
     * Static redirect handle passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LineExpandableGridView(final Context context) {
        // Java requires the superclass constructor to run before the PatchProxy check, so a
        // dispatched redirect cannot skip base initialisation.
        super(context);
        Object[] array = {context};
        if (PatchProxy.isSupport(array, this, LineExpandableGridView.changeQuickRedirect, false, "f944f3ea608a60b45b3806d5ba4d8bdf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, LineExpandableGridView.changeQuickRedirect, false, "f944f3ea608a60b45b3806d5ba4d8bdf");
        }
    }

    public LineExpandableGridView(final Context context, final AttributeSet set) {
        super(context, set);
        Object[] initChange = new Object[]{context, set};
        if (PatchProxy.isSupport(initChange, this, LineExpandableGridView.changeQuickRedirect, false, "703afaf70dfdeab43d7f28afd0bf0d59", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initChange, this, LineExpandableGridView.changeQuickRedirect, false, "703afaf70dfdeab43d7f28afd0bf0d59");
        }
    }

    public LineExpandableGridView(final Context context, final AttributeSet set, final int defStyle) {
        super(context, set, defStyle);
        Object[] initChanges = new Object[]{context, set, Integer.valueOf(defStyle)};
        if (PatchProxy.isSupport(initChanges, this, LineExpandableGridView.changeQuickRedirect, false, "4cd13fced894f2a7d30ca8929c80925d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initChanges, this, LineExpandableGridView.changeQuickRedirect, false, "4cd13fced894f2a7d30ca8929c80925d");
        }
    }

    @Override
    public void dispatchDraw(final Canvas canvas) {
        Object[] array = new Object[]{canvas};
        if (PatchProxy.isSupport(array, this, LineExpandableGridView.changeQuickRedirect, false, "db0f191f8a3947e5cd12f2193e011ae0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(array, this, LineExpandableGridView.changeQuickRedirect, false, "db0f191f8a3947e5cd12f2193e011ae0");
            // When the call is dispatched, this return skips both the superclass drawing and all
            // separator drawing.
            return;
        }
        super.dispatchDraw(canvas);
        // With no children there is no cell to measure, so nothing extra is drawn.
        if (this.getChildCount() <= 0) {
            return;
        }
        final View child = this.getChildAt(0);
        // Assumes every cell has the first child's width; a 300-pixel grid with 100-pixel cells
        // gives 3 columns.
        final int numColumns = this.getWidth() / child.getWidth();
        final int childCount = this.getChildCount();
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.getResources().getColor(R.color.hex_e6e6e6));
        for (int i = 0; i < childCount; ++i) {
            final View cell = this.getChildAt(i);
            // Last-column cells get only a bottom line, since the grid's own right edge needs no
            // separator, and nothing at all if they are also in the last row.
            if (this.isLastColumn(i, numColumns)) {
                if (this.isInLastRow(i, numColumns, childCount)) {
                    continue;
                }
                canvas.drawLine((float)cell.getLeft(), (float)cell.getBottom(), (float)cell.getRight(), (float)cell.getBottom(), paint);
            }
            else if (this.isInLastRow(i, numColumns, childCount)) {
                // Last-row cells outside the last column get only a right edge, leaving the grid's
                // bottom edge unlined.
                canvas.drawLine((float)cell.getRight(), (float)cell.getTop(), (float)cell.getRight(), (float)cell.getBottom(), paint);
            }
            else {
                // Interior cells draw their right and bottom edges only, so each shared edge
                // between neighbours is drawn once.
                canvas.drawLine((float)cell.getRight(), (float)cell.getTop(), (float)cell.getRight(), (float)cell.getBottom(), paint);
                canvas.drawLine((float)cell.getLeft(), (float)cell.getBottom(), (float)cell.getRight(), (float)cell.getBottom(), paint);
            }
        }
        // draw vertical separators for the empty cells of an incomplete last row
        final int remainder = childCount % numColumns;
        // With 7 children in 3 columns the remainder is 1, so j runs only as 1. That draws one
        // line a cell width right of the last child, dividing the two empty slots.
        if (remainder != 0) {
            for (int j = 1; j < numColumns - remainder; ++j) {
                final View lastChild = this.getChildAt(childCount - 1);
                canvas.drawLine((float)(lastChild.getRight() + lastChild.getWidth() * j), (float)lastChild.getTop(), (float)(lastChild.getRight() + lastChild.getWidth() * j), (float)lastChild.getBottom(), paint);
            }
        }
    }

    private boolean isLastColumn(final int index, final int numColumns) {
        Object[] array = new Object[]{index, numColumns};
        // Indices count from 0, so with 3 columns the indices 2, 5 and 8 end their rows.
        return PatchProxy.isSupport(array, this, LineExpandableGridView.changeQuickRedirect, false, "cbf91fd44022d1c64f31d37367ec09de", 4611686018427387904L) ? ((boolean)PatchProxy.accessDispatch(array, this, LineExpandableGridView.changeQuickRedirect, false, "cbf91fd44022d1c64f31d37367ec09de")) : ((index + 1) % numColumns == 0);
    }

    private boolean isInLastRow(final int index, final int numColumns, final int childCount) {
        Object[] array = new Object[]{index, numColumns, childCount};
        // The last row starts at (childCount - 1) / numColumns * numColumns. For 7 children in 3
        // columns that is 6 / 3 * 3 = 6, and for 6 children it is 5 / 3 * 3 = 3.
        return PatchProxy.isSupport(array, this, LineExpandableGridView.changeQuickRedirect, false, "4b87971dc9e20ea8967c99319b120f2c", 4611686018427387904L) ? ((boolean)PatchProxy.accessDispatch(array, this, LineExpandableGridView.changeQuickRedirect, false, "4b87971dc9e20ea8967c99319b120f2c")) : (index >= (childCount - 1) / numColumns * numColumns);
    }
}
