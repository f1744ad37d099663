package com.dianping.nvnetwork.fork;

import android.content.Context;
import android.os.Build;

import com.dianping.monitor.impl.BaseMonitorService;
import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RequestStats;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.TunnelClient;
import com.dianping.nvnetwork.c.RxHttpExecutor;
import com.dianping.nvnetwork.debug.DebugEventCode;
import com.dianping.nvnetwork.b.DebugLog;
import com.dianping.nvnetwork.http.HttpService;
import com.dianping.nvnetwork.http.impl.RxDefaultHttpService;
import com.dianping.nvnetwork.shark.netquality.ConfigProvider;
import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetQualityState;
import com.dianping.nvnetwork.shark.SharkTunnelWrapperService;
import com.dianping.nvnetwork.util.LogReporter;
import com.dianping.nvnetwork.util.NetUtils;
import com.dianping.nvnetwork.util.NetworkLog;
import com.dianping.nvnetwork.util.TraceIdGenerator;
import com.dianping.nvtunnelkit.log.TunnelLog;
import com.dianping.nvtunnelkit.task.TaskScheduler;
import com.dianping.nvtunnelkit.utils.NetworkUtils;
import com.meituan.mquic.base.probe.ProbeStatusProvider;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestCall;
import com.sankuai.meituan.common.net.request.RequestHandle;
import com.sankuai.meituan.common.net.request.RequestListenerDispatcher;
import com.sankuai.meituan.mquic.MQuicManager;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;

public class RxForkHttpService implements HttpService {
    public static volatile RxForkHttpService instance;
    public static RxDefaultHttpService defaultHttpService;
    public static SharkTunnelWrapperService tcpTunnelService;
    public static RxHttpExecutor cipService;
    public PriorityBlockingQueue<Request> requestQueue;
    public Map<String, Subscriber<? super Response>> subscribers;
    public Set<String> acquiredReqIds;
    public volatile int maxConcurrentRequests;
    public volatile Semaphore concurrencySemaphore;
    public AtomicBoolean concurrencyControlEnabled;
    public AtomicBoolean schedulerRunning;
    public volatile ScheduledExecutorService scheduler;
    public volatile AtomicInteger emptyPollCount;
    public boolean isWifi;

    private RxForkHttpService(Context context) {
        this.requestQueue = new PriorityBlockingQueue<Request>(40, RequestComparator.INSTANCE);
        this.subscribers = new ConcurrentHashMap<String, Subscriber<? super Response>>();
        this.acquiredReqIds = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        this.concurrencyControlEnabled = new AtomicBoolean(false);
        this.schedulerRunning = new AtomicBoolean(false);
        this.emptyPollCount = new AtomicInteger(0);
        context = context.getApplicationContext();
        if (defaultHttpService == null) {
            defaultHttpService = new RxDefaultHttpService();
        }
        isWifi = NetworkUtils.isWifi(context);
        if (tcpTunnelService == null && (isWifi || TunnelClient.getInstance().isNonWifiTunnelEnabled())) {
            tcpTunnelService = new SharkTunnelWrapperService(context);
        }
        if (cipService == null && (isWifi || TunnelClient.getInstance().isNonWifiTunnelEnabled())) {
            cipService = new RxHttpExecutor(defaultHttpService, tcpTunnelService);
        }
        this.maxConcurrentRequests = 4;
    }

    public static RxForkHttpService getInstance(Context context) {
        if (instance == null) {
            synchronized (RxForkHttpService.class) {
                if (instance == null) {
                    instance = new RxForkHttpService(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<Response> exec(final Request request) {
        try {
            NetRequest netRequest = null;
            if (NetControllerCenterService.getInstance().isDebugMode()) {
                netRequest = request.getInnerExtra("requestInfo", NetRequest.class);
            }
            if (netRequest == null) {
                netRequest = new NetRequest(request.url(), request.reqId());
                request.setInnerExtra("requestInfo", netRequest);
            }
            if (RequestListenerDispatcher.isDnsEnabled()) {
                netRequest.setBackupUrls(request.getColorTags());
            }
            RequestHandle requestHandle = RequestListenerDispatcher.createHandle(netRequest, "shark");
            if (netRequest.getExtras() != null && request.getPerfExtraMap() != null) {
                request.getPerfExtraMap().put("extraInfo", netRequest.getExtras());
            }
            if (isWifi && RequestListenerDispatcher.isEnabled() && requestHandle != null) {
                Object threadPriorityObj = request.getInnerExtra("threadPriorityWhenVeryHigh");
                if (requestHandle.getCall() == RequestCall.VeryHigh && threadPriorityObj instanceof Integer
                        && NetUtils.isValidThreadPriority(((Integer) threadPriorityObj).intValue())) {
                    request.getPerfExtraMap().put("beforeThreadPriority", android.os.Process.getThreadPriority(android.os.Process.myTid()));
                    android.os.Process.setThreadPriority(((Integer) threadPriorityObj).intValue());
                    request.getPerfExtraMap().put("afterThreadPriority", threadPriorityObj);
                }
                request.setPriority(requestHandle.getCall().getValue());
                if (concurrencyControlEnabled.get() && requestHandle.getCall() != RequestCall.VeryHigh
                        && requestHandle.getCall() != RequestCall.High) {
                    return Observable.create(new RequestSubscribe(this, request));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogReporter.report("exec with request control exception, req:"
                    + request.reqId() + ", msg:" + e.getMessage());
        }
        return sendRequest(request);
    }

    private void enqueueRequest(Request request, Subscriber subscriber) {
        requestQueue.offer(request);
        request._internalSetWaitStartTime(System.currentTimeMillis());
        subscribers.put(request.reqId(), subscriber);
        TunnelLog.info("RxForkHttpService",
                "request: " + request.reqId() + "" + requestQueue.size()
                        + "个）, 请求优先级:" + request.getPriority() + ", url:" + request.url());
        processNextRequest();
    }

    private void processNextRequest() {
        try {
            if (!concurrencyControlEnabled.get()) {
                Request request = requestQueue.poll();
                if (request != null) {
                    TunnelLog.debug("RxForkHttpService", "" + request.url());
                    executeRequest(request);
                }
                return;
            }
            if (dispatchTimedOutRequest()) {
                return;
            }
            if (concurrencySemaphore != null && concurrencySemaphore.tryAcquire(100, TimeUnit.MILLISECONDS)) {
                Request request = requestQueue.poll();
                if (request == null) {
                    concurrencySemaphore.release();
                    return;
                }
                acquiredReqIds.add(request.reqId());
                executeRequest(request);
                return;
            }
            if (schedulerRunning.compareAndSet(false, true)) {
                // The scheduler ends itself after maxPolls empty polls; a later wait starts a new one.
                if (scheduler == null) {
                    scheduler = Jarvis.newSingleThreadScheduledExecutor("shark_priority_request_scheduler");
                }
                int delay = TunnelClient.getInstance().getSchedulerInterval();
                int maxPolls = TunnelClient.getInstance().getSchedulerMaxEmptyPolls();
                scheduler.scheduleWithFixedDelay(new IntRunnable(this, maxPolls), 0, delay, TimeUnit.MILLISECONDS);
            }
        } catch (Exception e) {
            TunnelLog.error("RxForkHttpService", "processNextRequest exception", e);
            TaskScheduler.getInstance().schedule(new TaskRunnable(this), 1000);
        }
    }

    private void runScheduledPoll(int maxPolls) {
        try {
            TunnelLog.debug("RxForkHttpService", "shark_priority_request_scheduler, run....");
            if (requestQueue.size() > 0) {
                emptyPollCount.set(0);
                while (dispatchTimedOutRequest()) {
                }
            } else {
                int count = emptyPollCount.incrementAndGet();
                if (count >= maxPolls) {
                    TunnelLog.info("RxForkHttpService", "队列为空，超过最大轮询次数，结束定时任务");
                    schedulerRunning.set(false);
                    scheduler.shutdown();
                    scheduler = null;
                }
            }
        } catch (Exception e) {
            TunnelLog.error("RxForkHttpService", "shark_priority_request_scheduler exception", e);
        }
    }

    private void triggerNextRequest() {
        processNextRequest();
    }

    private boolean dispatchTimedOutRequest() {
        int waitTimeout = RequestListenerDispatcher.getMaxQueueWaitTime();
        if (waitTimeout <= 0) {
            waitTimeout = TunnelClient.getInstance().getMaxQueueWaitTime();
        }

        Request head = requestQueue.peek();
        if (head == null) {
            return false;
        }

        long waitTime = System.currentTimeMillis() - head.getWaitStartTime();
        if (waitTime < waitTimeout) {
            return false;
        }

        if (!requestQueue.remove(head)) {
            return false;
        }

        try {
            TunnelLog.info("RxForkHttpService", "请求超过最大等待时间 ("
                    + waitTime + "ms)，直接执行，req:" + head.reqId());
            ((BaseMonitorService) NVGlobal.monitorService()).pvShark(head.getWaitStartTime(), "shark_request_wait_timeout",
                    0, 0, 0, 0, 0, 0, 0, (int) waitTime, null, null,
                    100, head.url(), null, head.method(), null, null, null, null, null);
        } catch (Throwable t) {
        }

        executeRequest(head);
        return true;
    }

    private void executeRequest(final Request request) {
        try {
            NetRequest bag = NetControllerCenterService.getInstance().isDebugMode() ? request.getInnerExtra("requestInfo", NetRequest.class) : null;
            if (bag == null) {
                bag = new NetRequest(request.url(), request.reqId());
            }
            RequestListenerDispatcher.onRequestStart(bag, "shark");
            request._internalSetWaitEndTime(System.currentTimeMillis());
            long queueWaitTime = request.getWaitEndTime() - request.getWaitStartTime();
            request.getPerfExtraMap().put("queueWaitTime", String.valueOf(queueWaitTime));
            request.getPerfExtraMap().put("queueWaitCount", String.valueOf(requestQueue.size()));
            int currentParallel = maxConcurrentRequests - concurrencySemaphore.availablePermits();
            if (currentParallel >= 0) {
                request.getPerfExtraMap().put("parallelReqCount", String.valueOf(currentParallel));
            }
            if (request.input() != null && (request.headers() == null || !containsHeader(request.headers(), "Content-Type"))) {
                if (NVGlobal.debug()) {
                    NetworkLog.error("request body is not empty and must be set http header Content-Type");
                    throw new AssertionError("request body is not empty and must be set http header Content-Type");
                }
                request.addHeaders("Content-Type", "application/x-www-form-urlencoded");
            }
            request.addHeaders("M-SHARK-TRACEID", TraceIdGenerator.getInstance().nextTraceId());
            if (NVGlobal.debug()) {
                TunnelLog.debug("RxForkHttpService", "开始执行, 排队开始时间:" + request.getWaitStartTime()
                        + ", 排队结束时间:" + request.getWaitEndTime()
                        + "" + queueWaitTime + "" + requestQueue.size() + "" + currentParallel
                        + ", url:" + request.url());
            }
            TunnelLog.info("RxForkHttpService", "" + request.reqId());
            HttpService executor = routeRequest(request);
            if (executor instanceof RxHttpExecutor) {
                DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CIP_REQUEST_COUNT_ADD);
            } else {
                DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_HTTP_REQUEST_COUNT_ADD);
            }

            Observable<Response> observable = executor.exec(request);
            observable.doOnTerminate(new RequestAction0(this, request))
                    .subscribe(new ResponseAction1(this, request), new ErrorAction1(this, request));
        } catch (Exception e) {
            releaseSlot(request.reqId());
            failRequest(request.reqId(), e);
            TunnelLog.error("RxForkHttpService", "executeRequest, req:" + request.reqId() + ", exception", e);
        } finally {
            if (!concurrencyControlEnabled.get()) {
                TunnelLog.debug("RxForkHttpService", "已取消并发管控，直接取队列下一个请求");
                processNextRequest();
            }
        }
    }

    private void releaseRequest(Request request) {
        TunnelLog.info("RxForkHttpService", "" + request.reqId()
                + ", priority:" + request.getPriority() + ", queueWaitCount:" + requestQueue.size());
        releaseSlot(request.reqId());
        if (concurrencyControlEnabled.get()) {
            processNextRequest();
        }
    }

    private void deliverResponse(Request request, Response response) {
        String reqId = request.reqId();
        Subscriber subscriber = subscribers.get(reqId);
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.onNext(response);
            subscriber.onCompleted();
        }
        subscribers.remove(reqId);
    }

    private void deliverError(Request request, Throwable error) {
        failRequest(request.reqId(), error);
    }

    private void releaseSlot(String reqId) {
        if (concurrencySemaphore == null) {
            return;
        }
        if (acquiredReqIds.contains(reqId)) {
            try {
                concurrencySemaphore.release();
                TunnelLog.debug("RxForkHttpService", "释放并发槽位, reqId: " + reqId);
            } catch (Exception e) {
                TunnelLog.error("RxForkHttpService", "", e);
            } finally {
                acquiredReqIds.remove(reqId);
            }
        }
    }

    private void failRequest(String reqId, Throwable error) {
        Subscriber sub = subscribers.remove(reqId);
        if (sub != null && !sub.isUnsubscribed()) {
            sub.onError(error);
        }
    }

    // Static entry points used by the comparator, scheduler tasks and callbacks of this package.
    public static int comparePriority(Request request1, Request request2) {
        return comparePriorityValues(request1, request2);
    }

    // Higher priority values come first in the queue.
    private static int comparePriorityValues(Request request1, Request request2) {
        return Integer.compare(request2.getPriority(), request1.getPriority());
    }

    public static void triggerNextRequestStatic(RxForkHttpService self) {
        self.triggerNextRequest();
    }

    public static void runScheduledPollStatic(RxForkHttpService self, int maxPolls) {
        self.runScheduledPoll(maxPolls);
    }

    public static void releaseRequestStatic(RxForkHttpService self, Request request) {
        self.releaseRequest(request);
    }

    public static void deliverResponseStatic(RxForkHttpService self, Request request, Response response) {
        self.deliverResponse(request, response);
    }

    public static void deliverErrorStatic(RxForkHttpService self, Request request, Throwable error) {
        self.deliverError(request, error);
    }

    public static void enqueueRequestStatic(RxForkHttpService self, Request request, Subscriber subscriber) {
        self.enqueueRequest(request, subscriber);
    }

    public final int getCurrentTunnelValue() {
        if (!TunnelClient.getInstance().useTunnelUpperBound()) {
            SharkTunnelWrapperService tcpService = tcpTunnelService;
            if (tcpService != null) {
                return tcpService.getState();
            }
        }
        return -10000;
    }

    public final int getTunnelValue() {
        SharkTunnelWrapperService tcpService = tcpTunnelService;
        if (tcpService != null) {
            return tcpService.getState();
        }
        return -10000;
    }

    public final int getTunnelUpperBound() {
        if (TunnelClient.getInstance().useTunnelUpperBound()) {
            SharkTunnelWrapperService tcpService = tcpTunnelService;
            if (tcpService != null) {
                return tcpService.getMetric();
            }
        }
        return Integer.MAX_VALUE;
    }

    private Observable<Response> sendRequest(final Request request) {
        try {
            NetRequest bag = NetControllerCenterService.getInstance().isDebugMode() ? request.getInnerExtra("requestInfo", NetRequest.class) : null;
            if (bag == null) {
                bag = new NetRequest(request.url(), request.reqId());
            }
            RequestListenerDispatcher.onRequestStart(bag, "shark");
            if (request.input() != null && (request.headers() == null || !containsHeader(request.headers(), "Content-Type"))) {
                if (NVGlobal.debug()) {
                    NetworkLog.error("request body is not empty and must be set http header Content-Type");
                    throw new AssertionError("request body is not empty and must be set http header Content-Type");
                }
                request.addHeaders("Content-Type", "application/x-www-form-urlencoded");
            }
            request.addHeaders("M-SHARK-TRACEID", TraceIdGenerator.getInstance().nextTraceId());

            HttpService executor = routeRequest(request);
            if (executor instanceof RxHttpExecutor) {
                DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CIP_REQUEST_COUNT_ADD);
            } else {
                DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_HTTP_REQUEST_COUNT_ADD);
            }
            return executor.exec(request);
        } catch (Exception e) {
            e.printStackTrace();
            return Observable.error(e);
        }
    }

    public final void addTcpTunnel(RequestCall priority, int newConnectedCount) {
        if (tcpTunnelService != null && priority == RequestCall.VeryHigh) {
            TunnelLog.info("RxForkHttpService", "addTcpTunnel, priority:" + priority.getValue() + ", connectionCount:" + newConnectedCount);
            tcpTunnelService.initVipService(priority, newConnectedCount);
        }
    }

    public final void drainTcpTunnel(RequestCall priority) {
        if (tcpTunnelService != null && priority == RequestCall.VeryHigh) {
            TunnelLog.info("RxForkHttpService", "drainTcpTunnel, priority:" + priority.getValue());
            tcpTunnelService.releaseVipService(priority);
        }
    }

    public final synchronized void setMaxConcurrentRequests(int maxCount) {
        if (maxCount > 0) {
            TunnelLog.info("RxForkHttpService", "setMaxConcurrentRequests: old:" + maxConcurrentRequests + ", new:" + maxCount);
            int oldMax = maxConcurrentRequests;
            int diff = maxCount - oldMax;
            maxConcurrentRequests = maxCount;
            if (scheduler == null) {
                scheduler = Jarvis.newSingleThreadScheduledExecutor("shark_priority_request_scheduler");
            }
            concurrencyControlEnabled.set(true);
            if (concurrencySemaphore == null) {
                concurrencySemaphore = new Semaphore(maxCount);
            } else if (diff > 0) {
                concurrencySemaphore.release(diff);
            } else if (diff < 0) {
                // Only idle permits can be taken back; the limit shrinks by what was actually acquired.
                int available = concurrencySemaphore.availablePermits();
                int wantToReduce = -diff;
                TunnelLog.info("RxForkHttpService", "Current available permits:" + available
                        + ", wantToReduce:" + wantToReduce);
                int toReduce = Math.min(available, wantToReduce);
                if (toReduce > 0) {
                    int actuallyReduced = 0;
                    try {
                        for (int i = 0; i < toReduce; i++) {
                            if (concurrencySemaphore.tryAcquire(10, TimeUnit.MILLISECONDS)) {
                                actuallyReduced++;
                            } else {
                                break;
                            }
                        }
                        maxConcurrentRequests = oldMax - actuallyReduced;
                        TunnelLog.info("RxForkHttpService", "reduced permits by " + actuallyReduced + ", 最大并发数：" + maxConcurrentRequests);
                    } catch (InterruptedException e) {
                        TunnelLog.info("RxForkHttpService", "Interrupted while reducing permits");
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else {
            concurrencyControlEnabled.set(false);
        }
    }

    public final synchronized void cancelConcurrencyControl() {
        TunnelLog.info("RxForkHttpService", "取消并发请求管控");
        if (concurrencyControlEnabled.compareAndSet(true, false)) {
            try {
                int size = requestQueue.size();
                if (concurrencySemaphore != null && size > 0) {
                    concurrencySemaphore.release(size);
                }
            } catch (Exception ignored) {
            }
            if (!requestQueue.isEmpty()) {
                processNextRequest();
            }
            try {
                if (scheduler != null) {
                    scheduler.shutdown();
                    scheduler = null;
                }
            } finally {
                schedulerRunning.set(false);
            }
        }
    }

    public final void setTunnelListener(com.dianping.nvnetwork.shark.ConnectionCallback callback) {
        synchronized (this) {
            SharkTunnelWrapperService tcpService = tcpTunnelService;
            if (tcpService != null) {
                tcpService.addConnectionCallback(callback);
            }
        }
    }

    private boolean containsHeader(Map<String, String> headers, String key) {
        if (headers == null) {
            return false;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    public final Observable<Response> execWithTunnel(Request request, int tunnelType) {
        HttpService executor = chooseByTunnelType(request, tunnelType, "");
        if (executor instanceof RxHttpExecutor) {
            DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CIP_REQUEST_COUNT_ADD);
        } else {
            DebugLog.log(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_HTTP_REQUEST_COUNT_ADD);
        }

        return executor.exec(request);
    }

    private HttpService chooseChannel(Request request, String host, String tag) {
        TunnelClient client = TunnelClient.getInstance();
        List<String> listHttps = client.getHttpsTunnelHosts();
        int tunnelType = client.getTunnelType();
        if (NVGlobal.debug() && NVGlobal.forceTunnel() != -1) {
            tunnelType = NVGlobal.forceTunnel();
        }
        if (listHttps != null && !listHttps.isEmpty() && tunnelType != 4) {
            if (!client.isCipDisabled() && (listHttps.contains(host) || (listHttps.size() == 1 && listHttps.contains("*")))
                    && tunnelType == 2 && client.isHttpsTunnelEnabled() && !client.isHttpsTunnelDegraded()) {
                return cipService;
            }
            RouteRecorder.record(request, "", tag);
            return defaultHttpService;
        }
        RouteRecorder.record(request, "", tag);
        return defaultHttpService;
    }

    private HttpService chooseChannelFallback(Request request, String host, String tag) {
        HttpService c = chooseChannel(request, host, tag);
        if (!isWifi && c == cipService) {
            Set<String> okSet = TunnelClient.getInstance().getNonWifiHttpsHosts();
            boolean isAllow = okSet.contains("*") || okSet.contains(host);
            if (!isAllow) {
                RouteRecorder.record(request, "", tag);
                return defaultHttpService;
            }
        }
        return c;
    }

    private boolean isHostWhitelisted(String host) {
        TunnelClient client = TunnelClient.getInstance();
        List<String> listHttps = client.getHttpsTunnelHosts();
        if (listHttps != null && (listHttps.contains(host) || (listHttps.size() == 1 && listHttps.contains("*")))
                && client.isHttpsTunnelEnabled() && !client.isHttpsTunnelDegraded()) {
            return true;
        }
        return false;
    }

    // Picks the CIP tunnel or plain HTTP for a request from the tunnel configuration.
    private HttpService routeRequest(Request request) throws Exception {
        if (tcpTunnelService == null || cipService == null || request.forceHttpTunnel()) {
            RouteRecorder.record(request, "", "");
            return defaultHttpService;
        } else {
            String url = request.url();
            URL uri = new URL(request.url());
            String host = uri.getHost();
            String path = uri.getPath();
            TunnelClient client = TunnelClient.getInstance();
            String hostPath = host + path;
            String blackLevel = null;
            InputStream input = request.input();
            java.util.Set<String> okSet = client.getTagPaths();
            if (okSet != null && okSet.size() > 0) {
                if (okSet.contains("*")) {
                    blackLevel = "";
                } else if (okSet.contains(hostPath)) {
                    blackLevel = hostPath;
                }
            }
            if (request.getPriority() > 0) {
                request.getPerfExtraMap().put("priority", String.valueOf(request.getPriority()));
            }
            request.getPerfExtraMap().put("abTag", client.getAbTag());
            NetQuality netQuality = NetQualityState.getInstance().getNetQuality();
            request.getPerfExtraMap().put("netStatus", "" + netQuality.getCode());
            int size = 0;
            if (input != null) {
                size = input.available();
            }
            Set<String> okSet2 = client.getRefusedPaths();
            if (okSet2 != null && okSet2.size() > 0) {
                if (okSet2.contains(hostPath)) {
                    request.setIsRefused(true);
                }
            }

            List<String> okList = client.getHttpOnlyPathSuffixes();
            if (okList != null && okList.size() > 0) {
                for (String s : okList) {
                    if (path != null && path.endsWith(s)) {
                        RouteRecorder.record(request, "", blackLevel);
                        return defaultHttpService;
                    }
                }
            }
            java.util.Set<String> okSet3 = client.getTcpOnlyPaths();
            if (okSet3 != null && okSet3.size() > 0 && okSet3.contains(hostPath)) {
                request.setIsOnlyTcp(true);
                return chooseByTunnelType(request, 2, blackLevel);
            }
            Set<String> set8 = client.getFailOverPaths();
            if (set8 != null && set8.size() > 0 && set8.contains(hostPath)) {
                request.setIsFailOver(true);
                request.setIsPostFailOver(true);
            }
            Set<String> okSet4 = client.getFailOverPathPrefixes();
            if (okSet4 != null && okSet4.size() > 0) {
                for (Iterator<String> iterator = okSet4.iterator(); iterator.hasNext(); ) {
                    String s2 = iterator.next();
                    if (hostPath.startsWith(s2)) {
                        request.setIsFailOver(true);
                        request.setIsPostFailOver(true);
                        break;
                    }
                }
            }

            Set<String> set10 = client.getNoFailOverPaths();
            if (set10 != null && set10.size() > 0 && set10.contains(hostPath)) {
                request.setIsFailOver(false);
                request.setIsPostFailOver(false);
            }
            if (!isWifi) {
                Set<String> hostWhiteList = client.getNonWifiTunnelHosts();
                if (hostWhiteList == null || hostWhiteList.size() <= 0) {
                    RouteRecorder.record(request, "", blackLevel);
                    return defaultHttpService;
                }
                if (!hostWhiteList.contains("*") && !hostWhiteList.contains(host)) {
                    RouteRecorder.record(request, "", blackLevel);
                    return defaultHttpService;
                }
            }
            if (NVGlobal.debug() && NVGlobal.forceTunnel() != -1) {
                NetworkLog.debug("force select nioTunnel :" + tunnelTypeName(NVGlobal.forceTunnel()));
                if (NetUtils.isHttps(url)) {
                    return chooseChannelFallback(request, hostPath, blackLevel);
                } else {
                    return chooseByTunnelType(request, NVGlobal.forceTunnel(), blackLevel);
                }
            }
            Set<String> blackSet = client.getHttpPaths();
            if (isChannelMatch(blackSet, client.getTunnelType(), 3) && blackSet.contains(hostPath)) {
                RouteRecorder.record(request, "", blackLevel);
                return defaultHttpService;
            } else {
                Set<String> cipSet = client.getCipPaths();
                if (cipService != null) {
                    if (!TunnelClient.getInstance().isCipDisabled() && isChannelMatch(cipSet, client.getTunnelType(), 2)
                            && cipSet.contains(hostPath)) {
                        boolean isHttpsConn = false;
                        if (NetUtils.isHttps(url)) {
                            if (isHostWhitelisted(hostPath)) {
                                isHttpsConn = true;
                            }
                            if (!isHttpsConn) {
                                RouteRecorder.record(request, "", blackLevel);
                                return defaultHttpService;
                            } else {
                                return cipService;
                            }
                        } else {
                            return cipService;
                        }
                    }
                }
            }
            boolean quic_enable = isQuicEnabled(client);
            request.getPerfExtraMap().put("quic_enable", quic_enable ? "1" : "0");
            boolean isQuicLoadedOk = false;
            boolean isQuicVersionOk = false;
            if (quic_enable) {
                isQuicLoadedOk = MQuicManager.isQuicLoadedOk();
                request.getPerfExtraMap().put("quic_loadStatus", String.valueOf(MQuicManager.soLoadStatus.get()));
                isQuicVersionOk = MQuicManager.isQuicVersionOk();
                request.getPerfExtraMap().put("quic_versionOk", isQuicVersionOk ? "1" : "0");
            }
            boolean isDeviceSupport = false;
            if (NetUtils.is64Bit() && Build.VERSION.SDK_INT >= client.getQuicMinSdkVersion()) {
                isDeviceSupport = true;
            }
            request.getPerfExtraMap().put("quic_deviceSupport", isDeviceSupport ? "1" : "0");
            boolean quicUdpOk = ProbeStatusProvider.getInstance(NVGlobal.context()).isUdpOk();
            request.getPerfExtraMap().put("quic_udpOk", quicUdpOk ? "1" : "0");
            RequestStats.get(request.reqId()).quicUdpOk = quicUdpOk;
            boolean isEnableUdpProbe = ProbeStatusProvider.getInstance(NVGlobal.context()).isBackgroundProbing();
            request.getPerfExtraMap().put("quic_enableUdpProbe", isEnableUdpProbe ? "1" : "0");
            boolean isNetOK = false;
            boolean enableWithTcpRtt = TunnelClient.getInstance().isQuicWithTcpRttEnabled();
            request.getPerfExtraMap().put("quic_enableWithTcpRtt", enableWithTcpRtt ? "1" : "0");
            if (enableWithTcpRtt) {
                isNetOK = ConfigProvider.getInstance(NVGlobal.context()).isTcpRttGood(host);
            } else {
                boolean enableBadNet = TunnelClient.getInstance().enableQuicBadNet;
                request.getPerfExtraMap().put("quic_enableBadNet", enableBadNet ? "1" : "0");
                isNetOK = !enableBadNet || netQuality == NetQuality.BAD;
            }
            boolean isQoSOK = RequestListenerDispatcher.isQuicForVeryHighOnly() ? (request.getPriority() == RequestCall.VeryHigh.getValue()) : (request.getPriority() != RequestCall.VeryHigh.getValue());

            if (quic_enable && isDeviceSupport && isQuicLoadedOk && isQuicVersionOk && quicUdpOk && isNetOK && isQoSOK) {
                Set<String> quicHosts = client.getQuicPaths();
                Set<String> quicPrefixes = client.getQuicPathPrefixes();
                if (client.isQuicLogEnabled()) {
                    LogReporter.report("Start to enter the QUIC channel.");
                }
                if (quicHosts != null && quicHosts.size() > 0
                        && (quicHosts.contains(hostPath) || quicHosts.contains("*"))) {
                    if (size > client.getQuicMaxBodySize()) {
                        request.getPerfExtraMap().put("quic_notUseReason", "size");
                        RouteRecorder.record(request, "", blackLevel);
                        return defaultHttpService;
                    }
                    if (!isInQuicBlacklist(hostPath)) {
                        request.setIsOnlyQuic(true);
                        return chooseByTunnelType(request, 5, blackLevel);
                    } else {
                        request.getPerfExtraMap().put("quic_notUseReason", "black");
                    }
                }
                if (quicPrefixes != null && quicPrefixes.size() > 0) {
                    for (String prefix : quicPrefixes) {
                        if (hostPath.startsWith(prefix)) {
                            if (size > client.getQuicMaxBodySize()) {
                                request.getPerfExtraMap().put("quic_notUseReason", "size");
                                RouteRecorder.record(request, "", blackLevel);
                                return defaultHttpService;
                            }
                            if (!isInQuicBlacklist(hostPath)) {
                                request.setIsOnlyQuic(true);
                                return chooseByTunnelType(request, 5, blackLevel);
                            } else {
                                request.getPerfExtraMap().put("quic_notUseReason", "black");
                            }
                        }
                    }
                }
                request.getPerfExtraMap().put("quic_notUseReason", "white");
                if (client.isQuicLogEnabled()) {
                    LogReporter.report("Failed to enter the QUIC channel.");
                }
            } else if (quic_enable && client.isQuicLogEnabled()) {
                LogReporter.report("Failed to enter the QUIC channel." +
                        " The reasons are: is64 " + NetUtils.is64Bit() +
                        " version " + Build.VERSION.SDK_INT +
                        " isQuicLoadedOk " + MQuicManager.isQuicLoadedOk() +
                        " isQuicVersionOk " + MQuicManager.isQuicVersionOk());
            }

            if (size > client.getMaxBodySize()) {
                Set<String> list = client.getLargeBodyPaths();
                boolean allows = list != null && list.size() > 0
                        && list.contains(hostPath) && size <= client.getLargeBodyMaxSize();
                if (!allows) {
                    RouteRecorder.record(request, "", blackLevel);
                    return defaultHttpService;
                }
            }
            if (NetUtils.isHttps(url)) {
                return chooseChannelFallback(request, hostPath, blackLevel);
            }
            return chooseByTunnelType(request, client.getTunnelType(), blackLevel);
        }
    }

    private boolean isQuicEnabled(TunnelClient tunnelClient) {
        if (isWifi) {
            return tunnelClient.quicEnabledOnWifi();
        } else {
            return tunnelClient.quicEnabledOnOtherNetwork();
        }
    }

    private boolean isInQuicBlacklist(String hostPath) {
        Set<String> set9 = TunnelClient.getInstance().getQuicBlackPaths();
        Set<String> prefixes9 = TunnelClient.getInstance().getQuicBlackPathPrefixes();
        if (set9 != null && set9.contains(hostPath)) {
            return true;
        }
        if (prefixes9 != null) {
            for (String prefix : prefixes9) {
                if (hostPath.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private HttpService chooseByTunnelType(Request request, int tunnelType, String tag) {
        HttpService executor;
        switch (tunnelType) {
            case 2:
            case 5:
                if (cipService != null && !TunnelClient.getInstance().isCipDisabled()) {
                    executor = cipService;
                } else {
                    RouteRecorder.record(request, "", tag);
                    executor = defaultHttpService;
                }
                break;
            case 3:
            default:
                RouteRecorder.record(request, "", tag);
                executor = defaultHttpService;
                break;
        }
        return executor;
    }

    private boolean isChannelMatch(Set<String> set, int currentStrategy, int expectedStrategy) {
        return set != null && currentStrategy != expectedStrategy;
    }

    private String tunnelTypeName(int tunnelType) {
        switch (tunnelType) {
            case 2:
                return "";
            case 3:
                return "http";
            case 4:
                return "";
            default:
                return "?";
        }
    }

}
