/*
 * setAdapter must come before refreshAdapter for a refresh to happen; while no adapter is stored,
 * refreshAdapter does nothing. A later setAdapter replaces the stored adapter.
 */
package com.sankuai.movie.movie.moviedetail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.base.ActivityDataBus;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView adapter on the activity data bus, so other parts of the activity can ask it to
 * refresh without holding it themselves.
 */
public class MajorCommentViewShareData extends ActivityDataBus.ActivityShareData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setAdapter; while set, this reference keeps the adapter reachable for as long as
     * the share data is.
     */
    private RecyclerView.Adapter adapter;

    public MajorCommentViewShareData() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "112b6a8670b5c0611522ffca0fcdbdda", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "112b6a8670b5c0611522ffca0fcdbdda", new Class[0], Void.TYPE);
        }
    }

    public final void setAdapter(RecyclerView.Adapter recyclerAdapter) {
        this.adapter = recyclerAdapter;
    }

    public final void refreshAdapter() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56adf78cbabab6bcca7d39de074f1bde", new Class[0], Void.TYPE)) {
            if (this.adapter != null) {
                // notifyDataSetChanged rebinds every visible item, since no range of changes is
                // known here.
                this.adapter.notifyDataSetChanged();
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56adf78cbabab6bcca7d39de074f1bde", new Class[0], Void.TYPE);
        }
    }
}
