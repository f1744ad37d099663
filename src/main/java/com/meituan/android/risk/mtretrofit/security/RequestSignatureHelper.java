/*
 * Builds V4 signature headers for requests from three HTTP stacks: nv network, the Retrofit2
 * request type and OkHttp3. Each builder gathers the method, URL, User-Agent, Content-Encoding,
 * Content-Type and the raw body bytes, then passes them to MTGuard.requestSignatureForBabelV4.
 * Each public builder returns null for a null request and also when signing throws, logging under
 * its own tag. The nv path reads the body through readAndBufferStream, which keeps the request
 * body sendable by rewinding the stream or installing a copy on the builder. The other two
 * serialize the body into memory.
 */
package com.meituan.android.risk.mtretrofit.security;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.risk.mtretrofit.logging.RiskLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Map;

import okhttp3.MediaType;

import okio.Buffer;

/**
 * 请求签名辅助类
 */
public final class RequestSignatureHelper {

    // ====================== 针对V4签名 ======================

    /**
     * 针对 nv network 的请求
     */
    public static Map<String, String> buildSignatureForNvRequest(Request request, Request.Builder builder) {
        // A null request yields null rather than an empty map, so callers must null-check the
        // result.
        if (request == null) {
            return null;
        }
        String method = request.method();
        String url = request.url();
        String ua = null;
        String contentEncoding = null;
        String contentType = null;
        if (request.headers() != null) {
            ua = request.headers().get("User-Agent");
            contentEncoding = request.headers().get("Content-Encoding");
            contentType = request.headers().get("Content-Type");
        }
        // Missing values get fixed defaults, so the signer always receives non-null strings for
        // these two: an absent Content-Encoding becomes "" and an absent Content-Type becomes
        // "text/html". User-Agent alone may stay null.
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }
        // The body must be read before signing. The builder is passed so it can receive a
        // replacement stream when the original cannot be rewound. A null or failed read leaves
        // body null, and the signature is still computed.
        byte[] body = readAndBufferStream(request.input(), builder);

        Map<String, String> headers = null;
        try {
            // Any exception from the signer is only logged, so the method returns null instead of
            // partial headers.
            headers = MTGuard.requestSignatureForBabelV4(method, url, ua, contentEncoding, contentType, body);
        } catch (Exception e) {
            RiskLogger.log("signature-nv", "exception = " + e.getMessage(), true);
        }
        return headers;
    }

    /**
     * 针对Retrofit2的请求
     */
    public static Map<String, String> buildSignatureForRetrofit2(com.sankuai.meituan.retrofit2.Request request) {
        if (request == null) {
            return null;
        }
        String method = request.method();
        String url = request.url();
        String ua = null;
        String contentEncoding = null;
        String contentType = null;
        // Unlike the OkHttp path, Content-Type here comes only from the header, never from the
        // body's own type.
        if (request.headers() != null) {
            ua = request.header("User-Agent");
            contentEncoding = request.header("Content-Encoding");
            contentType = request.header("Content-Type");
        }

        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }

        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }

        byte[] body = null;
        com.sankuai.meituan.retrofit2.RequestBody requestBody = request.body();
        // The body is serialized into memory with writeTo. If writing fails, the partial bytes are
        // discarded, body stays null, and signing continues without a body.
        if (requestBody != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                requestBody.writeTo(bos);
                body = bos.toByteArray();
            } catch (Exception e) {
                RiskLogger.log("signature-retrofit2", "writeTo IOException:" + e.getMessage(), true);
            } finally {
                closeQuietly(bos);
            }
        }

        Map<String, String> headers = null;
        try {
            headers = MTGuard.requestSignatureForBabelV4(method, url, ua, contentEncoding, contentType, body);
        } catch (Exception e) {
            RiskLogger.log("signature-retrofit2", "signature exception = " + e.getMessage(), true);
        }
        return headers;
    }

    /**
     * 针对okHttp3的请求
     */
    public static Map<String, String> buildSignatureForOkHttp(okhttp3.Request request) {
        if (request == null) {
            return null;
        }
        String method = request.method();
        String url = request.url().toString();
        String ua = null;
        String contentEncoding = null;
        String contentType = null;
        // The body's MediaType takes precedence, and the Content-Type header is consulted only
        // when the body has no type. For example, a body typed application/json sent with header
        // text/plain is signed as application/json.
        okhttp3.RequestBody requestBody = request.body();
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                contentType = mediaType.toString();
            }
        }
        if (request.headers() != null) {
            ua = request.header("User-Agent");
            contentEncoding = request.header("Content-Encoding");
            if (TextUtils.isEmpty(contentType)) {
                contentType = request.header("Content-Type");
            }
        }
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }

        byte[] body = null;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            try {
                // readByteArray drains the okio Buffer, so the array holds the full serialized
                // body and closing afterwards only releases an empty buffer.
                requestBody.writeTo(buffer);
                body = buffer.readByteArray();
            } catch (Exception e) {
                RiskLogger.log("signature-okhttp3", "writeTo IOException:" + e.getMessage(), true);
            } finally {
                closeQuietly(buffer);
            }
        }

        Map<String, String> headers = null;
        try {
            headers = MTGuard.requestSignatureForBabelV4(method, url, ua, contentEncoding, contentType, body);
        } catch (Exception e) {
            RiskLogger.log("signature-okhttp3", "signature exception = " + e.getMessage(), true);
        }
        return headers;
    }

    /**
     * Read and buffer stream without close stream.
     * If the stream cannot be reset, the builder gets a copy of the read bytes as input.
     */
    private static byte[] readAndBufferStream(InputStream stream, Request.Builder builder) {
        if (stream == null) {
            return null;
        }
        ByteArrayOutputStream result = null;
        try {
            // Marking with Integer.MAX_VALUE lets reset rewind over the entire body however long
            // it is, so a markable stream is left at its start for the real send.
            if (stream.markSupported()) {
                stream.mark(Integer.MAX_VALUE);
            }
            // available is only a size hint: zero or negative falls back to an initial 4096-byte
            // capacity, and the output array grows as needed.
            int size = stream.available();
            result = new ByteArrayOutputStream(size <= 0 ? 4096 : size);
            byte[] buffer = new byte[4096];
            int length;
            while ((length = stream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            // A stream without mark support has been consumed, so the builder gets a fresh
            // ByteArrayInputStream over the same bytes. Either way the request can still send the
            // body.
            if (stream.markSupported()) {
                stream.reset();
            } else {
                builder.input(new ByteArrayInputStream(result.toByteArray()));
            }
            return result.toByteArray();
        } catch (Exception e) {
            // The bytes already read go back in front of the rest of the stream, so the request
            // still sends its whole body.
            RiskLogger.log("signature-nv", "read body exception = " + e.getMessage(), true);
            if (result != null) {
                builder.input(new SequenceInputStream(new ByteArrayInputStream(result.toByteArray()), stream));
            }
            // Returning null makes the caller sign without a body even though the request keeps
            // its full content.
            return null;
        }
    }

    /**
     * Used here on in-memory streams, where a close failure carries nothing useful, so the
     * IOException is dropped.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }
}
