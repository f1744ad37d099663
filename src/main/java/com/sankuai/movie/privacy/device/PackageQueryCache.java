/*
 * Implements PackageQuery by forwarding each call to the given PackageManager, with memoization
 * applied only to queryIntentActivities. Its results sit in a static ConcurrentHashMap keyed by
 * the intent's URI text plus the flags, each list held through a SoftReference so the collector
 * can reclaim it under memory pressure. Lookups try the map without locking first, then recheck
 * under one shared lock before querying, so concurrent misses query once per key. A cached list is
 * returned as the same instance to every caller. queryIntentActivityOptions turns any exception
 * into an empty list, while the info getters let NameNotFoundException propagate.
 */
package com.sankuai.movie.privacy.device;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.privacy.api.PackageQuery;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class PackageQueryCache implements PackageQuery {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Exposed through the interface type, so callers depend only on PackageQuery.
     */
    public static final PackageQuery INSTANCE = new PackageQueryCache();
    /**
     * One lock for all keys: misses on different intents also wait for each other.
     */
    public static final Object LOCK = new Object();
    /**
     * Entries leave the map only when a lookup finds that the collector has cleared their
     * reference.
     */
    public static final Map<String, SoftReference<List<ResolveInfo>>> resultCache =
            new ConcurrentHashMap<>();

    public PackageQueryCache() {
    }


    @Override
    public final List<ResolveInfo> queryIntentActivities(PackageManager packageManager, Intent intent, int flags) {
        Object[] args = {packageManager, intent, flags};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5821883)) {
            return (List<ResolveInfo>) PatchProxy.accessDispatch(args, this, redirect, 5821883);
        }
        // These empty lists are fresh and are not cached.
        if (packageManager == null || intent == null) {
            return new ArrayList<>(0);
        }

        // 添加特殊Intent的过滤逻辑
        if (Objects.equals(intent.getAction(), Intent.ACTION_MAIN) &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                intent.getComponent() == null &&
                intent.getPackage() == null &&
                intent.getData() == null &&
                intent.getType() == null) {
            // A bare MAIN + LAUNCHER query with no component, package, data or type always yields
            // an empty list and never reaches PackageManager; extra categories do not change this,
            // since only LAUNCHER is checked.
            return new ArrayList<>(0);
        }

        // Flags are appended as decimal text. For example, flags 65536 gives the intent string
        // followed by "65536". Intents with equal toUri(0) output share an entry.
        final String key = intent.toUri(0) + flags;
        List<ResolveInfo> result;
        // 先尝试从缓存中获取
        SoftReference<List<ResolveInfo>> reference = resultCache.get(key);
        if (reference != null) {
            // get() returns null once the collector has reclaimed the list.
            result = reference.get();
            if (result != null) {
                // 如果缓存中存在则直接使用
                return result;
            } else {
                // 如果缓存失效了则清除缓存
                resultCache.remove(key);
            }
        }

        // 如果缓存为空，则开启锁处理
        synchronized (LOCK) {
            // 重新检测一次缓存
            reference = resultCache.get(key);
            // Another thread may have filled this key while the current one waited on LOCK.
            if (reference != null) {
                result = reference.get();
                if (result != null) {
                    return result;
                }
            }
            try {
                // 获取到结果
                result = packageManager.queryIntentActivities(intent, flags);
                // 保存到缓存中
                resultCache.put(key, new SoftReference<List<ResolveInfo>>(result));
                // The same list instance is stored and returned, so a caller that changes it
                // changes what later callers receive for this key.
                return result;
            } catch (final Throwable e) {
                // Failures are not cached, so the next call for the key queries PackageManager
                // again.
                e.printStackTrace();
                return new ArrayList<>(0);
            }
        }

    }

    @Override
    public final List<ResolveInfo> queryIntentActivityOptions(PackageManager packageManager, ComponentName caller,
                                                        Intent[] specifics, Intent intent, int flags) {
        Object[] args = {packageManager, caller, specifics, intent, flags};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2793963)) {
            return (List<ResolveInfo>) PatchProxy.accessDispatch(args, this, redirect, 2793963);
        }
        try {
            // Not cached and not null-checked; a null packageManager raises an exception that the
            // catch turns into an empty list.
            return packageManager.queryIntentActivityOptions(caller, specifics, intent, flags);
        } catch (final Exception e) {
            return new ArrayList<>(0);
        }
    }

    @Override
    public final ActivityInfo getActivityInfo(PackageManager packageManager, ComponentName component,
                                        int flags) throws PackageManager.NameNotFoundException {
        Object[] args = {packageManager, component, flags};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7327302)) {
            return (ActivityInfo) PatchProxy.accessDispatch(args, this, redirect, 7327302);
        }
        // Plain pass-through: NameNotFoundException reaches the caller unchanged.
        return packageManager.getActivityInfo(component, flags);
    }

    @Override
    public final ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName,
                                              int flags) throws PackageManager.NameNotFoundException {
        Object[] args = {packageManager, packageName, flags};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3837407)) {
            return (ApplicationInfo) PatchProxy.accessDispatch(args, this, redirect, 3837407);
        }
        return packageManager.getApplicationInfo(packageName, flags);
    }

    @Override
    public final PackageInfo getPackageInfo(PackageManager packageManager, String packageName,
                                      int flags) throws PackageManager.NameNotFoundException {
        Object[] args = {packageManager, packageName, flags};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15513904)) {
            return (PackageInfo) PatchProxy.accessDispatch(args, this, redirect, 15513904);
        }
        return packageManager.getPackageInfo(packageName, flags);
    }

    @Override
    public final Intent getLaunchIntentForPackage(PackageManager packageManager, String packageName) {
        Object[] args = {packageManager, packageName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10662322)) {
            return (Intent) PatchProxy.accessDispatch(args, this, redirect, 10662322);
        }
        // Pass-through with no caching; PackageManager returns null when the package has no launch
        // activity.
        return packageManager.getLaunchIntentForPackage(packageName);
    }
}
