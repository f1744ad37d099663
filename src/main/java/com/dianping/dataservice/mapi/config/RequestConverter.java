/*
 * Translates between the MApi request and message types and the nvnetwork Request and Response.
 * buildRequest copies headers, URL, method, body, cache policy and timeout into a Request.Builder.
 * It then sets failover, sampling, TLS and tracing options, taken from an MApiRequest or from
 * fixed defaults for other request types; convertCacheType maps the cache policy. convertResponse
 * goes the other way: it rebuilds the headers as a list, decodes the result, and packs status, raw
 * data, error and cache information into a BasicMApiMessage.
 */
package com.dianping.dataservice.mapi.config;

import com.dianping.dataservice.mapi.CachePolicy;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.dianping.dataservice.mapi.impl.BasicMApiMessage;
import com.dianping.dataservice.mapi.impl.MApiConvertUtils;
import com.dianping.net.http.Header;
import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.cache.CacheType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求转换器
 * 负责MApi请求与nvnetwork请求的转换
 */
public final class RequestConverter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建nvnetwork请求对象
     * @param request MApi请求
     * @param clearCookie 是否添加 x-mapi-yoda-clear 请求头
     * @return nvnetwork请求对象
     */
    public static Request buildRequest(MApiRequestBase request, boolean clearCookie) {
        Object[] args = new Object[]{
            request,
            clearCookie ? (byte) 1 : (byte) 0
        };
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1794914)) {
            return (Request) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1794914);
        }
        HashMap<String, String> headers = new HashMap<>();

        // 转换请求头
        if (request.getHeaders() != null) {
            // Header names become map keys, so when a name repeats only its last value survives.
            for (Header header : request.getHeaders()) {
                headers.put(header.getName(), header.getValue());
            }
        }

        // 添加 yoda 清除标记
        if (clearCookie) {
            // Put after the copied headers, so it replaces any x-mapi-yoda-clear header the
            // request already carried.
            headers.put("x-mapi-yoda-clear", "true");
        }

        // 构建nvnetwork请求
        Request.Builder builder = new Request.Builder()
            .tag(request)
            .url(request.getUrl())
            .method(request.getMethod())
            .input(request.getBody())
            .headers(headers)
            .defaultCacheType(convertCacheType(request.getCachePolicy()))
            .timeout((int) request.getTimeout());

        Map<String, Object> attributes = null;

        // 根据请求类型设置特殊参数
        if (request instanceof MApiRequest) {
            MApiRequest mapiRequest = (MApiRequest) request;
            // Cacheable requests get a sampling rate of 0; otherwise the MApiRequest's own rate is
            // used. The failover flags come from isEnabled and isFromCache, and the request's tag
            // field becomes the cat command.
            builder.samplingRate(request.isCacheable() ? 0 : mapiRequest.getSamplingRate())
                .isFailOver(mapiRequest.isEnabled())
                .isPostFailOver(mapiRequest.isFromCache())
                .hostnameVerifier(mapiRequest.getHostnameVerifier())
                .sslSocketFactory(mapiRequest.getSslSocketFactory())
                .cacheKey(mapiRequest.getCacheKey())
                .catCommand(mapiRequest.tag);

            // 添加颜色标签
            List<String> colorTags = mapiRequest.getExtraHeaders();
            // Each extra-header string is added as a separate color tag, in list order.
            for (String tag : colorTags) {
                builder.colorTag(tag);
            }

            // Kept until after build(), because attributes are copied into the built request's
            // perf extra map rather than set on the builder.
            attributes = mapiRequest.getAttributes();
        } else {
            // Other request types get fixed defaults: sampling 100 unless cacheable, failover on,
            // post-failover off, and no custom TLS settings, cache key or cat command.
            builder.samplingRate(request.isCacheable() ? 0 : 100)
                .isFailOver(true)
                .isPostFailOver(false)
                .hostnameVerifier(null)
                .sslSocketFactory(null)
                .cacheKey(null)
                .catCommand(null);
        }

        builder.disableInterceptors(2);
        Request newRequest = builder.build();

        // Attributes are merged only when the request supplied some and the built Request exposes
        // a perf map; keys already in that map are overwritten.
        if (attributes != null && newRequest.getPerfExtraMap() != null) {
            newRequest.getPerfExtraMap().putAll(attributes);
        }

        return newRequest;
    }

    /**
     * 转换nvnetwork响应为MApi消息
     * @param response nvnetwork响应
     * @return MApi消息
     */
    public static MApiMessage convertResponse(Response response) {
        Object[] args = new Object[]{response};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 13093640)) {
            return (MApiMessage) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 13093640);
        }
        List<Header> headers = new ArrayList<>();

        // 转换响应头
        if (response.headers() != null) {
            // The order of the resulting header list follows the response map's iteration order.
            for (Map.Entry<String, String> entry : response.headers().entrySet()) {
                headers.add(new Header(entry.getKey(), entry.getValue()));
            }
        }

        Object result = null;

        // 转换响应结果
        if (response.result() != null) {
            // A null result stays null and is never passed to decodeResult.
            result = MApiConvertUtils.decodeResult(response.result());
        }

        return new BasicMApiMessage(
            response.statusCode(),
            result,
            headers,
            response.rawData(),
            response.error(),
            response.isCache(),
            response.lastCacheTime()
        );
    }

    /**
     * 转换缓存类型
     */
    private static CacheType convertCacheType(CachePolicy cachePolicy) {
        Object[] args = new Object[]{cachePolicy};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8891891)) {
            return (CacheType) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8891891);
        }
        // Each CachePolicy maps to the CacheType of the same name; a null policy also falls
        // through to DISABLED.
        if (cachePolicy == CachePolicy.DISABLED) {
            return CacheType.DISABLED;
        } else {
            if (cachePolicy == CachePolicy.NORMAL) {
                return CacheType.NORMAL;
            } else {
                if (cachePolicy == CachePolicy.HOURLY) {
                    return CacheType.HOURLY;
                } else {
                    if (cachePolicy == CachePolicy.DAILY) {
                        return CacheType.DAILY;
                    } else {
                        if (cachePolicy == CachePolicy.CRITICAL) {
                            return CacheType.CRITICAL;
                        } else {
                            if (cachePolicy == CachePolicy.SERVICE) {
                                return CacheType.SERVICE;
                            } else {
                                return CacheType.DISABLED; // 默认不缓存
                            }
                        }
                    }
                }
            }
        }
    }
}
