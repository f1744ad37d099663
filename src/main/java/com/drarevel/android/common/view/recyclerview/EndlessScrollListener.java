/*
 * Calls onLoadMore when a RecyclerView with a LinearLayoutManager is scrolled to its last items,
 * debounced through a main-looper Handler. Each qualifying onScrolled replaces any pending call
 * with one delayed by delayMillis, so a burst of scroll events yields one onLoadMore after
 * scrolling pauses. Subclasses supply only onLoadMore.
 */
package com.drarevel.android.common.view.recyclerview;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public Handler handler;
    /**
     * Debounce delay in milliseconds; the public constructor fixes it at 300.
     */
    public int delayMillis;

    private EndlessScrollListener(int delayMillis)
    {
        Object[] objArr = {Integer.valueOf(delayMillis)};
        ChangeQuickRedirect changeQuickRedirect = EndlessScrollListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10078921)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10078921);
            return;
        }
        this.handler = new Handler(Looper.getMainLooper());
        this.delayMillis = delayMillis;
    }

    public EndlessScrollListener()
    {
        this(300);
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EndlessScrollListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10270328)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10270328);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        Object[] objArr = {recyclerView, dx, dy};
        ChangeQuickRedirect changeQuickRedirect = EndlessScrollListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5718217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5718217);
            return;
        }
        super.onScrolled(recyclerView, dx, dy);

		/*load more*/
        if (recyclerView.getLayoutManager() != null
                && (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                && recyclerView.getAdapter() != null) {
            // Reaching here needs a LinearLayoutManager (subclasses such as GridLayoutManager
            // pass) and an adapter; otherwise the listener does nothing.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // firstVisableItem holds the attached child count and lastVisableItem the first
            // visible position; their sum is one past the last attached position.
            int firstVisableItem = layoutManager.getChildCount();
            int lastVisableItem = layoutManager.findFirstVisibleItemPosition();
            int totalItemCount = layoutManager.getItemCount();
            // Example: 5 children and a first visible position of 10 trigger with 15 items but not with 16. No children
            // means nothing is visible and never triggers.
            if (firstVisableItem > 0 && totalItemCount <= (firstVisableItem + lastVisableItem)) {
                // Clearing every pending message first means scroll events that keep meeting the
                // condition keep pushing the call back; onLoadMore fires once, delayMillis after
                // the last of them.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        onLoadMore();
                    }
                }, delayMillis);
            }
        }

    }

    /**
     * Runs on the main thread and can run again on later qualifying scrolls, so the subclass must
     * tolerate repeated calls.
     */
    public abstract void onLoadMore();
}
