/*
 * Holds posted SyncData in memory, one map per runtime class keyed by a storage key, and is shared
 * as a lazily built singleton bound to the application context. put and get derive the same key:
 * the plain primary key, or, for classes annotated with UserRelated, that key prefixed with the
 * current login user's id, so each user finds only their own entries. Nothing is ever removed, and
 * the annotation check is memoised per class.
 */
package com.drarevel.android.data.sync;

import android.content.Context;

import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步缓存数据
 */
public class SyncCache {

    public static SyncCache getInstance(Context context) {
        // When PatchProxy reports a redirect for this method, its dispatched result replaces the
        // body below; the same guard opens every method in this class.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 3036944)) {
            return (SyncCache) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 3036944);
        }
        // Double-checked locking on the volatile instance builds the cache once; keeping the
        // application context rather than the caller's means the long-lived singleton does not
        // retain a short-lived context.
        if (instance == null) {
            synchronized (SyncCache.class) {
                if (instance == null) {
                    instance = new SyncCache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public Context context;

    public static volatile SyncCache instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer key is the exact runtime class from getClass(), inner key the storage key; a subclass
     * instance therefore lands in its own map, not its parent's.
     */
    public Map<Class, Map<String, ? extends SyncData>> entries;
    /**
     * Memo of whether each class carries UserRelated, filled lazily by isUserRelated.
     */
    public Map<Class, Boolean> userRelatedFlags;

    private SyncCache(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3365451)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3365451);
            return;
        }
        entries = new HashMap<>();
        userRelatedFlags = new HashMap<>();
        this.context = context;
    }

    /**
     * 存入一条同步数据，已有Key会覆盖写入
     */
    public final synchronized <D extends SyncData> void put(D data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 7834414)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 7834414);
            return;
        }
        // The per-class map is created on the first put for that class; a later put with the same
        // storage key overwrites the earlier value.
        Map map = getEntries(data.getClass());
        if (map == null) {
            map = new HashMap<>();
            entries.put(data.getClass(), map);
        }
        map.put(getStorageKey(data), data);
    }

    /**
     * 读取一条同步数据, 没有则为null
     */

    public final synchronized <D extends SyncData> D get(Class<D> clazz, String key) {
        if (PatchProxy.isSupport(new Object[]{clazz, key}, this, changeQuickRedirect, 4362345)) {
            return (D) PatchProxy.accessDispatch(new Object[]{clazz, key}, this, changeQuickRedirect, 4362345);
        }
        Map<String, ? extends SyncData> cache = getEntries(clazz);
        if (cache != null) {
            // The caller passes the raw primary key and scoping is applied here exactly as at put
            // time; returns null when the class was never put or the key is absent.
            return (D) cache.get(isUserRelated(clazz) ? userScopedKey(key) : key);
        }
        return null;
    }

    /**
     * 从缓存中获取指定类型数据
     */
    private Map<String, ? extends SyncData> getEntries(Class clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, 10429305)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, 10429305);
        }
        return entries.containsKey(clazz) ? entries.get(clazz) : null;
    }

    /**
     * 存储时候的Key(存在与用户相关性)
     */
    private String getStorageKey(SyncData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 8915252)) {
            return (String) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 8915252);
        }
        return !isUserRelated(data.getClass()) ? data.getPrimaryKey() : userScopedKey(data.getPrimaryKey());
    }

    /**
     * 用户域的标记Key
     */
    private String userScopedKey(String origin) {
        if (PatchProxy.isSupport(new Object[]{origin}, this, changeQuickRedirect, 3683713)) {
            return (String) PatchProxy.accessDispatch(new Object[]{origin}, this, changeQuickRedirect, 3683713);
        }
        // The user id is read at each call, so after a login change earlier entries stay in the
        // map but no longer match; for user 42 and primary key "7" the result is "u:42oid:7".
        return "u:" + ServiceLoaderFacade.load(context, ILoginSession.class).getUserId() + "oid:" + origin;
    }

    /**
     * 判断是否是用户关联的SyncData
     */
    private boolean isUserRelated(Class clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, 7840524)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, 7840524);
        }
        if (userRelatedFlags.containsKey(clazz)) {
            return userRelatedFlags.get(clazz);
        }
        // isAnnotationPresent only sees UserRelated if it is retained at runtime; memoising the
        // answer means reflection runs once per class.
        boolean result = clazz.isAnnotationPresent(UserRelated.class);
        userRelatedFlags.put(clazz, result);
        return result;
    }
}
