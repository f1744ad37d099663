/*
 * Holds a process-wide registry of chain handlers gathered from every InstanceRegistry service
 * that ServiceMetaLoader returns. Plain instances go into a flat list, and keyed ones into a
 * multi-map keyed by string. Loading is lazy, done at most once, and triggered by getKeyedHandlers
 * once the service loader reports it is loaded. getHandlers does not trigger loading, so it
 * returns only what an earlier load added. Both collections are concurrent, so readers can iterate
 * while loading adds entries.
 */
package com.meituan.android.mrn.network;

import android.text.TextUtils;

import com.meituan.android.mrn.utils.collection.MultiValueMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理链式处理器: 由{@link InstanceRegistry}服务提供
 */
public final class HandlerRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final HandlerRegistry instance;
    /**
     * Becomes true once all InstanceRegistry services have been registered, and then stays true.
     */
    public boolean loaded;
    /**
     * One key can map to several handlers; the factory below backs it with a ConcurrentHashMap
     * whose value lists are CopyOnWriteArrayLists.
     */
    public MultiValueMap<String, ChainHandler> keyedHandlers;
    public CopyOnWriteArrayList<ChainHandler> handlers;

    public HandlerRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10913167)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10913167);
            return;
        }
        this.loaded = false;
        this.keyedHandlers = new MultiValueMap<>(new MultiValueMap.Factory<String, ChainHandler>() {
            @Override
            public Map<String, Collection<ChainHandler>> createMap() {
                return new ConcurrentHashMap();
            }

            @Override
            public Collection<ChainHandler> createCollection() {
                return new CopyOnWriteArrayList();
            }

            @Override
            public boolean isConcurrent() {
                return true;
            }
        });
        this.handlers = new CopyOnWriteArrayList<>();
    }

    static {
        instance = new HandlerRegistry();
    }

    /**
     * Null handlers are dropped rather than stored.
     */
    private void addHandler(ChainHandler chainHandler) {
        Object[] params = {chainHandler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2804222)) {
            PatchProxy.accessDispatch(params, this, redirect, 2804222);
        } else if (chainHandler != null) {
            this.handlers.add(chainHandler);
        }
    }

    /**
     * Entries with a null handler or an empty key are skipped.
     */
    private void addKeyedHandler(String key, ChainHandler chainHandler) {
        Object[] params = {key, chainHandler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11829416)) {
            PatchProxy.accessDispatch(params, this, redirect, 11829416);
        } else if (chainHandler != null && !TextUtils.isEmpty(key)) {
            this.keyedHandlers.put(key, chainHandler);
        }
    }

    /**
     * Copies one provider's handlers into this registry, plain instances first and then each key
     * and handler pair of its instance map; a null registry, collection or map is skipped.
     */
    private void registerProviderHandlers(InstanceRegistry instanceRegistry) {
        Object[] params = {instanceRegistry};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 2622779)) {
            PatchProxy.accessDispatch(params, this, redirect, 2622779);
            return;
        }
        if (instanceRegistry != null) {
            Collection<ChainHandler> instances = instanceRegistry.getInstances();
            if (instances != null) {
                for (ChainHandler chainHandler : instances) {
                    addHandler(chainHandler);
                }
            }
            Map<String, ChainHandler> instanceMap = instanceRegistry.getInstanceMap();
            if (instanceMap != null) {
                for (Map.Entry<String, ChainHandler> entry : instanceMap.entrySet()) {
                    addKeyedHandler(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private void loadProviders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3593480)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3593480);
        } else if (!this.loaded && ServiceMetaLoader.isLoaded()) {
            synchronized (this) {
                if (this.loaded) {
                    return;
                }
                List loadServices = ServiceMetaLoader.loadServices(InstanceRegistry.class, null);
                if (loadServices != null && !loadServices.isEmpty()) {
                    Iterator it = loadServices.iterator();
                    while (it.hasNext()) {
                        registerProviderHandlers((InstanceRegistry) it.next());
                    }
                }
                // Marked loaded even when no services were found, so an empty result is not
                // retried.
                this.loaded = true;
            }
        }
    }

    /**
     * Gathers the handlers registered under each given key into a new list, following the order of
     * the keys. A key with no handlers adds nothing, and a repeated key adds its handlers twice. A
     * null or empty key list yields an empty list.
     */
    public final List<ChainHandler> getKeyedHandlers(List<String> list) {
        Object[] params = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 6500479)) {
            return (List) PatchProxy.accessDispatch(params, this, redirect, 6500479);
        }
        loadProviders();
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        if (list != null && list.size() > 0) {
            for (String key : list) {
                Collection<ChainHandler> collection = this.keyedHandlers.get(key);
                if (collection != null) {
                    copyOnWriteArrayList.addAll(collection);
                }
            }
        }
        return copyOnWriteArrayList;
    }

    /**
     * Returns a read-only view of the live list rather than a copy, and does not load providers
     * itself.
     */
    public final List<ChainHandler> getHandlers() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, this, redirect, 3972652) ? (List) PatchProxy.accessDispatch(params, this, redirect, 3972652) : Collections.unmodifiableList(this.handlers);
    }
}
