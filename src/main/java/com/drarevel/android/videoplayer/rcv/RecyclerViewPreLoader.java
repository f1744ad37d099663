/*
 * Preloads items just beyond the visible range of a RecyclerView with a LinearLayoutManager, in
 * the direction of scrolling. attach stores the RecyclerView and registers with a
 * LifecycleDispatcher. ON_CREATE starts the Preloader and adds this scroll listener, and
 * ON_DESTROY stops the loader. Each scroll that moves the first visible position walks up to
 * getCapacity() positions ahead, skips those already laid out, and hands each remaining item from
 * the ItemProvider to the Preloader with a falling order value.
 */
package com.drarevel.android.videoplayer.rcv;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.videoplayer.lifecycle.LifecycleDispatcher;
import com.drarevel.android.videoplayer.lifecycle.LifecycleEvent;
import com.drarevel.android.videoplayer.lifecycle.LifecycleHost;
import com.drarevel.android.videoplayer.preload.ItemProvider;
import com.drarevel.android.videoplayer.preload.Preloader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecyclerViewPreLoader<T> extends RecyclerView.OnScrollListener implements LifecycleDispatcher.StateListener {

    /**
     * Static hook passed to the PatchProxy checks; when one reports support, the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    public ItemProvider<T> provider;
    public Preloader<T> loader;
    /**
     * Read once from loader.getCapacity() at construction; it sets the length of each preload
     * window.
     */
    public int maxPreload;
    /**
     * Starts at -1 so that the first onScrolled with any visible item preloads.
     */
    public int lastFirstVisible;

    public RecyclerViewPreLoader(ItemProvider<T> provider,
                                  Preloader<T> loader) {

        if (PatchProxy.isSupport(new Object[]{provider, loader}, this, changeQuickRedirect, false, "6166ff5e460cd19cb3a116b33b10e356", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{provider, loader}, this, changeQuickRedirect, false, "6166ff5e460cd19cb3a116b33b10e356");
            return;
        }
        this.lastFirstVisible = -1;
        this.provider = provider;
        this.loader = loader;
        this.maxPreload = loader.getCapacity();
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "ef57841b9652ec95a4d14c0225ca7bfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, "ef57841b9652ec95a4d14c0225ca7bfa");
            return;
        }
        // Zero-delta calls are ignored only while scrolling; when idle, such as the onScrolled(0,
        // 0) after a layout, they still run, so the first screen gets preloaded.
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && dx == 0 && dy == 0) {
            return;
        }
        // The cast assumes a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == lastFirstVisible) {//首个可见位置未变时不重复预加载
            return;
        }
        lastFirstVisible = first;
        // Direction follows the larger delta: dy=12 with dx=3 gives true (toward higher
        // positions), and dy=-12 gives false. An idle zero-delta call counts as forward.
        boolean isUp = Math.abs(dx) < Math.abs(dy) ? dy >= 0 : dx >= 0;
        preload(first, isUp, recyclerView);
    }

    /**
     * Trace: first=10, maxPreload=3, 50 items, forward gives from=11, to=14, i=2. Positions 11, 12
     * and 13 are visited (to is excluded), with orders 2, 0 and -2 for those not yet laid out.
     * Both ends are clamped to [0, itemCount-1], so near an edge or with no items from equals to
     * and nothing loads.
     */
    private void preload(int first, boolean isUp, RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{first, isUp ? (byte) 1 : (byte) 0, recyclerView}, this, changeQuickRedirect, false, "6628f38c0d7a7e2d486ec0e9279d4a5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{first, isUp ? (byte) 1 : (byte) 0, recyclerView}, this, changeQuickRedirect, false, "6628f38c0d7a7e2d486ec0e9279d4a5d");
            return;
        }
        int from = isUp ? first + 1 : first - 1;
        int to = isUp ? from + maxPreload : from - maxPreload;
        int maxLength = recyclerView.getAdapter().getItemCount()-1;
        from = Math.max(0, Math.min(from, maxLength));//防止下标越界
        to = Math.max(0, Math.min(to, maxLength));
        int i = Math.abs(to - from) - 1;
        while (from != to) {
            // Positions that already have a laid-out holder are skipped and use up no order value.
            if (recyclerView.findViewHolderForLayoutPosition(from) == null) {
                preload(from, i);
                i -= 2;
            }
            from += isUp ? 1 : -1;
        }
    }

    /**
     * Fetches the item at position from the provider and passes it to the loader with its order.
     */
    private void preload(int position, int order) {
        if (PatchProxy.isSupport(new Object[]{position, order}, this, changeQuickRedirect, false, "af1032b2c43f02528ec9b982ef7ce7a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, order}, this, changeQuickRedirect, false, "af1032b2c43f02528ec9b982ef7ce7a0");
            return;
        }
        T t = provider.provide(position);
        loader.load(t, order);
    }

    /**
     * Only registers for lifecycle events; the scroll listener is added when ON_CREATE arrives, so
     * attach must come before that event.
     */
    public void attach(LifecycleDispatcher registry, RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{registry, recyclerView}, this, changeQuickRedirect, false, "e1aa40b40bcdddd818cf9d451f1df4bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{registry, recyclerView}, this, changeQuickRedirect, false, "e1aa40b40bcdddd818cf9d451f1df4bf");
            return;
        }
        this.recyclerView = recyclerView;
        registry.register(this);
    }

    @Override
    public void onStateChanged(LifecycleHost component, LifecycleEvent event) {
        if (PatchProxy.isSupport(new Object[]{component, event}, this, changeQuickRedirect, false, "c742264f64dac949a1b719622762b82f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{component, event}, this, changeQuickRedirect, false, "c742264f64dac949a1b719622762b82f");
            return;
        }
        if (event == LifecycleEvent.ON_CREATE) {
            loader.start();
            recyclerView.addOnScrollListener(this);
        } else if (event == LifecycleEvent.ON_DESTROY) {
            loader.stop();
        }
    }
}
