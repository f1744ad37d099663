/*
 * Keeps one Horn listener per config type and sends each change to every event dispatcher
 * registered for that type. The singleton holds a concurrent map from type to HornTypeListener,
 * and register creates the listener on first use. Each register call then adds the caller's
 * dispatcher and registers the listener with Horn. Dispatchers sit in a WeakHashMap, so one that
 * is no longer referenced elsewhere drops out without an unregister. On a change, the listener
 * copies its dispatcher set under its own lock and dispatches outside it.
 */
package com.meituan.msi.api.horn;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.dispather.EventDispatcher;

import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class HornRegistry {
    public static volatile HornRegistry instance;

    public HornRegistry() {
        callbacksByType = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked lazy initialisation: the volatile field makes the fully built instance
     * visible to threads that skip the lock.
     */
    public static HornRegistry getInstance() {
        if (instance == null) {
            synchronized (HornRegistry.class) {
                if (instance == null) {
                    instance = new HornRegistry();
                }
            }
        }
        return instance;
    }


    // 每个 horn type 对应一个监听器
    public Map<String, HornTypeListener> callbacksByType;

    /**
     * 注册监听
     */

    public final void register(
            String type,
            ApiCallback callback,
            Map<String, Object> params) {
        // The map is read without a lock first. The second read under the lock stops two threads
        // registering the same new type from creating two listeners.
        HornTypeListener listener = callbacksByType.get(type);
        if (listener == null) {
            synchronized (this) {
                listener = callbacksByType.get(type);
                if (listener == null) {
                    listener = new HornTypeListener(type);
                    callbacksByType.put(type, listener);
                }
            }
        }
        // This runs outside the registry lock, because each listener guards its own dispatcher
        // map.
        listener.register(callback, params);
    }

    static final class HornTypeListener implements HornCallback {
        public String type;
        public WeakHashMap<EventDispatcher, Boolean> dispatchers;

        public HornTypeListener(String type) {
            dispatchers = new WeakHashMap<>();
            this.type = type;
        }

        public final void register(
                ApiCallback callback,
                Map<String, Object> params) {

            synchronized (this) {
                // Dispatchers are keys, so repeated registration from the same dispatcher is
                // stored once.
                dispatchers.put(callback.getEventDispatcher(), true);
            }
            // Horn.register is called on every registration, even when this listener already
            // exists for the type, and it passes the latest params.
            Horn.register(type, this, params);
        }

        @Override
        public final void onChanged(boolean enable, String content) {
            LinkedList<EventDispatcher> dispatcherList;
            synchronized (this) {
                // The snapshot is taken under the lock so the loop below never iterates the
                // WeakHashMap while a concurrent register modifies it.
                dispatcherList = new LinkedList<>(dispatchers.keySet());
            }
            OnMSIDefaultHornValueChange event = new OnMSIDefaultHornValueChange();
            event.type = type;
            event.content = content;
            event.enable = enable;
            for (EventDispatcher dispatcher : dispatcherList) {
                // Every dispatcher receives the same event object.
                dispatcher.dispatchEvent("default", "onMSIDefaultHornValueChange", event);
            }
        }
    }
}
