/*
 * A per-process controller that turns page changes, network quality and the foreground activity
 * into a control-flag word and passes each change to the StrategyManager strategies. init
 * registers the strategies, marks the page as "launch" and schedules a ShutdownTask that later
 * clears that page. SharkEventListener and onPageEnter also feed updateControlFlags. Before a
 * request, wrapRequest adds page and control statistics to its extras and picks a RequestCall
 * priority; after it, handleRequest adds response statistics and notifies the priority manager.
 * currentPage, bundles, ready and lastControlFlags are shared across threads and read together
 * under the instance lock.
 */
package com.sankuai.meituan.kernel.net.controller;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetQualityState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestCall;
import com.sankuai.meituan.common.net.request.RequestHandle;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.controller.impl.TrafficMonitor;
import com.sankuai.meituan.kernel.net.controller.impl.UrlRecordingInstrumentation;
import com.sankuai.meituan.kernel.net.controller.strategy.ConcurrencyPriorityURLManager;
import com.sankuai.meituan.kernel.net.controller.strategy.StrategyManager;
import com.sankuai.meituan.kernel.net.controller.strategy.ConcurrentCountManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 网络接口调控中心, 一个业务进程一个实例
 */
public class NetController {
    /**
     * In every method here, when PatchProxy.isSupport reports a redirect for the method's id, the
     * arguments go to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile NetController instance;
    public Context appContext;
    // 是否就绪
    public volatile boolean ready;
    public List<String> bundles;
    // 功能开关
    public int lastControlFlags;
    // 当前页面
    public String currentPage;
    /**
     * Keys are hashes of host plus path seen since the last page entry; each value is true. The
     * map is concurrent because requests arrive on many threads.
     */
    public Map<Integer, Boolean> requestHashes;
    // 页面 or 业务进程 开启时间
    public volatile long pageOpenTime;
    public Map<String, String> hostMap;

    public NetController() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8393413)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8393413);
            return;
        }
        ready = true;
        bundles = new ArrayList<>();
        lastControlFlags = 0;
        currentPage = "";
        requestHashes = new ConcurrentHashMap<>(1000);
        pageOpenTime = System.currentTimeMillis();
        hostMap = new HashMap<>();
    }

    public static NetController getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 9564382)) {
            return (NetController) PatchProxy.accessDispatch(
                    new Object[0], null, changeQuickRedirect, 9564382);
        }
        // Double-checked locking: the lock is taken only while no instance exists, and the second
        // check stops two threads from each creating one.
        if (instance == null) {
            synchronized (NetController.class) {
                if (instance == null) {
                    instance = new NetController();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化接口调控模块
     *
     * @param application 业务进程
     */
    public final void init(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 7996862)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 7996862);
            return;
        }
        // appContext is stored first because the managers used later by wrapRequest and
        // handleRequest are looked up with it.
        appContext = application;
        StrategyManager.getInstance().registerStrategies(application);
        // Setting a non-empty page raises flag bit 1 and notifies the strategies. The scheduled
        // task below clears it again.
        setCurrentPage("launch");
        scheduleShutdown();
        // The URL recording instrumentation is hooked only when page info or page control is
        // switched on.
        if (TunnelConfig.isPageInfoEnabled() || TunnelConfig.isPageControlEnabled()) {
            ArbiterHook.addMTInstrumentation(new UrlRecordingInstrumentation());
        }
        if (TunnelConfig.isNetQualityEnabled()) {
            NetQualityState.getInstance().addQualityListener(new SharkEventListener(this));
        }
        if (TunnelConfig.isTrafficMonitorEnabled()) {
            TrafficMonitor.getInstance().init(application);
        }
    }

    private void onSharkEvent(NetQuality netQuality) {
        if (PatchProxy.isSupport(new Object[]{netQuality}, this, changeQuickRedirect, 8999229)) {
            PatchProxy.accessDispatch(new Object[]{netQuality}, this, changeQuickRedirect, 8999229);
        } else {
            // The quality value itself is not passed on. updateControlFlags reads the network
            // state from ConcurrentCountManager and sets bit 8 when it is BAD.
            updateControlFlags((Uri) null, (Boolean) null);
        }
    }

    private void scheduleShutdown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9698388)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9698388);
            return;
        }
        int configuredDelay = TunnelConfig.getSchedulerConfig().shutdownDelay;
        // A configured delay of 0 or less falls back to 6 seconds; a configured 10 stays 10.
        int delaySeconds = configuredDelay <= 0 ? 6 : configuredDelay;
        ScheduledExecutorService scheduler = Jarvis.newSingleThreadScheduledExecutor("net-controller");
        // The task clears the page and then shuts down this same single-thread scheduler, so it
        // runs only once.
        scheduler.schedule(new ShutdownTask(this, scheduler), delaySeconds, TimeUnit.SECONDS);
    }

    private void stopScheduler(ScheduledExecutorService scheduler) {
        if (PatchProxy.isSupport(new Object[]{scheduler}, this, changeQuickRedirect, 8987617)) {
            PatchProxy.accessDispatch(new Object[]{scheduler}, this, changeQuickRedirect, 8987617);
            return;
        }
        synchronized (this) {
            setCurrentPage("");
        }
        scheduler.shutdown();
    }

    /**
     * Returns null when no handle applies: a null request, an empty clientType, or a client other
     * than shark that is not on the net-quality cronet/okhttp path.
     */
    public final RequestHandle wrapRequest(NetRequest netRequest, String clientType) {
        if (PatchProxy.isSupport(new Object[]{netRequest, clientType}, this, changeQuickRedirect, 267689)) {
            return (RequestHandle) PatchProxy.accessDispatch(new Object[]{netRequest, clientType}, this, changeQuickRedirect, 267689);
        }
        if (netRequest == null) {
            return null;
        }
        if (TextUtils.isEmpty(clientType)) {
            return null;
        }
        // Net-quality path: the priority depends on the queue type mapped from the request host.
        // That queue type is also kept as the handle's tag.
        if (TunnelConfig.isNetQualityEnabled() && (clientType.contains("cronet") || clientType.contains("okhttp"))) {
            String hostValue = getHostValue(netRequest);
            RequestCall call = getRequestPriority(netRequest, hostValue);
            RequestHandle callCallInfo = new RequestHandle(call);
            callCallInfo.tag = hostValue;
            return callCallInfo;
        } else if (!clientType.contains("shark")) {
            return null;
        } else {
            // Statistics are added to the extras before the strategy check, so shark requests are
            // annotated even when no strategy is registered.
            addPageOpenInfo(netRequest);
            addRequestControlInfo(netRequest);
            if (StrategyManager.getInstance().isEmpty()) {
                return null;
            }
            // The page may be cleared and the flags recomputed here, so the strategies hear the
            // current flags before resolvePriority runs.
            checkConnectionState();
            updateControlFlags((Uri) null, (Boolean) null);
            RequestCall requestCall = ConcurrencyPriorityURLManager.getInstance(appContext).resolvePriority(netRequest);
            return new RequestHandle(requestCall);
        }
    }


    /**
     * Looks up the request host in ShortLinkConfig.queueTypeMap. Returns "" when any piece is
     * missing or an exception is thrown, and Map.get gives null for a host that is not in the map.
     */
    private String getHostValue(NetRequest netRequest) {
        if (PatchProxy.isSupport(new Object[]{netRequest}, this, changeQuickRedirect, 1658195)) {
            return (String) PatchProxy.accessDispatch(new Object[]{netRequest}, this, changeQuickRedirect, 1658195);
        }
        if (netRequest == null) {
            return "";
        }
        try {
            TunnelConfig.ShortLinkConfig sConfig = TunnelConfig.getShortLinkConfig();
            if (sConfig == null) {
                return "";
            }
            Map<String, String> hosts = sConfig.queueTypeMap;
            if (hosts == null || hosts.isEmpty()) {
                return "";
            }
            Uri uri = netRequest.getUri();
            if (uri == null) {
                return "";
            }
            String host = uri.getHost();
            if (TextUtils.isEmpty(host)) {
                return "";
            }
            return hosts.get(host);
        } catch (Throwable throwable) {
            return "";
        }
    }

    private void addRequestControlInfo(NetRequest netRequest) {
        if (PatchProxy.isSupport(new Object[]{netRequest}, this, changeQuickRedirect, 9621497)) {
            PatchProxy.accessDispatch(new Object[]{netRequest}, this, changeQuickRedirect, 9621497);
            return;
        }
        if (netRequest == null || !TunnelConfig.isControlInfoEnabled()) {
            return;
        }
        Map<String, Object> extras = netRequest.getExtras();
        if (extras == null) {
            return;
        }
        // Request-side control statistics: whether the priority manager is controlling now, plus
        // PageControlStats' last entry time and entry count.
        extras.put("reqInControl", ConcurrencyPriorityURLManager.getInstance(appContext).isControlling());
        extras.put("reqEnterControlTimeStamp", PageControlStats.getInstance(appContext).getLastTime());
        extras.put("enterPageControlTimes", PageControlStats.getInstance(appContext).getCount());
    }

    private void addPageOpenInfo(NetRequest netRequest) {
        if (PatchProxy.isSupport(new Object[]{netRequest}, this, changeQuickRedirect, 3505822)) {
            PatchProxy.accessDispatch(new Object[]{netRequest}, this, changeQuickRedirect, 3505822);
            return;
        }
        if (netRequest == null || !TunnelConfig.isPageInfoEnabled()) {
            return;
        }
        Map<String, Object> map = netRequest.getExtras();
        if (map == null) {
            return;
        }
        // Milliseconds since the last page entry, or since the controller was created if no page
        // has been entered.
        map.put("timeFromPageOpen", System.currentTimeMillis() - pageOpenTime);
        map.put("isPageFirstRequest", isPageFirstRequest(netRequest));
        // Map.putAll overwrites any earlier key of the same name, including the two set just
        // above.
        Map<String, Object> mtData = NetControllerCenterService.getInstance().getStatistics("api", 0L, 0L);
        if (mtData == null || mtData.isEmpty()) {
            return;
        }
        map.putAll(mtData);
    }

    /**
     * True only for the first request to a given host and path since the last page entry. A
     * missing URL or host, or a parse failure, counts as not first.
     */
    private boolean isPageFirstRequest(NetRequest netRequest) {
        if (PatchProxy.isSupport(new Object[]{netRequest}, this, changeQuickRedirect, 2195024)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{netRequest}, this, changeQuickRedirect, 2195024);
        } else if (netRequest == null || TextUtils.isEmpty(netRequest.getUrl())) {
            return false;
        } else {
            String urlString = netRequest.getUrl();
            int urlHash;
            try {
                Uri urlUri = Uri.parse(urlString);
                if (urlUri == null) {
                    return false;
                }
                String host = urlUri.getHost();
                String path = urlUri.getPath();
                if (TextUtils.isEmpty(host)) {
                    return false;
                }
                // A missing path counts as "/": "a.com" with an empty path hashes "a.com/", the
                // same as "a.com" with path "/".
                urlHash = (host + (TextUtils.isEmpty(path) ? "/" : path)).hashCode();
            } catch (Throwable th) {
                return false;
            }
            if (requestHashes.containsKey(urlHash)) {
                return false;
            }
            // The map is capped: once it reaches 4000 entries it is emptied, so URLs seen before
            // can again count as first.
            if (requestHashes.size() >= 4000) {
                requestHashes.clear();
            }
            requestHashes.put(urlHash, true);
            return true;
        }
    }

    /**
     * Starts at Medium. It turns Low when any backup URL entry is in the limit list for this queue
     * type, unless an entry names a whitelisted bundle.
     */
    private RequestCall getRequestPriority(NetRequest request, String queueType) {
        if (PatchProxy.isSupport(new Object[]{request, queueType}, this, changeQuickRedirect, 5333484)) {
            return (RequestCall) PatchProxy.accessDispatch(new Object[]{request, queueType}, this, changeQuickRedirect, 5333484);
        }
        List<String> backupList = null;
        List<String> bundleWhiteList = null;
        String bundleName = null;
        RequestCall requestCall = RequestCall.Medium;
        List<String> colors = request.getBackupUrls();
        // A request without backup URLs, a missing config or no limit list for this queue type all
        // give Medium.
        if (colors == null || colors.isEmpty()) {
            return requestCall;
        }
        TunnelConfig.ShortLinkConfig sConfig = TunnelConfig.getShortLinkConfig();
        if (sConfig == null) {
            return RequestCall.Medium;
        }
        Map<String, List<String>> limitColorList = sConfig.limitColorList;
        if (limitColorList != null && !limitColorList.isEmpty()) {
            backupList = limitColorList.get(queueType);
        }
        if (backupList == null || backupList.isEmpty()) {
            return RequestCall.Medium;
        }
        requestCall = RequestCall.Medium;
        bundleWhiteList = sConfig.bundleWhiteList;
        // Entries ["red", "bundle=foo"] with "red" in the limit list give Low, but with "foo" in
        // bundleWhiteList the final result is Medium.
        for (String color : colors) {
            if (!TextUtils.isEmpty(color)) {
                if (backupList.contains(color)) {
                    requestCall = RequestCall.Low;
                }
                if (color.startsWith("bundle=")) {
                    // Index 7 is the length of "bundle=", so "bundle=foo" yields "foo".
                    String tempBundleName = color.substring(7);
                    if (bundleWhiteList != null && bundleWhiteList.contains(tempBundleName)) {
                        bundleName = tempBundleName;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(bundleName)) {
            return RequestCall.Medium;
        }
        return requestCall;
    }

    /**
     * Response-side counterpart of wrapRequest, for shark clients only. The priority manager is
     * notified only when strategies are registered.
     */
    public final void handleRequest(NetRequest netRequest, String clientType) {
        if (!PatchProxy.isSupport(new Object[]{netRequest, clientType}, this, changeQuickRedirect, 12704178)) {
            if (!TextUtils.isEmpty(clientType) && clientType.contains("shark")) {
                addResponseControlInfo(netRequest);
                if (StrategyManager.getInstance().isEmpty()) {
                    return;
                }
                ConcurrencyPriorityURLManager.getInstance(this.appContext).notifyListener(netRequest);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{netRequest, clientType}, this, changeQuickRedirect, 12704178);
    }

    private void addResponseControlInfo(NetRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 13067989)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 13067989);
        } else if (request != null && TunnelConfig.isControlInfoEnabled()) {
            Map<String, Object> extras = request.getExtras();
            if (extras != null) {
                // The response records whether control is active now and PageControlStats' entry
                // and threshold times, which can be compared with the request-side values.
                extras.put("rspInControl", ConcurrencyPriorityURLManager.getInstance(this.appContext).isControlling());
                extras.put("rspEnterControlTimeStamp", PageControlStats.getInstance(this.appContext).getLastTime());
                extras.put("rspLeaveControlTimeStamp", PageControlStats.getInstance(this.appContext).getThresholdTime());
            }
        }
    }

    public final void onPageEnter(Uri uri) {
        if (!PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 2132575)) {
            // Resetting the open time and the seen-URL hashes restarts first-request detection and
            // timeFromPageOpen for the new page.
            this.pageOpenTime = System.currentTimeMillis();
            this.requestHashes.clear();
            // Flags are updated only with page control enabled, and then only when the ready check
            // is off or ready is true.
            if (TunnelConfig.isPageControlEnabled() && (!TunnelConfig.isReadyCheckEnabled() || this.ready)) {
                updateControlFlags(uri, (Boolean) null);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 2132575);
        }
    }

    private void checkConnectionState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 691318)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 691318);
        } else if (!TextUtils.isEmpty(this.currentPage)) {
            String currentActivity = ForegroundActivityTracker.getCurrentActivityName();
            if (!TextUtils.isEmpty(currentActivity) && !ForegroundActivityTracker.isControlledActivityName(currentActivity)) {
                synchronized (this) {
                    setCurrentPage("");
                }
            }
        }
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    private void setCurrentPage(String currentPage) {
        if (!PatchProxy.isSupport(new Object[]{currentPage}, this, changeQuickRedirect, 11117586)) {
            // The flags are recomputed only when the page value actually changes. Callers holding
            // the instance lock can call this because the locks in updateControlFlags are
            // reentrant.
            if (!currentPage.equals(this.currentPage)) {
                this.currentPage = currentPage;
                updateControlFlags((Uri) null, (Boolean) null);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{currentPage}, this, changeQuickRedirect, 11117586);
        }
    }

    /**
     * Builds the flag word: bit 1 for a non-empty page, 2 for non-empty bundles, 32 and 512 for a
     * Uri, and 8 for a BAD network. It then notifies the strategies with the old word, the new
     * word and the Uri.
     */
    private void updateControlFlags(Uri uri, Boolean anchor) {
        if (PatchProxy.isSupport(new Object[]{uri, null}, this, changeQuickRedirect, 3955940)) {
            PatchProxy.accessDispatch(new Object[]{uri, null}, this, changeQuickRedirect, 3955940);
            return;
        }
        int controlFlags = 0;
        boolean fromRN = false;
        synchronized (this) {
            if (!(this.currentPage == null || this.currentPage.isEmpty())) {
                controlFlags = BitFlags.addFlag(0, 1);
            }
            if (!this.bundles.isEmpty()) {
                controlFlags = BitFlags.addFlag(controlFlags, 2);
            }
            if (uri != null) {
                controlFlags = BitFlags.addFlag(BitFlags.addFlag(controlFlags, 32), 512);
                // With a Uri but not ready, it returns before notifying, and lastControlFlags
                // stays unchanged.
                if (!this.ready) {
                    return;
                }
                fromRN = true;
            }
        }
        // The network state is read outside the lock, between the two locked sections.
        if (TunnelConfig.isNetQualityEnabled() && ConcurrentCountManager.getNetworkState() == NetQuality.BAD) {
            controlFlags = BitFlags.addFlag(controlFlags, 8);
        }
        synchronized (this) {
            // Page "launch", no bundles, no Uri and a good network give 1. If the last word was 0,
            // the strategies get (0, 1, null) and lastControlFlags becomes 1. A Uri always
            // notifies, even when the word is unchanged.
            if (this.lastControlFlags != controlFlags || fromRN) {
                StrategyManager.getInstance().notifyStrategies(this.lastControlFlags, controlFlags, fromRN ? new StrategyManager.UriWrapper(uri) : null);
                this.lastControlFlags = controlFlags;
            }
        }
    }

    /**
     * Static bridge that lets SharkEventListener reach the private onSharkEvent.
     */
    public static void dispatchSharkEvent(NetController netController, NetQuality netQuality) {
        netController.onSharkEvent(netQuality);
    }

    /**
     * Static bridge that lets ShutdownTask reach the private stopScheduler.
     */
    public static void dispatchStopScheduler(NetController netController, ScheduledExecutorService scheduler) {
        netController.stopScheduler(scheduler);
    }
}
