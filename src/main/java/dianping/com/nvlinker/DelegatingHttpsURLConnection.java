/*
 * Presents an https URL as an HttpsURLConnection while handing request setup, streams and response
 * reads to a MovieInfoBlock2 built from the same URL and DataSource. Each overridden setter and
 * getter passes straight through to that one delegate. Caller state therefore lives in the
 * delegate rather than in the superclass fields, and reads go back to the delegate so they see
 * what was written there.
 */
package dianping.com.nvlinker;

import dianping.com.nvlinker.core.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Https connection that forwards its requests to a plain {@link MovieInfoBlock2} connection.
 */
final class DelegatingHttpsURLConnection extends HttpsURLConnection {
    /**
     * Built once in the constructor and never reassigned here. Every forwarding method reads it,
     * so one wrapper always talks to the same delegate.
     */
    private MovieInfoBlock2 delegate;

    /**
     * The superclass receives only the URL. The DataSource goes solely to the delegate, which is
     * the object that performs the request.
     */
    protected DelegatingHttpsURLConnection(URL url, DataSource dataSource) {
        super(url);
        this.delegate = new MovieInfoBlock2(url, dataSource);
    }

    @Override
    public final void setRequestMethod(String method) throws ProtocolException {
        // The method is stored on the delegate, not in the superclass's own method field. That is
        // why getRequestMethod below reads it back from the delegate too.
        this.delegate.setRequestMethod(method);
    }

    @Override
    public final String getRequestMethod() {
        return this.delegate.getRequestMethod();
    }

    @Override
    public final void setRequestProperty(String field, String newValue) {
        // Set and add both write into the delegate's request properties, so getRequestProperty
        // must also read from the delegate to see them.
        this.delegate.setRequestProperty(field, newValue);
    }

    @Override
    public final void addRequestProperty(String field, String newValue) {
        this.delegate.addRequestProperty(field, newValue);
    }

    @Override
    public final void setConnectTimeout(int timeout) {
        this.delegate.setConnectTimeout(timeout);
    }

    @Override
    public final void setReadTimeout(int timeout) {
        this.delegate.setReadTimeout(timeout);
    }

    @Override
    public final String getRequestProperty(String field) {
        return this.delegate.getRequestProperty(field);
    }

    /**
     * Always false. This matches DelegatingURLStreamHandler, which throws on any proxied open.
     */
    @Override
    public final boolean usingProxy() {
        return false;
    }

    /**
     * Forwards to the delegate. The wrapper opens no connection of its own. Streams and response
     * data all come from the delegate.
     */
    @Override
    public final void disconnect() {
        // Releases whatever the delegate holds; the wrapper has nothing of its own to close.
        this.delegate.disconnect();
    }

    /**
     * Intentionally empty on the wrapper. Stream and response calls are sent straight to the
     * delegate, so any connecting happens on that object.
     */
    @Override
    public final void connect() throws IOException {
    }

    @Override
    public final OutputStream getOutputStream() throws IOException {
        return this.delegate.getOutputStream();
    }

    @Override
    public final InputStream getInputStream() throws IOException {
        // Returns the delegate's stream as is, with no wrapping by this class.
        return this.delegate.getInputStream();
    }

    @Override
    public final InputStream getErrorStream() {
        return this.delegate.getErrorStream();
    }

    @Override
    public final Certificate[] getLocalCertificates() {
        return new Certificate[0];
    }

    @Override
    public final Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
        return new Certificate[0];
    }

    @Override
    public final int getResponseCode() throws IOException {
        // Status, length, message and headers are all taken from the delegate, so they describe
        // the exchange made through it.
        return this.delegate.getResponseCode();
    }

    @Override
    public final int getContentLength() {
        return this.delegate.getContentLength();
    }

    @Override
    public final String getCipherSuite() {
        return null;
    }

    @Override
    public final String getResponseMessage() throws IOException {
        return this.delegate.getResponseMessage();
    }

    @Override
    public final String getHeaderField(int pos) {
        return this.delegate.getHeaderField(pos);
    }

    @Override
    public final Map<String, List<String>> getHeaderFields() {
        return this.delegate.getHeaderFields();
    }

    @Override
    public final String getHeaderField(String key) {
        return this.delegate.getHeaderField(key);
    }

    @Override
    public final String getHeaderFieldKey(int position) {
        return this.delegate.getHeaderFieldKey(position);
    }

    @Override
    public final void setInstanceFollowRedirects(boolean followRedirects) {
        // Stored on the delegate and read back from it, so the superclass's redirect flag is left
        // untouched.
        this.delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public final boolean getInstanceFollowRedirects() {
        return this.delegate.getInstanceFollowRedirects();
    }
}
