/*
 * Asks for gzip on outgoing requests that name neither an Accept-Encoding nor a Range, passes the
 * request down the chain, and unwraps the reply when it comes back gzip-encoded with a body.
 * intercept makes that choice. decompressGzipResponse captures the original url, code, reason,
 * trimmed headers and body, and returns a response whose body inflates as it is read. Every
 * method, including those of the anonymous classes, first asks PatchProxy.isSupport about its
 * arguments. When that returns true, the result of accessDispatch is used instead of the method's
 * own code.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class BridgeInterceptor implements Interceptor {
    /**
     * Static and shared by all instances; it is read at the start of each method and handed to
     * PatchProxy together with that method's arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final RawResponse intercept(Chain chain) throws IOException {
        Object[] args = {chain};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "190b872cc8e28162f18b83be4d89ca2c", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(args, this, redirect, false, "190b872cc8e28162f18b83be4d89ca2c");
        }
        Request request = chain.request();
        // Only decompress transparently when gzip was requested here rather than by the caller.
        boolean transparentGzip = false;
        // A request carrying its own Accept-Encoding (for example "br") or a Range header is sent
        // as is, and its response comes back untouched. A request with neither gets
        // "Accept-Encoding: gzip" and transparentGzip set.
        if (request.header("Accept-Encoding") == null && request.header("Range") == null) {
            transparentGzip = true;
            Request.Builder newBuilder = request.newBuilder();
            newBuilder.header("Accept-Encoding", "gzip");
            request = newBuilder.build();
        }
        RawResponse response = chain.proceed(request);
        // All three checks must pass. The encoding match ignores case, so "GZIP" also counts. The
        // method passed to hasBody comes from the possibly rebuilt request, which keeps the
        // original method.
        return (transparentGzip && "gzip".equalsIgnoreCase(HttpHeaders.getValueFromHeaders("Content-Encoding", response.headers())) && HttpHeaders.hasBody(request.method(), response)) ? decompressGzipResponse(response) : response;
    }

    private RawResponse decompressGzipResponse(final RawResponse rawResponse) {
        Object[] args = {rawResponse};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d5f32d73f9728aee4635a4c1c3537fa", 4611686018427387904L)) {
            return (RawResponse) PatchProxy.accessDispatch(args, this, redirect, false, "8d5f32d73f9728aee4635a4c1c3537fa");
        }
        // These are copied into finals up front so the anonymous response below can return them as
        // fixed values.
        final String url = rawResponse.url();
        final String reason = rawResponse.reason();
        final int code = rawResponse.code();
        // Both headers describe the compressed bytes, not what the wrapped body will yield, so
        // they are removed from the header list.
        final Headers strippedHeaders = Headers.of(rawResponse.headers()).newBuilder().removeAll("Content-Encoding").removeAll("Content-Length").build();
        final ResponseBody body = rawResponse.body();
        final ResponseBody responseBody = new ResponseBody() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String contentType() {
                Object[] innerArgs = new Object[0];
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                // The media type passes straight through; only the transfer encoding changes.
                return PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "68d139b2a639daf19859e1790acf680b", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "68d139b2a639daf19859e1790acf680b") : body.contentType();
            }

            @Override
            public InputStream source() {
                Object[] innerArgs = new Object[0];
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "1a6a0111af9ef238d8e460f4aa14144e", 4611686018427387904L)) {
                    return (InputStream) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "1a6a0111af9ef238d8e460f4aa14144e");
                }
                InputStream stream;
                try {
                    // The GZIPInputStream constructor reads the gzip header at once, so a
                    // malformed or empty stream throws here rather than on a later read. Each call
                    // builds a new wrapper over body.source().
                    stream = new GZIPInputStream(body.source());
                } catch (final IOException e) {
                    // Unreadable gzip data yields a stream that reports the error on read.
                    stream = new InputStream() {
                        @Override
                        public int read() throws IOException {
                            // The captured exception is rethrown on every read, so a caller sees
                            // the gzip failure only when consuming the body.
                            throw e;
                        }
                    };
                }
                return stream;
            }

            @Override
            public void close() {
                Object[] innerArgs = new Object[0];
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "d404ae38a5ccbe3b86df0fb90b5f49ec", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "d404ae38a5ccbe3b86df0fb90b5f49ec");
                } else {
                    // Closing the wrapper closes the original compressed body.
                    body.close();
                }
            }

            @Override
            public long contentLength() {
                Object[] innerArgs = new Object[0];
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                // Reports -1 because the inflated length is not known until the stream has been
                // read to the end.
                return PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "f5fbbf12ca962aa196c30045e50673b4", 4611686018427387904L) ? ((Long) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "f5fbbf12ca962aa196c30045e50673b4")).longValue() : -1L;
            }
        };
        return new RawResponse() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String url() {
                return url;
            }

            @Override
            public int code() {
                return code;
            }

            @Override
            public String reason() {
                return reason;
            }

            @Override
            public List<Header> headers() {
                Object[] innerArgs = new Object[0];
                ChangeQuickRedirect innerRedirect = changeQuickRedirect;
                // Returns the list with Content-Encoding and Content-Length removed, matching the
                // decompressed body.
                return PatchProxy.isSupport(innerArgs, this, innerRedirect, false, "e23d725051f77a0f6b97c4a293516c2b", 4611686018427387904L) ? (List) PatchProxy.accessDispatch(innerArgs, this, innerRedirect, false, "e23d725051f77a0f6b97c4a293516c2b") : strippedHeaders.get();
            }

            @Override
            public ResponseBody body() {
                // The same body wrapper is returned on every call.
                return responseBody;
            }
        };
    }
}
