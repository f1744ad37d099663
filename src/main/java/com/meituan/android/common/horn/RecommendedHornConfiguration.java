/*
 * Supplies a HornConfiguration whose service hooks return concrete implementations. The monitor,
 * inner monitor and sync services come from their singletons, the UUID and Shark push services
 * come from their managers, and the device level falls back to the base class. Every method first
 * asks PatchProxy whether an installed redirect handles the call. If it does, the method returns
 * the dispatched result, cast to its return type, instead of running its own body.
 */
package com.meituan.android.common.horn;

import com.meituan.android.common.horn.extra.monitor.IHornInnerMonitorService;
import com.meituan.android.common.horn.extra.monitor.IHornMonitorService;
import com.meituan.android.common.horn.extra.sharkpush.ISharkPushService;
import com.meituan.android.common.horn.extra.sharkpush.PikeSyncService;
import com.meituan.android.common.horn.extra.sharkpush.SharkPushServiceMgr;
import com.meituan.android.common.horn.extra.sync.ISyncService;
import com.meituan.android.common.horn.extra.uuid.IUUIDService;
import com.meituan.android.common.horn.extra.uuid.UUIDServiceMgr;
import com.meituan.android.common.horn.monitor.HornInnerMonitor;
import com.meituan.android.common.horn.monitor.HornMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendedHornConfiguration extends HornConfiguration {
    /**
     * Redirect passed to PatchProxy by every method below; the methods run their own bodies only
     * when PatchProxy reports no support.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IHornMonitorService monitorService() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RecommendedHornConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6283236)) {
            return (IHornMonitorService) PatchProxy.accessDispatch(args, this, redirect, 6283236);
        }
        return HornMonitor.getInstance();
    }

    @Override
    public ISyncService syncService() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RecommendedHornConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13995053)) {
            return (ISyncService) PatchProxy.accessDispatch(args, this, redirect, 13995053);
        }
        // Sync goes through the PikeSyncService singleton, so every configuration instance shares
        // one sync service.
        return PikeSyncService.getInstance();
    }

    @Override
    public IUUIDService uuidService() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RecommendedHornConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13875290)) {
            return (IUUIDService) PatchProxy.accessDispatch(args, this, redirect, 13875290);
        }
        // Returns whatever service UUIDServiceMgr holds at call time rather than a fixed
        // singleton, so the result follows that manager's state.
        return UUIDServiceMgr.get().service();
    }

    @Override
    public ISharkPushService sharkPushService() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RecommendedHornConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7758312)) {
            return (ISharkPushService) PatchProxy.accessDispatch(args, this, redirect, 7758312);
        }
        return SharkPushServiceMgr.get().service();
    }

    @Override
    public IHornInnerMonitorService innerMonitorService() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RecommendedHornConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12760343)) {
            return (IHornInnerMonitorService) PatchProxy.accessDispatch(args, this, redirect, 12760343);
        }
        return HornInnerMonitor.getInstance();
    }

    @Override
    public int getDeviceLevel() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = RecommendedHornConfiguration.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9879361)) {
            // The dispatched value is cast to Integer and unboxed, so a patch must return an
            // Integer here.
            return (Integer) PatchProxy.accessDispatch(args, this, redirect, 9879361);
        }
        // Keeps the base configuration's device level; only the patch path can change it.
        return super.getDeviceLevel();
    }
}
