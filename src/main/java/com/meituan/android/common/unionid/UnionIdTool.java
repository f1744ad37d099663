/*
 * Sends a text body by HTTP POST to a URL and returns the response body as one string, and also
 * copies a map into a JSONObject. httpPost gets its connection from getConnection, which picks
 * getHttpsConnection or getHttpConnection by the URL's scheme; both wrap the opened connection
 * with TrafficUrlConnections. The charset, content type and timeout are static values shared by
 * every call, set once in the static initializer. Every method and the static initializer first
 * ask PatchProxy whether a replacement is registered, and if so return its result instead of
 * running their own body.
 */
package com.meituan.android.common.unionid;

import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionIdTool {
    /**
     * These settings are assigned only in the static initializer's else branch, so they stay null
     * if that branch is skipped.
     */
    private static String TAG_LOG;
    private static String sCharset;
    private static Integer sConnectTimeout;
    private static String sContentType;
    /**
     * Hook passed to each PatchProxy check in this class; the nested Status class has its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Out-parameter through which httpPost reports the HTTP response code to its caller.
     */
    public static class Status {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Starts at 0 and keeps its earlier value if httpPost fails before a response code is
         * read, for example while writing the body.
         */
        public int mCode;
    }

    public UnionIdTool() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0fa6ec13e44593a4943ba31a7fb87e3c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0fa6ec13e44593a4943ba31a7fb87e3c", new Class[0], Void.TYPE);
        }
    }

    static {
        // Runs once when the class loads, before any static method can read the settings below.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b0077e5b13b261690d02742c1a3a56da", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b0077e5b13b261690d02742c1a3a56da", new Class[0], Void.TYPE);
        } else {
            TAG_LOG = UnionIdTool.class.getSimpleName();
            sCharset = "UTF-8";
            // This is in milliseconds: 300000 ms is 5 minutes, and it applies to connecting and to reading.
            sConnectTimeout = 300000;
            sContentType = "application/json;charset=UTF-8";
        }
    }

    /**
     * Returns the concatenated response lines on a status below 300, and an empty or partial
     * string when a failure is caught inside the try; status must not be null.
     */
    public static String httpPost(String url, String body, Status status) throws Exception {
        if (PatchProxy.isSupport(new Object[]{url, body, status}, null, changeQuickRedirect, true, "e781fa4ec3f0a810e4d8d476a936de04", 4611686018427387904L, new Class[]{String.class, String.class, Status.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, body, status}, null, changeQuickRedirect, true, "e781fa4ec3f0a810e4d8d476a936de04", new Class[]{String.class, String.class, Status.class}, String.class);
        }
        // Opening and configuring the connection happen outside the try, so an exception here
        // propagates to the caller instead of being swallowed.
        HttpURLConnection connection = getConnection(url);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept-Charset", sCharset);
        connection.setRequestProperty("Content-Type", sContentType);
        connection.setConnectTimeout(sConnectTimeout.intValue());
        // The same value bounds the wait for response data after the connection is made.
        connection.setReadTimeout(sConnectTimeout.intValue());
        BufferedOutputStream bufferedOutputStream = null;
        StringBuilder sb = new StringBuilder();
        OutputStream outputStream = null;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            outputStream = connection.getOutputStream();
            bufferedOutputStream = new BufferedOutputStream(outputStream);
            // The body is encoded as UTF-8 to match the charset declared in the Content-Type
            // header.
            bufferedOutputStream.write(body.getBytes("UTF-8"));
            bufferedOutputStream.flush();
            // Recorded before the check, so the caller still sees the code when it fails; for a
            // 404, mCode becomes 404, the exception below is caught and an empty string is
            // returned.
            status.mCode = connection.getResponseCode();
            if (connection.getResponseCode() >= 300) {
                throw new Exception("HTTP Request is not success, Response code is " + connection.getResponseCode());
            }
            inputStream = connection.getInputStream();
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                // readLine drops line terminators, so a body of "a\nb" is returned as "ab".
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (Exception e) {
            // Failures are swallowed; whatever was read so far is returned.
            new StringBuilder("httpPost is error:").append(e.getMessage());
        } finally {
            // An IOException thrown by any close here leaves the method, since it is outside the
            // catch; disconnect runs only if every close before it succeeds.
            if (bufferedOutputStream != null) {
                bufferedOutputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            connection.disconnect();
        }
        return sb.toString();
    }

    private static HttpURLConnection getConnection(String url) throws KeyManagementException, NoSuchAlgorithmException, IOException {
        return (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "82d4e7a13f854b374a52608680bde7d3", 4611686018427387904L, new Class[]{String.class}, HttpURLConnection.class)) ? (HttpURLConnection) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "82d4e7a13f854b374a52608680bde7d3", new Class[]{String.class}, HttpURLConnection.class) : url.toLowerCase().startsWith("https") ? getHttpsConnection(url) : getHttpConnection(url);
    }

    private static HttpURLConnection getHttpConnection(String url) throws IOException {
        return PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "d63ec9b528cebcd31f290fa306fdcc18", 4611686018427387904L, new Class[]{String.class}, HttpURLConnection.class) ? (HttpURLConnection) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "d63ec9b528cebcd31f290fa306fdcc18", new Class[]{String.class}, HttpURLConnection.class) : (HttpURLConnection) TrafficUrlConnections.wrap(new URL(url).openConnection());
    }

    private static HttpsURLConnection getHttpsConnection(String url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, "3e09eb92b153dbaaa37602b89187d3e8", 4611686018427387904L, new Class[]{String.class}, HttpsURLConnection.class)) {
            return (HttpsURLConnection) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, "3e09eb92b153dbaaa37602b89187d3e8", new Class[]{String.class}, HttpsURLConnection.class);
        }
        // The result of wrap is cast to HttpsURLConnection, so wrap must return that type for an
        // https URL.
        return (HttpsURLConnection) TrafficUrlConnections.wrap(new URL(url).openConnection());
    }

    /**
     * A null map yields null and an empty map yields an empty JSONObject; otherwise each entry is
     * copied with put.
     */
    public static JSONObject mapToJSONObject(Map<String, ? extends Object> map) {
        if (PatchProxy.isSupport(new Object[]{map}, null, changeQuickRedirect, true, "85a338551d69af067da43fc753d584cd", 4611686018427387904L, new Class[]{Map.class}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{map}, null, changeQuickRedirect, true, "85a338551d69af067da43fc753d584cd", new Class[]{Map.class}, JSONObject.class);
        } else if (map == null) {
            return null;
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                for (String key : map.keySet()) {
                    jsonObject.put(key, map.get(key));
                }
            } catch (JSONException e) {
                new StringBuilder("mapToJSONObject is error:").append(e.getMessage());
            }
            return jsonObject;
        }
    }
}
