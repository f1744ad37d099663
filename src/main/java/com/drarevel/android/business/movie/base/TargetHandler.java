package com.drarevel.android.business.movie.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its target weakly: messages that arrive after the target is
 * gone are dropped.
 */
public abstract class TargetHandler extends Handler {
    private final WeakReference<Object> target;

    public TargetHandler(Object target) {
        super(Looper.getMainLooper());
        this.target = new WeakReference<>(target);
    }

    public abstract void dispatchMessage(Message msg, Object target);

    @Override
    public void handleMessage(Message msg) {
        Object host = target.get();
        if (host != null) {
            dispatchMessage(msg, host);
        }
    }
}
