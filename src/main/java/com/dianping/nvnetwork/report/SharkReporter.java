/*
 * Builds and sends a monitoring report for each finished request. report rebuilds the four
 * request/response objects and submits a SharkReportTask to a shared cached executor. On that
 * thread the task calls reportAsync, which goes through dispatchReport to doReport. doReport
 * assembles a JSON extra string, a CAT command, a resolved status code, an A/B-test string and
 * byte counts, then calls pvShark on the monitor service. For a sampled fraction of calls it also
 * sends a tagged metric. The static helpers map codes and levels to reported numbers, reading
 * flags from singletons such as TunnelClient and NVGlobal.
 */
package com.dianping.nvnetwork.report;

import android.text.TextUtils;

import com.dianping.monitor.MonitorService;
import com.dianping.monitor.impl.DefaultMonitorService;
import com.dianping.monitor.impl.MetricMonitorService;
import com.dianping.nvnetwork.NVGlobal;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.RequestStatistics;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.TunnelClient;
import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.NetQualityState;
import com.dianping.nvnetwork.shark.netquality.SharkConfig;
import com.dianping.nvtunnelkit.utils.FormatUtil;
import com.dianping.nvtunnelkit.utils.NetworkUtils;
import com.dianping.nvtunnelkit.utils.StringUtil;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.common.utils.SafeParser;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;
import com.sankuai.meituan.common.net.request.NetRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class SharkReporter {
    /**
     * Seeded with the current time and shared by all report threads; it is used only for the
     * metrics sampling draw in doReport.
     */
    public static final Random random = new Random(System.currentTimeMillis());
    /**
     * Cached pool that runs every task submitted by report; the field is public and non-final, so
     * other code can replace it before reports are submitted.
     */
    public static Executor reportExecutor = Jarvis.newCachedThreadPool("shark-report-thread");

    /**
     * Gates the override in resolveStatusCode: a numeric business key takes priority only when
     * NetControllerCenterService reports debug mode.
     */
    public static boolean isSharkEnabled() {
        return NetControllerCenterService.getInstance().isDebugMode();
    }

    /**
     * Calls newBuilder() on all four request/response arguments, so none may be null; the metrics
     * object and strings go to the task as given. Rebuilding happens on the caller's thread,
     * before the work moves to the executor.
     */
    public static void report(Request request, Request altRequest, Response response, Response altResponse, long startTimeStamp, long diffTime, RequestStatistics.Metrics info, int nqiLevel, int sendSize, String challengename) {
        Request clonedRequest = request.newBuilder().build();
        Request clonedAltRequest = altRequest.newBuilder().build();
        Response clonedResponse = response.newBuilder().build();
        Response clonedAltResponse = altResponse.newBuilder().build();
        reportExecutor.execute(new SharkReportTask(clonedRequest, clonedAltRequest, clonedResponse, clonedAltResponse,
                startTimeStamp, diffTime, info, nqiLevel, sendSize, challengename));
    }

    /**
     * Single forwarding step between reportAsync and doReport, running on the executor thread.
     */
    private static void dispatchReport(Request request, Request altRequest, Response response, Response altResponse,
                       long startTimeStamp, long diffTime, RequestStatistics.Metrics info, int nqiLevel, int sendSize, String challengename) {
        doReport(request, altRequest, response, altResponse, startTimeStamp, diffTime, info, nqiLevel, sendSize, challengename);
    }

    private static void doReport(Request request, Request altRequest, Response response, Response altResponse,
                                 long startTimeStamp, long diffTime, RequestStatistics.Metrics info, int nqiLevel, int sendSize, String challengename) {
        // Filled from a JSON object below; if anything throws while building it, it falls back to
        // an empty string so pvShark still runs.
        String extra;

        String cipsMonitorKey;
        // The key is computed only for a completed NetRequest stored under "requestInfo".
        // Otherwise it stays empty, which omits the businessCode field and skips the debug
        // override in resolveStatusCode.
        NetRequest netRequest = request.getInnerExtra("requestInfo", NetRequest.class);
        //use for bus status code
        if (netRequest != null && netRequest.isCompleted()) {
            cipsMonitorKey = NetControllerCenterService.getInstance().handleRequest(netRequest, response.result(), request.headers(), response.headers(), response.statusCode());
        } else {
            cipsMonitorKey = "";
        }
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("reqId", request.reqId());
            jsonObj.put("source", altResponse.source + "");
            jsonObj.put("scoreInfo", altResponse.scoreInfo());
            String sp = ProcessUtils.getCurrentProcessName(NVGlobal.context());
            jsonObj.put("diffElapse", diffTime);
            if (!TextUtils.isEmpty(cipsMonitorKey)) {
                jsonObj.put("businessCode", cipsMonitorKey);
            }
            if (!TextUtils.isEmpty(sp)) {
                jsonObj.put("subProcess", sp);
            }
            if (NVGlobal.clientStatus() == 10002) {
                jsonObj.put("bg", 1);
            }
            jsonObj.put("cid", altResponse.getConnectionId());

            jsonObj.put("waterFull", altResponse.getWaterFullInfo());
            if (altResponse.headers() != null) {
                jsonObj.put("X-CAT-ROOT-ID", altResponse.headers().get("X-CAT-ROOT-ID"));
                jsonObj.put("M-TraceId", altResponse.headers().get("M-TraceId"));
            }
            // Entries from altRequest are written first and those from response after. A response
            // key therefore replaces a same-named altRequest key, and either can replace fixed
            // fields such as reqId or cid.
            Map<String, String> extractMap = altRequest.getCatExtendMap();
            if (extractMap != null) {
                for (Map.Entry<String, String> entry : extractMap.entrySet()) {
                    String k = entry.getKey();
                    if (k != null) {
                        jsonObj.put(k, entry.getValue());
                    }
                }
            }
            extractMap = response.getCatExtendMap();
            if (extractMap != null) {
                for (Map.Entry<String, String> entry : extractMap.entrySet()) {
                    String k = entry.getKey();
                    if (k != null) {
                        jsonObj.put(k, entry.getValue());
                    }
                }
            }
            extra = jsonObj.toString();
        } catch (Throwable e) {
            extra = "";
            e.printStackTrace();
        }
        boolean disableCat;
        // CAT reporting is disabled if the request opted out of logging or the tunnel client
        // turned CAT off globally.
        if (altRequest.disableLogan() || TunnelClient.getInstance().isCatDisabled()) {
            disableCat = true;
        } else {
            disableCat = false;
        }
        String command = null;
        // An explicit catCommand wins; otherwise the monitor service derives the command from the
        // URL.
        if (TextUtils.isEmpty(altRequest.catCommand())) {
            command = NVGlobal.monitorService().getCommand(altRequest.url());
        } else {
            command = altRequest.catCommand();
        }
        int finalStatusCode = resolveStatusCode(response, altResponse, cipsMonitorKey);
        int statusCode2 = altResponse.statusCode();
        String abTestInfo = buildAbTestInfo(info, altResponse.getWaterFullInfo(), info == null ? null : info.getAbCode(), command, nqiLevel);
        // Received bytes are the body length plus countHeaderBytes of the headers; a 100-byte body
        // with header {"a":"bc"} counts 103.
        int recvSize = (altResponse.result() == null ? 0 : altResponse.result().length) + countHeaderBytes(altResponse.headers());
        // sendSize starts as the caller's count and gains the request header bytes and the URL
        // bytes in the default charset.
        sendSize += countHeaderBytes(altRequest.headers());
        sendSize += altRequest.url().getBytes().length;
        MonitorService.CommentItemListener cil;
        // Network-quality details are attached only when SharkConfig monitoring and TunnelClient
        // quality reporting are both on; otherwise pvShark receives null.
        if (SharkConfig.getInstance().isMonitorEnabled() && TunnelClient.getInstance().isNetQualityReportEnabled()) {
            cil = new MonitorService.CommentItemListener();
            cil.httpRtt = (int) NetQualityState.getInstance().getHttpRtt();
            cil.tcpRtt = (int) NetQualityState.getInstance().getTcpRtt();
            cil.throughput = (int) NetQualityState.getInstance().getThroughput();
            cil.netQuality = mapQualityLevel(nqiLevel);
        } else {
            cil = null;
        }
        ((DefaultMonitorService) NVGlobal.monitorService()).pvShark(0L, command, 0,
                altResponse.tunnel, altResponse.source, statusCode2, finalStatusCode, sendSize, recvSize, (int) startTimeStamp,
                altResponse.ip, extra, altRequest.samplingRate(), altRequest.url(), altResponse.originalUrl(), altRequest.method(),
                altRequest.headers(), altResponse.headers(), challengename, "", abTestInfo, cil, disableCat, 1);
        int failRate = TunnelClient.getInstance().getMetricsSampleRate();
        // nextInt yields 0..999999 and values up to failRate*1000 pass, so a failRate of 5 accepts
        // 5001 of 1,000,000 draws, about five per thousand. A rate of zero or below never sends
        // the metric.
        if (failRate > 0 && random.nextInt(1000 * 1000) <= failRate * 1000) {
            MetricMonitorService metricMonitor = NVGlobal.metricMonitorService();
            if (metricMonitor != null) {
                int net = NetworkUtils.getNetworkType();
                // network types from 2 upward are shifted by one
                if (net >= 2) {
                    net = net + 1;
                }

                // Sends startTimeStamp as a single float value under shark_all_metrics. Tags are
                // app id, alternate status code, IP (empty if null), adjusted network type and
                // mapped tunnel state.
                metricMonitor.addTags("appid", String.valueOf(NVGlobal.appId()))
                        .addTags("code", String.valueOf(altResponse.statusCode()))
                        .addTags("ip", altResponse.ip == null ? "" : altResponse.ip)
                        .addTags("network", String.valueOf(net))
                        .addTags("tunnel", String.valueOf(mapTunnelState(altResponse.tunnel, altResponse.source)))
                        .addValues("shark_all_metrics", new ArrayList<>(Collections.nCopies(1, startTimeStamp * 1.0F)))
                        .send();
            }
        }
    }

    /**
     * Starts from altResponse's code. In debug mode a key that parses to non-zero returns at once:
     * "403" yields 403. Otherwise response.businessCode wins if non-zero, else response.statusCode
     * if it differs, and a final 0 becomes -100. If the key parses to 0, finalStatusCode is
     * already 0 when the comparison runs. For example, with alternate 200, business code 0 and
     * status 0, the result is -100.
     */
    public static int resolveStatusCode(final Response response, final Response altResponse, final String cipsMonitorKey) {
        int finalStatusCode = altResponse.statusCode();
        if (isSharkEnabled()) {
            if (!TextUtils.isEmpty(cipsMonitorKey)) {
                finalStatusCode = SafeParser.parseIntOrDefault(cipsMonitorKey, 0);
                if (finalStatusCode != 0) {
                    return finalStatusCode;
                }
            }
        }
        if (response.businessCode() != 0) {
            finalStatusCode = response.businessCode();
        } else if (response.statusCode() != finalStatusCode) {
            finalStatusCode = response.statusCode();
        }
        if (finalStatusCode == 0) {
            finalStatusCode = -100;
        }
        return finalStatusCode;
    }

    /**
     * Maps GOOD, MODERATE, BAD and OFFLINE to 1 through 4, and any other value to 5.
     */
    public static int mapQualityLevel(int nqiLevel) {
        if (NetQuality.GOOD.getValue() == nqiLevel) {
            return 1;
        } else if (NetQuality.MODERATE.getValue() == nqiLevel) {
            return 2;
        } else if (NetQuality.BAD.getValue() == nqiLevel) {
            return 3;
        } else if (NetQuality.OFFLINE.getValue() == nqiLevel) {
            return 4;
        } else {
            return 5;
        }
    }

    /**
     * Concatenates each key and value with no separators and counts bytes in the default charset:
     * {"a":"bc"} gives "abc", 3 bytes. A null value is appended as the text "null", adding 4.
     */
    public static int countHeaderBytes(HashMap<String, String> headers) {
        if (headers == null || headers.size() == 0) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        for (String k : headers.keySet()) {
            sb.append(k);
            sb.append(headers.get(k));
        }
        return sb.toString().getBytes().length;
    }

    public static String buildAbTestInfo(final RequestStatistics.Metrics info, String waterFullInfo, String abCode, String command, int nqiLevel) {
        // Returns an empty string when metrics are missing, the AB code is empty, or a non-empty
        // process list has neither "*" nor the current process name. An empty or null list allows
        // every process.
        if (info == null) {
            return "";
        }
        if (StringUtil.isEmpty(abCode)) {
            return "";
        }
        Set<String> processes = TunnelClient.getInstance().getAbTestProcesses();
        if (processes != null && !processes.isEmpty()) {
            if (!processes.contains("*") && !processes.contains(ProcessUtils.getCurrentProcessName(NVGlobal.context()))) {
                return "";
            }
        }

        Map<String, Object> rtMap = new LinkedHashMap<>();
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("ab", abCode);
        map.put("st", info.getProtocol());
        // rtMap is stored by reference before it is filled. The JSONObject is built at the end, so
        // every later put still appears under "rt".
        map.put("rt", rtMap);
        map.put("cs", (int) info.getConnectStatus());
        map.put("ts", info.getTunnelStatus());
        map.put("rs", info.getRequestStatus());
        map.put("cr", info.getConnectRetry());
        map.put("uo", info.udpOpen);
        map.put("te", info.tunnelError);
        map.put("ae", info.alternateError);
        map.put("0rtt", info.getZeroRtt());
        map.put("ty", "e2e");
        map.put("nq", mapQualityLevel(nqiLevel));
        if (NVGlobal.clientStatus() == 10002) {
            map.put("bg", 1);
        }
        if (!ProcessUtils.isMainProcess(NVGlobal.context())) {
            map.put("sp", ProcessUtils.getCurrentProcessName(NVGlobal.context()));
        }
        rtMap.put("qc", (int) info.getQuicConnectCost());
        rtMap.put("qe", (int) info.getQuicEstablishCost());
        rtMap.put("qt", (int) info.getQuicTotalCost());
        rtMap.put("sd", (int) info.getSendDuration());
        rtMap.put("sc", (int) info.getSendCount());
        rtMap.put("st", (int) info.getSendTime());
        rtMap.put("ss", info.getSslProtocol());
        rtMap.put("qw", (int) info.getQueueWait());
        rtMap.put("wc", (int) info.getWaitCount());
        rtMap.put("ws", (int) info.getWaitSize());
        rtMap.put("ts", (int) info.getTransferSize());
        rtMap.put("atf", (int) info.getAtomicFirstFrame());
        rtMap.put("pc", info.getPacketCount());
        // Each waterfall key is merged into rtMap as an integer, replacing a same-named metric. A
        // non-numeric value throws and stops the merge, but keys merged before it remain.
        if (StringUtil.isNotEmpty(waterFullInfo)) {
            try {
                JSONObject jo = new JSONObject(waterFullInfo);
                Iterator<String> it = jo.keys();
                while (it.hasNext()) {
                    String k = it.next();
                    rtMap.put(k, Integer.valueOf(jo.getString(k)));
                }
            } catch (Exception e) {
                // A parse failure is counted with the exception class name as a tag; the report
                // continues without the remaining waterfall keys.
                MetricMonitorService metricMonitor = NVGlobal.metricMonitorService();
                if (metricMonitor != null) {
                    metricMonitor.addTags("shark_exception", e.getClass().getName())
                            .addValues("shark_ab_test_exception", new ArrayList<>(Collections.nCopies(1, (float) (1.0))))
                            .send();
                }
                e.printStackTrace();
            }
        }
        // These puts come after the waterfall merge, so sd, sc and st always keep the metrics
        // values even if the waterfall carried the same keys.
        rtMap.put("sd", (int) info.getSendDuration());
        rtMap.put("sc", (int) info.getSendCount());
        rtMap.put("st", (int) info.getSendTime());
        rtMap.put("qi", (int) info.getQueueInterval());
        rtMap.put("st2", (int) info.getSecondSendTime());
        // The JSON string and AB code go through FormatUtil.format, and its result is returned as
        // is.
        return FormatUtil.format(abCode, new JSONObject(map).toString());
    }

    /**
     * Tunnel 0 gives 0; tunnel 2 gives 1 when source is 1 and 3 otherwise; tunnel 3 gives 2;
     * tunnel 5 gives 4 when source is 1 and 5 otherwise. Every other tunnel value gives 0.
     */
    public static int mapTunnelState(int tunnel, int source) {
        switch (tunnel) {
            case 0:
                return 0;
            case 2:
                if (source == 1) {
                    return 1;
                } else {
                    return 3;
                }
            case 3:
                return 2;
            case 5:
                if (source == 1) {
                    return 4;
                } else {
                    return 5;
                }
            default:
                return 0;
        }
    }

    /**
     * Called by SharkReportTask.run on the executor thread; this is where the background part of a
     * report begins.
     */
    public static void reportAsync(Request request, Request altRequest, Response response, Response altResponse, long startTimeStamp, long diffTime, RequestStatistics.Metrics info, int nqiLevel, int sendSize, String challengename) {
        dispatchReport(request, altRequest, response, altResponse,
                startTimeStamp, diffTime, info, nqiLevel, sendSize, challengename);
    }
}
