/*
 * Accumulates WebView traffic for one business unit. Each addition is passed to updateNewTraffic,
 * and a running byte total is also kept per URL or host key in trafficByKey.
 */
package com.meituan.metrics.traffic.trace;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * webview流量业务单元
 */
public final class WebviewTraffic extends BusinessDetailUnit {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds rx + tx per key; the constructor seeds it under the url, and addTraffic adds under the
     * host.
     */
    public HashMap<String, Long> trafficByKey;

    public WebviewTraffic(long rx, long tx, boolean isWifi, String url, boolean background, String traffic_webview) {
        super(rx, tx, isWifi, background, traffic_webview, "mtWebview", false, true);
        if (PatchProxy.isSupport(new Object[]{new Long(rx), new Long(tx),
                isWifi ? (byte) 1 : (byte) 0, url, background ? (byte) 1 : (byte) 0, traffic_webview}, this, changeQuickRedirect, 5827075)) {
            PatchProxy.accessDispatch(new Object[]{new Long(rx), new Long(tx),
                    isWifi ? (byte) 1 : (byte) 0, url, background ? (byte) 1 : (byte) 0, traffic_webview}, this, changeQuickRedirect, 5827075);
        } else {
            trafficByKey = new HashMap<>();
            // Seeds the map with the first sample; for example, rx 200 and tx 50 stores 250 under
            // url.
            trafficByKey.put(url, rx + tx);
        }
    }

    public final void addTraffic(long rx, long tx, boolean isWifi, String host, boolean enableBgPlay) {
        if (PatchProxy.isSupport(new Object[]{new Long(rx), new Long(tx),
                isWifi ? (byte) 1 : (byte) 0, host, enableBgPlay ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6298771)) {
            PatchProxy.accessDispatch(new Object[]{new Long(rx), new Long(tx),
                    isWifi ? (byte) 1 : (byte) 0, host, enableBgPlay ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6298771);
            return;
        }
        // The parent update runs on every call, whichever key the bytes are filed under.
        updateNewTraffic(rx, tx, isWifi, enableBgPlay, true);
        Long trafficLong = trafficByKey.get(host);
        // An existing total grows: a host at 250 receiving rx 100 and tx 30 becomes 380, while an
        // unseen host starts at rx + tx.
        if (trafficLong != null) {
            trafficByKey.put(host, trafficLong + rx + tx);
        } else {
            trafficByKey.put(host, rx + tx);
        }
    }
}
