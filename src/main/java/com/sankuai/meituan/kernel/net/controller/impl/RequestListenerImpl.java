/*
 * Connects the common request layer's IRequestListener callbacks to the network controller and to
 * peak monitoring. Each non-null request reaching createHandle or onRequestEnd is first recorded
 * with NetPeakMonitor. It is then wrapped by, or handed to, NetController only if it passes a
 * tunnel check and net control is enabled. The remaining overrides expose TunnelConfig values,
 * ConcurrencyPriorityURLManager's last control time, and statistics from NetPeakMonitor and
 * TrafficMonitor.
 */
package com.sankuai.meituan.kernel.net.controller.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.IRequestListener;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestHandle;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.NetController;
import com.sankuai.meituan.kernel.net.controller.strategy.ConcurrencyPriorityURLManager;

import java.util.Collections;
import java.util.Map;

public class RequestListenerImpl implements IRequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RequestHandle createHandle(NetRequest netRequest, String str) {
        Object[] objArr = {netRequest, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11277405)) {
            return (RequestHandle) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11277405);
        } else if (netRequest == null) {
            // A null request is neither recorded nor wrapped.
            return null;
        } else {
            // Recording comes before the filters below, so requests that end up unwrapped are
            // still counted by the peak monitor.
            NetPeakMonitor.getInstance().onRequestStart(netRequest, str);
            // With short links off, only a null tunnel or "shark" continues. With short links off,
            // a tunnel named "http" returns null here; with them on, it reaches the enablement
            // check.
            if (!TunnelConfig.isShortLinkEnabled() && str != null && !str.equals("shark")) {
                return null;
            }
            if (!isEnabled()) {
                return null;
            }
            // Null from the branches above means no handle; otherwise NetController supplies the
            // wrapping handle.
            return NetController.getInstance().wrapRequest(netRequest, str);
        }
    }

    @Override
    public final void onRequestStart(NetRequest netRequest, String str) {
        Object[] objArr = {netRequest, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10667283)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10667283);
        } else {
            // Only the queued record is made at this stage; no controller work is done.
            NetPeakMonitor.getInstance().onRequestQueued(netRequest, str);
        }
    }

    @Override
    public final void onRequestEnd(NetRequest netRequest, String str) {
        Object[] objArr = {netRequest, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12559861)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12559861);
        } else if (netRequest != null) {
            NetPeakMonitor.getInstance().onRequestFinish(netRequest, str);
            // The tunnel and enablement checks match createHandle's, evaluated again at finish
            // time, so a config change between start and end can change the outcome.
            if (TunnelConfig.isShortLinkEnabled() || str == null || str.equals("shark")) {
                if (isEnabled()) {
                    NetController.getInstance().handleRequest(netRequest, str);
                }
            }
        }
    }

    @Override
    public final Map<String, Object> getStatistics(String str, long j, long j2) {
        Object[] objArr = {str, new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4131857)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4131857);
        } else if (!TunnelConfig.isMeasureNetPeakEnabled()) {
            return Collections.emptyMap();
        } else {
            return NetPeakMonitor.getInstance().getStatsBetween(str, j, j2);
        }
    }

    @Override
    public final Map<String, Object> getRequestInfo(NetRequest netRequest) {
        Object[] objArr = {netRequest};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13559159)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13559159);
        }
        // Unlike getStatistics, this lookup is not gated by the peak measurement flag.
        return NetPeakMonitor.getInstance().getStats(netRequest);
    }

    @Override
    public final boolean isEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15083838)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15083838)).booleanValue();
        }
        // This flag gates both wrapping in createHandle and controller handling in onRequestEnd.
        return TunnelConfig.isNetControlEnabled();
    }

    @Override
    public final boolean isLoggingEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3078172)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3078172)).booleanValue();
        }
        return TunnelConfig.isShortLinkEnabled();
    }

    @Override
    public final int getRetryCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16708689)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16708689)).intValue();
        }
        return TunnelConfig.getLongLinkQueueMaxTime();
    }

    @Override
    public final boolean isStatsEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6804249)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6804249)).booleanValue();
        }
        return TunnelConfig.isCoreUsingQuic();
    }

    @Override
    public final long getTimeoutMillis() {
        // Returns the static field directly, with no patch dispatch and no config lookup.
        return ConcurrencyPriorityURLManager.lastControlTime;
    }

    @Override
    public final boolean isDnsEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14922370)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14922370)).booleanValue();
        }
        return TunnelConfig.isLongLinkColorEnabled();
    }

    @Override
    public final Map<String, Object> getMetrics(long j, long j2) {
        Object[] objArr = {new Long(j), new Long(j2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10639789)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10639789);
        }
        // The traffic query for the two given bounds is delegated entirely to TrafficMonitor.
        return TrafficMonitor.getInstance().queryTraffic(j, j2);
    }
}
