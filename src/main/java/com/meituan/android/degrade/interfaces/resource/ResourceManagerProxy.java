/*
 * Gives one shared access point to a ResourceManager loaded through ServiceMetaLoader, with
 * defaults for when none loads. getInstance builds the instance lazily using double-checked
 * locking on the volatile INSTANCE. The constructor keeps the first loaded service, and leaves
 * manager null if the list is null or empty or if loading throws. fetchResource then either
 * delegates or returns a ResourceResult built from false and null. runFallbackIfUnavailable runs
 * the given task only while manager is null.
 */
package com.meituan.android.degrade.interfaces.resource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public class ResourceManagerProxy {

    public ResourceManager manager;
    /**
     * Volatile, so a thread that reads it as non-null also sees the fully constructed object.
     */
    public static volatile ResourceManagerProxy INSTANCE;
    public static ChangeQuickRedirect changeQuickRedirect;


    public static ResourceManagerProxy getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 4901541)) {
            return (ResourceManagerProxy) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 4901541);
        } else if (INSTANCE == null) {
            synchronized (ResourceManagerProxy.class) {
                // Checked again under the lock, because another thread may have created the
                // instance while this one waited.
                if (INSTANCE == null) {
                    INSTANCE = new ResourceManagerProxy();
                }
            }
            return INSTANCE;
        } else {
            return INSTANCE;
        }
    }

    public ResourceManagerProxy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4063154)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4063154);
            return;
        }
        try {
            // Any exception from loading is swallowed, leaving manager null; the callers below
            // treat that as unavailable.
            List list = ServiceMetaLoader.loadServices(ResourceManager.class, "ResourceManagerImpl");
            if (list != null && !list.isEmpty()) {
                this.manager = (ResourceManager) list.get(0);
            }
        } catch (Exception e) {
        }
    }

    public final void runFallbackIfUnavailable(FallbackTask fallbackTask, ResourceCallback resourceCallback) {
        if (PatchProxy.isSupport(new Object[]{fallbackTask, resourceCallback}, this, changeQuickRedirect, 3494722)) {
            PatchProxy.accessDispatch(new Object[]{fallbackTask, resourceCallback}, this, changeQuickRedirect, 3494722);
        } else if (this.manager == null) {
            // fallbackTask must be non-null here, or this throws a NullPointerException. When a
            // manager is loaded, nothing runs.
            fallbackTask.run();
        }
    }


    public final ResourceResult fetchResource(String first, String second, String third, String fourth) {
        if (PatchProxy.isSupport(new Object[]{first, second, third, fourth}, this, changeQuickRedirect, 594559)) {
            return (ResourceResult) PatchProxy.accessDispatch(new Object[]{first, second, third, fourth}, this, changeQuickRedirect, 594559);
        }
        // Reads the field once, so the null check and the call use the same reference.
        ResourceManager resourceManager = this.manager;
        // With no manager, callers get a result built from false and null instead of an exception.
        return resourceManager != null ? resourceManager.fetchResource(first, second, third, fourth) : new ResourceResult(false, null);
    }

    public final void prefetch(String first, String second, String third) {
        if (PatchProxy.isSupport(new Object[]{first, second, third}, this, changeQuickRedirect, 2364579)) {
            PatchProxy.accessDispatch(new Object[]{first, second, third}, this, changeQuickRedirect, 2364579);
        }
    }

}
