/*
 * Forwards collection calls to one pluggable ICollectModule, found through ServiceMetaLoader under
 * the key locate.collect. The shared instance is created on the first getInstance call and keeps
 * the first service in the loaded list. Each interface method checks for that module and either
 * delegates to it or does nothing. When no service is found, location updates, report start, stop
 * and config updates are dropped, and the version is an empty string.
 */
package com.sankuai.meituan.location.core.collect;

import android.content.Context;
import android.location.Location;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public class CollectorManager implements ICollectModule {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static CollectorManager instance;
    /**
     * Null when no service was loaded or when a patch handled the constructor; every method checks
     * it before delegating.
     */
    public ICollectModule iCollectModule;

    public CollectorManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 380821)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 380821);
            return;
        }
        // Only the first entry is used and any further implementations are ignored. A null or
        // empty list leaves iCollectModule null.
        List loadServices = ServiceMetaLoader.loadServices(ICollectModule.class, "locate.collect");
        if (loadServices != null && !loadServices.isEmpty()) {
            this.iCollectModule = (ICollectModule) loadServices.get(0);
        }
    }

    /**
     * synchronized on the class makes the null check and the creation atomic, so concurrent first
     * callers all get the same instance.
     */
    public static synchronized CollectorManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7162949)) {
            return (CollectorManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7162949);
        }
        if (instance == null) {
            instance = new CollectorManager();
        }
        return instance;
    }

    @Override // com.sankuai.meituan.location.core.collect.ICollectModule
    public void onLocationChanged(Location location) {
        Object[] objArr = {location};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10871485)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10871485);
            return;
        }
        // Copying the field into a local means the null check and the call use the same reference,
        // even if the public field is reassigned meanwhile.
        ICollectModule iCollectModule = this.iCollectModule;
        if (iCollectModule != null) {
            iCollectModule.onLocationChanged(location);
        }
    }

    @Override // com.sankuai.meituan.location.core.collect.ICollectModule
    public String getCurrentCollectVersion() {
        String str2;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7053328)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7053328);
        }
        ICollectModule iCollectModule = this.iCollectModule;
        if (iCollectModule != null) {
            str2 = iCollectModule.getCurrentCollectVersion();
        } else {
            // Returns an empty string rather than null when no module is loaded, so callers can
            // use the result without a null check.
            str2 = "";
        }
        return str2;
    }

    @Override // com.sankuai.meituan.location.core.collect.ICollectModule
    public void startReportNew(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15567606)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15567606);
            return;
        }
        ICollectModule iCollectModule = this.iCollectModule;
        if (iCollectModule != null) {
            // The context is passed through unchanged, and this class keeps no reference to it.
            iCollectModule.startReportNew(context);
        }
    }

    @Override // com.sankuai.meituan.location.core.collect.ICollectModule
    public void stopCollector() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11657941)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11657941);
            return;
        }
        ICollectModule iCollectModule = this.iCollectModule;
        if (iCollectModule != null) {
            iCollectModule.stopCollector();
        }
    }

    @Override // com.sankuai.meituan.location.core.collect.ICollectModule
    public void updateHornConfig(String content) {
        Object[] objArr = {content};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1292609)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1292609);
            return;
        }
        ICollectModule iCollectModule = this.iCollectModule;
        if (iCollectModule != null) {
            // The raw content reaches the module unparsed. With no module the update is lost, and
            // it is not replayed if a module is assigned later.
            iCollectModule.updateHornConfig(content);
        }
    }
}
