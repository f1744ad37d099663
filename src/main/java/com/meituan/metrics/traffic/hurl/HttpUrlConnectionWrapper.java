/*
 * Stands in for an opened HttpURLConnection and forwards each method it overrides to that
 * connection, so settings, headers and streams act on the wrapped connection and not on the
 * inherited state. A blocked flag fixed at construction decides how the calls that send or read
 * the exchange behave. When it is set, connect, getOutputStream, getResponseCode,
 * getResponseMessage, getInputStream and both getContent calls throw an IOException naming the
 * url. The header and content-metadata getters then answer as if no response existed. Calls that
 * only configure the request pass through either way, so a caller can set up a blocked request and
 * fail only when it is used.
 */
package com.meituan.metrics.traffic.hurl;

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

/**
 * An HTTP connection handed out in place of the one opened; one that the privacy policy blocks fails when it is used.
 */
public class HttpUrlConnectionWrapper extends HttpURLConnection {
    /**
     * The connection that does the real work; the forwarding methods read and write only this one,
     * never the fields inherited from HttpURLConnection.
     */
    private final HttpURLConnection connection;
    /**
     * Set once in the constructor and never changed, so a wrapper made blocked fails for its whole
     * life.
     */
    private final boolean blocked;
    /**
     * Only stored and exposed here; no method of this class reads it.
     */
    public final boolean monitorFeatureEnabled;

    /**
     * The superclass constructor needs a url, taken from the wrapped connection; a null connection
     * throws a NullPointerException here, before any field is set.
     */
    public HttpUrlConnectionWrapper(HttpURLConnection connection, boolean blocked, boolean monitorFeatureEnabled) {
        super(connection.getURL());
        this.connection = connection;
        this.blocked = blocked;
        this.monitorFeatureEnabled = monitorFeatureEnabled;
    }

    /**
     * Throws before the wrapped connection is touched, so a blocked request is never connected,
     * written or read through this wrapper.
     */
    private void checkBlocked() throws IOException {
        if (blocked) {
            throw new IOException("request blocked by privacy policy: " + connection.getURL());
        }
    }

    /**
     * Not gated, so a caller's usual cleanup after a failed request still works on a blocked
     * wrapper.
     */
    @Override
    public void disconnect() {
        connection.disconnect();
    }

    @Override
    public void connect() throws IOException {
        // The check must come first; with the two lines swapped, a blocked request would reach the
        // network before failing.
        checkBlocked();
        connection.connect();
    }

    @Override
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    @Override
    public Permission getPermission() throws IOException {
        return connection.getPermission();
    }

    /**
     * The request-setup getters and setters from here to setFixedLengthStreamingMode forward
     * without a block check, so configuring a blocked request never fails by itself.
     */
    @Override
    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        connection.setRequestMethod(method);
    }

    @Override
    public boolean usingProxy() {
        return connection.usingProxy();
    }

    @Override
    public String getContentEncoding() {
        return connection.getContentEncoding();
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return connection.getInstanceFollowRedirects();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        connection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        connection.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public boolean getAllowUserInteraction() {
        return connection.getAllowUserInteraction();
    }

    @Override
    public long getDate() {
        return connection.getDate();
    }

    @Override
    public boolean getDefaultUseCaches() {
        return connection.getDefaultUseCaches();
    }

    @Override
    public boolean getDoInput() {
        return connection.getDoInput();
    }

    @Override
    public boolean getDoOutput() {
        return connection.getDoOutput();
    }

    @Override
    public long getExpiration() {
        return connection.getExpiration();
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return connection.getRequestProperties();
    }

    @Override
    public void addRequestProperty(String field, String newValue) {
        connection.addRequestProperty(field, newValue);
    }

    @Override
    public long getIfModifiedSince() {
        return connection.getIfModifiedSince();
    }

    @Override
    public long getLastModified() {
        return connection.getLastModified();
    }

    @Override
    public String getRequestProperty(String field) {
        return connection.getRequestProperty(field);
    }

    @Override
    public URL getURL() {
        return connection.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return connection.getUseCaches();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        connection.setAllowUserInteraction(newValue);
    }

    @Override
    public void setDefaultUseCaches(boolean newValue) {
        connection.setDefaultUseCaches(newValue);
    }

    @Override
    public void setDoInput(boolean newValue) {
        connection.setDoInput(newValue);
    }

    @Override
    public void setDoOutput(boolean newValue) {
        connection.setDoOutput(newValue);
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        connection.setIfModifiedSince(newValue);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        connection.setRequestProperty(field, newValue);
    }

    @Override
    public void setUseCaches(boolean newValue) {
        connection.setUseCaches(newValue);
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        connection.setConnectTimeout(timeoutMillis);
    }

    @Override
    public int getConnectTimeout() {
        return connection.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeoutMillis) {
        connection.setReadTimeout(timeoutMillis);
    }

    @Override
    public int getReadTimeout() {
        return connection.getReadTimeout();
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        // Gated like connect, because asking an HttpURLConnection for its body stream connects it
        // implicitly.
        checkBlocked();
        return connection.getOutputStream();
    }

    @Override
    public int getResponseCode() throws IOException {
        // Throws instead of returning a code such as -1, so callers see the same IOException they
        // would get from connect.
        checkBlocked();
        return connection.getResponseCode();
    }

    @Override
    public String getResponseMessage() throws IOException {
        checkBlocked();
        return connection.getResponseMessage();
    }

    @Override
    public String getHeaderField(int position) {
        // Header getters cannot throw IOException, so when blocked they return the value that
        // means absent: null for names and values, an empty map, or the caller's default for the
        // typed getters.
        if (blocked) return null;
        return connection.getHeaderField(position);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        if (blocked) {
            return Collections.emptyMap();
        }
        return connection.getHeaderFields();
    }

    @Override
    public String getHeaderField(String key) {
        if (blocked) return null;
        return connection.getHeaderField(key);
    }

    @Override
    public int getHeaderFieldInt(String name, int defaultValue) {
        // Example: on a blocked wrapper, getHeaderFieldInt("X-Count", 7) returns 7 without asking
        // the wrapped connection.
        if (blocked) return defaultValue;
        return connection.getHeaderFieldInt(name, defaultValue);
    }

    @Override
    public String getHeaderFieldKey(int position) {
        if (blocked) return null;
        return connection.getHeaderFieldKey(position);
    }

    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        if (blocked) return defaultValue;
        return connection.getHeaderFieldDate(field, defaultValue);
    }

    @Override
    public long getHeaderFieldLong(String name, long defaultValue) {
        if (blocked) return defaultValue;
        return connection.getHeaderFieldLong(name, defaultValue);
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Gated because reading the response would connect the wrapped connection and send the
        // request.
        checkBlocked();
        return connection.getInputStream();
    }

    @Override
    public Object getContent() throws IOException {
        checkBlocked();
        return connection.getContent();
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        checkBlocked();
        return connection.getContent(types);
    }

    @Override
    public int getContentLength() {
        // -1 is the value URLConnection uses for an unknown length, so a blocked wrapper looks
        // like a response whose length is not known.
        if (blocked) return -1;
        return connection.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        if (blocked) return -1;
        return connection.getContentLengthLong();
    }

    @Override
    public String getContentType() {
        if (blocked) return null;
        return connection.getContentType();
    }

    @Override
    public String toString() {
        // Delegates, so logs show the wrapped connection's description and not this wrapper's.
        return connection.toString();
    }
}
