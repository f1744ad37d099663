/*
 * Adds spacing between the items of a RecyclerView whose layout manager is a LinearLayoutManager,
 * giving the outer edge of the first and last items double spacing. The spacing is fixed in the
 * constructor, and getItemOffsets, which RecyclerView calls for each child, writes only the two
 * offsets along the layout's axis.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * In pixels, as RecyclerView applies item offsets in pixels.
     */
    public int spacing;

    public SpaceItemDecoration(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8891656)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8891656);
            return;
        }
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Object[] objArr = {rect, view, recyclerView, state};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // For any other layout manager, rect is left as passed in; GridLayoutManager is a
        // LinearLayoutManager subclass and takes the branch below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4263053)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4263053);
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // orientation 0 lays items out horizontally, anything else vertically
            int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
            // Adapter-based position of this child, compared below against 0 and the last index.
            int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
            // Example with spacing 8 and three items in a row: left offsets are 16, 8, 8 and right
            // offsets 0, 0, 16; a single item gets 16 on both sides.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                if (childLayoutPosition == 0) {
                    rect.left = this.spacing * 2;
                } else {
                    rect.left = this.spacing;
                }
                // The last-item test reads the adapter's item count, so an adapter must be set
                // when offsets are computed.
                if (childLayoutPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    rect.right = this.spacing * 2;
                } else {
                    rect.right = 0;
                }
            } else {
                // Mirrors the horizontal case with top and bottom; left and right are not written.
                if (childLayoutPosition == 0) {
                    rect.top = this.spacing * 2;
                } else {
                    rect.top = this.spacing;
                }
                if (childLayoutPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    rect.bottom = this.spacing * 2;
                } else {
                    rect.bottom = 0;
                }
            }
        }
    }
}
