/*
 * Runnable that ScrollPinHelper posts to a Handler, so that the header returns to its original
 * parent only after the current scroll callback returns.
 */
package com.meituan.android.movie.tradebase.show;

public final class UnpinRunnable implements Runnable {
    public final ScrollPinHelper tracker;
    
    public UnpinRunnable(final ScrollPinHelper tracker) {
        super();
        this.tracker = tracker;
    }
    
    @Override
    public final void run() {
        ScrollPinHelper.runUnpin(this.tracker);
    }
}
