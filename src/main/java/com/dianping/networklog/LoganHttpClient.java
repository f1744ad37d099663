/*
 * Sends POST requests to the Logan log host over HTTPS and returns the response body as text.
 * buildUrl chooses the beta or production host, preferring one from LoganHostConfig over the
 * built-in constant, and appends the caller's path. Both post methods open a connection through
 * the ConnectionFactory, copy the request stream to it, read the whole response, log the outcome,
 * and close every stream, the caller's included. They differ in buffer use: doPostRequest reuses
 * the instance buffer and may send no body, while doPostStreamRequest allocates a buffer per call
 * and always writes a body.
 */
package com.dianping.networklog;

import android.text.TextUtils;

import com.dianping.networklog.cache.IoUtils;
import com.dianping.networklog.cache.LogUtils2;
import com.dianping.networklog.cache.LoganHostConfig;
import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** HTTP client for Logan backend communication. */
public final class LoganHttpClient {
    /**
     * Built-in hosts, used only when LoganHostConfig returns an empty host; both are public and
     * non-final.
     */
    public static String PROD_HOST = "logs.example";
    public static String BETA_HOST = "logs-test.example";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 1024-byte buffer that doPostRequest reuses for copying both the request body and the
     * response on this instance.
     */
    public byte[] buffer;
    /**
     * Source of every connection the post methods open; replacing it changes how all later
     * requests connect.
     */
    public ConnectionFactory connectionFactory;

    /**
     * INSTANCE is created when getInstance first touches this holder class, and JVM class
     * initialization creates it once.
     */
    static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final LoganHttpClient INSTANCE = new LoganHttpClient();
    }

    public LoganHttpClient() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2637114)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2637114);
            return;
        }
        // Each instance, including any built outside the singleton, gets its own buffer and a
        // DefaultConnectionFactory.
        buffer = new byte[1024];
        connectionFactory = new DefaultConnectionFactory();
    }

    /** Get the singleton instance. */
    public static LoganHttpClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private String buildUrl(String path) {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 344003)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 344003);
        }
        // The scheme is always HTTPS whichever host is chosen.
        StringBuilder urlBuilder = new StringBuilder("https://");
        String host;
        // A configured host takes precedence over the built-in default.
        if (Logan.beta) {
            host = LoganHostConfig.getBetaHost();
            if (TextUtils.isEmpty(host)) {
                host = BETA_HOST;
            }
        } else {
            host = LoganHostConfig.getHost();
            if (TextUtils.isEmpty(host)) {
                host = PROD_HOST;
            }
        }
        // The path is appended as given, with no separator added, so it has to begin with "/" to
        // form a valid URL.
        urlBuilder.append(host).append(path);
        return urlBuilder.toString();
    }

    /**
     * Posts the optional body to the given path using the shared buffer.
     *
     * @return the response text, "" on failure, or null for an empty path
     */
    public final String doPostRequest(String path, InputStream inputStream, Map<String, String> headers) {
        Object[] objArr = {path, inputStream, headers};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7623243)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7623243);
        }
        // null marks an empty path, while "" marks a request that was tried and failed.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // Stays "" when any step in the try block throws.
        String responseText = "";
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream responseStream = null;
        try {
            URL url = new URL(buildUrl(path));
            connection = connectionFactory.openConnection(url);
            // Headers are added with addRequestProperty, which appends values to any existing ones
            // with the same key.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Connect and read each time out after 30000 ms.
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            // A body is written only when a stream is given; otherwise the POST goes out with no
            // output.
            if (inputStream != null) {
                connection.setDoOutput(true);
                outputStream = connection.getOutputStream();
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            // HttpURLConnection throws here for error status codes, so such responses end in the
            // catch and return "".
            responseStream = connection.getInputStream();
            int read;
            while ((read = responseStream.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            response.flush();
            // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
            responseText = response.toString();
            LogUtils2.debugLog("LoganHttpClient",
                    "LoganHttpClient doPostRequest: path - " + path + "; response - " + responseText);
            DebugLogRecorder.getInstance().record(
                    "LoganHttpClient doPostRequest: path - " + path + "; response - " + responseText);
        } catch (Exception e) {
            LogUtils2.debugLog("LoganHttpClient",
                    "LoganHttpClient doPostRequest: path - " + path + "; error - " + e.getMessage());
            DebugLogRecorder.getInstance().record(
                    "LoganHttpClient doPostRequest: path - " + path + "; error - " + e.getMessage());
        } finally {
            // The caller's input stream is closed as well, so it cannot be read again after this
            // call; disconnect releases the connection.
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(responseStream);
            IoUtils.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseText;
    }

    /**
     * Posts the body to the given path using a buffer of its own.
     *
     * @return the response text, "" on failure, or null for an empty path
     */
    public final String doPostStreamRequest(String path, InputStream inputStream, Map<String, String> headers) {
        Object[] objArr = {path, inputStream, headers};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7202928)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7202928);
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // A fresh buffer per call, so this method does not touch the shared instance buffer.
        byte[] localBuffer = new byte[1024];
        String responseText = "";
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream responseStream = null;
        try {
            URL url = new URL(buildUrl(path));
            connection = connectionFactory.openConnection(url);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            // Output is always enabled, so this method requires a non-null inputStream and always
            // sends a body.
            connection.setDoOutput(true);
            outputStream = connection.getOutputStream();
            int read;
            while ((read = inputStream.read(localBuffer)) != -1) {
                outputStream.write(localBuffer, 0, read);
            }
            outputStream.flush();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            responseStream = connection.getInputStream();
            while ((read = responseStream.read(localBuffer)) != -1) {
                response.write(localBuffer, 0, read);
            }
            response.flush();
            responseText = response.toString();
            LogUtils2.debugLog("LoganHttpClient",
                    "LoganHttpClient doPostRequest: path - " + path + "; response - " + responseText);
            DebugLogRecorder.getInstance().record(
                    "LoganHttpClient doPostRequest: path - " + path + "; response - " + responseText);
        } catch (Exception e) {
            LogUtils2.debugLog("LoganHttpClient",
                    "LoganHttpClient doPostRequest: path - " + path + "; error - " + e.getMessage());
            DebugLogRecorder.getInstance().record(
                    "LoganHttpClient doPostRequest: path - " + path + "; error - " + e.getMessage());
        } finally {
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(responseStream);
            IoUtils.closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseText;
    }

    /**
     * Default factory that opens the URL's connection, passes it through
     * TrafficUrlConnections.wrap and casts the result.
     */
    public static final class DefaultConnectionFactory implements ConnectionFactory {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final HttpURLConnection openConnection(URL url) throws IOException {
            Object[] objArr = {url};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12792477)) {
                return (HttpURLConnection) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12792477);
            }
            return (HttpURLConnection) TrafficUrlConnections.wrap(url.openConnection());
        }
    }

    /**
     * Package-private seam for how connections are opened.
     */
    interface ConnectionFactory {
        HttpURLConnection openConnection(URL url) throws IOException;
    }
}
