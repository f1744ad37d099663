/*
 * Fits a RecyclerView into the PullToRefreshBase framework as a vertically pulled list. The base
 * class asks createRefreshableView for the inner view, which createRecyclerView builds, gives a
 * fixed id and stores in recyclerView. The two isReadyForPull checks then inspect that view's
 * attached children to tell the base class when a pull may start at the top or the bottom.
 */
package com.sankuai.movie.trade;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class PullToRefreshRecyclerView extends PullToRefreshBase {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The base constructor calls createRefreshableView before this class's constructor bodies run.
     * The field has no initializer, so the value stored there is not overwritten afterwards.
     */
    private RecyclerView recyclerView;

    @Override
    public final View createRefreshableView(Context context, AttributeSet attributeSet) {
        // Builds the RecyclerView and stores it in recyclerView, which isReadyForPullEnd() and isReadyForPullStart() later
        // dereference without a null check.
        return createRecyclerView(context, attributeSet);
    }

    public PullToRefreshRecyclerView(Context context) {
        super(context);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, patchRedirect, false, "d6d908898e5c3f633684e74358c5f0b7", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "d6d908898e5c3f633684e74358c5f0b7", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, patchRedirect, false, "c1205db0ae065fae9ca0edf026f69dac", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "c1205db0ae065fae9ca0edf026f69dac", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public PullToRefreshRecyclerView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        if (PatchProxy.isSupportConstructor(new Object[]{context, mode}, this, patchRedirect, false, "b06ebd78a269e9b9b0a4dc0d656e07eb", new Class[]{Context.class, PullToRefreshBase.Mode.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, mode}, this, patchRedirect, false, "b06ebd78a269e9b9b0a4dc0d656e07eb", new Class[]{Context.class, PullToRefreshBase.Mode.class}, Void.TYPE);
        }
    }

    @Override
    public PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        // Fixed to vertical, which matches the top-and-bottom position checks below.
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    private RecyclerView createRecyclerView(Context context, AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, patchRedirect, false, "a25964b298c53bfbfe121342d88ec58c", new Class[]{Context.class, AttributeSet.class}, RecyclerView.class)) {
            return (RecyclerView) PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "a25964b298c53bfbfe121342d88ec58c", new Class[]{Context.class, AttributeSet.class}, RecyclerView.class);
        }
        // The layout's AttributeSet is passed on too, so attributes declared on this widget in XML
        // also reach the inner list.
        this.recyclerView = new RecyclerView(context, attributeSet);
        // A fixed id lets the list be found with findViewById, and lets Android save and restore
        // its state, which is keyed by view id.
        this.recyclerView.setId(R.id.movie_fans_meeting_recycler_view);
        return this.recyclerView;
    }

    // Ready for pull from the end when the last adapter item is shown and fully visible.
    @Override
    public final boolean isReadyForPullEnd() {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e8d674b3a3fafb5720c6cf417f5fd939", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e8d674b3a3fafb5720c6cf417f5fd939", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Example: with 20 adapter items, a last attached child at adapter position 19 (at least
        // 20 - 1) whose bottom is 1800 passes against a RecyclerView bottom of 1900. A child at
        // position 18, or one with bottom 1950, fails.
        if (this.recyclerView.getChildCount() > 0 && this.recyclerView.getChildAdapterPosition(this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1)) >= this.recyclerView.getAdapter().getItemCount() - 1 && this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1).getBottom() <= this.recyclerView.getBottom()) {
            z = true;
        }
        return z;
    }

    // Ready for pull from the start when empty or the first item is at the very top.
    @Override
    public final boolean isReadyForPullStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3170bba3ab5ca4971949e988bf0ac0cb", new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3170bba3ab5ca4971949e988bf0ac0cb", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // No attached children, as with an empty list, counts as being at the top, so pull to
        // refresh still works on an empty list.
        if (this.recyclerView.getChildCount() <= 0) {
            return true;
        }
        // Example: a first attached child at position 0 with top 0 passes. The same child with top
        // -12 (partly scrolled off), or a first child at position 3, fails.
        if (this.recyclerView.getChildAdapterPosition(this.recyclerView.getChildAt(0)) == 0 && this.recyclerView.getChildAt(0).getTop() == 0) {
            return true;
        }
        return false;
    }
}
