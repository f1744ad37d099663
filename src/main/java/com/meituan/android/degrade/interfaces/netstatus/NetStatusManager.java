/*
 * Answers whether the network is available by delegating to a NetStatusProvider that is looked up
 * once through ServiceMetaLoader. The single instance lives in the nested Holder class, so the
 * lookup runs only when Holder is first initialized. If no provider is found or loading throws,
 * provider stays null and the check reports false.
 */
package com.meituan.android.degrade.interfaces.netstatus;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.List;

public final class NetStatusManager {
    public NetStatusProvider provider;
    public static ChangeQuickRedirect changeQuickRedirect;

    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * JVM class initialization of Holder creates this lazily and once, without explicit
         * locking.
         */
        public static final NetStatusManager INSTANCE = new NetStatusManager();

        public static NetStatusManager getInstance() {
            return INSTANCE;
        }
    }

    public static NetStatusManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 15686352)) {
            return (NetStatusManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 15686352);
        }
        return Holder.getInstance();
    }

    private NetStatusManager() {
        // If PatchProxy supports this id, the dispatched body replaces the service lookup and
        // provider is left null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14275357)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14275357);
            return;
        }
        try {
            // Only the first service in the list is used. A null or empty list, or any exception,
            // leaves provider null.
            List list = ServiceMetaLoader.loadServices(NetStatusProvider.class, "NetStatusProviderImpl");
            if (list != null && !list.isEmpty()) {
                this.provider = (NetStatusProvider) list.get(0);
            }
        } catch (Exception e) {
        }
    }

    public final boolean isNetworkAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12092435)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12092435)).booleanValue();
        }
        // Reads the public field once, so the null check and the call use the same reference.
        NetStatusProvider netStatusProvider = this.provider;
        if (netStatusProvider != null) {
            return netStatusProvider.isAvailable();
        }
        return false;
    }
}
