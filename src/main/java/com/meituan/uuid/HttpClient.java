/*
 * Sends a POST with a URL-encoded form body over HttpURLConnection and returns the response text
 * decoded as UTF-8. One shared instance serves all callers, and every failure comes back as null
 * rather than as an exception.
 */
package com.meituan.uuid;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts a form to the uuid server and returns the response body.
 */
final class HttpClient {

    private static final int TIMEOUT_MS = 10000;
    private static volatile HttpClient instance;

    private HttpClient() {
    }

    /**
     * Double-checked locking on the volatile field makes at most one instance, even when threads
     * race here.
     */
    static HttpClient get(Context context) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /** The body of a successful response; null when the request fails or the status is not 2xx. */
    String request(String url, Map<String, String> params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder form = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // Pairs are joined with '&' in the map's iteration order, and a null value is
                    // sent as an empty one, so {a: "x y", b: null} becomes a=x+y&b=.
                    form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                }
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both the connect wait and the read wait are 10 seconds, so a stalled server ends in
            // null instead of blocking the caller.
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            // Any status outside 200-299 returns null without reading the body.
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Encoding, connection and read errors all end here.
            return null;
        } finally {
            // Runs on every path, including the early returns, to release the connection.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
