/*
 * Extends the tunnel with readiness timing reports, per-request metrics and probe address updates.
 * start() stamps readyStartTime and connectTime only while readyStartTime is zero. The next
 * setReady(true) reports the elapsed cost to TunnelMonitor and clears the stamp, and stop() clears
 * it too, so one stamp yields at most one report. When RequestListenerDispatcher enables retry,
 * each connection is registered with ConnectionRegistry on connect and unregistered on close. The
 * pool itself is registered under tunnelName until stop(). send() and selectConnection() write
 * per-URL RequestMetrics fields.
 */
package com.dianping.nvnetwork.shark;

import android.content.Context;
import android.os.SystemClock;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.NetworkConfig;
import com.dianping.nvnetwork.RequestConfig;
import com.dianping.nvnetwork.ConnectionConfig;
import com.dianping.nvnetwork.RequestMetrics;
import com.dianping.nvnetwork.e.ConnectionRegistry;
import com.dianping.nvnetwork.log.Logger;
import com.dianping.nvnetwork.log.TraceLogger;
import com.dianping.nvnetwork.tnold.Connection2;
import com.dianping.nvtunnelkit.conn.Envelope;
import com.dianping.nvtunnelkit.f.ConnectListener;
import com.dianping.nvtunnelkit.core.Serializer;
import com.dianping.nvtunnelkit.f.Status;
import com.dianping.nvtunnelkit.monitor.TunnelMonitor;
import com.dianping.nvtunnelkit.utils.ExtraUtil;
import com.meituan.mquic.base.probe.ProbeStatusProvider;
import com.sankuai.meituan.common.net.request.RequestListenerDispatcher;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class TunnelWrapper<C extends Connection2> extends com.dianping.nvnetwork.tnold.TNTunnel {

    /**
     * Read once from NetworkConfig at construction and used in both the "ab" tag and the merged
     * extra of ready reports.
     */
    public String abTag;
    public boolean reportEnabled;
    public String tunnelName;
    /**
     * Counts ready reports. The post-increment means the first report carries rc 0.
     */
    public int readyCount;
    /**
     * Zero means no ready measurement is pending. It is set in start() and cleared after a report
     * and in stop().
     */
    public long readyStartTime;
    public ProbeStatusProvider probe;
    public Context context;
    /**
     * Baseline for the tunnel-elapsed metric in send(). It is stamped together with readyStartTime
     * and is not cleared by stop().
     */
    public long connectTime;

    public TunnelWrapper(Context context, ConnectionConfig config, Status status, Serializer serializer) {
        super(context, config, status, serializer);
        readyCount = 0;
        tunnelName = status.getTunnelName();
        abTag = NetworkConfig.getInstance().getAbTag();
        reportEnabled = NetworkConfig.getInstance().isReadyReportEnabled();
        this.context = context;
        probe = ProbeStatusProvider.getInstance(context);
        // Created before any addHandler call can run. Copy-on-write lets readers iterate while
        // handlers are added.
        listeners = new CopyOnWriteArrayList<>();
        if (RequestListenerDispatcher.isRetryEnabled()) {
            addConnectListener(new ConnectListener<C>() {

                @Override
                public void onConnectFailed(Envelope connection, Throwable e) {
                }

                @Override
                public void onConnected(Envelope connection) {
                    // The casts assume every Envelope this tunnel reports is a Connection2.
                    ConnectionRegistry.getInstance().register((Connection2)connection);
                }

                @Override
                public void onClosed(Envelope connection) {
                    ConnectionRegistry.getInstance().unregister((Connection2)connection);
                }
            });
            // Paired with unregisterPool in stop() under the same tunnelName and the same retry
            // check.
            ConnectionRegistry.getInstance().registerPool(tunnelName, this);
        }
    }

    @Override
    public void start() {
        super.start();
        // Repeated start() calls keep the first baseline until a report or stop() resets
        // readyStartTime to zero.
        if (readyStartTime == 0) {
            readyStartTime = SystemClock.elapsedRealtime();
            connectTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void send(RequestConfig config) {
        super.send(config);
        // For example, connectTime 10000 ms and a send at 10450 ms give 450. The difference is
        // cast to int.
        RequestMetrics.get(config.url).setTunnelElapsed((int) (SystemClock.elapsedRealtime() - connectTime));
    }

    public C selectConnection(RequestConfig config) {
        RequestMetrics.Record delegate = RequestMetrics.get(config.url);
        // The flag is 1 only for an enqueued request that finds the pool empty. Every selection
        // overwrites the previous value.
        if(getConnectionPool().getConnections().isEmpty() && config.enqueued) {
            delegate.setNoConnection(1);
        } else {
            delegate.setNoConnection(0);
        }
        return (C) super.selectConnection(config);
    }

    @Override
    public void setReady(boolean isReady) {
        super.setReady(isReady);
        // Reports only when the tunnel becomes ready while a start stamp is pending and reporting
        // is enabled.
        if (isReady && (readyStartTime > 0) && reportEnabled) {
            try {
                JSONObject base = new JSONObject();
                base.put("ab", abTag);
                base.put("ty", "ti");
                base.put("rc", readyCount++);
                String tag = base.toString();
                // For example, a stamp at 5000 ms and ready at 5320 ms give a cost of 320.
                final int cost = (int) (SystemClock.elapsedRealtime() - readyStartTime);
                TunnelMonitor.getInstance().report(0L, "tunnel_" + tunnelName + "_ready", 0, 0, 0, 0,
                        200, 0, 0, cost, null, null, 100,
                        null, null, null, null,
                        null, null, null,
                        ExtraUtil.merge(abTag, tag));
                // Later setReady(true) calls skip the report until start() stamps again.
                readyStartTime = 0;
                if(NVGlobal.debug()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("tunnelName: ");builder.append(tunnelName); builder.append(" readyCount: "); builder.append(readyCount);
                    builder.append(" cost: "); builder.append(cost);
                }

            } catch (Exception ex) {
                // ignore
            }
        }
        Logger.log("TNTunnelWrapper", "isReady:"+isReady);
        if (isReady && NetworkConfig.getInstance().isProbeEnabled()) {
            try {
                List<C> connections = getConnectionPool().getConnections();
                // Holds the list's lock so the emptiness check and the read of the first
                // connection see the same contents.
                synchronized (connections) {
                    if(!connections.isEmpty()) {
                        InetSocketAddress address = (InetSocketAddress) connections.get(0).getRemoteAddress();
                        String ip = address.getAddress().getHostAddress();
                        int port = address.getPort();
                        TraceLogger.log("TNTunnelWrapper, update probe ip, tunnelName:" + tunnelName + ", ip:" + ip + ", port:" + port);
                        // Only the TCP_OLD and QUIC tunnel names update the probe. Other names
                        // only log the address.
                        if(tunnelName.equals(TunnelInfo.Type.TCP_OLD.tunnelName)) {
                            probe.updateTcpAddress(ip, port);
                        } else if(tunnelName.equals(TunnelInfo.Type.QUIC.tunnelName)){
                            probe.updateQuicAddress(ip, port);
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are reported as "updateIpEx" with the exception text and are not
                // rethrown.
                TunnelMonitor.getInstance().pv4(0,"updateIpEx",0, 2,200,0,0, 0,null,e + "");
            }
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Clearing the stamp lets the next start() take a fresh readiness and tunnel-elapsed
        // baseline.
        readyStartTime = 0;
        if(RequestListenerDispatcher.isRetryEnabled()) {
            ConnectionRegistry.getInstance().unregisterPool(tunnelName);
        }
    }

    public List<ConnectionCallback> listeners;

    public final void addHandler(ConnectionCallback callback) {
        // Null callbacks are dropped. The same callback can be added more than once.
        if(callback != null) {
            listeners.add(callback);
        }
    }
}
