/*
 * Turns http and https URLs into connection objects that share one DataSource. An http URL gets a
 * MovieInfoBlock2 directly, while an https URL gets a DelegatingHttpsURLConnection wrapping one.
 * Opening through a proxy throws instead of connecting.
 */
package dianping.com.nvlinker;

import dianping.com.nvlinker.core.DataSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stream handler that opens delegating connections for http and https urls.
 * Opening a connection through a proxy is not supported.
 */
final class DelegatingURLStreamHandler extends URLStreamHandler {
    /**
     * Fetched from NvLinkerContext once, when the handler is constructed, then passed to every
     * connection this handler creates.
     */
    private DataSource config = NvLinkerContext.getDataSource();

    public DelegatingURLStreamHandler() {
    }

    @Override
    protected final URLConnection openConnection(URL url) throws IOException {
        return createConnection(url);
    }

    @Override
    protected final URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        // The proxy argument is never inspected, so even Proxy.NO_PROXY leads to
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("unsupported set proxy operation");
    }

    private HttpURLConnection createConnection(URL url) {
        String protocol = url.getProtocol();
        // Exact string comparison on the URL's protocol. For example, an ftp URL matches neither
        // branch and ends in IllegalArgumentException.
        if (protocol.equals("http")) {
            return new MovieInfoBlock2(url, config);
        } else if (protocol.equals("https")) {
            return new DelegatingHttpsURLConnection(url, config);
        } else {
            throw new IllegalArgumentException("Unexpected protocol: " + protocol);
        }
    }
}
