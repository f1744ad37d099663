/*
 * Runs repeated paired probes against one TCP and one UDP endpoint, and decides from cached
 * results whether UDP is usable. init loads the native library and takes the first load-balancer
 * address for each protocol. It then starts a probe loop that re-arms itself and registers a
 * connectivity receiver. Each probe round zips the TCP and UDP results, stores both under the
 * current local IPv4 address plus probe type, and reports the outcome. isUdpOk later compares the
 * stored loss rates. Probe rounds and background switches run as tasks on ProbeQualityMonitor.
 */
package com.meituan.mquic.base.probe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.dianping.nvlbservice.DetailWidthTask;
import com.dianping.nvlbservice.HornConfigListener;
import com.dianping.nvlbservice.LoadBalancerServiceFactory;
import com.dianping.nvlbservice.ScreenOrientationHelper;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.mquic.base.util.BaseMovieDetailFragment;
import com.meituan.mquic.base.util.MovieInfoBlock2;

import dianping.com.nvlinker.NvLinkerContext;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

/**
 * UDP质量探测状态提供者
 * 统一入口，封装配置读取、探测调度、缓存、状态判定、监听
 */
public class ProbeStatusProvider {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile ProbeStatusProvider instance;
    private Context context;

    // 当前探测IP及端口
    private String localIp;
    private String tcpIp;
    private int tcpPort = 443;
    private String udpIp;
    private int udpPort = 443;
    private boolean background;

    private static final String logTag = "ProbeStatusProvider";
    private static CIPStorageCenter storage;
    /**
     * Set at the start of init so only one caller proceeds. It is reset to false if the native
     * library fails to load, which keeps isEnabled false and lets init run again.
     */
    private AtomicBoolean loaded = new AtomicBoolean();
    private Subscription probeSubscription;
    /**
     * True from registration until the first broadcast, which is then dropped. Registering for the
     * connectivity action delivers the current sticky state at once, and that is not a real
     * change.
     */
    private volatile boolean ignoreConnectivityChange;

    private DetailWidthTask nvlbService;

    private ProbeStatusProvider(Context context) {
        this.nvlbService = LoadBalancerServiceFactory.getService();
        // Keeps the application context, because the singleton outlives any activity that passed
        // its own context.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static ProbeStatusProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (ProbeStatusProvider.class) {
                if (instance == null) {
                    instance = new ProbeStatusProvider(context);
                }
            }
        }
        return instance;
    }

    public final void init() {
        // Returns when tunnelling is off in config or another call has already claimed the load.
        if (!ProbeConfig.getInstance().enableTunnel || !loaded.compareAndSet(false, true)) {
            return;
        }
        localIp = getLocalIp();
        try {
            long m = SystemClock.elapsedRealtime();
            System.loadLibrary("mquic");
            long n = SystemClock.elapsedRealtime();
            if (NvLinkerContext.getMonitorService() != null) {
                NvLinkerContext.getMonitorService().pv4(0L, "mquic_load2", 0, 5, 200, 10 , 10, (int)(n-m),"", "", 100);
            }
        } catch (Throwable e) {
            // Catching Throwable also covers UnsatisfiedLinkError when the library is missing.
            BaseMovieDetailFragment.log(logTag, "loadLibrary Exception: " + e);
            loaded.set(false);
            if (NvLinkerContext.getMonitorService() != null) {
                NvLinkerContext.getMonitorService().pv4(0L, "mquic_load2", 0, 5, -200, 10 , 10, 0,"", e.toString(), 100);
            }
            return;
        }
        MovieInfoBlock2.init(context);
        // Storage is created only here, after the library loads. loadCachedResult and saveResult
        // both depend on it.
        storage = CIPStorageCenter.instance(context, "probe");
        // 从负载均衡服务获取首个可用地址
        List<ScreenOrientationHelper> ipLists = nvlbService.getAddressList(HornConfigListener.SHARK);
        // Only the first address is used. If the list is null or empty, tcpIp stays null and every
        // round returns early until updateTcpIp supplies one. The port then stays at 443.
        if (ipLists != null && !ipLists.isEmpty()) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) ipLists.get(0).getSocketAddress();
            tcpIp = inetSocketAddress.getAddress().getHostAddress();
            tcpPort = inetSocketAddress.getPort();
        }

        List<ScreenOrientationHelper> ipLists2 = nvlbService.getAddressList(HornConfigListener.QUIC);
        if (ipLists2 != null && !ipLists2.isEmpty()) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) ipLists2.get(0).getSocketAddress();
            udpIp = inetSocketAddress.getAddress().getHostAddress();
            udpPort = inetSocketAddress.getPort();
        }
        BaseMovieDetailFragment.log(logTag, "init, curTcpIp: " + tcpIp + " curTcpPort: " + tcpPort + " curUdpIp：" + udpIp + " curUdpPort：" + udpPort);
        // The first round starts before the receiver exists, so the receiver cannot trigger a
        // duplicate round at startup.
        scheduleProbe();
        registerConnectivityReceiver(context);
    }

    private boolean isEnabled() {
        return ProbeConfig.getInstance().enableTunnel && loaded.get();
    }

    /**
     * Unlike isEnabled, this reads only config flags and ignores whether the library loaded.
     */
    public final boolean isBackgroundProbing() {
        return (ProbeConfig.getInstance().enableTunnel && ProbeConfig.getInstance().enableUDPProbe);
    }

    /**
     * 判断UDP是否可用（规则：丢包率差不超过阈值）
     */
    public final boolean isUdpOk() {
        // When probing is disabled or the library is not loaded, the answer defaults to usable, so
        // callers are not blocked.
        if (!isEnabled()) {
            return true;
        }
        if (!ProbeConfig.getInstance().enableUDPProbe) {
            return true;
        }
        JSONObject tcp = loadCachedResult(localIp + "-2");
        JSONObject udp = loadCachedResult(localIp + "-1");
        if (tcp != null && udp != null) {
            try {
                // Example: UDP loss 0.3, TCP loss 0.1 and maxLossDiff 0.1 give a diff of 0.2, so
                // the result is false.
                double lossDiff = udp.getDouble("loss_rate") - tcp.getDouble("loss_rate");
                boolean ok = (lossDiff <= ProbeConfig.getInstance().maxLossDiff);
                BaseMovieDetailFragment.log(logTag, "isUdpOk: " + ok + " localIp: " + localIp + " lossDiff: " + lossDiff);
                return ok;
            } catch (JSONException ignored) {
            }
        } else {
            // Either result missing, unparsable or older than storeExpiryTime makes UDP count as
            // not usable.
            BaseMovieDetailFragment.log(logTag, "isUdpOk: false localIp: " + localIp
                    + " because: tcpResult: " + (tcp == null) + " udpResult: " + (udp == null));
            return false;
        }
        // 默认不阻断可用
        return true;
    }

    private void registerConnectivityReceiver(Context context) {
        ignoreConnectivityChange = true;
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ignoreConnectivityChange) {
                    ignoreConnectivityChange = false;
                    return;
                }
                // Refreshes localIp so that results on the new network are cached under its own
                // keys.
                localIp = getLocalIp();
                boolean connected = MovieInfoBlock2.isConnected();
                BaseMovieDetailFragment.log(logTag, "connectivity state changed! isConnected: " + connected);

                if (!connected) {
                    return;
                }
                getInstance(context).startProbe();
            }
        }, filter);
    }

    /**
     * 进入/退出后台模式
     */
    public final void setBackgroundMode(final boolean inBackground) {
        if (!isEnabled()) {
            return;
        }
        ProbeQualityMonitor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The background flag is written inside the executor task; startProbe reads it
                // inside its own task.
                background = inBackground;

                if (!inBackground) {
                    localIp = getLocalIp();
                    startProbe();
                } else {
                    // Cancels only the in-flight result pair. Scheduled rounds keep coming but
                    // return early while background is true.
                    if (probeSubscription != null && !probeSubscription.isUnsubscribed()) {
                        probeSubscription.unsubscribe();
                        BaseMovieDetailFragment.log(logTag, "setBackgroundMode, unsubscribe");
                    }
                }
            }
        });
    }

    /**
     * 启动一次探测
     */
    public final void startProbe() {
        if (!isEnabled()) {
            return;
        }
        ProbeQualityMonitor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BaseMovieDetailFragment.log(logTag, "startProbe, curTcpIp: " + tcpIp + " curUdpIp: " + udpIp + " isBackground：" + background + " localIp：" + localIp);
                if (tcpIp == null || udpIp == null || background) {
                    return;
                }
                // Type 2 is TCP and type 1 is UDP, matching the "-2" and "-1" suffixes that
                // isUdpOk reads.
                ProbeTask task1 = createProbeTask(2, tcpIp, tcpPort);
                ProbeTask task2 = createProbeTask(1, udpIp, udpPort);
                Observable<ProbeResult> result1 = ProbeEngine.startProbeTask(task1);
                Observable<ProbeResult> result2 = ProbeEngine.startProbeTask(task2);
                // Drops the previous round's subscription so that only the newest pair gets saved
                // and reported.
                if (probeSubscription != null && !probeSubscription.isUnsubscribed()) {
                    BaseMovieDetailFragment.log(logTag, "startProbe, unsubscribe");
                    probeSubscription.unsubscribe();
                }
                // zip waits for one result from each stream and pairs them. The first argument is
                // the TCP result and the second is UDP.
                probeSubscription = Observable.zip(
                    result1, result2,
                    new Func2<ProbeResult, ProbeResult, Object>() {

                        @Override
                        public Object call(ProbeResult probeResult, ProbeResult probeResult2) {
                            BaseMovieDetailFragment.log(logTag, "startProbe result1: " + probeResult + "startProbe result2: " + probeResult2);
                            saveResult(probeResult);
                            saveResult(probeResult2);
                            // Same rule as isUdpOk, applied to the fresh pair instead of cached
                            // values.
                            boolean ok = (probeResult2.loss_rate - probeResult.loss_rate) <= ProbeConfig.getInstance().maxLossDiff;
                            if (NvLinkerContext.getMonitorService() != null) {
                                // Reports the UDP round-trip time truncated to int, with the
                                // outcome carried in the status code.
                                NvLinkerContext.getMonitorService().pv4(0L, "udp_reachable_rate", 0, 1, ok ? 200 : -200, ProbeConfig.getInstance().taskCount, 0,
                                        (int)probeResult2.rtt, "", "", 100);
                            }
                            return null;
                        }
                    }
                ).subscribe();
            }
        });
    }

    private void scheduleProbe() {
        // This probes at once, then re-arms itself every loopTimeInterval. The interval is re-read
        // each round. Rounds keep firing in background, but startProbe ignores them.
        startProbe();
        ProbeQualityMonitor.getInstance().schedule(new Runnable() {
            @Override
            public void run() {
                scheduleProbe();
            }
        }, ProbeConfig.getInstance().loopTimeInterval, TimeUnit.MILLISECONDS);
    }

    private JSONObject loadCachedResult(String key) {
        try {
            // A missing key yields "", which JSONObject rejects with JSONException, so the method
            // returns null.
            JSONObject value = new JSONObject(storage.getString(key, ""));
            long time = value.getLong("time");
            // Results older than storeExpiryTime are dropped. With a TTL of 600000 ms, a result saved
            // 700000 ms ago returns null.
            if (System.currentTimeMillis() - time < ProbeConfig.getInstance().storeExpiryTime) {
                return value;
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    private void saveResult(ProbeResult result) {
        try {
            JSONObject value = new JSONObject();
            value.put("probe_type", result.probe_type);
            value.put("rtt", result.rtt);
            value.put("loss_rate", result.loss_rate);
            value.put("time", System.currentTimeMillis());
            storage.setString(localIp + "-" + result.probe_type, value.toString());
        } catch (JSONException ignored) {
        }
    }

    /**
     * Interval and timeout are narrowed to int from the config values.
     */
    private ProbeTask createProbeTask(int quicType, String ip, int port) {
        ProbeConfig config = ProbeConfig.getInstance();
        ProbeTask task = new ProbeTask();
        task.probeType = quicType;
        task.ip = ip;
        task.packetCount = config.taskCount;
        task.intervalMs = (int) config.taskTimeInterval;
        task.timeoutMs = (int) config.taskTimeout;
        task.port = port;
        return task;
    }

    /**
     * 更新当前tcp ip
     */
    public final void updateTcpIp(String ip, int port) {
        // Takes effect on the next probe round and starts no probe itself.
        BaseMovieDetailFragment.log(logTag, "updateTcpIp, ip:" + ip + " port:" + port);
        tcpIp = ip;
        tcpPort = port;
    }

    /**
     * 更新当前udp ip
     */
    public final void updateUdpIp(String ip, int port) {
        BaseMovieDetailFragment.log(logTag, "updateUdpIp, ip:" + ip + " port:" + port);
        udpIp = ip;
        udpPort = port;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. It returns null
     * if there is none or if listing the interfaces throws SocketException.
     */
    private String getLocalIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
