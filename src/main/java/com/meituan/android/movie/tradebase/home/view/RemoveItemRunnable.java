/*
 * Runnable that holds an adapter and a page position. When run, it asks the adapter through its
 * static dispatcher to remove that page, so the removal can be posted to a view's queue.
 */
package com.meituan.android.movie.tradebase.home.view;

public final class RemoveItemRunnable implements Runnable {
    public final ShowTicketRemindAdapter adapter;
    public final int position;

    public RemoveItemRunnable(ShowTicketRemindAdapter showTicketRemindAdapter, int i) {
        this.adapter = showTicketRemindAdapter;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ShowTicketRemindAdapter.dispatchRemoveItem(this.adapter, this.position);
    }
}
