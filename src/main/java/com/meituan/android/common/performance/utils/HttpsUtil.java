package com.meituan.android.common.performance.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts the performance SDK's JSON reports.
 */
public class HttpsUtil {
    static final int TIMEOUT_MS = 15000;

    /** The HTTP status of the last post made with it; -1 when no answer came. */
    public static class Status {
        public int mCode = -1;
    }

    /**
     * Posts data as JSON to url; returns the answer's body (null when none came) and writes the
     * answer's status code into st.
     */
    public static String post(String url, String data, Status st) {
        HttpURLConnection conn = null;
        st.mCode = -1;
        try {
            byte[] body = data == null ? new byte[0] : data.getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            st.mCode = conn.getResponseCode();
            InputStream in = st.mCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (InputStream input = in) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    result.write(buffer, 0, n);
                }
            }
            return result.toString("UTF-8");
        } catch (Throwable e) {
            LogUtil.e("HttpsUtil", "post: " + e.getMessage(), e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
