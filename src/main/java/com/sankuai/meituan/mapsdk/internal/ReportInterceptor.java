/*
 * Measures the traffic of each request passing through the interceptor chain, unpacks gzip
 * response bodies and checks the business status field in the JSON body. intercept first lets the
 * rest of the chain produce the response. It then sizes the request and response from their
 * headers, URL and declared body lengths, and builds label and value maps for flow and status.
 * Finally it replaces the body with a buffered copy so the body can still be read after the status
 * check. The static instance is the one object handed out by getInstance, and the interceptor
 * keeps no per-request fields.
 */
package com.sankuai.meituan.mapsdk.internal;

import android.net.Uri;
import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapfoundation.starship.Interceptor2;
import com.sankuai.meituan.mapfoundation.starship.ResponseBuilder;
import com.sankuai.meituan.mapfoundation.starship.StarshipRequest;
import com.sankuai.meituan.mapfoundation.starship.StarshipResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInterceptor implements Interceptor2 {
    public static ReportInterceptor instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ReportInterceptor getInstance() {
        // When a patch is registered in changeQuickRedirect, PatchProxy runs it in place of this
        // body; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 5534483)) {
            return (ReportInterceptor) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 5534483);
        }
        // Lazily creates the shared instance; the second null check inside the lock stops a thread
        // that waited for the lock from creating another one.
        if (instance == null) {
            synchronized (ReportInterceptor.class) {
                if (instance == null) {
                    instance = new ReportInterceptor();
                }
            }
        }
        return instance;
    }

    /**
     * 统计请求与返回的流量及业务状态，并对返回体解压、校验
     */
    @Override
    public final StarshipResponse intercept(Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 58392)) {
            return (StarshipResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 58392);
        }
        StarshipRequest request = chain.getRequest();
        // The response comes from the rest of the chain first, so every measurement and check
        // below sees the final response.
        StarshipResponse response = chain.proceed(request);

        Uri uri = Uri.parse(request.getUrl());

        // The endpoint name is the URL path with every "/v1/" removed, e.g. "/v1/place/search"
        // gives "place/search".
        String api = uri.getPath().replace("/v1/", "");
        String key = uri.getQueryParameter("key");

        long requestBytes = getRequestSize(request);
        // Sizes are taken before decompression, so the response size includes the Content-Encoding
        // header and the body length declared by the still-compressed body.
        long responseBytes = getResponseSize(response);

        reportFlow(api, response.getCode(), requestBytes, responseBytes);
        reportApiKey(api, key);

        // 对 response 作解压处理，并且新建一个处理后的 response 返回
        final StarshipResponse decompressedResponse = decompressResponse(response);

        String bodyString;
        StarshipResponse result = decompressedResponse;
        try {
            // UTF-8 is used unless the Content-Type carries a charset parameter, e.g.
            // "application/json; charset=GBK" reads the body as GBK.
            Charset charset = StandardCharsets.UTF_8;
            String contentType = decompressedResponse.getBody().contentType();
            if (contentType != null) {
                MediaType mediaType = MediaType.parse(contentType);
                if (mediaType != null && mediaType.charset() != null) {
                    charset = mediaType.charset();
                }
            }

            // Reading drains the body stream, which is why a new body backed by the read text is
            // built below so callers further up can still read it.
            bodyString = new Buffer().readFrom(decompressedResponse.getBody().source()).clone()
                    .readString(charset);

            final String body = bodyString;
            result = new ResponseBuilder(decompressedResponse)
                    .setBody(
                            new StarshipResponse.Body() {
                                // The replacement body holds the text re-encoded as UTF-8, and its
                                // contentLength returns -1, the value the size methods here treat
                                // as unknown.
                                Buffer buffer = new Buffer().writeString(body, Charset.forName("UTF-8"));

                                @Override
                                public long contentLength() {
                                    return -1;
                                }

                                @Override
                                public String contentType() {
                                    return decompressedResponse.getBody().contentType();
                                }

                                @Override
                                public InputStream source() {
                                    return buffer.inputStream();
                                }

                                @Override
                                public void close() {
                                    buffer.close();
                                }
                            }
                    )
                    .build();

            // Only a body that parses as a JSON object reaches the status check; a missing
            // "status" falls back to -1.
            JSONObject bodyJson = new JSONObject(bodyString);
            int status = bodyJson.optInt("status", -1);
            String message = bodyJson.optString("msg", "");

            reportStatus(api, key, status);

            // Any status other than 200, including the -1 fallback, ends the call with a
            // BusinessException carrying the status and msg, after reportStatus has already run.
            if (status != 200) {
                throw new BusinessException(status, message);
            }

        } catch (JSONException e) {
            // 1810 marks a body that could not be parsed as JSON; the rebuilt response is
            // returned with the body text as it was read.
            reportStatus(api, key, 1810);
            e.printStackTrace();
        }
        return result;

    }

    private long getRequestSize(StarshipRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 15741790)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 15741790)).longValue();
        }
        // Request size is the header bytes plus the UTF-8 bytes of the full URL plus the declared
        // body length; e.g. headers {"k":"v"} (2 bytes), a 30-byte URL and a body reporting -1
        // (counted as 0) give 32.
        long requestBytes = getHeadersSize(request.getHeaders());
        StarshipRequest.Body body = request.getBody();
        // url
        requestBytes += request.getUrl().getBytes(StandardCharsets.UTF_8).length;
        // body
        requestBytes += body != null && body.contentLength() != -1 ? body.contentLength() : 0;
        return requestBytes;
    }

    private long getResponseSize(StarshipResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 14674338)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 14674338)).longValue();
        }
        long responseBytes = getHeadersSize(response.getHeaders());
        StarshipResponse.Body body = response.getBody();
        // body
        responseBytes += body != null && body.contentLength() != -1 ? body.contentLength() : 0;
        return responseBytes;
    }

    private int getHeadersSize(Map<String, String> headers) {
        if (PatchProxy.isSupport(new Object[]{headers}, this, changeQuickRedirect, 202571)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{headers}, this, changeQuickRedirect, 202571)).intValue();
        }
        if(headers == null || headers.size() == 0) {
            return 0;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for(String key : headers.keySet()) {
            stringBuilder.append(key);
            stringBuilder.append(headers.get(key));
        }
        return stringBuilder.toString().getBytes(StandardCharsets.UTF_8).length;
    }
    /**
     * 解压返回体
     */
    private StarshipResponse decompressResponse(StarshipResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 11744391)) {
            return (StarshipResponse) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 11744391);
        }
        Map<String, String> headers = response.getHeaders();
        // Only an exact "gzip" Content-Encoding value triggers unpacking; any other value returns
        // the response unchanged.
        if ("gzip".equals(headers.get("Content-Encoding"))) {
            // The header is removed from the map the response returns, so headers read afterwards
            // no longer mark the body as compressed.
            headers.remove("Content-Encoding");
            final StarshipResponse.Body originalBody = response.getBody();
            final StarshipResponse.Body gzipBody = new StarshipResponse.Body() {
                @Override
                public String contentType() {
                    return originalBody.contentType();
                }

                @Override
                public long contentLength() {
                    // This is the compressed length of the original body, not the unpacked size.
                    return originalBody.contentLength();
                }

                @Override
                public InputStream source() {
                    // Each call wraps the original stream in a new GZIPInputStream, whose
                    // constructor reads the gzip header; if that throws, the original stream is
                    // returned instead.
                    try {
                        return new GZIPInputStream(originalBody.source());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return originalBody.source();
                }

                @Override
                public void close() {
                    originalBody.close();
                }
            };

            // The wrapper passes URL, code, reason and headers through to the original response
            // and only swaps in the unpacking body.
            return new StarshipResponse() {
                @Override
                public String getUrl() {
                    return response.getUrl();
                }

                @Override
                public int getCode() {
                    return response.getCode();
                }

                @Override
                public String getReason() {
                    return response.getReason();
                }

                @Override
                public Map<String, String> getHeaders() {
                    return response.getHeaders();
                }

                @Override
                public StarshipResponse.Body getBody() {
                    return gzipBody;
                }
            };
        }
        return response;
    }

    /**
     * 组装 api 与 key 的标签
     */
    private void reportApiKey(String api, String key) {
        if (PatchProxy.isSupport(new Object[]{api, key}, this, changeQuickRedirect, 5002410)) {
            PatchProxy.accessDispatch(new Object[]{api, key}, this, changeQuickRedirect, 5002410);
            return;
        }
        Map<String, Object> labels = new ArrayMap<>();
        labels.put("search_sdk_api", api);
        // The key is the raw "key" query parameter and is null when the URL has none.
        labels.put("search_sdk_key", key);
    }

    private void reportFlow(String api, int errorCode, long requestBytes, long responseBytes) {
        if (PatchProxy.isSupport(new Object[]{api, new Integer(errorCode), new Long(requestBytes), new Long(responseBytes)}, this, changeQuickRedirect, 3827388)) {
            PatchProxy.accessDispatch(new Object[]{api, new Integer(errorCode), new Long(requestBytes), new Long(responseBytes)}, this, changeQuickRedirect, 3827388);
            return;
        }
        // Labels carry the HTTP code as text and the endpoint name; the two values are the byte
        // counts from getRequestSize and getResponseSize, converted to float.
        Map<String, Object> labels = new ArrayMap<>();
        labels.put("status", String.valueOf(errorCode));
        labels.put("api", api);
        Map<String, Float> valueMap = new ArrayMap<>();
        valueMap.put("MMapAndroidUploadFlow", Float.valueOf(requestBytes));
        valueMap.put("MMapAndroidDownloadFlow", Float.valueOf(responseBytes));
    }

    /**
     * 数据层接口调用成功与否
     * @param api 当前接口名
     */
    private void reportStatus(String api, String key, int status) {
        if (PatchProxy.isSupport(new Object[]{api, key, new Integer(status)}, this, changeQuickRedirect, 1996542)) {
            PatchProxy.accessDispatch(new Object[]{api, key, new Integer(status)}, this, changeQuickRedirect, 1996542);
            return;
        }
        // The status appears both as a label and as the metric value, e.g. 1810 for a non-JSON
        // body gives label "1810" and value 1810.0.
        Map<String, Object> labels = new ArrayMap<>();
        labels.put("status", String.valueOf(status));
        labels.put("api", api);
        labels.put("key", key);

        Map<String, Float> valueMap = new ArrayMap<>();
        valueMap.put("MMapAndroidBizStatusCode", Float.valueOf(status));
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6373279)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6373279);
        }
        return "MapSearch-ReportInterceptor";
    }
}
