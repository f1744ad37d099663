/*
 * Prepares outgoing requests before they are sent. When forced signing is on and the URL path is
 * not blacklisted, process either hands the request to a caller's interceptor or adds signature
 * headers computed by MTGuard. It then adds a siua identification header if one is missing. Bodies
 * backed by a ByteArrayInputStream are copied into a BufferedRequestInput, which can reopen the
 * bytes, so the body can be read for signing and still be sent. wrapInput performs only that copy.
 */
package com.dianping.dataservice.mapi.config;

import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.dataservice.mapi.MApiRequest.RequestInterceptor;
import com.dianping.nvnetwork.Request;
import com.dianping.util.WrappedInputStream;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import okio.Buffer;

/**
 * 预处理请求参数，签名并添加siua用户识别字段
 */

public final class RequestPreprocessor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the request to send, which can be a rebuilt copy rather than the argument, so
     * callers must use the return value. Skipped requests only pass through the interceptor.
     * Otherwise mode and type record the branch taken: a null body gives force/null, and a
     * FileInputStream body gives skip/invalid with no signature. Any exception after the skip
     * check is printed, and the request is returned in whatever state it reached.
     */
    public static Request process(Request request, RequestInterceptor requestInterceptor) {
        Object[] args = {request, requestInterceptor};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean siuaAdded = false;
        if (PatchProxy.isSupport(args, null, redirect, 1467317)) {
            return (Request) PatchProxy.accessDispatch(args, null, redirect, 1467317);
        }
        if (shouldSkip(request)) {
            if (requestInterceptor != null) {
                request = requestInterceptor.intercept(request);
            }
            return request;
        }
        try {
            long nanoTime = SystemClock.elapsedRealtimeNanos();
            String mode = "skip";
            String type = "-";
            if (requestInterceptor != null) {
                mode = "original";
                // With an interceptor the built-in signing does not run; the request the
                // interceptor returns replaces the original.
                request = requestInterceptor.intercept(request);
            } else {
                InputStream input = request.input();
                if (input == null) {
                    mode = "force";
                    type = "null";
                    // A null body is still signed, because readAllBytes turns it into an empty
                    // array.
                    signRequest(request);
                } else if (input instanceof WrappedInputStream) {
                    mode = "force";
                    type = "wrapped";
                    signRequest(request);
                } else if (input instanceof ByteArrayInputStream) {
                    // The body is copied into a BufferedRequestInput, and signing reads from a
                    // request rebuilt around that copy. The returned request is the rebuilt one.
                    // If the copy fails, the request goes unsigned ("bai-invalid").
                    BufferedRequestInput bf = null;
                    try {
                        bf = new BufferedRequestInput((ByteArrayInputStream) input);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bf == null) {
                        type = "bai-invalid";
                    } else {
                        mode = "force";
                        type = "bai";
                        request = request.newBuilder().input(bf).build();
                        signRequest(request);
                    }
                } else {
                    type = "invalid";
                }
            }

            // The header is added only when absent, so a siua value set by an interceptor or
            // caller is kept. An empty identification adds nothing and leaves siuaAdded false.
            if (!request.headers().containsKey("siua")) {
                String siua = getUserIdentification();
                if (!TextUtils.isEmpty(siua)) {
                    request.addHeaders("siua", siua);
                    siuaAdded = true;
                }
            }
            if (MapiConfig.getInstance().isLogEnabled()) {
                String costMs = MApiLogger.formatMillis(SystemClock.elapsedRealtimeNanos() - nanoTime);
                MApiLogger.logInfo(String.format(Locale.getDefault(), "[RP] [%s] [%s] [%b] Request process cost [%s]ms. URL:%s-%s",
                        mode, type, siuaAdded, costMs, request.method(), request.url()), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    /**
     * 对 request 包装
     */
    public static Request wrapInput(Request request) {
        // Makes a request body re-readable without signing it. A ByteArrayInputStream body is
        // swapped for a BufferedRequestInput in a rebuilt request. Null bodies and already wrapped
        // ones come back unchanged, and a null request returns null. Other stream types are left
        // as they are, and only a diagnostic is logged, split by whether they support mark. Any
        // failure logs and returns the original request.
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14847778)) {
            return (Request) PatchProxy.accessDispatch(args, null, redirect, 14847778);
        } else if (request == null) {
            return null;
        } else {
            try {
                InputStream input = request.input();
                if (input != null && !(input instanceof WrappedInputStream)) {
                    if (input instanceof ByteArrayInputStream) {
                        try {
                            BufferedRequestInput bufferedRequestInput = new BufferedRequestInput((ByteArrayInputStream) input);
                            MApiLogger.logInfo("[WRAP] Wrap input for url: " + request.url(), false);
                            return request.newBuilder().input(bufferedRequestInput).build();
                        } catch (Exception e) {
                            MApiLogger.logException("failed.wrap.wais.input", request.url(), e, true);
                            return request;
                        }
                    }
                    if (input.markSupported()) {
                        MApiLogger.logException("failed.wrap.marksupport.input", request.url() + "\n" + input.getClass().getName(), null, true);
                    } else {
                        MApiLogger.logException("failed.wrap.marknotsupport.input", request.url(), null, true);
                    }
                }
            } catch (Exception e) {
                MApiLogger.logException("failed.wrap.input", request.url(), e, true);
            }
        }

        return request;
    }

    /**
     * 是否跳过
     *
     * @return true 表示不能签名，false 表示可签名
     */
    private static boolean shouldSkip(Request request) {
        // Returning true means no built-in signing. With forced signing off, every request is
        // skipped. With it on, a request is skipped only when its URL path is non-empty and
        // listed. For example, a URL with path /a/b.bin and any query string matches the entry
        // /a/b.bin, since getPath excludes the query. If parsing throws, the path stays null and
        // the request is signed.
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9595537)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, 9595537);
        }
        if (!MapiConfig.getInstance().getForceSign()) {
            // 签名开关未打开
            return true;
        }
        if (MapiConfig.getInstance().getForceSignBlackList() != null && MapiConfig.getInstance().getForceSignBlackList().size() > 0) {
            // 检查黑名单
            String path;
            String url = request.url();
            String str = null;
            try {
                // 取 URL 的 path 部分
                str = Uri.parse(url).getPath();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            path = str;
            return !TextUtils.isEmpty(path) && MapiConfig.getInstance().getForceSignBlackList().contains(path);
        } else {
            return false;
        }
    }

    /**
     * Builds signature headers from the method, URL, User-Agent, Content-Encoding, Content-Type
     * and full body, and adds each returned entry as a header. A missing encoding becomes the
     * empty string and a missing type becomes text/html. A signing failure is printed and leaves
     * the request unsigned.
     */
    private static void signRequest(Request request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8036073)) {
            PatchProxy.accessDispatch(args, null, redirect, 8036073);
            return;
        }
        // This default is used only when headers() is null; otherwise the User-Agent header's
        // value replaces it, and that value can itself be null.
        String userAgent = "MApi 1.0 (com.dianping.v1 9.1.6 null null; Android " + Build.VERSION.RELEASE + ")";
        String contentType = null;
        String contentEncoding = null;
        if (request.headers() != null) {
            contentEncoding = request.headers().get("Content-Encoding");
            contentType = request.headers().get("Content-Type");
            userAgent = request.headers().get("User-Agent");
        }
        if (TextUtils.isEmpty(contentEncoding)) {
            contentEncoding = "";
        }
        String resolvedContentType = TextUtils.isEmpty(contentType) ? "text/html" : contentType;
        // The same stream is sent later, so readAllBytes resets it when mark is supported. On a
        // read error it returns null, and null is passed on as the body.
        byte[] readAllBytes = readAllBytes(request.input());
        try {
            Map<String, String> requestSignatureForBabelV4 = MTGuard.requestSignatureForBabelV4(request.method(), request.url(), userAgent, contentEncoding, resolvedContentType, readAllBytes);
            for (Map.Entry<String, String> contentEntry : requestSignatureForBabelV4.entrySet()) {
                request.addHeaders(contentEntry.getKey(), contentEntry.getValue());
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Decodes the identification bytes with the platform default charset; returns null when
     * MTGuard returns null or throws.
     */
    private static String getUserIdentification() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        byte[] identification = null;
        if (PatchProxy.isSupport(args, null, redirect, 2938758)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 2938758);
        }
        try {
            identification = MTGuard.userIdentification();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (identification != null) {
            return new String(identification);
        }
        return null;
    }

    /**
     * Reads the stream to its end in 4096-byte chunks. available() only sizes the output buffer,
     * falling back to 4096 when it reports 0 or less. A null stream yields an empty array, and any
     * exception yields null.
     */
    private static byte[] readAllBytes(InputStream inputStream) {
        Object[] args = {inputStream};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 2424291)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, 2424291);
        } else if (inputStream == null) {
            return new byte[0];
        } else {
            try {
                if (inputStream.markSupported()) {
                    // ByteArrayInputStream ignores the read limit, so after the full read, reset
                    // returns it to its start and the body can still be sent.
                    inputStream.mark(0);
                }
                int available = inputStream.available();
                if (available <= 0) {
                    available = 4096;
                }
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(available);
                byte[] buffer = new byte[4096];
                for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                if (inputStream.markSupported()) {
                    inputStream.reset();
                }
                return byteArrayOutputStream.toByteArray();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Holds the whole body in memory. The constructor drains the given stream through an okio
     * Buffer into bytes, leaving the source at its end. openStream returns a new
     * ByteArrayInputStream over that array, so the body can be read more than once.
     */
    static final class BufferedRequestInput extends WrappedInputStream {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Every stream from openStream shares this array rather than a copy, so changing it
         * changes later reads.
         */
        public byte[] bytes;

        public BufferedRequestInput(ByteArrayInputStream inputStream) throws Exception {
            Object[] args = {inputStream};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 11665678)) {
                PatchProxy.accessDispatch(args, this, redirect, 11665678);
                return;
            }
            Buffer buffer = new Buffer();
            buffer.readFrom(inputStream);
            this.bytes = buffer.readByteArray();
        }

        @Override
        public final InputStream openStream() throws IOException {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 14478909)) {
                return (InputStream) PatchProxy.accessDispatch(args, this, redirect, 14478909);
            }
            return new ByteArrayInputStream(this.bytes);
        }
    }
}
