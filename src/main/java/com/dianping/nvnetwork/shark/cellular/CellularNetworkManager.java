/*
 * Decides whether traffic may go over the cellular network and, if so, returns the Network
 * obtained from a cellular network request. One shared instance caches Wi-Fi, VPN and proxy flags,
 * which a broadcast receiver and a five-minute staleness check keep current. It also keeps a
 * per-day byte count that is saved through CIPStorageCenter. selectNetwork reads these flags in a
 * fixed order and records why it refused in state, while addTraffic feeds the daily count that can
 * block selection. selectNetwork returns a network only once activeNetwork has been set, which the
 * callback from registerNetworkCallback does.
 */
package com.dianping.nvnetwork.shark.cellular;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.dianping.nvnetwork.shark.R;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.sankuai.android.jarvis.Jarvis;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public class CellularNetworkManager {
    private static final String KEY_DAILY_DATE = "last_date";
    private static final String KEY_DAILY_TRAFFIC = "daily_traffic";
    private static final String KEY_LAST_HINT = "last_hint_time";
    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built manager.
     */
    public static volatile CellularNetworkManager instance;
    public Context context;
    public ConnectivityManager connectivityManager;
    public CIPStorageCenter storage;
    /**
     * Bytes counted for the date held in trafficDate; atomic because addTraffic and the save task
     * use it from different threads.
     */
    public AtomicLong dailyTraffic = new AtomicLong(0);
    /**
     * Local date string that the current count belongs to; checkDayRollover compares it with
     * today.
     */
    private volatile String trafficDate;
    public ExecutorService executor;
    public ExecutorService receiverExecutor;
    /**
     * Time in ms of the last accepted scheduleSave; it starts at 0, so the first save is always
     * accepted.
     */
    public long lastRequestTime;
    public BroadcastReceiver receiver;
    /**
     * Set by the network callback; null until a cellular network is delivered and again after it
     * is lost or unavailable.
     */
    public volatile Network activeNetwork;
    /**
     * Set on the first entry to registerNetworkCallback, so the request is made at most once per
     * instance.
     */
    public volatile boolean requested;
    /**
     * 100 MiB, that is 104,857,600 bytes; loadConfig replaces it with the configured limit during
     * construction.
     */
    public long dailyLimit = 100L * 1024L * 1024L;
    public boolean hintEnabled;
    public volatile boolean underWifi;
    public volatile boolean vpnActive;
    public volatile boolean proxyActive;
    /**
     * Starts at 0, so isStateStale is true until the first updateState or broadcast sets it.
     */
    public volatile long lastStateCheckTime = 0L;
    /**
     * 300,000 ms.
     */
    private static final long STATE_STALE_THRESHOLD_MS = 5 * 60 * 1000;
    public volatile long lastHintTime;
    public volatile long hintIntervalHours;

    /**
     * Reason recorded by the latest selectNetwork call; this initial value holds until the first
     * call.
     */
    public volatile SharkProbeManager.NetworkState state = SharkProbeManager.NetworkState.CELLULAR_NOT_AVAILABLE;

    /**
     * These static accessors let NetworkChangeReceiver and the task classes read, set or call this
     * manager's members. Each setter returns the value it stored.
     */
    public static long setLastStateCheckTime(CellularNetworkManager manager, long time) {
        manager.lastStateCheckTime = time;
        return time;
    }

    public static Network setActiveNetwork(CellularNetworkManager manager, Network network) {
        manager.activeNetwork = network;
        return network;
    }

    public static ExecutorService getReceiverExecutor(CellularNetworkManager manager) {
        return manager.receiverExecutor;
    }

    public static boolean queryWifi(CellularNetworkManager manager, Context context) {
        return manager.isWifiActive(context);
    }

    public static boolean setUnderWifi(CellularNetworkManager manager, boolean underWifi) {
        manager.underWifi = underWifi;
        return underWifi;
    }

    public static boolean isUnderWifi(CellularNetworkManager manager) {
        return manager.underWifi;
    }

    public static boolean setVpnActive(CellularNetworkManager manager, boolean vpnActive) {
        manager.vpnActive = vpnActive;
        return vpnActive;
    }

    public static boolean checkCellular(CellularNetworkManager manager) {
        return manager.isCellularConnected();
    }

    public static boolean setProxyActive(CellularNetworkManager manager, boolean proxyActive) {
        manager.proxyActive = proxyActive;
        return proxyActive;
    }

    public static boolean checkProxy(CellularNetworkManager manager) {
        return manager.isProxySet();
    }

    /**
     * Order matters: storage and executor must exist before loadDailyTraffic can call
     * scheduleSave, and receiverExecutor must exist before registerReceiver and
     * scheduleStateRefresh post work to it.
     */
    private CellularNetworkManager(Context context) {
        this.context = context.getApplicationContext();
        connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        storage = CIPStorageCenter.instance(this.context, "cellular_network_manager");
        executor = Jarvis.newSingleThreadExecutor("cellular_network_manager_jarvis", "cellular_network_manager", 60);
        receiverExecutor = Jarvis.newSingleThreadExecutor("cellular_broadCast_jarvis", "cellular_broadCast_jarvis", 60);
        loadConfig(this.context);
        loadDailyTraffic();
        loadLastHintTime();
        registerReceiver();
        scheduleStateRefresh();
    }

    private void loadConfig(Context context) {
        dailyLimit = SharkConfig.getInstance().getCellularTrafficLimit();
        hintEnabled = SharkConfig.getInstance().isEnableShowHint();
        hintIntervalHours = SharkConfig.getInstance().getCellularHintTiredHours();
    }

    /**
     * Double-checked locking on the class; any context passed after the first call is ignored.
     */
    public static CellularNetworkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CellularNetworkManager.class) {
                if (instance == null) {
                    instance = new CellularNetworkManager(context);
                }
            }
        }
        return instance;
    }

    // Traffic counted on an earlier day is discarded.
    private void loadDailyTraffic() {
        String today = currentDate();
        trafficDate = today;
        String last = storage.getString(KEY_DAILY_DATE, "");
        // On a new day the zeroed count and today's date are written back through
        // scheduleSave(false), which skips the hint step.
        if (!today.equals(last)) {
            dailyTraffic.set(0);
            scheduleSave(false);
        } else {
            long traffic = storage.getLong(KEY_DAILY_TRAFFIC, 0);
            dailyTraffic.set(traffic);
        }
    }

    private void loadLastHintTime() {
        lastHintTime = storage.getLong(KEY_LAST_HINT, 0L);
    }

    /**
     * NetworkChangeReceiver handles both broadcast actions on receiverExecutor.
     */
    private void registerReceiver() {
        receiver = new NetworkChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.intent.action.PROXY_CHANGE");
        context.registerReceiver(receiver, filter);
    }


    /**
     * Runs the first updateState on receiverExecutor, the same single thread that handles
     * broadcasts, so the two never overlap.
     */
    private void scheduleStateRefresh() {
        receiverExecutor.execute(new StateRefreshTask(this));
    }

    private void refreshState() {
        updateState();
    }

    /**
     * vpnActive takes its value from isCellularConnected, which checks for a VPN transport.
     */
    private void updateState() {
        underWifi = isWifiActive(context);
        vpnActive = isCellularConnected();
        proxyActive = isProxySet();
        lastStateCheckTime = System.currentTimeMillis();
    }

    /**
     * Example: if the last check was at time T, a call at T + 300,001 ms finds the state stale.
     */
    private boolean isStateStale() {
        return (System.currentTimeMillis() - lastStateCheckTime) > STATE_STALE_THRESHOLD_MS;
    }

    // Saves at most once every ten seconds.
    private void scheduleSave(boolean commit) {
        // Calls inside the window are dropped, not deferred, so the in-memory count is written
        // only by the next accepted call. Example: a save at 0 s is accepted, a call at 5 s
        // returns, and a call at 12 s schedules a task.
        if (lastRequestTime + 10000 > System.currentTimeMillis()) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        executor.execute(new StateSaveTask(this, commit));
    }

    /**
     * Runs on executor. It rolls the day first so that yesterday's count is not stored under
     * today's date.
     */
    private void saveState(boolean commit) {
        checkDayRollover();
        String today = currentDate();
        storage.setLong(KEY_DAILY_TRAFFIC, dailyTraffic.get());
        storage.setString(KEY_DAILY_DATE, today);
        // The hint step below runs only for saves that come from addTraffic, which passes commit
        // true.
        if (!commit) {
            return;
        }
        try {
            // Without a configured checker no hint time is recorded.
            if (SharkConfig.getInstance().getCellularChecker() == null) {
                return;
            }
            if (hintEnabled && isHintDue()) {
                String msg = context.getString(R.string.multipath_hint);
                recordHintTime();
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe; the result
     * has day resolution in the default time zone.
     */
    private String currentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(new Date());
    }

    // Starts a new count when the local date has changed since the count began.
    private synchronized void checkDayRollover() {
        String today = currentDate();
        // Synchronized, so only one caller sees the date change and zeroes the count.
        if (!today.equals(trafficDate)) {
            trafficDate = today;
            dailyTraffic.set(0);
        }
    }

    /**
     * Returns false whenever SharkConfig.isEnabled() is true. Otherwise the hint is due once more
     * than hintIntervalHours have passed; for example, 24 hours is 86,400,000 ms. A lastHintTime
     * of 0 makes the first check due.
     */
    private boolean isHintDue() {
        if (SharkConfig.isEnabled()) {
            return false;
        }
        long now = System.currentTimeMillis();
        long intervalMs = hintIntervalHours * 60 * 60 * 1000;
        return now - lastHintTime > intervalMs;
    }

    /**
     * Writes the same timestamp to memory and to storage, so loadLastHintTime restores it after a
     * restart.
     */
    private void recordHintTime() {
        long now = lastHintTime = System.currentTimeMillis();
        storage.setLong(KEY_LAST_HINT, now);
    }

    /**
     * On API 23 and above it checks the capabilities of the active network; older releases fall
     * back to the NetworkInfo type. With no active network it reports no Wi-Fi.
     */
    private boolean isWifiActive(Context context) {
        if (connectivityManager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        } else {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /**
     * Rolls the day first so that yesterday's total cannot block today. Reaching exactly
     * dailyLimit bytes already counts as exceeded.
     */
    private boolean isTrafficLimitExceeded() {
        checkDayRollover();
        return dailyTraffic.get() >= dailyLimit;
    }

    // Checks whether the active network runs over a VPN; errors count as active.
    private boolean isCellularConnected() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
                if (caps == null) {
                    return false;
                }
                return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            } else {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                return info != null && info.getType() == ConnectivityManager.TYPE_VPN;
            }
        } catch (Exception e) {
            // An exception counts as VPN active, which makes selectNetwork refuse.
            return true;
        }
    }

    /**
     * Reads JVM system properties: first an HTTP host and port that are both non-empty, then the
     * same pair for HTTPS. A host without a port does not count as a proxy.
     */
    private boolean isProxySet() {
        try {
            String proxyHost = System.getProperty("http.proxyHost");
            String proxyPort = System.getProperty("http.proxyPort");

            if (proxyHost != null && proxyHost.length() > 0 &&
                    proxyPort != null && proxyPort.length() > 0) {
                return true;
            } else {
                String httpsHost = System.getProperty("https.proxyHost");
                String httpsPort = System.getProperty("https.proxyPort");
                if (httpsHost != null && httpsHost.length() > 0 &&
                        httpsPort != null && httpsPort.length() > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Errors count as a proxy being set, which blocks selection.
            return true;
        }
        return false;
    }

    /**
     * Asks the system for a network with internet capability over cellular transport; the callback
     * keeps activeNetwork current.
     */
    public final synchronized void registerNetworkCallback() {
        if (requested) {
            return;
        }
        // Set before the request, so a repeat call returns at once even if requestNetwork threw.
        requested = true;
        try {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build();
            connectivityManager.requestNetwork(request, new ConnectivityManager.NetworkCallback() {
                @Override
                public final void onAvailable(final Network network) {
                    super.onAvailable(network);
                    activeNetwork = network;
                }

                @Override
                public final void onLost(final Network network) {
                    super.onLost(network);
                    activeNetwork = null;
                }

                @Override
                public final void onUnavailable() {
                    super.onUnavailable();
                    activeNetwork = null;
                }
            });
        } catch (Exception e) {
        }
    }

    public final SharkProbeManager.NetworkState getState() {
        return state;
    }

    // Returns the cellular network when it may be used, recording the reason in state otherwise.
    public final Network selectNetwork() {
        // The checks run in this order, and the first one that fails sets state: background,
        // traffic limit, Wi-Fi, VPN, proxy, user checker, cellular availability. Example: under
        // Wi-Fi with a proxy set, state becomes PROXY_ACTIVE even when a cellular network is
        // available.
        if (SharkConfig.isEnabled()) {
            state = SharkProbeManager.NetworkState.ON_BACKGROUND;
            return null;
        }
        if (isTrafficLimitExceeded()) {
            state = SharkProbeManager.NetworkState.TRAFFIC_LIMIT_EXCEEDED;
            return null;
        }
        // Broadcasts normally keep the flags current; this refresh covers gaps longer than five
        // minutes.
        if (isStateStale()) {
            updateState();
        }
        // Cellular is offered only while Wi-Fi is the active network.
        if (!underWifi) {
            state = SharkProbeManager.NetworkState.NOT_UNDER_WIFI;
            return null;
        }
        if (vpnActive) {
            state = SharkProbeManager.NetworkState.VPN_ACTIVE;
            return null;
        }
        if (proxyActive) {
            state = SharkProbeManager.NetworkState.PROXY_ACTIVE;
            return null;
        }
        SharkConfig.CellularChecker checker = SharkConfig.getInstance().getCellularChecker();
        // A missing checker counts as not allowed.
        if (checker == null || !checker.check()) {
            state = SharkProbeManager.NetworkState.USER_NOT_ALLOW;
            return null;
        }
        // Read once into a local because the callbacks can set the field to null at any time.
        Network network = activeNetwork;
        if (network != null) {
            // Capabilities are read again so that a network that has lost its cellular transport
            // or internet capability is not returned.
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                state = SharkProbeManager.NetworkState.DEFAULT;
                return network;
            }
        }
        state = SharkProbeManager.NetworkState.CELLULAR_NOT_AVAILABLE;
        return null;
    }

    /**
     * Rolls the day first so the bytes land in the right day's count; scheduleSave's ten-second
     * window may skip the save.
     */
    public final void addTraffic(long bytes) {
        checkDayRollover();
        dailyTraffic.addAndGet(bytes);
        scheduleSave(true);
    }

    /**
     * Entry points for StateSaveTask and StateRefreshTask, which run on the manager's executors.
     */
    public static void invokeSaveState(CellularNetworkManager manager, boolean commit) {
        manager.saveState(commit);
    }

    public static void invokeRefreshState(CellularNetworkManager manager) {
        manager.refreshState();
    }
}
