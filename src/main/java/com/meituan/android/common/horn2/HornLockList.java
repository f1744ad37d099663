/*
 * Holds a process-wide list of locked business ids, delivered by a cache-protocol service, and
 * answers whether a given id is locked. isLocked can only return true after
 * registerLockListCallback has run. Registration happens at most once per process, and only when
 * HornRefactorConfig enables locking. Each delivery replaces the whole list, so the latest one
 * wins.
 */
package com.meituan.android.common.horn2;

import android.text.TextUtils;

import com.meituan.android.common.horn.Inner;
import com.meituan.android.common.horn2.bean.HornRefactorConfig;
import com.meituan.metrics.CIPCacheProtocol;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class HornLockList {


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and copy-on-write, so isLocked can read while the callback rewrites the list, without
     * extra locking.
     */
    public static final List<String> lockedList = new CopyOnWriteArrayList<>();
    public static final AtomicBoolean isRegisterCallback = new AtomicBoolean(false);

    public static final HornLockList INSTANCE = new HornLockList();

    public static HornLockList getInstance() {
        return INSTANCE;
    }

    public void registerLockListCallback() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16334058)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16334058);
            return;
        }

        HornRefactorConfig config = HornRefactorConfig.getConfig();
        if (config == null || !config.enableHornLock) {
            return;
        }
        // Runs after the config check, so a call made while locking is disabled leaves the flag
        // unset and a later call can still register. If no service is found further down, the flag
        // stays set and nothing retries.
        if (!isRegisterCallback.compareAndSet(false, true)) {
            return;
        }
        List<CIPCacheProtocol> cacheProtocol = ServiceMetaLoader.loadServices(CIPCacheProtocol.class, "metrics_horn_cache_protocol");
        if (cacheProtocol == null || cacheProtocol.isEmpty()) {
            return;
        }
        // Only the first loaded service is used; any others are ignored.
        CIPCacheProtocol protocol = cacheProtocol.get(0);
        if (protocol == null) {
            return;
        }
        protocol.registerLockListCallback(new CIPCacheProtocol.LockListCallback() {

            @Override
            public void onLockListReceived(List list) {
                if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, 10150144)) {
                    PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, 10150144);
                    return;
                }

                // Cleared first, so a null or empty delivery unlocks every id.
                lockedList.clear();
                if (list == null || list.isEmpty()) {
                    Inner.log("horLock list: []");
                } else {
                    lockedList.addAll(list);
                    Inner.log("hornLock list:" + Arrays.toString(list.toArray()));
                }
            }
        });
    }

    public boolean isLocked(String bid) {
        if (PatchProxy.isSupport(new Object[]{bid}, this, changeQuickRedirect, 8258081)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bid}, this, changeQuickRedirect, 8258081);
        }
        // A null or empty id is never treated as locked.
        if (TextUtils.isEmpty(bid)) return false;
        if (lockedList == null || lockedList.isEmpty()) return false;
        return lockedList.contains(bid);
    }

}
