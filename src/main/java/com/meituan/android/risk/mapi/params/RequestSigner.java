/*
 * Builds signature parameters for an outgoing network request from its method, URL, User-Agent,
 * Content-Encoding and Content-Type headers and its body bytes, and passes them to MTGuard's
 * request signing call. signRequest gets the body through readBody. readBody either rewinds the
 * request's own stream with mark/reset or, when the stream cannot be rewound, puts a byte copy on
 * the backup builder so the body can still be sent after it has been read here. A null request or
 * a signer exception yields null instead of a map.
 */
package com.meituan.android.risk.mapi.params;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.android.risk.mapi.log.RiskLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * 网络请求参数加签器
 */
public final class RequestSigner {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 执行加签
     *
     * @param request 请求
     * @param backupBuilder 请求备份
     * @return 签名参数
     */
    public static Map<String, String> signRequest(Request request, Request.Builder backupBuilder) {
        // When PatchProxy reports a redirect for this method, its dispatched result is returned
        // and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{request, backupBuilder}, null, changeQuickRedirect, 2822700)) {
            return (Map<String, String>) PatchProxy.accessDispatch(new Object[]{request, backupBuilder}, null,
                                                                   changeQuickRedirect, 2822700);
        }
        if (request == null) {
            return null;
        }
        String method = request.method();
        String url = request.url();
        String encoding = null;
        String contentType = null;
        String userAgent = null;
        if (request.headers() != null) {
            userAgent = request.headers().get("User-Agent");
            encoding = request.headers().get("Content-Encoding");
            contentType = request.headers().get("Content-Type");
        }
        // Headers are filled in before signing: an empty encoding becomes "" and an empty
        // Content-Type defaults to text/html, so these two are never null when passed on, while
        // userAgent may still be null.
        if (TextUtils.isEmpty(encoding)) {
            encoding = "";
        }
        if (TextUtils.isEmpty(contentType)) {
            contentType = "text/html";
        }
        // Reading consumes the request stream, so readBody must either restore it or hand a copy
        // to backupBuilder before the request can be sent.
        byte[] reqBody = readBody(request.input(), backupBuilder);
        Map<String, String> signParams = null;
        // A signer exception is logged and the method returns null, the same result as for a null
        // request.
        try {
            signParams = MTGuard.requestSignatureForBabelV4(method, url, userAgent, encoding, contentType,
                                                            reqBody);
        } catch (Exception e) {
            RiskLogger.log("signature-nv", "exception = " + e.getMessage(), true);
        }

        return signParams;
    }

    /**
     * 获取请求体
     *
     * @param inputStream 输入流
     * @param backupBuilder 备份请求
     * @return 请求体字节流
     */
    private static byte[] readBody(InputStream inputStream, Request.Builder backupBuilder) {
        if (PatchProxy.isSupport(new Object[]{inputStream, backupBuilder}, null, changeQuickRedirect, 15532184)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{inputStream, backupBuilder}, null,
                                                      changeQuickRedirect, 15532184);
        }
        if (inputStream == null) {
            return null;
        }
        try {
            if (inputStream.markSupported()) {
                // A read limit of Integer.MAX_VALUE keeps the mark valid however long the body is,
                // so reset below can always rewind to the start.
                inputStream.mark(Integer.MAX_VALUE);
            }
            int blockSize = 4096;
            // available() only sizes the starting buffer and the output grows as needed; for
            // example, a stream reporting 0 starts with a 4096-byte buffer.
            int availableSize = inputStream.available();
            ByteArrayOutputStream outputStream =
                    new ByteArrayOutputStream(availableSize > 0 ? availableSize : blockSize);

            byte[] bufferBytes = new byte[blockSize];
            int dataRead;
            while ((dataRead = inputStream.read(bufferBytes)) != -1) {
                outputStream.write(bufferBytes, 0, dataRead);
            }
            // A markable stream is rewound for the real send; otherwise the used-up stream is
            // replaced on the backup builder by a new ByteArrayInputStream over the same bytes.
            if (inputStream.markSupported()) {
                inputStream.reset();
            } else {
                backupBuilder.input(new ByteArrayInputStream(outputStream.toByteArray()));
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            // Any read error yields a null body, which signRequest passes on to the signer
            // unchanged.
            return null;
        }
    }
}
