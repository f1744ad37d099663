/*
 * Registry shared across the process that sorts each TrafficObserver into one list per listener
 * interface it implements, so code raising one kind of event can fetch only those listeners.
 * register and unregister use instanceof checks. An observer that implements several interfaces
 * therefore sits in several lists, and unregistering that same instance removes it from all of
 * them. Every list is a CopyOnWriteArrayList, so a caller can iterate a getter's result while
 * observers are added or removed, and each iteration sees the list as it stood when the iteration
 * began.
 */
package com.meituan.metrics.traffic.observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TrafficObserverRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    public static final TrafficObserverRegistry INSTANCE = new TrafficObserverRegistry();
    public List<Object> allObservers;
    public List<BackgroundListener> backgroundListeners;
    public List<ChannelListener> channelListeners;
    public List<ForegroundListener> foregroundListeners;
    public List<TrafficRecordListener> recordListeners;
    public List<NetworkStateListener> networkStateListeners;

    public TrafficObserverRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = TrafficObserverRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12967503)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12967503);
            return;
        }
        // Copy-on-write lists make every add or remove copy the whole backing array, which suits
        // rare registration and frequent iteration by notifiers.
        this.allObservers = new CopyOnWriteArrayList();
        this.backgroundListeners = new CopyOnWriteArrayList();
        this.channelListeners = new CopyOnWriteArrayList();
        this.foregroundListeners = new CopyOnWriteArrayList();
        this.recordListeners = new CopyOnWriteArrayList();
        this.networkStateListeners = new CopyOnWriteArrayList();
    }

    public static TrafficObserverRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The checks are independent ifs, not else-ifs, so one object can join every list whose
     * interface it implements. An observer that implements only TrafficObserver joins none.
     * Registering the same instance twice adds it twice, and each unregister removes just one
     * occurrence.
     */
    public final void register(TrafficObserver trafficObserver) {
        Object[] objArr = {trafficObserver};
        ChangeQuickRedirect changeQuickRedirect = TrafficObserverRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15171990)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15171990);
            return;
        }
        if (trafficObserver instanceof BackgroundListener) {
            this.backgroundListeners.add((BackgroundListener) trafficObserver);
        }
        if (trafficObserver instanceof ChannelListener) {
            this.channelListeners.add((ChannelListener) trafficObserver);
        }
        if (trafficObserver instanceof ForegroundListener) {
            this.foregroundListeners.add((ForegroundListener) trafficObserver);
        }
        if (trafficObserver instanceof TrafficRecordListener) {
            this.recordListeners.add((TrafficRecordListener) trafficObserver);
        }
        if (trafficObserver instanceof NetworkStateListener) {
            this.networkStateListeners.add((NetworkStateListener) trafficObserver);
        }
    }

    public final void unregister(TrafficObserver trafficObserver) {
        Object[] objArr = {trafficObserver};
        ChangeQuickRedirect changeQuickRedirect = TrafficObserverRegistry.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2879244)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2879244);
            return;
        }
        if (trafficObserver instanceof BackgroundListener) {
            this.backgroundListeners.remove(trafficObserver);
        }
        if (trafficObserver instanceof ChannelListener) {
            this.channelListeners.remove(trafficObserver);
        }
        if (trafficObserver instanceof ForegroundListener) {
            this.foregroundListeners.remove(trafficObserver);
        }
        // Removed without a type check; remove() ignores observers that are not in the list
        this.recordListeners.remove(trafficObserver);
        this.networkStateListeners.remove(trafficObserver);
    }

    @Deprecated
    public final List<Object> getAllObservers() {
        return this.allObservers;
    }

    /**
     * Returns the live list itself rather than a copy, so changes made through it change the
     * registry.
     */
    public final List<BackgroundListener> getBackgroundListeners() {
        return this.backgroundListeners;
    }

    public final List<ChannelListener> getChannelListeners() {
        return this.channelListeners;
    }

    public final List<ForegroundListener> getForegroundListeners() {
        return this.foregroundListeners;
    }

    public final List<TrafficRecordListener> getRecordListeners() {
        return this.recordListeners;
    }

    public final List<NetworkStateListener> getNetworkStateListeners() {
        return this.networkStateListeners;
    }
}
