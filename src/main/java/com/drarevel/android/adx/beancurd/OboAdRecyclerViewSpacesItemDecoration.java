/*
 * An item decoration that changes right-hand spacing only when the adapter has more than four
 * items. Every item except the last loses 2.5dp on its right side, which pulls its neighbour
 * closer. The last item gains 3dp. With no adapter, or four or fewer items, the offsets are left
 * as RecyclerView passed them.
 */
package com.drarevel.android.adx.beancurd;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OboAdRecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to the same dp values that getItemOffsets uses as literals.
     */
    public float itemOffset;
    public float layout_marginRight;

    public OboAdRecyclerViewSpacesItemDecoration() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "14408a6677a495dc5995072fa96a0434", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "14408a6677a495dc5995072fa96a0434");
            return;
        }
        itemOffset = 2.5f;
        layout_marginRight = 3.0f;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Object[] args = {canvas, parent, state};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5f7de6ad33fe0e0df9f8c611ac3a0bc7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5f7de6ad33fe0e0df9f8c611ac3a0bc7");
            return;
        }
        // Draws nothing beyond what the base class does.
        super.onDraw(canvas, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Object[] args = {outRect, view, parent, state};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9cd28428f45d68f13dfef9ef63987d21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9cd28428f45d68f13dfef9ef63987d21");
            return;
        }
        // A view being removed can report NO_POSITION (-1); that never equals the last index, so
        // it takes the not-last branch.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        if (adapter.getItemCount() <= 4) {
            return;
        }
        if (position != adapter.getItemCount() - 1) {
            // RecyclerView zeroes outRect before each call, so this yields a negative right inset
            // and the next item overlaps by 2.5dp.
            outRect.right -= DimensionUtils.dpToPx(2.5f);
        } else {
            // A positive inset adds 3dp of room after the final item.
            outRect.right += DimensionUtils.dpToPx(3.0f);
        }
    }
}
