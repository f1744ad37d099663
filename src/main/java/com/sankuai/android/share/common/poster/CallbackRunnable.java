/*
 * Wraps a PosterCallback as a Runnable so that onComplete can be posted to the main-thread
 * executor.
 */
package com.sankuai.android.share.common.poster;

public final class CallbackRunnable implements Runnable {
    public final PosterShare2.PosterCallback callback;

    public CallbackRunnable(PosterShare2.PosterCallback posterCallback) {
        this.callback = posterCallback;
    }

    @Override
    public final void run() {
        this.callback.onComplete();
    }
}
