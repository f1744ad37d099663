/*
 * Rewrites each outgoing request and then maps its response so that monitoring data travels with
 * it. The request gets a cat command made from host plus path, and its Crawler-Filter header is
 * taken out and kept as a flag. In debug mode, interceptWithCrawlerFilter takes host and path from
 * the NetRequest attached to the request, and attachMonitor records the raw status. Otherwise,
 * interceptWithContentType parses the URL itself and classifies the content type, and
 * buildResponse derives a business code that replaces the response status. Both paths end in
 * recordMonitor, which merges the data into the response's catExtendMap.
 */
package com.sankuai.meituan.kernel.net.interceptor;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.RxInterceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetControllerCenterService;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.kernel.net.config.TunnelConfig;
import com.sankuai.meituan.kernel.net.utils.DpMonitorUtil;
import com.sankuai.meituan.retrofit2.MediaType;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 监控计数与反爬过滤处理
 */
public final class MonitorInterceptor implements RxInterceptor {
    /**
     * Checked at the top of each method: when PatchProxy reports support for that method's id, the
     * call goes through accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to 1 on every call of interceptWithCrawlerFilter; the content-type path keeps its own
     * local of the same name instead.
     */
    public int responseType;

    @Override
    public Observable<Response> intercept(Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 592026)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 592026);
        }
        // The debug path records the raw status code, while the other path may replace the status
        // with a derived business code.
        if (NetControllerCenterService.getInstance().isDebugMode()) {
            return interceptWithCrawlerFilter(chain);
        }
        return interceptWithContentType(chain);
    }

    /**
     * 通过请求信息设置cat命令，并处理Crawler-Filter头
     */
    private Observable<Response> interceptWithCrawlerFilter(Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 11570673)) {
            return (Observable<Response>) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 11570673);
        }

        Request request = chain.getRequest();
        // A null request is handed on as is, and no monitoring mapper is attached to its response.
        if (request == null) {
            return chain.proceed(null);
        }
        boolean crawlerFilter = false;//去掉特殊header判断标志

        // The NetRequest may be absent, so each use below is guarded by a null check.
        NetRequest netRequest = request.getInnerExtra("requestInfo", NetRequest.class);
        if (null != netRequest) {
            netRequest.markCompleted(true); //指示此Request已经结束
        }

        //把cat命令设成host + path
        String catCmd = request.catCommand();
        String hostPath = "";
        // An existing cat command is kept. Only when it is empty is host plus path from the
        // NetRequest used; if both are empty, the request keeps no cat command.
        if (TextUtils.isEmpty(catCmd)) {
            if (netRequest != null) {
                hostPath = netRequest.getHostAndPath();
            }
            if (!TextUtils.isEmpty(hostPath)) {
                request = request.newBuilder().catCommand(hostPath).build();
            }
        } else {
            request = request.newBuilder().catCommand(catCmd).build();
        }

        responseType = 1; //默认当成是json格式处理
        HashMap<String, String> headers = request.headers();
        if (headers != null) {
            //处理头部Crawler-Filter
            String filterStr = headers.remove("Crawler-Filter");
            crawlerFilter = "true".equalsIgnoreCase(filterStr);
            request = request.newBuilder().headers(headers).build();
        }
        // 记录Crawler-Filter标志到请求信息中
        if (netRequest != null) {
            netRequest.putExtra("Crawler-Filter", crawlerFilter);
        }

        // MonitorMapper calls attachMonitor with this rewritten request for each emitted response.
        return chain.proceed(request).map(new MonitorMapper(this, request));
    }

    /**
     * Records with a null business code and returns the same response object, so on this path the
     * status code is never changed.
     */
    private Response attachMonitor(Request request, Response response) {
        if (PatchProxy.isSupport(new Object[]{request, response}, this, changeQuickRedirect, 15175923)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{request, response}, this, changeQuickRedirect, 15175923);
        }

        recordMonitor(request, response, null);
        return response;
    }

    /**
     * 按Content-Type与parse头处理响应，用于监控
     */
    private Observable<Response> interceptWithContentType(Chain chain) {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 3990293)) {
            return (Observable<Response>) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 3990293);
        }

        Request request = chain.getRequest();
        if (request == null) {
            return chain.proceed(null);
        }
        // Read once per request, so the setting at request time is the one applied when the
        // response arrives.
        boolean supportsBrotli = TunnelConfig.isBrEnabled();
        final Request finalRequest;
        boolean crawlerFilter = false;
        boolean parse = true;

        //把cat命令设成host + path
        String catCmd = request.catCommand();
        String hostPath = "";
        if (TextUtils.isEmpty(catCmd)) {
            String urlStr = request.url();
            if (!TextUtils.isEmpty(urlStr)) {
                URL url = null;
                // A malformed URL is ignored and leaves the request with no cat command; host "h"
                // with path "/p" gives "h/p", and any query is dropped.
                try {
                    url = new URL(urlStr);
                } catch (MalformedURLException e) { //忽略掉url解析异常
                }
                if (url != null) {
                    hostPath = url.getHost() + url.getPath();
                    request = request.newBuilder().catCommand(hostPath).build();
                }
            }
        } else {
            request = request.newBuilder().catCommand(catCmd).build();
        }

        // 1 stays the default; exactly "application/x-thrift" gives 2, and any content type
        // containing "html" in any case gives 3, so "text/HTML" gives 3.
        int responseType = 1; //默认json
        HashMap<String, String> headers = request.headers();
        if (headers != null) {
            String contentType = headers.get("Content-Type");
            if (!TextUtils.isEmpty(contentType)) {
                if (contentType.equalsIgnoreCase("application/x-thrift")) {
                    // Thrift
                    responseType = 2;
                } else if (contentType.toUpperCase().contains("html".toUpperCase())) {
                    responseType = 3;
                }
            }

            String parseStr = headers.get("parse");
            // Only the value "false", ignoring case, turns parsing off; absence or any other value
            // keeps it on.
            if (!TextUtils.isEmpty(parseStr)) {
                parse = !parseStr.equalsIgnoreCase("false");
            }

            // 处理头部Crawler-Filter
            String filterStr = headers.remove("Crawler-Filter");
            crawlerFilter = "true".equalsIgnoreCase(filterStr);
            request = request.newBuilder().headers(headers).build();
        }
        finalRequest = request;
        // Only type 1 is parsed, so a thrift request gives false even when no parse header is
        // present.
        final boolean shouldParse = parse && responseType == 1;
        final boolean shouldFilter = crawlerFilter;
        // The final copies are captured by the anonymous Func1, which sends each response through
        // processResponse.
        return chain.proceed(request).map(new Func1<Response, Response>() {
            @Override
            public Response call(Response response) {
                return processResponse(finalRequest, shouldParse, shouldFilter, supportsBrotli, response);
            }
        });
    }

    /**
     * Wraps buildResponse so that a dispatch can be hooked at this point;
     * handleContentTypeResponse also lands here.
     */
    private Response processResponse(Request finalRequest, boolean parse, boolean crawlerFilter, boolean supportsBrotli, Response response) {
        if (PatchProxy.isSupport(new Object[]{finalRequest, parse ? (byte) 1 : (byte) 0, crawlerFilter ? (byte) 1 : (byte) 0, supportsBrotli ? (byte) 1 : (byte) 0, response}, this, changeQuickRedirect, 9549886)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{finalRequest, parse ? (byte) 1 : (byte) 0, crawlerFilter ? (byte) 1 : (byte) 0, supportsBrotli ? (byte) 1 : (byte) 0, response}, this, changeQuickRedirect, 9549886);
        }

        return buildResponse(finalRequest, response, parse, crawlerFilter, supportsBrotli);
    }

    private Response buildResponse(Request finalRequest, Response response, boolean parse, boolean crawlerFilter, boolean supportsBrotli) {
        if (PatchProxy.isSupport(new Object[]{finalRequest, response, parse ? (byte) 1 : (byte) 0, crawlerFilter ? (byte) 1 : (byte) 0, supportsBrotli ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 402895)) {
            return (Response) PatchProxy.accessDispatch(new Object[]{finalRequest, response, parse ? (byte) 1 : (byte) 0, crawlerFilter ? (byte) 1 : (byte) 0, supportsBrotli ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 402895);
        }
        // Headers and catExtendMap are made non-null because code below puts entries into both.
        if (response.headers() == null) {
            response = response.newBuilder().headers(new HashMap<String, String>()).build();

        }
        if (response.getCatExtendMap() == null) {
            response.setCatExtendMap(new HashMap<String, String>());
        }

        byte[] result = response.result();


        int statusCode = response.statusCode();
        // A 2xx with a null or zero-length body, for example 200 with no bytes, is replaced by the
        // empty-result code before the parse check.
        if ((result == null || result.length == 0) && 2 == statusCode / 100) {
            statusCode = DpMonitorUtil.getEmptyResultCode();
        }
        // This is skipped when the empty-result code above is not 2xx. Parse is false for
        // responses that are not json.
        if (2 == statusCode / 100 && parse) {
            String contentType = response.headers().get("Content-Type");
            MediaType mediaType = null;
            if (!TextUtils.isEmpty(contentType)) {
                mediaType = MediaType.parse(contentType);
            }

            // UTF-8 is used unless the Content-Type carries a charset; "text/plain; charset=GBK"
            // gives GBK.
            Charset charset = Charset.forName("UTF-8");
            if (mediaType != null && mediaType.charset() != null) {
                charset = mediaType.charset();
            }

            String compressType = response.headers().get("Content-Encoding");
            // With brotli enabled and Content-Encoding "br", the body is not parsed and the code
            // comes from the status alone. Otherwise the body is parsed with the charset and
            // encoding name. Either way the code is also written to the nt_business_code response
            // header.
            if (!supportsBrotli || compressType == null || !compressType.equalsIgnoreCase("br")) {
                statusCode = DpMonitorUtil.parseBusinessCode(result, charset, compressType);
                response.headers().put("nt_business_code", String.valueOf(statusCode));
            } else {
                statusCode = DpMonitorUtil.getBrotliCode(statusCode);
                response.headers().put("nt_business_code", String.valueOf(statusCode));
            }
        } else if (crawlerFilter && isForbidden(response)) { //特殊错误码
            statusCode = 8900;
        }

        // The response still holds its original status here, so the cat map gets both the original
        // status and the derived code. Only the returned copy carries the derived code.
        recordMonitor(finalRequest, response, String.valueOf(statusCode));
        return response.newBuilder().statusCode(statusCode).build();
    }


    /**
     * True only for a non-null response with status 403 whose X-Forbid-Reason header equals "."
     * ignoring case; a null response or null headers give false.
     */
    private static boolean isForbidden(Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, 1268688)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, 1268688);
        }

        return null != response && response.statusCode() == 403
                && null != response.headers() && ".".equalsIgnoreCase(response.headers().get("X-Forbid-Reason"));
    }

    /**
     * 将cat监控信息存储到response的catExtendMap中
     */
    private void recordMonitor(Request request, Response response, String bizCode) {
        if (PatchProxy.isSupport(new Object[]{request, response, bizCode}, this, changeQuickRedirect, 11545788)) {
            PatchProxy.accessDispatch(new Object[]{request, response, bizCode}, this, changeQuickRedirect, 11545788);
            return;
        }

        // Nothing is recorded when either side is null.
        if (request != null && response != null) {
            // The trace id is taken first from the request headers and otherwise from the response
            // headers, and it is left out when both are empty.
            Map<String, String> map = DpMonitorUtil.buildCatExtendMap("shark", response.statusCode(), bizCode, request.url());
            String traceIp = null;
            if (request.headers() != null) {
                traceIp = request.headers().get("M-TraceId");
            }
            if (TextUtils.isEmpty(traceIp) && response.headers() != null) {
                traceIp = response.headers().get("M-TraceId");
            }
            if (!TextUtils.isEmpty(traceIp)) {
                map.put("M-TraceId", traceIp);
            }
            // When a map already exists the new entries are merged into it, so keys from
            // buildCatExtendMap overwrite earlier entries of the same name.
            Map<String, String> catMap = response.getCatExtendMap();
            if (catMap == null) {
                response.setCatExtendMap(map);
            } else {
                catMap.putAll(map);
            }
        }
    }

    /**
     * These static bridges let the mapper classes reach the private methods.
     */
    public static Response handleResponse(MonitorInterceptor interceptor, Request request, Response response) {
        return interceptor.attachMonitor(request, response);
    }

    public static Response handleContentTypeResponse(MonitorInterceptor interceptor, Request request, boolean parse, boolean crawlerFilter, boolean supportsBrotli, Response response) {
        return interceptor.processResponse(request, parse, crawlerFilter, supportsBrotli, response);
    }

}
