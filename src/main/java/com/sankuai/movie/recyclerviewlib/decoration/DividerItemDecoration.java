/*
 * Reserves space for a divider after every list item except the last, then paints that space.
 * getItemOffsets sets aside size pixels below or to the right of an item, and onDraw later paints
 * into exactly that strip. The two methods must therefore agree on the orientation and on which
 * item counts as last. Both read the item count from the RecyclerView State and use fields that
 * are fixed at construction.
 */
package com.sankuai.movie.recyclerviewlib.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given colour and size after each item but the last, under the item in a vertical
 * list and to its right in a horizontal one. A drawable, when given, is drawn in place of the
 * colour.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used only when no drawable is given. Its colour is set once in the constructor, and it keeps
     * Paint's default fill style, so drawRect fills the whole strip.
     */
    private final Paint paint = new Paint();
    private final int size;
    private final int orientation;
    private final Drawable drawable;

    public DividerItemDecoration(int color, int size, int orientation, Drawable drawable) {
        this.paint.setColor(color);
        this.size = size;
        this.orientation = orientation;
        this.drawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An item is last when its adapter position equals itemCount - 1. With 5 items, positions
        // 0 to 3 get size pixels and position 4 gets none.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, this.size);
        } else {
            // Any orientation value other than LinearLayoutManager.VERTICAL lands here and
            // reserves space on the right.
            outRect.set(0, 0, this.size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The strip starts at the child's bottom or right edge, matching the space reserved in
            // getItemOffsets. It spans the parent's width or height minus the parent's padding,
            // not the child's own bounds.
            Rect rect = this.orientation == LinearLayoutManager.VERTICAL
                    ? new Rect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + this.size)
                    : new Rect(child.getRight(), parent.getPaddingTop(), child.getRight() + this.size, parent.getHeight() - parent.getPaddingBottom());
            if (this.drawable != null) {
                // All children share one drawable, so its bounds are reset before each draw.
                this.drawable.setBounds(rect);
                this.drawable.draw(canvas);
            } else {
                canvas.drawRect(rect, this.paint);
            }
        }
    }
}
