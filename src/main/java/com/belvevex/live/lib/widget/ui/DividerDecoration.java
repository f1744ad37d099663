/*
 * Reserves a gap of height pixels below every adapter row except the last, then paints a rectangle
 * filling each visible gap from the left padding plus leftInset to the right padding edge, with a
 * paint coloured once from a colour resource.
 */
package com.belvevex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A line of the given height and colour under each row of a list but the last, inset from the
 * left by the given offset.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int leftInset;
    private final int height;
    private final Paint paint = new Paint();

    public DividerDecoration(Context context, int leftInset, int height, int colorRes) {
        this.leftInset = leftInset;
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows at NO_POSITION, such as ones being removed, get no gap; with 5 items, positions 0
        // to 3 get one and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // The rectangle starts at the child's bottom, inside the gap getItemOffsets added, and
            // the skip test above matches the one there so lines and gaps line up.
            int top = child.getBottom();
            canvas.drawRect(parent.getPaddingLeft() + leftInset, top, right, top + height, paint);
        }
    }
}
