/*
 * Holds at most one RecyclerAdapter and, when refresh is called, tells it that its whole data set
 * changed so every row is redrawn.
 */
package com.sankuai.movie.movie.moviedetail;

import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterRefresher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerAdapter adapter;

    public final void setAdapter(RecyclerAdapter recyclerAdapter) {
        this.adapter = recyclerAdapter;
    }

    public final void refresh() {
        // Before setAdapter has run, the adapter is null and refresh does nothing; when PatchProxy
        // reports a redirect, the call goes there instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10277070)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10277070);
        } else if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
