package com.sankuai.meituan.kernel.net.utils;

import android.util.Log;

import com.sankuai.meituan.kernel.net.app.AppContext;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;

/**
 * The network kernel's monitoring helpers: its debug log, and the business code read from a
 * response body for the request monitor.
 */
public final class DpMonitorUtil {
    private static final String TAG = "NetMonitor";
    /** A 2xx response whose body is empty. */
    public static final int EMPTY_BODY_CODE = 8901;
    /** A 2xx response whose body is br-encoded and so not read. */
    public static final int BROTLI_CODE = 8902;
    /** A 2xx body that is not JSON or carries no code. */
    public static final int UNPARSED_CODE = 8903;

    private DpMonitorUtil() {
    }

    public static void log(String message) {
        if (AppContext.isDebug()) {
            Log.d(TAG, message);
        }
    }

    public static void logStatus(String message) {
        log(message);
    }

    public static void logEvent(String message) {
        log(message);
    }

    public static int getEmptyResultCode() {
        return EMPTY_BODY_CODE;
    }

    public static int getEmptyBodyCode() {
        return EMPTY_BODY_CODE;
    }

    /** The code of a br-encoded 2xx response, whose body is not read. */
    public static int getBrotliCode(int statusCode) {
        return BROTLI_CODE;
    }

    /** 1 (parse the body) unless the request's "monitor-mode" header says otherwise. */
    public static int getMonitorMode(HashMap<String, String> requestHeaders) {
        String mode = requestHeaders == null ? null : requestHeaders.get("monitor-mode");
        if (mode == null) {
            return 1;
        }
        try {
            return Integer.parseInt(mode.trim());
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public static int parseBusinessCode(byte[] body, Charset charset, String contentEncoding) {
        return parseBodyCode(body, charset, contentEncoding);
    }

    /**
     * The "code" of a JSON body (gzip-decoded when so encoded); a body without one counts as 200,
     * one that is not JSON as UNPARSED_CODE.
     */
    public static int parseBodyCode(byte[] body, Charset charset, String contentEncoding) {
        if (body == null || body.length == 0) {
            return EMPTY_BODY_CODE;
        }
        try {
            byte[] bytes = "gzip".equalsIgnoreCase(contentEncoding) ? gunzip(body) : body;
            String text = new String(bytes, charset == null ? Charset.forName("UTF-8") : charset).trim();
            if (!text.startsWith("{")) {
                return UNPARSED_CODE;
            }
            JSONObject json = new JSONObject(text);
            return json.has("code") ? json.optInt("code", UNPARSED_CODE) : 200;
        } catch (Exception e) {
            return UNPARSED_CODE;
        }
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** The tags reported with a request: its channel, status, business code and url path. */
    public static HashMap<String, String> buildCatExtendMap(String channel, int statusCode, String bizCode, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", channel);
        map.put("statusCode", String.valueOf(statusCode));
        if (bizCode != null) {
            map.put("bizCode", bizCode);
        }
        if (url != null) {
            int query = url.indexOf('?');
            map.put("url", query < 0 ? url : url.substring(0, query));
        }
        return map;
    }
}
