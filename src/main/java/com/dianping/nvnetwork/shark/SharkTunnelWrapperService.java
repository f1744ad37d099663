/*
 * Routes each request to one of four lazily built SharkConnection instances and runs it there.
 * Request handling, preconnect, tunnel lookup, state, metric and callback registration all go
 * through selectService. selectService checks the cellular flag, then the QUIC-only flag, then may
 * build a QUIC connection, then picks the VIP connection for VeryHigh requests, and otherwise
 * falls back to TCP. Connection fields are volatile and are created with double-checked locking on
 * the class object. Every cellular selection re-arms a delayed CloseServiceTask, and the VIP
 * connection exists only between initVipService and releaseVipService.
 */
package com.dianping.nvnetwork.shark;

import android.content.Context;
import android.os.Build;

import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.TunnelClient;
import com.dianping.nvnetwork.http.HttpService;
import com.dianping.nvnetwork.shark.cellular.CellularNetworkManager;
import com.dianping.nvnetwork.util.NetUtils;
import com.dianping.nvnetwork.util.NetworkLog;
import com.dianping.nvtunnelkit.f.AbstractTunnelHandler;
import com.dianping.nvtunnelkit.f.TerminalHandler;
import com.dianping.nvtunnelkit.listener.ActiveReaderListener;
import com.dianping.nvtunnelkit.log.TunnelLog;
import com.dianping.nvtunnelkit.task.TaskScheduler;
import com.dianping.nvtunnelkit.utils.NetworkUtils;
import com.dianping.nvtunnelkit.utils.StringUtil;
import com.sankuai.meituan.common.net.request.RequestCall;
import com.sankuai.meituan.mquic.MQuicConfig;
import com.sankuai.meituan.mquic.MQuicManager;

import rx.Observable;

public class SharkTunnelWrapperService implements HttpService {
    /**
     * Volatile so the unlocked first null check in each double-checked block sees a reference that
     * another thread assigned under the class lock.
     */
    public volatile SharkConnection tcpService;
    public volatile SharkConnection quicService;
    public volatile SharkConnection vipService;
    public volatile SharkConnection cellularService;
    /**
     * Single delayed close shared by all cellular selections; it is built on the first
     * scheduleClose and then reused, so it keeps the connection it was first given.
     */
    public volatile Runnable closeTask;
    public Context context;
    /**
     * TunnelClient singleton captured at construction; configureQuic reads most QUIC settings
     * through it.
     */
    public TunnelClient config;

    public SharkTunnelWrapperService(Context context) {
        this.context = context;
        config = TunnelClient.getInstance();
    }

    @Override
    public Observable<com.dianping.nvnetwork.Response> exec(com.dianping.nvnetwork.Request request) {
        // Selection can create a connection, preconnect QUIC or re-arm the cellular close before
        // the request is sent.
        HttpService service = selectService(request);
        // These identity checks only pick a debug message; the request goes to the selected
        // connection either way.
        if (service == vipService) {
            NetworkLog.debug("VeryHigh request, use sharkTcpVipService: " + request.url());
        }
        if (service == cellularService) {
            NetworkLog.debug("request use cellularService: " + request.url());
        }
        return service.exec(request);
    }

    /**
     * Only a Boolean stored under the inner extra key useCellular counts; a null request, a
     * missing value or any other type yields false.
     */
    public static boolean isUseCellular(com.dianping.nvnetwork.Request request) {
        if (request == null) {
            return false;
        }
        Object obj = request.getInnerExtra("useCellular");
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        return false;
    }

    private void scheduleClose(SharkConnection service) {
        // Cancel the pending close and schedule it again after the configured delay
        TaskScheduler.getInstance().remove(closeTask);
        CellularNetworkManager.getInstance(context).registerNetworkCallback();
        // Created once and reused afterwards, even if a different service is passed in later.
        if (closeTask == null) {
            closeTask = new CloseServiceTask(service);
        }
        // Each cellular selection pushes the close back by cellularCloseDelay, so release happens
        // only after that long passes with no cellular selection; with a delay of 30, selections
        // at 0 and 20 move the close to 50.
        TaskScheduler.getInstance().postDelayed(closeTask, TunnelClient.getInstance().cellularCloseDelay());
    }

    private static void releaseService(SharkConnection service) {
        if (service != null) {
            service.release();
        }
    }

    /**
     * Picks the connection for a request, creating it lazily:
     * cellular, QUIC-only, VIP for VeryHigh priority, otherwise the TCP connection.
     */
    private SharkConnection selectService(com.dianping.nvnetwork.Request request) {
        // Cellular takes priority over every other route, including the QUIC-only flag.
        if (isUseCellular(request)) {
            if (cellularService == null) {
                // The second null check inside the class-wide lock stops two threads that both saw
                // null from each building a connection.
                synchronized (SharkTunnelWrapperService.class) {
                    if (cellularService == null) {
                        // The cellular connection gets its own connect timeout from TunnelClient;
                        // the QUIC and TCP_OLD connections are built without one.
                        cellularService = new SharkConnection(context, SharkConnection.ConnectionType.TCP_CELLULAR, TunnelClient.getInstance().cellularConnectTimeout());
                        NVGlobal.debug();
                    }
                }
            }
            // Re-armed on every cellular selection, so connect and getConnection with a cellular
            // request also delay the close.
            scheduleClose(cellularService);
            return cellularService;
        }
        // QUIC-only requests skip the network, 64-bit, SDK and library checks below and always get
        // the QUIC connection.
        if (request != null && request.isOnlyQuic()) {
            if (quicService == null) {
                synchronized (SharkTunnelWrapperService.class) {
                    if (quicService == null) {
                        // configureQuic runs inside the lock right before construction, so the
                        // MQuic settings are written once for each QUIC connection built.
                        configureQuic();
                        quicService = new SharkConnection(context, SharkConnection.ConnectionType.QUIC);
                        NVGlobal.debug();
                    }
                }
            }
            return quicService;
        }
        // Wi-Fi and other networks each have their own QUIC switch in TunnelClient.
        boolean enableQuic = NetworkUtils.isWifi(context) ? TunnelClient.getInstance().quicEnabledOnWifi() : TunnelClient.getInstance().quicEnabledOnOtherNetwork();
        // init quic service
        if (quicService == null && enableQuic
                && (NetUtils.is64Bit() && Build.VERSION.SDK_INT >= TunnelClient.getInstance().quicMinSdkVersion())
                && MQuicManager.isQuicLoadedOk()) {
            // This path only builds the QUIC connection and preconnects it when enabled; the
            // request still goes on to the VIP or TCP choice below and is never given quicService
            // here.
            synchronized (SharkTunnelWrapperService.class) {
                if (quicService == null) {
                    configureQuic();
                    quicService = new SharkConnection(context, SharkConnection.ConnectionType.QUIC);
                    if (TunnelClient.getInstance().quicPreconnectEnabled()) {
                        quicService.connect();
                    }
                    NVGlobal.debug();
                }
            }
        }

        // Reads the volatile field once, so a concurrent releaseVipService setting it to null
        // cannot slip in between the null check and the return.
        SharkConnection vip = vipService;
        // VIP is used only after initVipService has built it and the priority equals VeryHigh's
        // value; otherwise VeryHigh requests fall through to TCP.
        if (vip != null && request != null && request.getPriority() == RequestCall.VeryHigh.getValue()) {
            return vip;
        }

        // Default route, also taken for a null request, which is how getState, getMetric and
        // addConnectionCallback reach the TCP connection.
        if (tcpService == null) {
            synchronized (SharkTunnelWrapperService.class) {
                if (tcpService == null) {
                    tcpService = new SharkConnection(context, SharkConnection.ConnectionType.TCP_OLD);
                }
            }
        }
        return tcpService;
    }

    private void configureQuic() {
        // Copies every QUIC tuning value from TunnelClient into a fresh MQuicConfig, split into
        // transport, congestion and client sections, then installs it in MQuicManager.
        MQuicConfig mQuicConfig = new MQuicConfig();
        MQuicConfig.TransportConfig transportConfig = mQuicConfig.getTransportConfig();
        transportConfig.setActive_connection_id_limit_(config.quicActiveConnectionIdLimit());
        transportConfig.setDisable_active_migration_(config.quicDisableActiveMigration());
        transportConfig.setInitial_max_data_(config.quicInitialMaxData());
        transportConfig.setMax_ack_delay_(config.quicMaxAckDelay());
        transportConfig.setMax_idle_timeout_(config.quicMaxIdleTimeout());
        transportConfig.setInitial_max_stream_data_bidi_local_(config.quicInitialMaxStreamDataBidiLocal());
        transportConfig.setInitial_max_streams_bidi_(config.quicInitialMaxStreamsBidi());

        transportConfig.setEnable_0_rtt_(TunnelClient.getInstance().quicEnable0Rtt());

        transportConfig.setMax_retransmit_duration_(TunnelClient.getInstance().quicMaxRetransmitDuration());

        MQuicConfig.CongestionConfig congestionConfig = mQuicConfig.getCongestionConfig();
        congestionConfig.setAck_thresh_(config.quicAckThresh());
        congestionConfig.setCc_algo_(config.quicCcAlgo());
        congestionConfig.setInit_cwnd_(config.quicInitCwnd());
        congestionConfig.setInitial_rtt_(config.quicInitialRtt());
        congestionConfig.setMax_udp_payload_size_(config.quicMaxUdpPayloadSize());
        congestionConfig.setUse_adaptive_reorder_threshold_(config.quicUseAdaptiveReorderThreshold());
        congestionConfig.setUse_app_limit_(config.quicUseAppLimit());
        congestionConfig.setUse_dynamic_switch_cc_algo_(config.quicUseDynamicSwitchCcAlgo());
        congestionConfig.setUse_min_rtt_expire(config.quicUseMinRttExpire());

        MQuicConfig.ClientCustomConfig clientCustomConfig = mQuicConfig.getClientCustomConfig();
        clientCustomConfig.setMax_write_pkt_cnt_(config.quicMaxWritePktCnt());
        clientCustomConfig.setEnable_jni_opt_(config.quicEnableJniOpt());
        clientCustomConfig.setEnable_report_connect_errno_(config.quicEnableReportConnectErrno());
        clientCustomConfig.setConnect_retry_count_(config.quicConnectRetryCount());
        clientCustomConfig.setConnect_retry_interval_(config.quicConnectRetryInterval());
        clientCustomConfig.setEnable_log_send_errno_(config.quicEnableLogSendErrno());
        clientCustomConfig.setEnable_report_connect_trace_(config.quicEnableReportConnectTrace());
        clientCustomConfig.setEnable_write_log_(config.quicEnableWriteLog());
        clientCustomConfig.setCwnd_init_open_(config.quicCwndInitOpen());
        clientCustomConfig.setPto_ratio_(config.quicPtoRatio());
        clientCustomConfig.setDisable_clear_cid_(config.quicDisableClearCid());
        clientCustomConfig.setServer_abtest_(config.quicServerAbtest());
        clientCustomConfig.setEnable_free_ECC_(config.quicEnableFreeEcc());
        clientCustomConfig.setPsk_interval_(config.quicPskInterval());
        clientCustomConfig.setKeep_alive_interval_(config.quicKeepAliveInterval());
        clientCustomConfig.setSocket_retry_count_(config.quicSocketRetryCount());
        clientCustomConfig.setSocket_retry_errno_(config.quicSocketRetryErrno());
        // An empty index becomes 0 and a value of 3 parses to 3; a non-numeric value throws, is
        // printed, and leaves the abtest index unset on this config.
        try {
            int abtest_index;
            if (StringUtil.isEmpty(config.quicAbtestIndex())) {
                abtest_index = 0;
            } else {
                abtest_index = Integer.parseInt(config.quicAbtestIndex());
            }
            clientCustomConfig.setAbtest_index_(abtest_index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // These are static MQuicConfig fields, so they apply process-wide rather than to the
        // mQuicConfig instance built above.
        MQuicConfig.switchSocketCb = config.quicSwitchSocketCb();
        MQuicConfig.loopNum = config.quicLoopNum();

        MQuicConfig.quicImplV2Enable = config.quicImplV2Enabled();
        MQuicConfig.quicClientV2Enable = config.quicClientV2Enabled();

        // The QUIC thread pool, sized by quicThreadPoolSize, is set up only when the V2
        // implementation is enabled.
        if(config.quicImplV2Enabled()){
            MQuicManager.initQuicThreadPool(config.quicThreadPoolSize(), false);
        }

        // Installed only after every section has been filled in.
        MQuicManager.setQuicConfig(mQuicConfig);


        // Each numbered switch takes its value from the TunnelClient getter with the same number.
        MQuicManager.setQuicSwitch(2002, config.quicSwitch2002());
        MQuicManager.setQuicSwitch(2003, config.quicSwitch2003());
        MQuicManager.setQuicSwitch(2005, config.quicSwitch2005());
        MQuicManager.setQuicSwitch(2006, config.quicSwitch2006());
        MQuicManager.setQuicSwitch(2007, config.quicSwitch2007());
        MQuicManager.setQuicSwitch(2008, config.quicSwitch2008());
        MQuicManager.setQuicSwitch(2009, config.quicSwitch2009());
        MQuicManager.setQuicSwitch(2120, config.quicSwitch2120());
        MQuicManager.setQuicSwitch(2300, config.quicSwitch2300());
    }

    /**
     * Build connection before send request, which means pre-connection
     */
    public final void connect(com.dianping.nvnetwork.Request request) {
        // Uses the same routing as exec, so the connection opened is the one this request would
        // use, and a cellular request also re-arms the close.
        SharkConnection service = selectService(request);
        service.connect();
    }

    /**
     * Get the longLivedConnection.
     */
    public final AbstractTunnelHandler getConnection(com.dianping.nvnetwork.Request request) {
        // Returns the tunnel of the routed connection; selecting it can build that connection
        // first.
        SharkConnection service = selectService(request);
        return service.getTunnel();
    }

    /**
     * check long connection status
     */
    public final int getState() {
        // A null request routes to the TCP connection, which is built on first use, possibly
        // together with QUIC.
        SharkConnection service = selectService(null);
        return service.getState();
    }

    /**
     * get long connection metric
     */
    public final int getMetric() {
        // Any failure while selecting or reading the metric reports Integer.MAX_VALUE instead of
        // throwing.
        try {
            SharkConnection service = selectService(null);
            return service.getMetric();
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    public final void initVipService(RequestCall requestCallPriority, int connectTimeout) {
        // Builds and at once connects the VIP connection only while none exists; later calls
        // change nothing, including the connect timeout.
        if (vipService == null) {
            synchronized (SharkTunnelWrapperService.class) {
                if (vipService == null) {
                    vipService = new SharkConnection(context, SharkConnection.ConnectionType.TCP_VIP, connectTimeout);
                    vipService.connect();
                }
            }
        }
    }

    /**
     * Only VeryHigh tears the VIP connection down; any other priority, or an absent connection,
     * returns at once.
     */
    public final synchronized void releaseVipService(RequestCall requestCallPriority) {
        if (vipService == null || requestCallPriority != RequestCall.VeryHigh) {
            return;
        }
        // The terminal's active reader listener is cleared, when a terminal exists, before the
        // connection is destroyed.
        TerminalHandler terminalHandler = vipService.getTunnel().findTerminal();
        if (terminalHandler != null) {
            terminalHandler.setActiveReaderListener((ActiveReaderListener) null);
        }
        vipService.destroy();
        // Nulling the field sends VeryHigh requests back to TCP in selectService and lets
        // initVipService build a new VIP connection.
        vipService = null;
    }

    public final void addConnectionCallback(ConnectionCallback nvConnectionCallback) {
        try {
            // Registers on the connection a null request selects, which is the TCP connection;
            // failures are logged, not thrown.
            SharkConnection service = selectService(null);
            service.addConnectionCallback(nvConnectionCallback);
        } catch (Exception e) {
            TunnelLog.info("SharkTunnelWrapperService", "addNvConnectionCallback error, " + e.getMessage());
        }
    }

    /**
     * Called by CloseServiceTask.
     */
    public static void closeService(SharkConnection service) {
        // releaseService skips a null connection, so a null argument does nothing.
        SharkTunnelWrapperService.releaseService(service);
    }
}
