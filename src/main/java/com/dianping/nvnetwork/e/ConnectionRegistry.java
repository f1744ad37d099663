/*
 * Process-wide registry, exposed through a single INSTANCE built in the static initializer, that
 * maps string keys to weak references of connections and of tunnel pools, so registering an object
 * never keeps it alive. Connections are keyed by keyOf, and pools by a key the caller supplies.
 * The reporting methods build a fresh HashMap from whatever referents are still reachable. They
 * return an empty map when a key is unknown or its object has been collected. Both maps are
 * ConcurrentHashMaps, so registration and reporting may run on different threads. Every method
 * first defers to PatchProxy when it reports support.
 */
package com.dianping.nvnetwork.e;

import com.dianping.nvnetwork.shark.TunnelWrapper;
import com.dianping.nvnetwork.tnold.Connection2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps weak references to live connections and connection pools and reports their statistics.
 */
public final class ConnectionRegistry
{
   public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by keyOf(connection); because values are weak, a connection can be collected even if
     * unregister is never called, leaving an entry whose get() returns null until it is removed or
     * overwritten.
     */
    public Map<String, WeakReference<Connection2>> connectionRefs;
    /**
     * Keyed by the caller's pool key, which also becomes the prefix of every key in the pool
     * reports.
     */
    public Map<String, WeakReference<TunnelWrapper<? extends Connection2>>> poolRefs;

    public static final ConnectionRegistry INSTANCE;

    static
    {
        INSTANCE = new ConnectionRegistry();
    }

    /**
     * The constructor is public, so extra instances besides INSTANCE can exist, each with its own
     * empty maps.
     */
    public ConnectionRegistry()
    {
        Object[] emptyObj = new Object[0];
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(emptyObj, this, objarray, 4148286)) {
            PatchProxy.accessDispatch(emptyObj, this, objarray, 4148286);
            return;
        }
        connectionRefs = new ConcurrentHashMap<>();
        poolRefs = new ConcurrentHashMap<>();
    }

    public static ConnectionRegistry getInstance()
    {
        return INSTANCE;
    }

    public final void register(Connection2 connection)
    {
        Object[] objects = {connection};
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, objarray, 10998240)) {
            PatchProxy.accessDispatch(objects, this, objarray, 10998240);
        } else {
            // The same connection yields the same key as long as its name is unchanged, so
            // registering it twice replaces the entry rather than adding a second one.
            connectionRefs.put(keyOf(connection), new WeakReference<>(connection));
        }
    }

    public final void unregister(Connection2 connection)
    {
        Object[] objects = {connection};
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, objarray, 8055670)) {
            PatchProxy.accessDispatch(objects, this, objarray, 8055670);
            return;
        }
        // Removal only works if keyOf gives the same string as at register time, which requires
        // the connection's name to be unchanged in between.
        String key = keyOf(connection);
        connectionRefs.remove(key);
    }

    public final void registerPool(String key, TunnelWrapper<? extends Connection2> poolRef)
    {
        Object[] objects = {key, poolRef};
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, objarray, 446742)) {
            PatchProxy.accessDispatch(objects, this, objarray, 446742);
        } else {
            // A second registerPool under the same key replaces the earlier pool's reference.
            poolRefs.put(key, new WeakReference<>(poolRef));
        }
    }

    public final void unregisterPool(String key)
    {
        Object[] objects = {key};
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, objarray, 9936706)) {
            PatchProxy.accessDispatch(objects, this, objarray, 9936706);
            return;
        }
        poolRefs.remove(key);
    }

    /**
     * Joins getName() and hashCode() with no separator; for example, a connection named "tunnel"
     * with hash code 42 gets the key "tunnel42".
     */
    public static String keyOf(Connection2 connection)
    {
        Object[] objects = {connection};
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, null, objarray, 9777)) {
            return (String) PatchProxy.accessDispatch(objects, null, objarray, 9777);
        }
        if (connection == null) {
            return "";
        }
        return connection.getName() + connection.hashCode();
    }

    public final Map<String, Object> connectionInfo(Connection2 connection)
    {
        Object[] objects = {connection};
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, objarray, 1863656)) {
            return (Map) PatchProxy.accessDispatch(objects, this, objarray, 1863656);
        }
        // Resolves the key through keyOf, so it reports only connections that were registered and
        // are still reachable.
        return infoByKey(keyOf(connection));
    }

    private Map<String, Object> infoByKey(String key)
    {
        ChangeQuickRedirect objarray = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{key}, this, objarray, 5853317)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{key}, this, objarray, 5853317);
        }
        // An empty map covers both a key that was never registered (or was unregistered) and, just
        // below, a referent that was already collected.
        WeakReference<Connection2> conRef = connectionRefs.get(key);
        if (conRef == null) {
            return Collections.emptyMap();
        }
        Connection2 connection = conRef.get();
        if (connection == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> info = new HashMap<>();
        // Each call returns a new mutable map, so callers may add to it without affecting the
        // registry.
        info.put("connected_timestamp", connection.getConnectedTimestamp());
        info.put("connect_cost", connection.getConnectCost());
        return info;
    }

    /**
     * Unlike connectionInfo, this takes the raw key, which must match what keyOf produced when the
     * connection was registered.
     */
    public final Map<String, Object> connectionStats(String key)
    {
        Object[] objects = {key};
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2825529)) {
            return (Map) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2825529);
        }
        WeakReference<Connection2> weakReference = connectionRefs.get(key);
        if (weakReference == null) {
            return Collections.emptyMap();
        }
        Connection2 connection = weakReference.get();
        if (connection == null) {
            return Collections.emptyMap();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("request_count_since_connect", connection.getRequestCountSinceConnect());
        map.put("success_count_since_connect", connection.getSuccessCountSinceConnect());
        map.put("last_ack_timestamp", connection.getLastAckTimestamp());
        map.put("last_mtu_timestamp", connection.getLastMtuTimestamp());
        map.put("last_ping_send_timestamp", connection.getLastPingSendTimestamp());
        map.put("last_ping_recv_timestamp", connection.getLastPingRecvTimestamp());
        return map;
    }

    public final Map<String, Object> poolConnectionCounts()
    {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 588623)) {
            return (Map) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 588623);
        }
        // Produces one entry per live pool, named "<poolKey>_pre_request_conn_count"; for example,
        // pool key "shark" with 3 connections gives shark_pre_request_conn_count = 3. Collected
        // pools are skipped but stay in poolRefs.
        Map<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, WeakReference<TunnelWrapper<? extends Connection2>>> entry : poolRefs.entrySet()) {
            WeakReference<? extends TunnelWrapper<? extends Connection2>> weakPool = entry.getValue();
            if (weakPool != null) {
                TunnelWrapper<? extends Connection2> pool = weakPool.get();
                if (pool != null) {
                    // Reads only the list's size, without the lock that poolRequestCounts takes
                    // before copying.
                    int count = (pool.getPool().getConnections()).size();
                    String tunnel_name = entry.getKey();
                    map.put(tunnel_name + "_pre_request_conn_count", count);
                }
            }
        }
        return map;
    }

    public final Map<String, Object> poolRequestCounts()
    {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2250635)) {
            return (Map) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2250635);
        }
        Map<String, Object> map = new HashMap<String, Object>();
        for (Map.Entry<String, WeakReference<TunnelWrapper<? extends Connection2>>> entry : poolRefs.entrySet()) {
            WeakReference<? extends TunnelWrapper<? extends Connection2>> weakPool = entry.getValue();
            if (weakPool != null) {
                TunnelWrapper<? extends Connection2> pool = weakPool.get();
                if (pool != null) {
                    List<? extends Connection2> connsObject = pool.getPool().getConnections();
                    List<? extends Connection2> conns;
                    // copy under the list's lock so the sums are taken from a stable snapshot
                    synchronized (connsObject) {
                        conns = new ArrayList<Connection2>(connsObject);
                    }
                    // Sums run over the copied snapshot; for example, connections with 5
                    // requests/4 successes and 3 requests/3 successes give requests 8 and success
                    // 7, stored under "<poolKey>_request_count_since_connect" and
                    // "<poolKey>_success_count_since_connect".
                    int success = 0, requests = 0;
                    for (Connection2 c: conns) {
                        success += c.getSuccessCountSinceConnect();
                        requests += c.getRequestCountSinceConnect();
                    }
                    String key = entry.getKey();
                    map.put(key + "_success_count_since_connect", success);
                    map.put(key + "_request_count_since_connect", requests);
                }
            }
        }
        return map;
    }
}
