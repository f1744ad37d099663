/*
 * Runs a QUIC tunnel that, when the pool has no connections, can send a secure request as early
 * data over a connection to the last stored best IP on port 443. chooseConnection builds that
 * connection on demand and records on each request's statistics whether and why zero-RTT applies;
 * otherwise the parent's pool selection is used. onConnectionSuccess stores the first successful
 * IP after construction or reset, so the next cold start can aim at it. A connectivity receiver
 * tells the channel state when the network comes back. The wrapped SendCallback and the request
 * hooks feed latency, outcomes and timing into RequestStatistics and ConfigProvider before events
 * reach the caller.
 */
package com.dianping.nvnetwork.shark;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.dianping.nvnetwork.ConnectionConfig;
import com.dianping.nvnetwork.MessageMeta;
import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.OutboundMessage;
import com.dianping.nvnetwork.RequestConfig;
import com.dianping.nvnetwork.RequestStatistics;
import com.dianping.nvnetwork.SendCallback;
import com.dianping.nvnetwork.TunnelClient;
import com.dianping.nvnetwork.e.ConnectionRegistry;
import com.dianping.nvnetwork.shark.netquality.ConfigProvider;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;
import com.dianping.nvnetwork.tnold.BaseTunnel;
import com.dianping.nvtunnelkit.channel.ChannelState;
import com.dianping.nvtunnelkit.connection.ConnectRequest;
import com.dianping.nvtunnelkit.connection.Connection;
import com.dianping.nvtunnelkit.connection.ConnectionListener;
import com.dianping.nvtunnelkit.core.TunnelConfig;
import com.dianping.nvtunnelkit.core.TunnelListener;
import com.dianping.nvtunnelkit.exception.SendException;
import com.dianping.nvtunnelkit.logger.LogTag;
import com.dianping.nvtunnelkit.logger.LogUtils;
import com.dianping.nvtunnelkit.monitor.MonitorService;
import com.dianping.nvtunnelkit.utils.NetworkUtils;
import com.dianping.nvtunnelkit.utils.StringUtil;
import com.sankuai.meituan.common.net.request.RequestListenerDispatcher;
import com.sankuai.meituan.mquic.MQuicAsyncClientV2;
import com.sankuai.meituan.mquic.MQuicManager;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * QUIC tunnel that can send early data over a 0-RTT connection to the last successful IP.
 */
public final class QuicTunnelConnection extends TunnelWrapper implements ListenerHolder {

    public static final String TAG;

    public TunnelListener tunnelListener;

    /**
     * Receives latency samples, success and failure notices, failure summaries and finish times
     * from the send callback and the connection and request hooks.
     */
    public ConfigProvider statsReporter;

    /**
     * The single early-data connection, built lazily by createZeroRttConnection, returned by
     * chooseConnection only while the pool is empty, and cleared only by reset.
     */
    public QuicConnection zeroRttConnection;

    /**
     * Set before the receiver is registered and cleared by the first broadcast, which is then
     * ignored; it is written from the receiver callback, so it is volatile.
     */
    public volatile boolean networkChangePending;

    /**
     * Adds 100 to the compliance and init metric codes until the init metric is first reported; it
     * is cleared only when reporting is enabled.
     */
    public boolean firstInit = true;

    /**
     * Lets onConnectionSuccess write last_best_ip once per construction or reset, and only while
     * zero-RTT is enabled.
     */
    public boolean needSaveBestIp = true;

    static {
        TAG = LogTag.build("QuicTunnel");
    }

    public QuicTunnelConnection(Context context, ConnectionConfig connectionConfig,
                                TunnelListener tunnelListener, TunnelConfig config) {
        super(context, connectionConfig, tunnelListener, config);

        registerConnectivityReceiver(context);

        this.tunnelListener = tunnelListener;

        // 数据统计
        statsReporter = ConfigProvider.get(context);
    }

    /**
     * On each later broadcast where the network is connected, tells the channel state that the
     * network is restored; a disconnection is only logged.
     */
    private void registerConnectivityReceiver(final Context context) {
        // skip the first broadcast received after registration
        networkChangePending = true;

        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The first broadcast is consumed: the constructor sets the flag, the first
                // onReceive clears it and returns, and the second one is handled normally.
                if (networkChangePending) {
                    networkChangePending = false;
                    return;
                }

                boolean isConnected = NetworkUtils.isConnected();
                LogUtils.log(TAG, "connectivity state changed! isConnected: " + isConnected);

                if (isConnected) {
                    final ChannelState<QuicConnection> channelState = QuicTunnelConnection.this.getChannelState();

                    if (channelState != null) {
                        channelState.onNetworkRestored();
                    }
                }
            }
        }, intentFilter);
    }

    @Override
    public void start() {
        super.start();
        LogUtils.log("mquic", "Early data 0rtt connect start, switch: " + TunnelClient.getInstance().isZeroRttEnabled());
    }

    @Override
    public void reset() {
        // Clearing the early-data connection lets the next chooseConnection build a new one, and
        // re-arming the flag lets the next successful connection update the stored IP.
        super.reset();
        needSaveBestIp = true;
        zeroRttConnection = null;
    }

    /**
     * Asks MQuicManager whether zero-RTT may be used and times the call. When reporting is on, it
     * records 200 for yes or 400 for no, plus 100 before the first init report; a first-time yes
     * gives 300. Any exception is printed and counts as not compliant, because result stays false.
     */
    private boolean checkZeroRttCompliant() {
        boolean result = false;
        try {
            long start = SystemClock.elapsedRealtime();
            result = MQuicManager.is0rttCompliant();
            int cost = (int) (SystemClock.elapsedRealtime() - start);
            if(TunnelClient.getInstance().isReportEnabled()) {
                MonitorService.getInstance().pv4(0, "tunnel_0rtt_compliant",0,5,(result ? 200 : 400) + (firstInit ? 100 : 0),10,10, cost,"","",100);
            }
            if(NVGlobal.debug()) {
                LogUtils.log("mquic", "Early data 0rtt is0rttCompliant: " + result + "  " + cost);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reports the connection's request count under 200 when success is 1 and 400 otherwise. It
     * then stamps success onto the statistics of every pending session whose message went out on
     * this connection. The listener passes 1 on connect and 2 on close.
     */
    private void updateZeroRttStatus(QuicConnection quicConnection, int success) {
        if(TunnelClient.getInstance().isReportEnabled()) {
            MonitorService.getInstance().pv4(0, "0rtt_request_count",0,5,(success == 1 ? 200 : 400),10,10, quicConnection.getRequestCount(),"","",100);
            if(NVGlobal.debug()) {
                LogUtils.log("mquic", "Early data 0rtt 0rtt_request_count " + quicConnection.getRequestCount() + " status " + success);
            }
        }
        for (BaseTunnel.Session tunnelSession : sessions.values()) {
            OutboundMessage message = tunnelSession.message;
            if(message.connection == quicConnection) {
                if(NVGlobal.debug()) {
                    LogUtils.log("mquic", "Early data 0rtt handle 0rtt status " + message.request.sessionId);
                }
                RequestStatistics.get(message.request.url).setZeroRttStatus(success);
            }
        }
    }

    /**
     * Builds the early-data connection only when the switch is on, none exists yet, the pool is
     * empty and the library reports compliance. These are checked in that order, so the compliance
     * call and its metric are skipped whenever an earlier check fails.
     */
    private void createZeroRttConnection() {
        if (!TunnelClient.getInstance().isZeroRttEnabled()) {
            return;
        }
        if (zeroRttConnection != null) {
            return;
        }
        if (!getChannelState().getConnections().isEmpty()) {
            return;
        }
        if (!checkZeroRttCompliant()) {
            return;
        }
        long start = SystemClock.elapsedRealtime();
        // Reads the IP stored by onConnectionSuccess; when it is empty nothing is built and
        // zeroRttConnection stays null, so the next call runs every check again.
        String lastBestIp = MQuicAsyncClientV2.storageReadString("last_best_ip");
        if (StringUtil.isNotEmpty(lastBestIp)) {
            final SocketAddress socketAddress = new InetSocketAddress(lastBestIp, 443);
            zeroRttConnection = QuicConnectionFactory.create(socketAddress, new ConnectionListener() {
                @Override
                public void onClosed(Connection connection) {
                    handleClosed((QuicConnection) connection);
                }

                @Override
                public void onConnected(Connection connection) {
                    handleConnected((QuicConnection) connection);
                }

                // Once connected, the connection stops sending early data and joins the pool only
                // while the pool is below its maximum. With a maximum of 2 and 2 already present,
                // it is closed instead. Either way zeroRttConnection still refers to it until
                // reset.
                private void handleConnected(QuicConnection quicConnection) {
                    updateZeroRttStatus(quicConnection, 1);
                    quicConnection.setEarlyData(false);
                    if (QuicTunnelConnection.this.getChannelState().getMaxConnections()
                            > QuicTunnelConnection.this.getChannelState().getConnections().size()) {
                        QuicTunnelConnection.this.getChannelState().addConnection(quicConnection);
                        if (NVGlobal.debug()) {
                            LogUtils.log("mquic", "Early data 0rtt connection enter poll ip: " + quicConnection.getIp());
                        }
                    } else {
                        if (NVGlobal.debug()) {
                            LogUtils.log("mquic", "Early data 0rtt connection not enter poll ip: " + quicConnection.getIp());
                        }
                        quicConnection.close();
                    }
                }

                // Stamps status 2 on pending requests sent over this connection; zeroRttConnection
                // is left as it is.
                private void handleClosed(QuicConnection quicConnection) {
                    updateZeroRttStatus(quicConnection, 2);
                    if (NVGlobal.debug()) {
                        LogUtils.log("mquic", "Early data 0rtt connection closed. ip: " + quicConnection.getIp());
                    }
                }

                @Override
                public void onError(Connection connection, Throwable throwable) {

                }
            });
            // The new connection sends early data until handleConnected turns this off.
            zeroRttConnection.setEarlyData(true);
            int cost = (int) (SystemClock.elapsedRealtime() - start);
            if (TunnelClient.getInstance().isReportEnabled()) {
                // The init metric code is 100 on the first reported creation and 0 after that;
                // cost runs from before the storage read to here.
                MonitorService.getInstance().pv4(0, "tunnel_0rtt_init", 0, 5, firstInit ? 100 : 0, 10, 10, (int) cost, "", "", 100);
                firstInit = false;
            }
            if (NVGlobal.debug()) {
                LogUtils.log("mquic", "Early data 0rtt connect create, cost: " + cost);
            }
        }
    }

    @Override
    public QuicConnection chooseConnection(RequestConfig requestConfig) {
        RequestStatistics.Record statEvent = RequestStatistics.get(requestConfig.url);
        if (getChannelState().getConnections().isEmpty() && requestConfig.secure) {
            statEvent.setZeroRttCandidate(1);
        } else {
            statEvent.setZeroRttCandidate(0);
        }

        // This can build the early-data connection even for an insecure request; only the check
        // further down decides whether this request uses it.
        createZeroRttConnection();

        if (!TunnelClient.getInstance().isZeroRttEnabled()) {
            RequestStatistics.get(requestConfig.url).setZeroRttStatus(-1);
        } else if (!getChannelState().getConnections().isEmpty()) {
            RequestStatistics.get(requestConfig.url).setZeroRttStatus(-2);
        } else if (!requestConfig.secure) {
            RequestStatistics.get(requestConfig.url).setZeroRttStatus(-3);
        } else {
            RequestStatistics.get(requestConfig.url).setZeroRttStatus(0);
        }

        if (zeroRttConnection != null) {
            // Both conditions are checked again because the connection may come from an earlier
            // call and the pool may have filled since.
            if (getChannelState().getConnections().isEmpty() && requestConfig.secure) {
                if (NVGlobal.debug()) {
                    LogUtils.log("mquic", "Early data 0rtt connection has been choose. url: " + requestConfig.sessionId + " id:" + requestConfig.url);
                }
                return zeroRttConnection;
            }
        }
        if (NVGlobal.debug()) {
            LogUtils.log("mquic", "Early data 0rtt connection has been not choose. "
                    + "isEnable0Rtt: " + requestConfig.secure + " ConnectionsNum: " + getChannelState().getConnections().size()
                    + " quicConnection0Rtt: " + zeroRttConnection + " is0rttCompliant: " + null
                    + " url: " + requestConfig.sessionId);
        }

        // Falls back to the parent's normal pool selection.
        return super.chooseConnection(requestConfig);
    }

    @Override
    public void onConnectionSuccess(QuicConnection connection) {
        super.onConnectionSuccess(connection);
        LogUtils.log(TAG, "onConnectionSuccess, connection id: "
                + connection.getId() + ", ip:" + connection.getIp());

        if (SharkConfig.getInstance().isEnableV2()) {
            statsReporter.addLatency("", (double) connection.getLatency());
        }

        if (needSaveBestIp && TunnelClient.getInstance().isZeroRttEnabled()) {
            MQuicAsyncClientV2.storageWriteString("last_best_ip", connection.getIp());
            needSaveBestIp = false;
        }
    }

    @Override
    public void sendRequest(final RequestConfig request) {
        super.sendRequest(request);
    }

    @Override
    public void removeRequest(final RequestConfig request) {
        super.removeRequest(request);
    }

    @Override
    public void onRequestConnected(final RequestConfig request, final QuicConnection connection) {
        super.onRequestConnected(request, connection);

        final String url = request.url;

        if (StringUtil.isEmpty(url)) {
            return;
        }

        RequestStatistics.get(url).markConnectionAssigned();
        RequestStatistics.get(url).markRequestStart();
        RequestStatistics.get(url).setIp(connection.getIp());

        if (RequestListenerDispatcher.isEnabled()) {
            RequestStatistics.get(url).setConnection(connection).setConnectionInfo(ConnectionRegistry.getInstance().connectionInfo(connection)).setPoolConnectionCounts(ConnectionRegistry.getInstance().poolConnectionCounts());
        }
    }

    @Override
    public QuicConnection createConnection(ConnectRequest connRequest, SocketAddress socketAddress) {
        return new QuicConnection(connRequest, socketAddress);
    }

    @Override
    public void setListener(final SendCallback listener) {
        super.setListener(new SendCallback() {
            @Override
            public void onSent(final OutboundMessage om) {
                MessageMeta meta = om.meta;
                RequestStatistics.Record statEvent = RequestStatistics.get(meta.url);

                // On success, cost is the nanoseconds since the record's start, divided down to
                // milliseconds: 250,000,000 ns gives 250. Under V2, the latency sample is skipped
                // once the message sequence reaches the IP report limit.
                if (meta.success) {
                    statEvent.setRetryCount(meta.retryCount).setRetried(meta.retryCount > 0);
                    om.costMillis = (System.nanoTime() - statEvent.getStartNanos()) / 1000000L;
                    if (!SharkConfig.getInstance().isEnableV2() || om.sequence < TunnelClient.getInstance().getIpReportLimit()) {
                        statsReporter.addLatency(om.request.sessionId, (double) om.costMillis);
                    }
                    statsReporter.onRequestSuccess(meta.url);
                } else {
                    // The result, cost, codes and error are copied into the record first, so the
                    // summary passed to addSummary already includes them.
                    statEvent.setResult(om.result);
                    statEvent.setCostMillis(om.costMillis);
                    statEvent.setStatusCode(meta.statusCode);
                    statEvent.setSubCode(meta.subCode);
                    statEvent.setErrorInfo(meta.errorInfo);

                    statsReporter.addSummary(statEvent.getSummary());
                    statsReporter.onRequestFailure(meta.url);
                }

                // Statistics are updated before the caller's listener runs, so om.costMillis is
                // already set for a successful message.
                if (listener != null) {
                    listener.onSent(om);
                }
            }

            @Override
            public void onSendFailed(final OutboundMessage om, SendException t) {
                if (listener != null) {
                    listener.onSendFailed(om, t);
                }
            }

            @Override
            public void onReceived(final OutboundMessage om, String responseBody) {
                if (listener != null) {
                    listener.onReceived(om, responseBody);
                }
            }

            @Override
            public void onError(Throwable cause) {
                if (listener != null) {
                    listener.onError(cause);
                }
            }

            @Override
            public void onTimeout(OutboundMessage om) {
                if (listener != null) {
                    listener.onTimeout(om);
                }
            }
        });
    }

    @Override
    public void onRequestTimed(final RequestConfig request, final QuicConnection connection,
                               final long timestampInNano, final int seq, final byte state) {
        // Timing points also go to TunnelStatusRecorder after the parent handles them.
        super.onRequestTimed(request, connection, timestampInNano, seq, state);
        TunnelStatusRecorder.reportTunnelTiming(request, connection, timestampInNano, seq, state);
    }

    @Override
    public void onRequestFinished(final RequestConfig request, final QuicConnection connection, final byte state) {
        // Every finish is reported to TunnelStatusRecorder. Only state 0 with a non-empty URL also
        // marks the record finished and stores the wall-clock finish time.
        super.onRequestFinished(request, connection, state);
        TunnelStatusRecorder.reportTunnelState(request, connection, state);

        String url = request.url;

        if (StringUtil.isEmpty(url)) {
            return;
        }

        if (state == 0) {
            RequestStatistics.get(url).markFinished();
            statsReporter.recordRequestTime(url, System.currentTimeMillis());
        }
    }

    @Override
    public void onNetworkAvailable(final boolean networkAvailable) {
        // Stores nanoTime when the network becomes available and -1 when it is lost, so -1 marks
        // an unavailable network.
        super.onNetworkAvailable(networkAvailable);
        if (networkAvailable) {
            RequestStatistics.setNetworkAvailableTime(System.nanoTime());
        } else {
            RequestStatistics.setNetworkAvailableTime(-1L);
        }
    }

}
