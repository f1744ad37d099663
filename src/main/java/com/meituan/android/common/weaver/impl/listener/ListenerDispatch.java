package com.meituan.android.common.weaver.impl.listener;

import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands events of one kind to the listeners of one type: those registered at run time (mSet) and
 * those the service loader provides for the listener type.
 *
 * @param <L> listener type
 * @param <E> event type
 */
public abstract class ListenerDispatch<L, E> {
    /**
     * Registered listeners, used as a set.
     */
    public final Map<L, Boolean> mSet = new ConcurrentHashMap<>();
    /**
     * Listeners from the service loader; null until first looked up by {@link #withDispatch()}.
     */
    public volatile List<L> serviceLoaderListener;
    private final Class<L> listenerClass;

    public ListenerDispatch(Class<L> listenerClass) {
        this.listenerClass = listenerClass;
    }

    public abstract void action(L listener, E event);

    public void register(L listener) {
        if (listener != null) {
            mSet.put(listener, Boolean.TRUE);
        }
    }

    public void unregister(L listener) {
        if (listener != null) {
            mSet.remove(listener);
        }
    }

    /**
     * Loads the service listeners once, then tells whether there is any listener to dispatch to.
     */
    public boolean withDispatch() {
        if (serviceLoaderListener == null && ServiceMetaLoader.isLoaded()) {
            serviceLoaderListener = ServiceMetaLoader.loadServices(listenerClass, null);
        }
        List<L> services = serviceLoaderListener;
        return !mSet.isEmpty() || (services != null && !services.isEmpty());
    }
}
