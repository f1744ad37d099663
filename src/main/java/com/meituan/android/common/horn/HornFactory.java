/*
 * Caches one Horn per file name in a static map, so repeated newInstance calls with the same name
 * share one object and only the first call constructs it.
 */
package com.meituan.android.common.horn;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按名称缓存 Horn 实例，保证同名的 Horn 只有一个
 */
public class HornFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable; entries put here directly bypass the synchronized lookup in newInstance.
     */
    public static Map<String, Horn> hornMap = new ConcurrentHashMap<String, Horn>();

    public HornFactory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abcc6103856c31468a9368c651710edb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abcc6103856c31468a9368c651710edb", new Class[0], Void.TYPE);
        }
    }

    /**
     * Synchronized so the lookup and the insert act as one step, and two threads asking for a new
     * name cannot build two Horn objects.
     */
    public synchronized static Horn newInstance(String fileName) {
        if (PatchProxy.isSupport(new Object[]{fileName}, null, changeQuickRedirect, true, "10e674afe848088f29a82d8cfdd61f09", 4611686018427387904L, new Class[]{String.class}, Horn.class)) {
            return (Horn) PatchProxy.accessDispatch(new Object[]{fileName}, null, changeQuickRedirect, true, "10e674afe848088f29a82d8cfdd61f09", new Class[]{String.class}, Horn.class);
        }
        // A null fileName makes ConcurrentHashMap.get throw NullPointerException before any Horn
        // is built.
        Horn result = hornMap.get(fileName);
        if (result != null) {
            return result;
        } else {
            result = new Horn(fileName);
            hornMap.put(fileName, result);
        }
        return result;
    }
}
