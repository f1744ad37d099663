/*
 * Looks up a service implementation by key and creates it through a given class loader. getService
 * takes the stored key, finds its class name in the map and hands that name to
 * ServiceInstantiator. An empty key, or a missing or empty class name, yields null. Nothing is
 * cached here, so each call goes through the map and ServiceInstantiator again.
 */
package com.sankuai.meituan.serviceloader;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class LazyServiceLoader<T> {
    /**
     * When PatchProxy reports support for a call, each method below returns the dispatched result
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ClassLoader classLoader;
    public Map<String, String> classNames;
    public String serviceKey;

    /**
     * The map is stored by reference, not copied, so later changes to the caller's map change what
     * lookups find.
     */
    public LazyServiceLoader(Map<String, String> classNames, String serviceKey, ClassLoader classLoader) {
        Object[] args = {classNames, serviceKey, classLoader};
        ChangeQuickRedirect patchRedirect = LazyServiceLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, patchRedirect, 2851614)) {
            PatchProxy.accessDispatch(args, this, patchRedirect, 2851614);
            return;
        }
        this.serviceKey = serviceKey;
        this.classNames = classNames;
        this.classLoader = classLoader;
    }

    public final T getService() {
        Object[] args = new Object[0];
        ChangeQuickRedirect patchRedirect = LazyServiceLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, patchRedirect, 14598039)) {
            return (T) PatchProxy.accessDispatch(args, this, patchRedirect, 14598039);
        } else if (TextUtils.isEmpty(this.serviceKey)) {
            return null;
        } else {
            return loadService(this.serviceKey);
        }
    }

    private T loadService(String key) {
        Object[] args = {key};
        ChangeQuickRedirect patchRedirect = LazyServiceLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, patchRedirect, 11407972)) {
            return (T) PatchProxy.accessDispatch(args, this, patchRedirect, 11407972);
        } else if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            // classNames must be non-null here, and a key absent from it gives null, which the
            // next check turns into a null result.
            String className = this.classNames.get(key);
            if (TextUtils.isEmpty(className)) {
                return null;
            }
            // The cast is unchecked, so an instance of the wrong type only fails where the caller
            // uses it as T.
            return (T) ServiceInstantiator.createInstance(this.classLoader, className);
        }
    }
}
