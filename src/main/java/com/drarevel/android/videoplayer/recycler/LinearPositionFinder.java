/*
 * Picks the first item fully visible in a RecyclerView laid out by a LinearLayoutManager.
 */
package com.drarevel.android.videoplayer.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LinearPositionFinder implements PositionFinder {
    @Override
    public int findPosition(RecyclerView host) {
        if (PatchProxy.isSupport(new Object[]{host}, this, changeQuickRedirect, 13203191)) {
            return (int) PatchProxy.accessDispatch(new Object[]{host}, this, changeQuickRedirect, 13203191);
        }
        // Any other layout manager fails the cast. The method returns -1 when no item is fully
        // visible, which RecyclerViewPlayerHelper treats as a scroll that has not settled yet.
        return ((LinearLayoutManager) host.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
