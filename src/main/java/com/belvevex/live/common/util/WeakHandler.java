package com.belvevex.live.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler (on the main looper unless one is given) that holds its owner only weakly: a message
 * is handed, with the owner, to {@link #handleMessage(Object, Message)}, which passes it on to
 * {@link #onHandleMessage(Object, Message)}; a subclass overrides either. Messages that arrive
 * once the owner is gone are dropped.
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public WeakHandler(T owner) {
        this(owner, Looper.getMainLooper());
    }

    public WeakHandler(T owner, Looper looper) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T target = owner.get();
        if (target != null) {
            handleMessage(target, msg);
        }
    }

    public void handleMessage(T weakReferenceObject, Message msg) {
        onHandleMessage(weakReferenceObject, msg);
    }

    protected void onHandleMessage(T owner, Message msg) {
    }
}
