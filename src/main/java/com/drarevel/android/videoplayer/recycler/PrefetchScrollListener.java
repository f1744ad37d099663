/*
 * Preloads list items just past the visible ones as a RecyclerView scrolls. Each time the first
 * visible position changes, onScrolled picks a direction. prefetchAround then walks up to
 * preloadDistance positions beyond that item, skips items already bound, and passes the rest to
 * Preloader with falling priorities. attachTo stores the list, and ON_CREATE then starts the
 * preloader and adds this listener, so attachTo must come first.
 */
package com.drarevel.android.videoplayer.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;
import com.drarevel.android.videoplayer.preload.ItemProvider;
import com.drarevel.android.videoplayer.preload.Preloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PrefetchScrollListener<T> extends RecyclerView.OnScrollListener implements LifecycleDispatcher.StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1, the value findFirstVisibleItemPosition returns when nothing is visible, so a
     * list with no visible item never triggers a prefetch.
     */
    public int lastPosition;

    public RecyclerView recyclerView;

    public Preloader<T> preloader;

    public ItemProvider<T> items;

    /**
     * Copied once from preloader.getCapacity() at construction, so later capacity changes are not
     * picked up.
     */
    public int preloadDistance;

    public PrefetchScrollListener(ItemProvider<T> items, Preloader<T> preloader) {
        if (PatchProxy.isSupport(new Object[]{items, preloader}, this, changeQuickRedirect, 13813737)) {
            PatchProxy.accessDispatch(new Object[]{items, preloader}, this, changeQuickRedirect, 13813737);
            return;
        }

        lastPosition = -1;
        this.items = items;
        this.preloader = preloader;
        this.preloadDistance = preloader.getCapacity();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 4949704)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, 4949704);
            return;
        }

        // A zero-delta callback is only handled while idle (e.g. after a layout pass)
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && dx == 0 && dy == 0) {
            return;
        }

        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition != lastPosition) {
            lastPosition = firstPosition;
            // The axis with the larger delta decides; a tie, including the zero deltas of an idle
            // callback, counts as forward.
            boolean forward = Math.abs(dx) >= Math.abs(dy) ? dx >= 0 : dy >= 0;
            prefetchAround(firstPosition, forward, recyclerView);
        }
    }

    private void prefetchAround(int from, boolean forward, RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{from, forward ? (byte) 1 : (byte) 0, recyclerView}, this, changeQuickRedirect, 3032627)) {
            PatchProxy.accessDispatch(new Object[]{from, forward ? (byte) 1 : (byte) 0, recyclerView}, this, changeQuickRedirect, 3032627);
            return;
        }

        // Starts one past the first visible item in the scroll direction; to is exclusive.
        from = forward ? from + 1 : from - 1;
        int to = forward ? from + preloadDistance : from - preloadDistance;
        int last = recyclerView.getAdapter().getItemCount() - 1;
        // Both ends clamp to [0, last]; with an empty adapter last is -1, both become 0, and
        // nothing loads.
        from = Math.max(0, Math.min(from, last));
        to = Math.max(0, Math.min(to, last));
        // Items nearer to the visible one get the higher priority values
        int position = Math.abs(to - from) - 1;
        // Trace: from 5, forward, distance 3, 20 items gives from 6 and to 9, with priorities 2,
        // 0, -2 for items 6 to 8. Backward from 1 clamps both ends to 0 and loads nothing.
        for (; from != to; from += forward ? 1 : -1) {
            // Items that already have a view holder are skipped and do not use up a priority step.
            if (recyclerView.findViewHolderForLayoutPosition(from) != null) {
                continue;
            }

            preloadItem(from, position);
            position -= 2;
        }
    }

    private void preloadItem(int position, int priority) {
        if (PatchProxy.isSupport(new Object[]{position, new Integer(priority)}, this, changeQuickRedirect, 2218379)) {
            PatchProxy.accessDispatch(new Object[]{position, new Integer(priority)}, this, changeQuickRedirect, 2218379);
            return;
        }

        T item = items.provide(position);
        preloader.load(item, priority);
    }

    public final void attachTo(LifecycleDispatcher dispatcher, RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{dispatcher, recyclerView}, this, changeQuickRedirect, 16344541)) {
            PatchProxy.accessDispatch(new Object[]{dispatcher, recyclerView}, this, changeQuickRedirect, 16344541);
            return;
        }

        // Stored for onStateChanged, which adds the scroll listener to it on ON_CREATE.
        this.recyclerView = recyclerView;
        dispatcher.register(this);
    }

    @Override
    public final void onStateChanged(LifecycleHost host, LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{host, event}, this, changeQuickRedirect, 6747455)) {
            PatchProxy.accessDispatch(new Object[]{host, event}, this, changeQuickRedirect, 6747455);
            return;
        }

        if (event == LifecycleEvent.ON_CREATE) {
            this.preloader.start();
            // Scroll callbacks begin only after the preloader has started; each ON_CREATE adds the
            // listener again.
            recyclerView.addOnScrollListener(this);
        } else if (event == LifecycleEvent.ON_DESTROY) {
            this.preloader.stop();
        }
    }
}
