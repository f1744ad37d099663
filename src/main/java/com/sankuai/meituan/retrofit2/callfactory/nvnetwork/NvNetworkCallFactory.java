/*
 * Adapts this library's requests to NVNetworkService. get wraps each request in an NVRawCall. Its
 * execute converts the request with toNvRequest, runs it synchronously on the service and wraps
 * the reply in NvResponseAdapter. The call keeps the converted request so that cancel, possibly
 * from another thread, can abort it on the service. A volatile canceled flag is checked both
 * before and after the blocking exchange.
 */
package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVNetworkService;
import com.dianping.nvnetwork.Response;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.utils_nvnetwork.NvResponseAdapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * A call factory that makes its exchanges through the nvnetwork service.
 */
public final class NvNetworkCallFactory implements RawCall.Factory {
    /**
     * Every call made by this factory runs on this one service, and create rejects null, so calls
     * never hold a missing service.
     */
    private final NVNetworkService service;

    private NvNetworkCallFactory(NVNetworkService service) {
        this.service = service;
    }

    public static NvNetworkCallFactory create(NVNetworkService service) {
        if (service == null) {
            throw new NullPointerException("service == null");
        }
        return new NvNetworkCallFactory(service);
    }

    @Override
    public RawCall get(Request request) {
        return new NVRawCall(service, request);
    }

    /**
     * Copies headers into a map, so with repeated names the last value wins. The body's content
     * type is added only when no key is exactly "Content-Type"; the match is case-sensitive, so a
     * "content-type" header does not block it.
     */
    static com.dianping.nvnetwork.Request toNvRequest(Request request) throws IOException {
        HashMap<String, String> headers = new HashMap<>();
        if (request.headers() != null) {
            for (Header header : request.headers()) {
                headers.put(header.getName(), header.getValue());
            }
        }
        com.dianping.nvnetwork.Request.Builder builder = new com.dianping.nvnetwork.Request.Builder()
                .url(request.url()).method(request.method()).headers(headers);
        RequestBody body = request.body();
        if (body != null) {
            if (body.contentType() != null && !headers.containsKey("Content-Type")) {
                headers.put("Content-Type", body.contentType());
            }
            // The whole body is written into memory and then replayed as a byte stream, so its
            // size is bounded by the heap.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            body.writeTo(bytes);
            builder.input(new ByteArrayInputStream(bytes.toByteArray()));
        }
        return builder.build();
    }

    private static final class NVRawCall implements RawCall {
        private final NVNetworkService service;
        private final Request request;
        /**
         * Set inside execute before the blocking call so that a concurrent cancel can find it and
         * abort it; while it is still null, cancel only sets the flag.
         */
        private volatile com.dianping.nvnetwork.Request nvRequest;
        private volatile boolean canceled;

        NVRawCall(NVNetworkService service, Request request) {
            this.service = service;
            this.request = request;
        }

        @Override
        public RawResponse execute() throws IOException {
            if (canceled) {
                throw new IOException("Canceled");
            }
            nvRequest = toNvRequest(request);
            Response response = service.execSync(nvRequest);
            // A cancel during execSync may still let a response come back; this second check turns
            // that response into the same Canceled failure.
            if (canceled) {
                throw new IOException("Canceled");
            }
            // A status of zero or below means no HTTP response arrived. The service's error is
            // rethrown as-is when it is an IOException; otherwise its text becomes the message,
            // which is "null" when there is no error object.
            if (response.statusCode() <= 0) {
                Object error = response.error();
                if (error instanceof IOException) {
                    throw (IOException) error;
                }
                throw new IOException(String.valueOf(error));
            }
            return new NvResponseAdapter(response, nvRequest);
        }

        @Override
        public void cancel() {
            canceled = true;
            if (nvRequest != null) {
                service.abort(nvRequest);
            }
        }
    }
}
