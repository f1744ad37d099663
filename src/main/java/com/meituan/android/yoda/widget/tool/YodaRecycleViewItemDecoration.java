/*
 * Draws horizontal divider lines between a RecyclerView's items and reserves room for them.
 * getItemOffsets pads every item above and below by the divider height, and onDrawOver paints
 * lines of that thickness into the padding. The Paint is built once in the constructor with the
 * given color, anti-aliasing and a stroke width equal to the height.
 */
package com.meituan.android.yoda.widget.tool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YodaRecycleViewItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect changeQuickRedirect;
    public float mDecorationHeight;
    public Paint mPaint;

    public YodaRecycleViewItemDecoration(int paintColor, float decorationHeight) {
        Object[] objArr = {Integer.valueOf(paintColor), Float.valueOf(decorationHeight)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e946ebc4ac8a4d0024e5c054d91e3495", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e946ebc4ac8a4d0024e5c054d91e3495");
            return;
        }
        this.mPaint = new Paint();
        this.mPaint.setColor(paintColor);
        this.mPaint.setAntiAlias(true);
        // Stroke width matches the height, so a line centered half a height outside an item covers
        // exactly the band next to it.
        this.mPaint.setStrokeWidth(decorationHeight);
        this.mDecorationHeight = decorationHeight;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State sVar) {
        Object[] objArr = {canvas, recyclerView, sVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3dacd483ab4fa51ee1fe32def0dd020", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3dacd483ab4fa51ee1fe32def0dd020");
            return;
        }
        // onDrawOver runs after the children are drawn, so the lines sit on top of item content.
        super.onDrawOver(canvas, recyclerView, sVar);
        int paddingLeft = recyclerView.getPaddingLeft();
        int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        // Only the children currently laid out are visited, so lines are drawn for visible items,
        // not for every adapter position.
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams iVar = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // Only the first visible child gets a line above it; every child, including that one,
            // gets a line below.
            if (i == 0) {
                canvas.drawLine((float) paddingLeft, ((float) (childAt.getTop() - iVar.topMargin)) - (this.mDecorationHeight / 2), (float) width, ((float) (childAt.getTop() - iVar.topMargin)) - (this.mDecorationHeight / 2), this.mPaint);
            }
            // Example: bottom 100, bottomMargin 4 and height 2 give a line centered at y 105,
            // covering 104 to 106.
            float bottom = (float) (childAt.getBottom() + iVar.bottomMargin);
            canvas.drawLine((float) paddingLeft, bottom + (this.mDecorationHeight / 2), (float) width, bottom + (this.mDecorationHeight / 2), this.mPaint);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State sVar) {
        Object[] objArr = {rect, view, recyclerView, sVar};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ea6a6391fea0186587c5682d21c7954f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ea6a6391fea0186587c5682d21c7954f");
            return;
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel: height 2.6 reserves 3 pixels
        // and 2.4 reserves 2, both above and below each item.
        rect.set(0, (int) (this.mDecorationHeight + 0.5), 0, (int) (this.mDecorationHeight + 0.5));
    }
}
