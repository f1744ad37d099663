/*
 * Negotiates and undoes response compression in one pass through the chain. intercept asks
 * shouldDecodeBrotli whether br may be offered; that check draws on NetConfig switches, a failure
 * counter, codec availability, a per-request header, and host/path lists matched by
 * matchesUrlPattern. intercept then rewrites Accept-Encoding only when the caller set neither it
 * nor Range, and proceeds. A br or gzip reply comes back rewrapped without Content-Encoding and
 * Content-Length, brotli decompressed into memory at once and gzip lazily on read.
 * NetConfig.counter is shared across requests and grows with each brotli failure.
 */
package com.sankuai.meituan.retrofit2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.kernel.net.BrotliCodec;
import com.sankuai.meituan.kernel.net.IBrotliService;
import com.sankuai.meituan.retrofit2.ext.NetConfig;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;

/**
 * Decodes gzip and brotli responses from the server. This will remove the "Content-Encoding"
 * and "Content-Length" headers from the decoded response, so that higher-level consumers don't
 * know about the compression.
 * <p>
 * If the caller provides neither an "Accept-Encoding" nor a "Range" header, gzip (and brotli when
 * enabled) is requested from the server. Consumers can disable this behavior by adding an
 * "Accept-Encoding" header with any value to their requests.
 */
public final class ContentDecodingInterceptor implements Interceptor {
    /**
     * Passed to every PatchProxy.isSupport check in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RawResponse intercept(Interceptor.Chain chain) throws IOException {
        if (PatchProxy.isSupport(new Object[]{chain}, this, changeQuickRedirect, 15237124)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{chain}, this, changeQuickRedirect, 15237124);
        }
        Request request = chain.request();

        // Computed before the gzip decision, so the brotli checks and their logging run even when
        // the caller's own headers will stop br being offered; br is acted on only when
        // supportGzip is also true.
        boolean supportBr = shouldDecodeBrotli(request);

        // Support gzip only if the caller provides neither Accept-Encoding or Range headers.
        boolean supportGzip = request.header("Accept-Encoding") == null
                && request.header("Range") == null;

        if (supportGzip) {
            Request.Builder builder = request.newBuilder();
            // When supportBr is false, any retrofit-enable-br header the caller set stays on the
            // outgoing request.
            if (supportBr) {
                // 如果下游传下来用于控制br压缩的header，这里需要删除
                if (request.header("retrofit-enable-br") != null) {
                    builder.removeHeader("retrofit-enable-br");
                }
                // Example: a GET with no Accept-Encoding or Range and br allowed goes out with
                // Accept-Encoding gzip,br; with br not allowed, with gzip alone.
                builder.header("Accept-Encoding", "gzip,br");
            } else {
                builder.header("Accept-Encoding", "gzip");
            }
            request = builder.build();
        }

        RawResponse response = chain.proceed(request);

        // Brotli is decoded only when this interceptor asked for it, the server answered with br,
        // and HttpHeaders.hasBody accepts the method and response. A BrotliException from
        // either path propagates out of intercept.
        if (supportBr && supportGzip && "br".equalsIgnoreCase(HttpHeaders.getValueFromHeaders("Content-Encoding", response
                .headers())) && HttpHeaders.hasBody(request.method(), response)) {
            // NetConfig.isDegradeEnabled chooses between the two brotli paths; both read and
            // decompress the whole body before returning and differ only in how the wrapper is
            // built.
            if (NetConfig.isDegradeEnabled()) {
                return brotliBufferedResponse(response);
            } else {
                return brotliStreamResponse(response);
            }
        }

        // A br reply to a request where this interceptor did not offer br, or any encoding other
        // than gzip, is returned untouched, with its encoding headers still in place.
        if (!supportGzip || !"gzip".equalsIgnoreCase(HttpHeaders.getValueFromHeaders("Content-Encoding", response.headers()))
                || !HttpHeaders.hasBody(request.method(), response)) {
            return response;
        }
        return gzipResponse(response);
    }

    /**
     * Decompression runs here, at call time, so a bad br payload fails intercept rather than a
     * later read; the result is assembled with ResponseBody.Builder and RawResponse.Builder from
     * the original url, code and reason.
     */
    private RawResponse brotliStreamResponse(RawResponse response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 3431577)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 3431577);
        }
        final String url = response.url();
        final String reason = response.reason();

        final int code = response.code();
        // Content-Length described the compressed bytes and would be wrong for the decoded data,
        // so it is dropped along with the encoding.
        final HeaderBuilder headerBuilder = HeaderBuilder.from(response.headers())
                .mutable()
                .remove("Content-Encoding")
                .remove("Content-Length")
                .build();
        final ResponseBody body = response.body();
        // contentLength(-1) marks the decoded length as unknown, matching the removed header.
        final ResponseBody brBody = new ResponseBody.Builder(body)
                .contentType(body.contentType())
                .contentLength(-1)
                .source(decompressBrotliStream(body.source()))
                .build();
        return new RawResponse.Builder().url(url).code(code).reason(reason).headers(headerBuilder.headers()).body(brBody).build();
    }

    /**
     * Gives the same decoded view as brotliStreamResponse but through anonymous classes that
     * capture the values read up front; the decompressed array is held for as long as the response
     * lives.
     */
    private RawResponse brotliBufferedResponse(RawResponse response) throws IOException {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 4658689)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 4658689);
        }

        final String url = response.url();
        final String reason = response.reason();
        final int code = response.code();
        final HeaderBuilder headerBuilder = HeaderBuilder.from(response.headers())
                .mutable()
                .remove("Content-Encoding")
                .remove("Content-Length")
                .build();

        final ResponseBody originalBody = response.body();
        // Runs before any wrapper exists, so a BrotliException or read failure propagates from
        // intercept and no decoded response is built.
        final byte[] decompressedBytes = decompressBrotli(originalBody.source());
        final ResponseBody body = new ResponseBody() {

            @Override
            public String contentType() {
                return originalBody.contentType();
            }

            @Override
            public InputStream source() {
                try {
                    // Each call returns a fresh stream over the same array, so the body can be
                    // read again from the start.
                    return new ByteArrayInputStream(decompressedBytes);
                } catch (Throwable ignored) {
                    return new ByteArrayInputStream(new byte[0]);
                }
            }

            @Override
            public void close() {
                // Only the original body is released; its bytes were already consumed by
                // decompressBrotli.
                originalBody.close();
            }

            @Override
            public long contentLength() {
                return -1;
            }
        };
        return new RawResponse() {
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
                return headerBuilder.headers();
            }

            @Override
            public ResponseBody body() {
                return body;
            }
        };
    }

    /**
     * Reads the entire encoded body into memory and decompresses it in one call. Closing the Okio
     * source also closes inputStream. A BrotliException bumps NetConfig.counter and is rethrown.
     * An IOException while reading is passed on to the caller of intercept.
     */
    private byte[] decompressBrotli(InputStream inputStream) throws IOException {
        if (PatchProxy.isSupport(new Object[]{inputStream}, this, changeQuickRedirect, 60631)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{inputStream}, this, changeQuickRedirect, 60631);
        }
        try (BufferedSource source = Okio.buffer(Okio.source(inputStream))) {
            Buffer buffer = new Buffer();
            source.readAll(buffer);
            // readByteArray drains the buffer, so the close that follows releases an empty buffer.
            byte[] decompressed = BrotliCodec.decompress(buffer.readByteArray());
            buffer.close();
            return decompressed;
        } catch (IBrotliService.BrotliException e) {
            // This shared count is what shouldDecodeBrotli compares with NetConfig.getMaxRetries;
            // once it reaches that limit, later requests stop offering br.
            int exceptionCount = NetConfig.counter.incrementAndGet();
            LoggingInterceptor.log("createBrDecompressInputStream exception code: " + e.getErrorCode() + ", "
                    + "msg: " + e.getMessage() + ", exceptionCount:" + exceptionCount);
            throw e;
        }
    }

    /**
     * Follows the same read-all, decompress and failure-counting steps as decompressBrotli, but
     * hands back the bytes wrapped in a ByteArrayInputStream instead of the raw array.
     */
    private InputStream decompressBrotliStream(InputStream inputStream) throws IOException {
        if (PatchProxy.isSupport(new Object[]{inputStream}, this, changeQuickRedirect, 12415176)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{inputStream}, this, changeQuickRedirect, 12415176);
        }
        try (BufferedSource source = Okio.buffer(Okio.source(inputStream))) {
            Buffer buffer = new Buffer();
            source.readAll(buffer);
            byte[] decompressed = BrotliCodec.decompress(buffer.readByteArray());
            buffer.close();
            return new ByteArrayInputStream(decompressed);
        } catch (IBrotliService.BrotliException e) {
            int exceptionCount = NetConfig.counter.incrementAndGet();
            LoggingInterceptor.log("createBrDecompressInputStream exception code: " + e.getErrorCode() + ", "
                    + "msg: " + e.getMessage() + ", exceptionCount:" + exceptionCount);
            throw e;
        }
    }

    /**
     * Checks run in a fixed order. The trace switch, the failure count and codec availability
     * apply to all requests and come first; then a retrofit-enable-br value of exactly 1 wins;
     * then, when the monitor switch is on, a match against getExcludedHosts returns true; and
     * finally hostSet is tried.
     */
    private boolean shouldDecodeBrotli(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, 468587)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, 468587);
        }
        // disable or not support brotli
        if (!NetConfig.isTraceEnabled()) {
            return false;
        }

        // 异常次数超过上限时熔断处理
        if (NetConfig.counter.get() >= NetConfig.getMaxRetries()) {
            return false;
        }

        // brotli not available
        if (!BrotliCodec.isAvailable()) {
            return false;
        }

        try {
            String explicitEnable = request.header("retrofit-enable-br");
            if ("1".equals(explicitEnable)) {
                LoggingInterceptor.log("request enable br, url:" + request.url());
                return true;
            }

            // new URL throws for an unparsable URL, which the catch below turns into false; the
            // key is host plus path with no scheme, port or query, e.g. host a.b with path
            // /v1/list gives a.b/v1/list.
            URL url = new URL(request.url());
            String hostPathStr = url.getHost() + url.getPath();

            // 开关打开时按模式匹配：如果匹配，直接返回true
            if (NetConfig.isMonitorEnabled()) {
                Set<String> excludedHosts = NetConfig.getExcludedHosts();
                if (hostPathStr != null && excludedHosts != null) {
                    for (String excludedPattern : excludedHosts) {
                        if (matchesUrlPattern(hostPathStr, excludedPattern)) {
                            return true;
                        }
                    }
                }
            }

            Set<String> hostSet = NetConfig.getHostSet();
            if (hostPathStr != null && hostSet != null) {
                // 如果包含"*"，则代表所有的url都支持br压缩
                if (hostSet.contains("*")) {
                    return true;
                }

                // 前缀匹配：URL以列表中某一项开头则支持br压缩
                for (String pattern : hostSet) {
                    // A plain prefix test with no % handling, so entry a.b/v1 matches a.b/v1/list
                    // and also a.b/v10.
                    if (pattern != null && hostPathStr.startsWith(pattern)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in the per-request checks turns br off for this request only; the
            // failure counter is not touched.
            System.out.println("supportBrCompress exception: " + e);
            return false;
        }

        return false;
    }

    /**
     * 支持多种模式的URL匹配
     *
     * @param url     要匹配的URL
     * @param pattern 匹配模式
     * @return 是否匹配
     */
    private boolean matchesUrlPattern(String url, String pattern) {
        if (PatchProxy.isSupport(new Object[]{url, pattern}, this, changeQuickRedirect, 15992495)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url, pattern}, this, changeQuickRedirect, 15992495);
        }
        // Null on either side never matches, so a null entry in a pattern set is skipped rather
        // than failing the loop.
        if (url == null || pattern == null) {
            return false;
        }

        // 如果pattern里不包含%，说明是精确匹配，精确到域名+path级别
        if (!pattern.contains("%")) {
            return url.equals(pattern);
        }

        // 如果pattern是单独的一个%，则返回true
        if ("%".equals(pattern)) {
            return true;
        }

        // 分割pattern
        String[] parts = pattern.split("%", -1);

        // The split keeps trailing empty strings, so an empty first or last part shows where a %
        // sits; two parts means exactly one %, e.g. api% gives [api, ""] and a prefix test.
        if (parts.length == 2) {
            // 1 个 %
            if (parts[1].isEmpty()) {
                // prefix% 模式 - 前缀匹配
                return url.startsWith(parts[0]);
            } else if (parts[0].isEmpty()) {
                // %suffix 模式 - 后缀匹配
                return url.endsWith(parts[1]);
            } else {
                // prefix%suffix 模式 - 前缀+后缀匹配
                return url.startsWith(parts[0]) && url.endsWith(parts[1]) &&
                        url.length() >= parts[0].length() + parts[1].length();
            }
        } else if (parts.length == 3 && parts[0].isEmpty() && parts[2].isEmpty()) {
            // 2 个 % %middle%，中间匹配
            return parts[1].isEmpty() || url.contains(parts[1]);
        } else {
            // 复杂匹配模式
            int pos = 0;

            // 检查第一部分
            if (!parts[0].isEmpty()) {
                // The general case matches parts left to right, with pos marking where the next
                // part may begin, so no two parts can overlap.
                if (!url.startsWith(parts[0])) {
                    return false;
                }
                pos = parts[0].length();
            }

            // 检查中间部分
            for (int i = 1; i < parts.length - 1; i++) {
                if (!parts[i].isEmpty()) {
                    // Example: a%b%c against abxc; the prefix a sets pos to 1, b is found at 1 so
                    // pos becomes 2, and the final check needs 4 minus 1 to be at least 2 and a
                    // trailing c, which holds.
                    int index = url.indexOf(parts[i], pos);
                    if (index == -1) {
                        return false;
                    }
                    pos = index + parts[i].length();
                }
            }

            // 检查最后一部分
            if (!parts[parts.length - 1].isEmpty()) {
                // The length test stops the suffix from reusing consumed text; a%b%bc against abc
                // ends with bc, but 3 minus 2 is less than pos 2, so there is no match.
                return url.length() - parts[parts.length - 1].length() >= pos
                        && url.endsWith(parts[parts.length - 1]);
            }

            // Reached when the pattern ends with %, so anything after pos is accepted.
            return true;
        }
    }

    /**
     * Unlike brotli, gzip is decoded lazily: each source() call wraps the original stream in a new
     * GZIPInputStream. Its constructor reads the gzip header; a missing or bad header, like errors
     * in the compressed data, surfaces during reads.
     */
    private RawResponse gzipResponse(RawResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, 6896744)) {
            return (RawResponse) PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, 6896744);
        }

        final String url = response.url();
        final String reason = response.reason();
        final int code = response.code();
        // Headers are trimmed once here and captured, so every headers() call on the wrapper
        // returns the same list.
        final HeaderBuilder headerBuilder = HeaderBuilder.from(response.headers())
                .mutable()
                .remove("Content-Encoding")
                .remove("Content-Length")
                .build();

        final ResponseBody originalBody = response.body();

        final ResponseBody body = new ResponseBody() {

            @Override
            public String contentType() {
                return originalBody.contentType();
            }

            @Override
            public InputStream source() {
                try {
                    // Each call wraps whatever originalBody.source() returns at that moment, so
                    // reading twice depends on the original body supplying a fresh stream.
                    return new GZIPInputStream(originalBody.source());
                } catch (final IOException e) {
                    // Only read() is overridden, and InputStream's default bulk read calls read()
                    // for the first byte, so bulk reads also surface the saved exception.
                    return new InputStream() {
                        @Override
                        public int read() throws IOException {
                            throw e;
                        }
                    };
                }
            }

            @Override
            public void close() {
                // Closing the wrapper closes the original body, which also backs any
                // GZIPInputStream handed out.
                originalBody.close();
            }

            @Override
            public long contentLength() {
                // Reports an unknown length because the decoded size is not known until the stream
                // is read.
                return -1;
            }
        };

        return new RawResponse() {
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
                return headerBuilder.headers();
            }

            @Override
            public ResponseBody body() {
                return body;
            }
        };
    }
}
