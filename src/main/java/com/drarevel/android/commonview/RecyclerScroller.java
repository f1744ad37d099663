/*
 * Scrolls a RecyclerView vertically by a pixel amount for CooperateScrollView.
 */
package com.drarevel.android.commonview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecyclerScroller implements ScrollDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void scroll(View view, int i) {
        // The view must be a RecyclerView, or this cast throws ClassCastException.
        scrollRecyclerBy((RecyclerView) view, i);
    }

    private void scrollRecyclerBy(RecyclerView recyclerView, int i) {
        Object[] objArr = new Object[]{recyclerView, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = RecyclerScroller.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2070327)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2070327);
        } else {
            // Horizontal movement is zero; positive values move toward later items, and the layout
            // manager limits how far the list actually moves.
            recyclerView.scrollBy(0, i);
        }
    }
}
