/*
 * Draws sticky group headers for a coupon list whose adapter is a CouponListAdapter.
 * getItemOffsets reserves mItemHeaderHeight pixels above every item the adapter marks as a header.
 * onDraw paints a white band with the group name in that gap, beneath the items. onDrawOver then
 * paints the current group's band at the top of the list over the items, pushing it up when the
 * next item starts a new group. With any other adapter type all three draw or offset nothing; they
 * share one band height, two paints and a scratch rect for measuring text.
 */
package com.sankuai.movie.movie.moviedetail.mediaactivity.floatingcoupon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponDialogPinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Band height is 30dp of room plus the 17sp text size. For example, at density 2 and font
     * scale 1 that is 60 + 34 = 94 px.
     */
    public int mItemHeaderHeight;
    public Paint mItemHeaderPaint;
    public Paint mTextPaint;
    /**
     * Scratch bounds reused by every getTextBounds call, so no Rect is allocated per frame.
     */
    public Rect mTextRect;
    /**
     * Left inset of the header text. It starts at 0 and is changed only by outside code, since the
     * field is public.
     */
    public int mTextPaddingLeft = 0;

    public CouponDialogPinnedHeaderDecoration() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f1881b2ef7228774ff0d61be2e47f295", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f1881b2ef7228774ff0d61be2e47f295");
            return;
        }
        this.mItemHeaderHeight = DimensionUtils.dpToPx(30.0f) + DimensionUtils.spToPx(17.0f);
        this.mTextRect = new Rect();
        this.mItemHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mItemHeaderPaint.setColor(Color.WHITE);
        this.mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text size equals the sp part of the band height, so one line of the group name fits
        // inside the band.
        this.mTextPaint.setTextSize(DimensionUtils.spToPx(17.0f));
        this.mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.mTextPaint.setColor(Color.BLACK);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Object[] objArr = {canvas, recyclerView, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9153a122a736dff7330a76c2a3fed012", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9153a122a736dff7330a76c2a3fed012");
        } else if (recyclerView.getAdapter() instanceof CouponListAdapter) {
            CouponListAdapter couponListAdapter = (CouponListAdapter) recyclerView.getAdapter();
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                // isItemHeader and getGroupName are both asked about this layout position.
                int childLayoutPosition = recyclerView.getChildLayoutPosition(childAt);
                boolean isItemHeader = couponListAdapter.isItemHeader(childLayoutPosition);
                // The band spans the list's inner width between left and right padding. The pinned
                // band in onDrawOver instead spans the full width from x 0.
                int paddingLeft = recyclerView.getPaddingLeft();
                int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
                if (isItemHeader) {
                    // draw the group header in the space reserved above the first item of a group
                    canvas.drawRect(paddingLeft, childAt.getTop() - this.mItemHeaderHeight, width, childAt.getTop(), this.mItemHeaderPaint);
                    this.mTextPaint.getTextBounds(couponListAdapter.getGroupName(childLayoutPosition), 0, couponListAdapter.getGroupName(childLayoutPosition).length(), this.mTextRect);
                    // y is the text baseline: band top plus half the band plus half the text
                    // height. With a 94 px band and 24 px text, the baseline sits 94 - 47 - 12 =
                    // 35 px above the child's top.
                    canvas.drawText(couponListAdapter.getGroupName(childLayoutPosition), this.mTextPaddingLeft + paddingLeft, ((childAt.getTop() - this.mItemHeaderHeight) + (this.mItemHeaderHeight / 2.0f)) + (this.mTextRect.height() / 2.0f), this.mTextPaint);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Object[] objArr = {canvas, recyclerView, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ee86dbde754cec16913bd7518db71f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ee86dbde754cec16913bd7518db71f3");
            return;
        }
        // Runs the default first, then paints on top of the children so the pinned band covers
        // scrolled items.
        super.onDrawOver(canvas, recyclerView, state);
        if (recyclerView.getAdapter() instanceof CouponListAdapter) {
            CouponListAdapter couponListAdapter = (CouponListAdapter) recyclerView.getAdapter();
            // Without a layout manager there is no first visible position to pin.
            if (recyclerView.getLayoutManager() == null) {
                return;
            }
            // Assumes a LinearLayoutManager; any other manager fails this cast. When no item is
            // visible the position is -1, and the null check below returns.
            int findFirstCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (recyclerView.findViewHolderForAdapterPosition(findFirstCompletelyVisibleItemPosition) == null) {
                return;
            }
            // View of the first visible item; its bottom decides how far the band is pushed.
            View view2 = recyclerView.findViewHolderForAdapterPosition(findFirstCompletelyVisibleItemPosition).itemView;
            int i = findFirstCompletelyVisibleItemPosition + 1;
            // The bounds check comes before isItemHeader, so the last item never asks about a
            // position past the end.
            if (i < couponListAdapter.getItemCount() && couponListAdapter.isItemHeader(i)) {
                // the next group's header pushes the pinned header up
                int bottom = view2.getBottom();
                // Once the first item's bottom rises above the band height, the band's bottom
                // tracks it. With a 94 px band and that bottom at 50, the band ends at 50 and the
                // baseline moves up by 94 - 50 = 44.
                int min2 = Math.min(this.mItemHeaderHeight, bottom);
                // The top is the band's natural top above the first item, clamped to at most 0, so
                // the band always reaches the list's top edge.
                canvas.drawRect(0.0f, Math.min(view2.getTop() - this.mItemHeaderHeight, 0), recyclerView.getWidth(), min2, this.mItemHeaderPaint);
                this.mTextPaint.getTextBounds(couponListAdapter.getGroupName(findFirstCompletelyVisibleItemPosition), 0, couponListAdapter.getGroupName(findFirstCompletelyVisibleItemPosition).length(), this.mTextRect);
                canvas.drawText(couponListAdapter.getGroupName(findFirstCompletelyVisibleItemPosition), this.mTextPaddingLeft, ((this.mItemHeaderHeight / 2.0f) + (this.mTextRect.height() / 2.0f)) - (this.mItemHeaderHeight - min2), this.mTextPaint);
                return;
            }
            // Otherwise the band sits fully pinned, from 0 down to the band height.
            canvas.drawRect(0.0f, 0.0f, recyclerView.getWidth(), this.mItemHeaderHeight, this.mItemHeaderPaint);
            this.mTextPaint.getTextBounds(couponListAdapter.getGroupName(findFirstCompletelyVisibleItemPosition), 0, couponListAdapter.getGroupName(findFirstCompletelyVisibleItemPosition).length(), this.mTextRect);
            canvas.drawText(couponListAdapter.getGroupName(findFirstCompletelyVisibleItemPosition), this.mTextPaddingLeft, (this.mItemHeaderHeight / 2.0f) + (this.mTextRect.height() / 2.0f), this.mTextPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Object[] objArr = {rect, view, recyclerView, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f072055fd40f77e2bb5049228d74b29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f072055fd40f77e2bb5049228d74b29");
            return;
        }
        if (recyclerView.getAdapter() instanceof CouponListAdapter) {
            CouponListAdapter couponListAdapter = (CouponListAdapter) recyclerView.getAdapter();
            // Only header items get a top offset equal to the band height; other items leave the
            // rect as it was passed in.
            if (couponListAdapter.isItemHeader(recyclerView.getChildLayoutPosition(view))) {
                rect.top = this.mItemHeaderHeight;
            }
        }
    }
}
