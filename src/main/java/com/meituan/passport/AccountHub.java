package com.meituan.passport;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Holds, for each of passport's broadcast receivers, the listener that its broadcasts are handed
 * to. A receiver registered without a listener is kept with none, and its broadcasts are dropped
 * until a listener is added for it.
 */
public final class AccountHub {
    private static final AccountHub INSTANCE = new AccountHub();

    private final Map<BroadcastReceiver, AccountListener> listeners = new WeakHashMap<>();

    private AccountHub() {
    }

    public static AccountHub getInstance() {
        return INSTANCE;
    }

    /** What a receiver's listener is told; the named broadcasts fall back to onReceive and onFailed. */
    public interface AccountListener {
        void onReceive(Intent intent);

        void onFailed(Intent intent);

        default void onSetUserInfo(Intent intent) {
            onReceive(intent);
        }

        default void onUnlockFail(Intent intent) {
            onFailed(intent);
        }

        default void handleIntent(Intent intent) {
            onReceive(intent);
        }
    }

    public synchronized void addReceiver(BroadcastReceiver receiver) {
        if (receiver != null && !listeners.containsKey(receiver)) {
            listeners.put(receiver, null);
        }
    }

    public synchronized void removeReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            listeners.remove(receiver);
        }
    }

    public void addListener(BroadcastReceiver receiver) {
        addReceiver(receiver);
    }

    public synchronized void addListener(BroadcastReceiver receiver, AccountListener listener) {
        if (receiver != null) {
            listeners.put(receiver, listener);
        }
    }

    public void removeListener(BroadcastReceiver receiver) {
        removeReceiver(receiver);
    }

    /** Takes the listener off the receiver only if it is still the one given. */
    public synchronized void removeListener(BroadcastReceiver receiver, AccountListener listener) {
        if (receiver != null && listeners.get(receiver) == listener) {
            listeners.put(receiver, null);
        }
    }

    public synchronized AccountListener getListener(BroadcastReceiver receiver) {
        return receiver == null ? null : listeners.get(receiver);
    }
}
