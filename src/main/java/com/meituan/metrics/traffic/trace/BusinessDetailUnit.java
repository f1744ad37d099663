/*
 * Holds one traffic sample tagged with its business, channel and background-play flag, on top of
 * the totals kept by TrafficUnit. The constructor hands the numbers to the superclass first and
 * sets the three tags only when PatchProxy does not take over the call, and toString prints the
 * totals, tags and count for logging.
 */
package com.meituan.metrics.traffic.trace;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 具体到细业务级别的流量数据
 */
public class BusinessDetailUnit extends TrafficUnit {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String business;
    public String channel;
    public boolean enableBgPlay;

    public BusinessDetailUnit(long total, long upTotal, boolean isUp,
                              boolean isWifi, String business, String channel, boolean enableBgPlay, boolean isRequest) {
        super(total, upTotal, isUp, isWifi, isRequest);
        // Longs are boxed and booleans packed as bytes 1 or 0 so that every argument fits the
        // Object array given to PatchProxy.
        Object[] os = {new Long(total), new Long(upTotal), isUp ? (byte) 1 : (byte) 0, isWifi ? (byte) 1 : (byte) 0,
                business, channel, enableBgPlay ? (byte) 1 : (byte) 0, isRequest ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BusinessDetailUnit.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15870861)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15870861);
            return;
        }
        this.business = business;
        this.channel = channel;
        this.enableBgPlay = enableBgPlay;
    }

    @Override
    public String toString() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BusinessDetailUnit.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 12927490)) {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, 12927490);
        }
        // downTotal and count are not set here; they come from TrafficUnit.
        return "BusinessDetailUnit{" +
                "total=" + total +
                ", upTotal=" + upTotal +
                ", downTotal=" + downTotal +
                ", business=" + business +
                ", channel=" + channel +
                ", enableBgPlay=" + enableBgPlay +
                ", count=" + count +
                '}';
    }
}
