/*
 * Sends a JSON text by HTTP POST and turns the outcome into a boolean: bad input, any IO or
 * runtime failure, or a non-2xx answer gives false.
 */
package com.meituan.metrics;

import android.text.TextUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts one launch report (a JSON text) to the report address.
 */
public final class ReportSender {
    /**
     * Used for both connecting and reading, so each phase waits at most ten seconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private ReportSender() {
    }

    /**
     * @return whether the server took the report (a 2xx answer)
     */
    public static boolean send(String baseUrl, String body) {
        // Returns before any connection is opened.
        if (TextUtils.isEmpty(baseUrl) || body == null) {
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The stream is closed before the response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException | RuntimeException e) {
            // Covers a malformed address and timeouts, so callers never see an exception.
            return false;
        } finally {
            // Still null when the URL or openConnection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
