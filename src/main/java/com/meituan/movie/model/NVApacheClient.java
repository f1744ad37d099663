/*
 * Adapts the Apache HttpClient interface onto a RawCall.Factory, so code written against
 * HttpClient sends its requests through that factory. Every execute overload funnels into
 * execute(HttpHost, HttpRequest, HttpContext). That method converts the request with
 * transformRequest, runs one RawCall and wraps the RawResponse with transformResponse. The
 * ResponseHandler overloads then pass the response to the handler and consume its content
 * afterwards. A shared client is stored by init and read by getDefaultInstance, which throws until
 * init has run. getConnectionManager is unsupported and getParams yields null.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Headers;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import okio.Buffer;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.RequestLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

public final class NVApacheClient implements HttpClient {
    /**
     * Patch hook checked at the top of every method: when PatchProxy.isSupport accepts it with the
     * call's arguments, the method returns PatchProxy.accessDispatch's result and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared client stored by init and handed out by getDefaultInstance; it stays null until init
     * runs, and each later init call replaces it.
     */
    public static NVApacheClient instance;
    /**
     * Creates one RawCall per request in the three-argument execute, so every request this client
     * sends goes through it.
     */
    public RawCall.Factory factory;

    /**
     * Converts an Apache request into a Retrofit Request by copying the headers, buffering any
     * entity into bytes and settling on a single Content-Type.
     */
    private static Request transformRequest(HttpRequest httpRequest) throws IOException {
        Object[] args = {httpRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10542449)) {
            return (Request) PatchProxy.accessDispatch(args, null, redirect, 10542449);
        }
        Headers.Builder headersBuilder = new Headers.Builder();
        RequestLine requestLine = httpRequest.getRequestLine();
        Header[] allHeaders = httpRequest.getAllHeaders();
        String mediaType = null;
        for (Header header : allHeaders) {
            String name = header.getName();
            // Content-Type headers are held back and re-added once at the end; if there are
            // several, the last one's value wins.
            if ("Content-Type".equalsIgnoreCase(name)) {
                mediaType = header.getValue();
            } else {
                headersBuilder.add(name, header.getValue());
            }
        }
        RequestBody requestBody = null;
        // Only entity-enclosing requests such as HttpPost or HttpPut get a body; for all others
        // requestBody stays null.
        if (httpRequest instanceof HttpEntityEnclosingRequest) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) httpRequest).getEntity();
            if (entity != null) {
                // An explicit Content-Type header takes precedence over the entity's own content
                // type.
                if (mediaType == null) {
                    Header contentType = entity.getContentType();
                    if (contentType != null) {
                        mediaType = contentType.getValue();
                    }
                }
                // The whole entity is written into an in-memory okio Buffer, so the body is fully
                // read into memory before the call is made.
                Buffer buffer = new Buffer();
                OutputStream outputStream = buffer.outputStream();
                entity.writeTo(outputStream);
                requestBody = RequestBodyBuilder.create(buffer.readByteString().toByteArray(), mediaType);
            } else {
                // An entity-enclosing request without an entity still sends an empty body,
                // carrying the media type even when that is null.
                requestBody = RequestBodyBuilder.create(new byte[0], mediaType);
            }
        }
        // At most one Content-Type is added. A non-GET request that has none gets the form
        // default: a DELETE with no headers is sent as application/x-www-form-urlencoded, while a
        // GET gets no Content-Type.
        if (mediaType != null) {
            headersBuilder.add("Content-Type", mediaType);
        } else if (!"get".equalsIgnoreCase(requestLine.getMethod())) {
            headersBuilder.add("Content-Type", "application/x-www-form-urlencoded");
        }
        // Only the request line's URI is used, with the debug host mapping applied as ServiceCall
        // applies it to the Retrofit requests; the HttpHost given to execute never reaches the
        // request.
        return new Request(new ServerHostMapping().mapUrl(requestLine.getUri()), requestLine.getMethod(), headersBuilder.build().get(), requestBody);
    }

    /**
     * Wraps a RawResponse as a BasicHttpResponse whose status line always reads HTTP/1.1, with the
     * raw code and reason.
     */
    private static HttpResponse transformResponse(RawResponse rawResponse) throws IOException {
        Object[] args = {rawResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 10249828)) {
            return (HttpResponse) PatchProxy.accessDispatch(args, null, redirect, 10249828);
        }
        int code = rawResponse.code();
        String reason = rawResponse.reason();
        BasicHttpResponse basicHttpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, reason);
        ResponseBody body = rawResponse.body();
        // The entity streams straight from the body's source without reading it, so the body stays
        // open until the caller consumes it; the length is taken from body.contentLength().
        InputStreamEntity inputStreamEntity = new InputStreamEntity(body.source(), body.contentLength());
        basicHttpResponse.setEntity(inputStreamEntity);
        List<com.sankuai.meituan.retrofit2.Header> headers = rawResponse.headers();
        // When headers is null the response gets no headers, and the entity has no content type or
        // encoding.
        if (headers != null) {
            for (com.sankuai.meituan.retrofit2.Header header : headers) {
                String name = header.getName();
                String value = header.getValue();
                // Every header is copied, duplicates included. Content-Type and Content-Encoding
                // also set the entity's fields, and the last occurrence of each wins.
                basicHttpResponse.addHeader(name, value);
                if ("Content-Type".equalsIgnoreCase(name)) {
                    inputStreamEntity.setContentType(value);
                } else if ("Content-Encoding".equalsIgnoreCase(name)) {
                    inputStreamEntity.setContentEncoding(value);
                }
            }
        }
        return basicHttpResponse;
    }

    public static void init(RawCall.Factory callFactory) {
        Object[] args = {callFactory};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7883883)) {
            PatchProxy.accessDispatch(args, null, redirect, 7883883);
        } else {
            instance = new NVApacheClient(callFactory);
        }
    }

    public static NVApacheClient getDefaultInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 13616237)) {
            return (NVApacheClient) PatchProxy.accessDispatch(args, null, redirect, 13616237);
        }
        // Fails fast with IllegalStateException when init has not been called yet.
        NVApacheClient client = instance;
        if (client != null) {
            return client;
        }
        throw new IllegalStateException("NVApacheClient \u672a\u521d\u59cb\u5316");
    }

    public NVApacheClient(RawCall.Factory callFactory) {
        Object[] args = {callFactory};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5295310)) {
            PatchProxy.accessDispatch(args, this, redirect, 5295310);
        } else {
            this.factory = callFactory;
        }
    }

    @Override
    public final HttpParams getParams() {
        // No parameters object is exposed, so callers always get null.
        return null;
    }

    public final ClientConnectionManager getConnectionManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Unless a patch handles the call, this always throws UnsupportedOperationException.
        if (!PatchProxy.isSupport(args, this, redirect, 14549290)) {
            throw new UnsupportedOperationException();
        }
        return (ClientConnectionManager) PatchProxy.accessDispatch(args, this, redirect, 14549290);
    }

    public final HttpResponse execute(HttpUriRequest httpUriRequest) throws IOException {
        Object[] args = {httpUriRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11454919)) {
            return (HttpResponse) PatchProxy.accessDispatch(args, this, redirect, 11454919);
        }
        // Passes a null host and a null context to the three-argument form, where every execute
        // overload ends up.
        return execute(null, (HttpRequest) httpUriRequest, (HttpContext) null);
    }

    public final HttpResponse execute(HttpUriRequest httpUriRequest, HttpContext httpContext) throws IOException {
        Object[] args = {httpUriRequest, httpContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5949579)) {
            return (HttpResponse) PatchProxy.accessDispatch(args, this, redirect, 5949579);
        }
        return execute(null, httpUriRequest, httpContext);
    }

    public final HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest) throws IOException {
        Object[] args = {httpHost, httpRequest};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11089209)) {
            return (HttpResponse) PatchProxy.accessDispatch(args, this, redirect, 11089209);
        }
        return execute(httpHost, httpRequest, (HttpContext) null);
    }

    public final HttpResponse execute(HttpHost httpHost, HttpRequest httpRequest, HttpContext httpContext) throws IOException {
        Object[] args = {httpHost, httpRequest, httpContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1287391)) {
            return (HttpResponse) PatchProxy.accessDispatch(args, this, redirect, 1287391);
        }
        // The host and the context are not used. An IOException from the RawCall's execute, or
        // from either conversion, propagates to the caller.
        return transformResponse(this.factory.get(transformRequest(httpRequest)).execute());
    }

    public final <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler) throws IOException {
        Object[] args = {httpUriRequest, responseHandler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16406848)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 16406848);
        }
        return execute(null, httpUriRequest, responseHandler, null);
    }

    public final <T> T execute(HttpUriRequest httpUriRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException {
        Object[] args = {httpUriRequest, responseHandler, httpContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 969726)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 969726);
        }
        return execute(null, httpUriRequest, responseHandler, httpContext);
    }

    public final <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler) throws IOException {
        Object[] args = {httpHost, httpRequest, responseHandler};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12477401)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 12477401);
        }
        return execute(httpHost, httpRequest, responseHandler, null);
    }

    public final <T> T execute(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> responseHandler, HttpContext httpContext) throws IOException {
        Object[] args = {httpHost, httpRequest, responseHandler, httpContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2437455)) {
            return (T) PatchProxy.accessDispatch(args, this, redirect, 2437455);
        }
        // The response is fetched before the try block, so if fetching it throws, the handler
        // never runs and there is nothing to consume.
        HttpResponse response = execute(httpHost, httpRequest, httpContext);
        try {
            return responseHandler.handleResponse(response);
        } finally {
            // The finally block releases the body whether the handler returns or throws.
            consumeContentQuietly(response);
        }
    }

    private static void consumeContentQuietly(HttpResponse httpResponse) {
        Object[] args = {httpResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15060683)) {
            PatchProxy.accessDispatch(args, null, redirect, 15060683);
            return;
        }
        try {
            // Any failure, including a null entity, is swallowed so that it cannot replace the
            // handler's result or exception.
            httpResponse.getEntity().consumeContent();
        } catch (Throwable ignored) {
        }
    }
}
