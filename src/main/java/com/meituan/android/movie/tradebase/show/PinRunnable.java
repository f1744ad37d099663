/*
 * Runnable that ScrollPinHelper posts to a Handler, so that the pinned view moves into the pinned
 * container only after the current scroll callback returns.
 */
package com.meituan.android.movie.tradebase.show;

public final class PinRunnable implements Runnable {
    public final ScrollPinHelper tracker;
    
    public PinRunnable(final ScrollPinHelper tracker) {
        super();
        this.tracker = tracker;
    }
    
    @Override
    public final void run() {
        ScrollPinHelper.runPin(this.tracker);
    }
}
