/*
 * Wraps an HttpURLConnection so that each request made through it is reported to a traffic
 * recorder (TrafficCall) and to RequestListenerDispatcher. Most methods delegate straight to the
 * wrapped connection. Methods that send data or read response metadata first record the request
 * method and headers, then the response code, message and headers, each at most once per instance
 * as guarded by boolean flags. Failures while connecting or opening streams, and calls to
 * disconnect, funnel into finishRecord, which ends the request record exactly once. Every method
 * first lets PatchProxy take over the call, skipping the body when it does.
 */
package com.meituan.metrics.traffic.hurl;

import android.content.Context;

import com.meituan.android.common.metricx.helpers.AppBus;
import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.metrics.traffic.TrafficCall;
import com.meituan.metrics.traffic.TrafficHub;
import com.meituan.metrics.traffic.TrafficRecord;
import com.meituan.metrics.traffic.TrafficRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.common.net.request.NetRequest;
import com.sankuai.meituan.common.net.request.RequestListenerDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TrafficHurlConnection {
    /**
     * Consulted by the PatchProxy.isSupport check at the top of every constructor and method; when
     * that check reports a redirect, accessDispatch handles the call and the local body does not
     * run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapped connection that every getter, setter and stream call is forwarded to; it is
     * assigned once in the constructor and never replaced.
     */
    public HttpURLConnection connection;
    /**
     * Per-request traffic record created in the constructor from the URL string; it receives the
     * request, the response, errors, the disconnect, and wraps the body streams.
     */
    public TrafficCall recorder;
    /**
     * The recorder-wrapped response stream last returned by openInputStream, kept so disconnect
     * can close it.
     */
    public InputStream inputStream;
    /**
     * The recorder-wrapped request body stream last returned by openOutputStream, kept so
     * disconnect can close it.
     */
    public OutputStream outputStream;
    /**
     * True once recordRequest has run, even if recording threw, because it is set in a finally
     * block; this keeps the request from being reported twice.
     */
    public boolean requestRecorded;
    /**
     * True once recordResponse has run, set in a finally block like requestRecorded, so the
     * response is pushed to the recorder at most once from here.
     */
    public boolean responseRecorded;

    /**
     * Metadata attached to the recorder at construction: source tag, network type, foreground
     * state and an extraInfo map that finishRecord may add concurrency data to.
     */
    public TrafficRecord.RecordInfo recordInfo;
    /**
     * Listener-side view of this request, keyed by the URL and a random UUID; it stays null when
     * the connection has no URL, and finishRecord checks for that before marking completion.
     */
    public NetRequest netRequest;
    /**
     * Latch that makes finishRecord's body run once, whichever of connect, openInputStream,
     * openOutputStream, recordResponse or disconnect reaches it first.
     */
    public boolean connectionFinished;
    /**
     * Set by disconnect, so finishRecord does not read the response code from a torn-down
     * connection.
     */
    private boolean disconnected;

    /**
     * Builds the recorder and its RecordInfo before any request is made, so the foreground flag
     * and network type reflect the moment of construction rather than the moment of sending.
     */
    public TrafficHurlConnection(HttpURLConnection connection) {
        if (PatchProxy.isSupport(new Object[]{connection}, this, changeQuickRedirect, 11301298)) {
            PatchProxy.accessDispatch(new Object[]{connection}, this, changeQuickRedirect, 11301298);
            return;
        }
        this.connection = connection;
        recorder = TrafficRecorder.newCall(connection.getURL().toString(), TrafficHub.getInstance());
        recordInfo = new TrafficRecord.RecordInfo();
        recordInfo.source = "httpURLConnection";
        // Network type is filled in only when a Context is available; otherwise it keeps the
        // RecordInfo default.
        Context context = ContextProvider.getInstance().getContext();
        if (context != null) {
            recordInfo.networkType = CommonUtils.convertNetworkType(context);
        }
        recordInfo.foreground = AppBus.getInstance().isForeground();
        // The same recordInfo object is shared with the recorder, so later writes to its extraInfo
        // in finishRecord are visible through the recorder too.
        recorder.setRecordInfo(recordInfo);
        if (this.connection != null && this.connection.getURL() != null) {
            // A fresh random id per wrapper gives each connection a distinct NetRequest even when
            // two connections use the same URL.
            String requestId = UUID.randomUUID().toString();
            netRequest = new NetRequest(this.connection.getURL().toString(), requestId);
        }
    }

    /**
     * Reports the effective method and request headers once, then signals request start to the
     * dispatcher; it must run before the connection is connected, because getRequestProperties
     * falls back to an empty map once headers can no longer be read.
     */
    private void recordRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2909340)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2909340);
            return;
        }
        if (!requestRecorded) {
            try {
                recorder.setRequest(getEffectiveRequestMethod(), getRequestProperties());
                RequestListenerDispatcher.onRequestStart(netRequest, "httpURLConnection");
            } finally {
                // Setting the flag in finally means a failing setRequest or onRequestStart is not
                // retried on the next call.
                requestRecorded = true;
            }
        }
    }

    /**
     * Ends the request record via finishRecord before handing code, message and headers to the
     * recorder; both reads may trigger network I/O on the wrapped connection and can throw
     * IOException.
     */
    private void recordResponse() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15658061)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15658061);
            return;
        }
        if (!responseRecorded) {
            try {
                // finishRecord sets connectionFinished before it calls getResponseCode, so the
                // nested path getResponseCode, recordRequestAndResponse, recordResponse,
                // finishRecord returns at the latch instead of recursing without end.
                finishRecord(connection);
                recorder.setResponse(connection.getResponseCode(), connection.getResponseMessage(), connection.getHeaderFields());
            } finally {
                responseRecorded = true;
            }
        }
    }

    /**
     * Shared by every response-metadata getter: it ensures the request and then the response are
     * recorded before the caller sees any header or content value, and it swallows IOException so
     * getters without a throws clause can still use it.
     */
    private void recordRequestAndResponse() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6535727)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6535727);
            return;
        }
        try {
            if (!requestRecorded) {
                recordRequest();
            }
            recordResponse();
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Closes any wrapped streams first so the recorder's wrappers see their close, then tears down
     * the socket and ends the record; close failures are ignored so disconnect always reaches
     * connection.disconnect.
     */
    public final void disconnect() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1269368)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1269368);
            return;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
        connection.disconnect();
        // Set before finishRecord so it skips getResponseCode; reading a code from a disconnected
        // connection could start a new request or throw.
        disconnected = true;
        finishRecord(connection);
        // Called after finishRecord so the dispatcher's end event and any concurrency info are in
        // place before the recorder is told of the disconnect.
        recorder.onDisconnect();
    }

    /**
     * Records the request before connecting, while request properties are still readable; on
     * failure the record is ended and the error reported, and the original exception is rethrown
     * unchanged.
     */
    public final void connect() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13147065)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13147065);
            return;
        }
        recordRequest();
        try {
            connection.connect();
        } catch (IOException e) {
            finishRecord(connection);
            recorder.onError(e);
            throw e;
        }
    }

    /**
     * Returned unwrapped and without touching the record state, unlike openInputStream.
     */
    public final InputStream getErrorStream() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7327770)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7327770);
        }
        return connection.getErrorStream();
    }

    public final Permission getPermission() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8203491)) {
            return (Permission) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8203491);
        }
        return connection.getPermission();
    }

    /**
     * Reports the method the wire will carry rather than the one set: for example,
     * setDoOutput(true) with the default method GET yields "POST", while a PUT with doOutput stays
     * "PUT".
     */
    public final String getEffectiveRequestMethod() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12042111)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12042111);
        }
        // a GET request with a body is sent as POST
        if (connection.getDoOutput() && connection.getRequestMethod().equals("GET")) {
            return "POST";
        } else {
            return connection.getRequestMethod();
        }
    }

    /**
     * Must be called before the request is recorded or sent, since recordRequest reads the method
     * through getEffectiveRequestMethod.
     */
    public final void setRequestMethod(String method) throws ProtocolException {
        if (PatchProxy.isSupport(new Object[]{method}, this, changeQuickRedirect, 5553069)) {
            PatchProxy.accessDispatch(new Object[]{method}, this, changeQuickRedirect, 5553069);
            return;
        }
        connection.setRequestMethod(method);
    }

    public final boolean usingProxy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7906258)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7906258);
        }
        return connection.usingProxy();
    }

    public final String getContentEncoding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 284614)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 284614);
        }
        return connection.getContentEncoding();
    }

    public final boolean getInstanceFollowRedirects() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6435470)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6435470);
        }
        return connection.getInstanceFollowRedirects();
    }

    public final void setInstanceFollowRedirects(boolean followRedirects) {
        if (PatchProxy.isSupport(new Object[]{new Byte(followRedirects ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15334925)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(followRedirects ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15334925);
            return;
        }
        connection.setInstanceFollowRedirects(followRedirects);
    }

    public final void setChunkedStreamingMode(int chunkLength) {
        if (PatchProxy.isSupport(new Object[]{chunkLength}, this, changeQuickRedirect, 12454641)) {
            PatchProxy.accessDispatch(new Object[]{chunkLength}, this, changeQuickRedirect, 12454641);
            return;
        }
        connection.setChunkedStreamingMode(chunkLength);
    }

    public final boolean getAllowUserInteraction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3351690)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3351690);
        }
        return connection.getAllowUserInteraction();
    }

    public final long getDate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5156208)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5156208);
        }
        return connection.getDate();
    }

    public final boolean getDefaultUseCaches() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3338436)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3338436);
        }
        return connection.getDefaultUseCaches();
    }

    public final boolean getDoInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14685123)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14685123);
        }
        return connection.getDoInput();
    }

    public final boolean getDoOutput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15327672)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15327672);
        }
        return connection.getDoOutput();
    }

    public final long getExpiration() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12780599)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12780599);
        }
        return connection.getExpiration();
    }

    /**
     * HttpURLConnection throws IllegalStateException for this call once connected; catching it and
     * returning an empty map lets recordRequest still complete after a late first call.
     */
    public final Map<java.lang.String, java.util.List<java.lang.String>> getRequestProperties() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6335855)) {
            return (Map<java.lang.String, java.util.List<java.lang.String>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6335855);
        }
        try {
            return connection.getRequestProperties();
        } catch (IllegalStateException e) {
            return Collections.emptyMap();
        }
    }

    /**
     * Added headers only reach the recorder if they are set before the first recordRequest call,
     * that is, before connect, stream opening or any response getter.
     */
    public final void addRequestProperty(String field, String newValue) {
        if (PatchProxy.isSupport(new Object[]{field, newValue}, this, changeQuickRedirect, 9965657)) {
            PatchProxy.accessDispatch(new Object[]{field, newValue}, this, changeQuickRedirect, 9965657);
            return;
        }
        connection.addRequestProperty(field, newValue);
    }

    public final long getIfModifiedSince() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16027243)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16027243);
        }
        return connection.getIfModifiedSince();
    }

    public final long getLastModified() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16597025)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16597025);
        }
        return connection.getLastModified();
    }

    public final java.lang.String getRequestProperty(java.lang.String field) {
        if (PatchProxy.isSupport(new Object[]{field}, this, changeQuickRedirect, 505573)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[]{field}, this, changeQuickRedirect, 505573);
        }
        return connection.getRequestProperty(field);
    }

    /**
     * Returns the wrapped connection's current URL, which after redirects may differ from the URL
     * string the recorder and netRequest were built with.
     */
    public final URL getURL() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1261164)) {
            return (URL) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1261164);
        }
        return connection.getURL();
    }

    public final boolean getUseCaches() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15267170)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15267170);
        }
        return connection.getUseCaches();
    }

    public final void setAllowUserInteraction(boolean newValue) {
        if (PatchProxy.isSupport(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11785646)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 11785646);
            return;
        }
        connection.setAllowUserInteraction(newValue);
    }

    public final void setDefaultUseCaches(boolean newValue) {
        if (PatchProxy.isSupport(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8550377)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8550377);
            return;
        }
        connection.setDefaultUseCaches(newValue);
    }

    public final void setDoInput(boolean newValue) {
        if (PatchProxy.isSupport(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 686935)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 686935);
            return;
        }
        connection.setDoInput(newValue);
    }

    /**
     * Together with a GET method, turning this on makes getEffectiveRequestMethod report "POST".
     */
    public final void setDoOutput(boolean newValue) {
        if (PatchProxy.isSupport(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13094688)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 13094688);
            return;
        }
        connection.setDoOutput(newValue);
    }

    public final void setIfModifiedSince(long newValue) {
        if (PatchProxy.isSupport(new Object[]{new Long(newValue)}, this, changeQuickRedirect, 14486939)) {
            PatchProxy.accessDispatch(new Object[]{new Long(newValue)}, this, changeQuickRedirect, 14486939);
            return;
        }
        connection.setIfModifiedSince(newValue);
    }

    /**
     * Like the other header setters, this must precede connecting; HttpURLConnection rejects it
     * afterwards with IllegalStateException.
     */
    public final void setRequestProperty(java.lang.String field, java.lang.String newValue) {
        if (PatchProxy.isSupport(new Object[]{field, newValue}, this, changeQuickRedirect, 1885353)) {
            PatchProxy.accessDispatch(new Object[]{field, newValue}, this, changeQuickRedirect, 1885353);
            return;
        }
        connection.setRequestProperty(field, newValue);
    }

    public final void setUseCaches(boolean newValue) {
        if (PatchProxy.isSupport(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9399807)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(newValue ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9399807);
            return;
        }
        connection.setUseCaches(newValue);
    }

    public final void setConnectTimeout(int timeoutMillis) {
        if (PatchProxy.isSupport(new Object[]{timeoutMillis}, this, changeQuickRedirect, 1782407)) {
            PatchProxy.accessDispatch(new Object[]{timeoutMillis}, this, changeQuickRedirect, 1782407);
            return;
        }
        connection.setConnectTimeout(timeoutMillis);
    }

    public final int getConnectTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2501843)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2501843);
        }
        return connection.getConnectTimeout();
    }

    public final void setReadTimeout(int timeoutMillis) {
        if (PatchProxy.isSupport(new Object[]{timeoutMillis}, this, changeQuickRedirect, 1372233)) {
            PatchProxy.accessDispatch(new Object[]{timeoutMillis}, this, changeQuickRedirect, 1372233);
            return;
        }
        connection.setReadTimeout(timeoutMillis);
    }

    public final int getReadTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6293329)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6293329);
        }
        return connection.getReadTimeout();
    }

    public final void setFixedLengthStreamingMode(int contentLength) {
        if (PatchProxy.isSupport(new Object[]{contentLength}, this, changeQuickRedirect, 5574717)) {
            PatchProxy.accessDispatch(new Object[]{contentLength}, this, changeQuickRedirect, 5574717);
            return;
        }
        connection.setFixedLengthStreamingMode(contentLength);
    }

    /**
     * Long overload under its own name, forwarding to
     * HttpURLConnection.setFixedLengthStreamingMode(long).
     */
    public final void setFixedLengthStreamingModeLong(long contentLength) {
        if (PatchProxy.isSupport(new Object[]{new Long(contentLength)}, this, changeQuickRedirect, 10937452)) {
            PatchProxy.accessDispatch(new Object[]{new Long(contentLength)}, this, changeQuickRedirect, 10937452);
            return;
        }
        connection.setFixedLengthStreamingMode(contentLength);
    }

    /**
     * Records the request before the body is written, then hands out a recorder-wrapped stream and
     * keeps it for disconnect; if getOutputStream fails the record ends and the error is reported
     * before rethrowing.
     */
    public final OutputStream openOutputStream() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14299009)) {
            return (OutputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14299009);
        }
        recordRequest();
        try {
            return outputStream = recorder.wrapOutputStream(connection.getOutputStream());
        } catch (IOException e) {
            finishRecord(connection);
            recorder.onError(e);
            throw e;
        }
    }

    /**
     * Ends the listener-side request at most once: when listening is enabled, netRequest exists
     * and disconnect has not run, a 2xx code marks it completed. For example, 204 is marked
     * complete, while 304 or 500 leave it unmarked. Any throwable from reading the code is ignored
     * so the end event is still sent.
     */
    private void finishRecord(HttpURLConnection connection) {
        if (PatchProxy.isSupport(new Object[]{connection}, this, changeQuickRedirect, 6206757)) {
            PatchProxy.accessDispatch(new Object[]{connection}, this, changeQuickRedirect, 6206757);
            return;
        }
        // With a null connection or URL nothing is ended and connectionFinished stays false, so a
        // later call may still try.
        if (connection != null && connection.getURL() != null) {
            if (connectionFinished) {
                return;
            }
            connectionFinished = true;
            try {
                if (RequestListenerDispatcher.isEnabled() && netRequest != null && !disconnected) {
                    int responseCode = getResponseCode();
                    if (responseCode >= 200 && responseCode < 300) {
                        netRequest.markCompleted(true);
                    }
                }
            } catch (Throwable throwable) {
                // ignore
            }
            // Sent for every finished request, completed or not, before reading back the
            // dispatcher's per-request info.
            RequestListenerDispatcher.onRequestEnd(netRequest, "httpURLConnection");
            Map<String, Object> concurrencyMap = RequestListenerDispatcher.getRequestInfo(netRequest);
            // Concurrency info is stored only when it is non-empty and extraInfo already exists;
            // this method never creates extraInfo itself.
            if (concurrencyMap != null && !concurrencyMap.isEmpty() && recordInfo.extraInfo != null) {
                recordInfo.extraInfo.put("concurrency", concurrencyMap);
            }
        }
    }

    /**
     * If nothing has been recorded yet, it first tries openInputStream so the request, the
     * response and the wrapped stream are all set up; failures there are ignored because error
     * responses still carry a code, which connection.getResponseCode then reports or throws for.
     */
    public final int getResponseCode() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3885460)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3885460);
        }
        if (!requestRecorded) {
            try {
                this.openInputStream();
            } catch (Exception e) {
            }
        }
        recordRequestAndResponse();
        return connection.getResponseCode();
    }

    /**
     * Unlike getResponseCode, this does not open the input stream first; recordRequestAndResponse
     * records the request and then the response directly.
     */
    public final java.lang.String getResponseMessage() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6326215)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6326215);
        }
        recordRequestAndResponse();
        return connection.getResponseMessage();
    }

    /**
     * Position-based header value; recording runs first so the response is captured before the
     * first header read.
     */
    public final java.lang.String getHeaderFieldAt(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 5927626)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 5927626);
        }
        recordRequestAndResponse();
        return connection.getHeaderField(position);
    }

    /**
     * Returns the wrapped connection's own header map, the same data recordResponse passed to the
     * recorder.
     */
    public final java.util.Map<java.lang.String, java.util.List<java.lang.String>> getHeaderFields() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11312440)) {
            return (java.util.Map<java.lang.String, java.util.List<java.lang.String>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11312440);
        }
        recordRequestAndResponse();
        return connection.getHeaderFields();
    }

    public final java.lang.String getHeaderField(java.lang.String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 202737)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 202737);
        }
        recordRequestAndResponse();
        return connection.getHeaderField(key);
    }

    /**
     * Falls back to defaultValue when the header is missing or not a number, per
     * HttpURLConnection; recording still happens either way.
     */
    public final int getHeaderFieldInt(java.lang.String name, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{name, defaultValue}, this, changeQuickRedirect, 673042)) {
            return (int) PatchProxy.accessDispatch(new Object[]{name, defaultValue}, this, changeQuickRedirect, 673042);
        }
        recordRequestAndResponse();
        return connection.getHeaderFieldInt(name, defaultValue);
    }

    /**
     * Key counterpart of getHeaderFieldAt, with the same recording step before delegating.
     */
    public final java.lang.String getHeaderFieldKeyAt(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 14726164)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 14726164);
        }
        recordRequestAndResponse();
        return connection.getHeaderFieldKey(position);
    }

    /**
     * The date is parsed by HttpURLConnection, and defaultValue is returned when the field is
     * absent or unparseable.
     */
    public final long getHeaderFieldDate(java.lang.String field, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{field, new Long(defaultValue)}, this, changeQuickRedirect, 12585458)) {
            return (long) PatchProxy.accessDispatch(new Object[]{field, new Long(defaultValue)}, this, changeQuickRedirect, 12585458);
        }
        recordRequestAndResponse();
        return connection.getHeaderFieldDate(field, defaultValue);
    }

    public final long getHeaderFieldLong(java.lang.String name, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{name, new Long(defaultValue)}, this, changeQuickRedirect, 11548711)) {
            return (long) PatchProxy.accessDispatch(new Object[]{name, new Long(defaultValue)}, this, changeQuickRedirect, 11548711);
        }
        recordRequestAndResponse();
        return connection.getHeaderFieldLong(name, defaultValue);
    }

    /**
     * Records the request, then reads the response only after getInputStream succeeds, so the code
     * and headers exist when recordResponse runs. An error status makes getInputStream throw,
     * which ends the record and reports the error instead of recording a response here.
     */
    public final InputStream openInputStream() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13881060)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13881060);
        }
        recordRequest();
        try {
            InputStream inputStream = connection.getInputStream();
            recordResponse();
            // The wrapped stream replaces any earlier one in the field, so disconnect closes only
            // the most recent stream.
            return this.inputStream = recorder.wrapInputStream(inputStream);
        } catch (IOException e) {
            finishRecord(connection);
            recorder.onError(e);
            throw e;
        }
    }

    /**
     * Content decoding is left to HttpURLConnection; this method only makes sure the exchange is
     * recorded first.
     */
    public final Object getContent() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4929159)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4929159);
        }
        recordRequestAndResponse();
        return connection.getContent();
    }

    /**
     * Same as getContent but restricted to the given types; the array is passed through unchanged.
     */
    public final Object getContentOfTypes(Class[] types) throws IOException {
        if (PatchProxy.isSupport(new Object[]{types}, this, changeQuickRedirect, 6746977)) {
            return PatchProxy.accessDispatch(new Object[]{types}, this, changeQuickRedirect, 6746977);
        }
        recordRequestAndResponse();
        return connection.getContent(types);
    }

    /**
     * Recording may trigger the request itself when it has not been sent yet; -1 comes back when
     * the length is unknown.
     */
    public final int getContentLength() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8819612)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8819612);
        }
        recordRequestAndResponse();
        return connection.getContentLength();
    }

    /**
     * Long variant of getContentLength with the same recording step.
     */
    public final long getContentLengthLong() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1100938)) {
            return (long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1100938);
        }
        recordRequestAndResponse();
        return connection.getContentLengthLong();
    }

    /**
     * The value is whatever Content-Type header the server sent, or null if it sent none.
     */
    public final java.lang.String getContentType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4581742)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4581742);
        }
        recordRequestAndResponse();
        return connection.getContentType();
    }

    /**
     * Delegates to the wrapped connection, so log output shows the underlying connection rather
     * than this wrapper.
     */
    @Override
    public final java.lang.String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5665495)) {
            return (java.lang.String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5665495);
        }
        return connection.toString();
    }

}
