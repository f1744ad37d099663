/*
 * Sizes a RecyclerView to its content by measuring every adapter item during onMeasure. onMeasure
 * walks all positions and hands each to measureChild, which takes a view from the recycler, binds
 * and measures it, writes its size plus margins into the shared childSizes array, and recycles it.
 * onMeasure then adds the sizes along the orientation, takes the cross size from the first item,
 * and adds padding.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Scratch pair reused by every measureChild call: index 0 gets the item width and index 1 its
     * height, each including decorations and margins.
     */
    private int[] childSizes = new int[2];


    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Sizes the layout to the measured children unless a dimension is given exactly.
    @Override
    public final void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // When changeQuickRedirect is set and PatchProxy.isSupport accepts the call,
        // PatchProxy.accessDispatchVoid runs instead and the rest of the body is skipped;
        // measureChild opens with the same guard.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recycler,state,new Integer(widthSpec),new Integer(heightSpec)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{recycler,state,new Integer(widthSpec),new Integer(heightSpec)}, this, changeQuickRedirect, false);
            return;
        }
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int totalHeight = 0;
        int totalWidth = 0;
        // When the orientation is 0 (horizontal), widths add up and the first child gives the height; otherwise heights add
        // up and the first child gives the width.
        for (int position = 0; position < getItemCount(); position++) {
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // The main axis is passed as UNSPECIFIED so items are not limited along it, while
                // the cross axis gets the parent's own spec.
                measureChild(recycler, position, View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED), heightSpec, this.childSizes, state);
                totalWidth += this.childSizes[0];
                if (position == 0) {
                    totalHeight = this.childSizes[1];
                }
            } else {
                measureChild(recycler, position, widthSpec, View.MeasureSpec.makeMeasureSpec(position, View.MeasureSpec.UNSPECIFIED), this.childSizes, state);
                totalHeight += this.childSizes[1];
                if (position == 0) {
                    totalWidth = this.childSizes[0];
                }
            }
        }
        // Only EXACTLY overrides the summed size. For example, width 300 with 10 padding on each
        // side gives totalWidth 280, and the padding added back below restores 300. AT_MOST and
        // UNSPECIFIED keep the sum as it is.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                totalWidth = widthSize - getPaddingLeft() - getPaddingRight();
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                totalHeight = heightSize - getPaddingTop() - getPaddingBottom();
                break;
        }
        // Example, horizontal with items 40 and 60 wide, the first 50 high, and padding 8 on all
        // sides: width 8+100+8=116 and height 8+50+8=66. With no items, both totals are 0 and only
        // padding remains.
        setMeasuredDimension(getPaddingLeft() + totalWidth + getPaddingRight(), getPaddingTop() + totalHeight + getPaddingBottom());
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension, RecyclerView.State state) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{recycler,new Integer(position),new Integer(widthSpec),new Integer(heightSpec),measuredDimension,state}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{recycler,new Integer(position),new Integer(widthSpec),new Integer(heightSpec),measuredDimension,state}, this, changeQuickRedirect, false);
            return;
        }
        // Measures nothing for a null recycler or state, a negative position, or a position not
        // below state.getItemCount().
        if (!(recycler == null || state == null || position < 0 || state.getItemCount() <= position)) {
            // Takes a view for the position from the recycler and binds it, so it is measured with
            // that item's real content.
            View view = recycler.getViewForPosition(position);
            recycler.bindViewToPosition(view, position);
            if (view != null) {
                // The layout params must be of type RecyclerView.LayoutParams, or this cast throws.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec subtracts this manager's padding from the given spec and
                // applies the item's own width and height params.
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width), ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));
                // Decorated sizes include item-decoration insets; the margins are added on top, so
                // childSizes holds the full space the item takes.
                measuredDimension[0] = (getDecoratedMeasuredWidth(view) + layoutParams.leftMargin) + layoutParams.rightMargin;
                measuredDimension[1] = getDecoratedMeasuredHeight(view) + layoutParams.bottomMargin + layoutParams.topMargin;
                // Returns the view to the recycler so the later layout pass can reuse it.
                recycler.recycleView(view);
            }
        }
    }

}
