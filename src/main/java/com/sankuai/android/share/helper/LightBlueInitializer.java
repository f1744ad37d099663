/*
 * Queues LightBlueCallback work in a list until init completes, then posts each item to the main
 * looper; after completion, await posts at once. startInit either reports completion immediately
 * when no engine is given or starts the engine's init with a listener. The complete flag and the
 * list share this instance's lock, so a callback added during completion is either queued before
 * the flush or posted after it.
 */
package com.sankuai.android.share.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.aidata.lightblue.ILightBlue;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds share work back until the data engine is initialized, then runs it on the main thread.
 * Without an engine the work runs as soon as the init task has run.
 */
public final class LightBlueInitializer {

    public interface LightBlueCallback {
        void onFinish();
    }

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Context context;
    private final List<LightBlueCallback> callbacks = new ArrayList<>();
    /**
     * Only turns from false to true, in onInitComplete; it is read and written under this
     * instance's lock.
     */
    private boolean complete;

    public LightBlueInitializer(Context context) {
        this.context = context;
    }

    /**
     * Even after completion the callback runs on a later main-thread turn, never inline on the
     * caller's stack.
     */
    public synchronized void await(LightBlueCallback callback) {
        if (this.complete) {
            MAIN_HANDLER.post(new CallbackRunnable(callback));
        } else {
            this.callbacks.add(callback);
        }
    }

    public static void startInit(LightBlueInitializer owner, ILightBlue lightBlue) {
        if (lightBlue == null) {
            onInitComplete(owner, owner.context, null);
            return;
        }
        lightBlue.init(owner.context, new LightBlueInitListener(owner, owner.context, lightBlue));
    }

    /**
     * Callbacks are posted in the order they were registered. Clearing the list means a second
     * completion posts nothing again. The log line is written outside the lock.
     */
    public static void onInitComplete(LightBlueInitializer owner, Context context, ILightBlue lightBlue) {
        synchronized (owner) {
            owner.complete = true;
            for (LightBlueCallback callback : owner.callbacks) {
                MAIN_HANDLER.post(new CallbackRunnable(callback));
            }
            owner.callbacks.clear();
        }
        ShareLogger.log("LightBlue init complete");
    }
}
