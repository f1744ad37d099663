/*
 * Wraps a java.net.URL that parse has accepted as http or https with a non-empty host. The Builder
 * joins scheme, host, optional port, path and query into a string and runs it through parse. Every
 * HttpUrl, built or parsed, therefore passes the same checks.
 */
package com.sankuai.meituan.retrofit2;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * An http or https url, split into its parts.
 */
public final class HttpUrl {
    private final URL url;

    private HttpUrl(URL url) {
        this.url = url;
    }

    /** The url, or null when it is not a well-formed http(s) url. */
    public static HttpUrl parse(String url) {
        if (url == null) {
            return null;
        }
        try {
            URL parsed = new URL(url);
            String scheme = parsed.getProtocol();
            // Other schemes such as ftp, or an empty host, are rejected; any exception from URL,
            // such as one for a malformed string, also leads to null.
            if (!"http".equals(scheme) && !"https".equals(scheme) || parsed.getHost().isEmpty()) {
                return null;
            }
            return new HttpUrl(parsed);
        } catch (Exception e) {
            return null;
        }
    }

    public String scheme() {
        return url.getProtocol();
    }

    public String host() {
        return url.getHost();
    }

    public int port() {
        // When no port is written, the scheme's default is returned: 80 for http and 443 for
        // https.
        return url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    }

    public String encodedPath() {
        String path = url.getPath();
        // An empty path, as in a url that ends at the host, is reported as "/".
        return path == null || path.isEmpty() ? "/" : path;
    }

    public String encodedQuery() {
        return url.getQuery();
    }

    public URI uri() {
        try {
            return url.toURI();
        } catch (URISyntaxException e) {
            // toURI fails on characters that URI forbids; the multi-argument URI constructor
            // quotes such characters, so it is tried with the same parts.
            try {
                return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(), url.getPath(),
                        url.getQuery(), url.getRef());
            } catch (URISyntaxException again) {
                throw new IllegalStateException(again);
            }
        }
    }

    public URL url() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }

    /** Builds an http(s) url from its scheme, host, encoded path and raw query. */
    public static final class Builder {
        private String scheme = "http";
        private String host;
        private String encodedPath = "/";
        private String query;
        private int port = -1;

        public Builder scheme(String scheme) {
            this.scheme = scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder encodedPath(String encodedPath) {
            this.encodedPath = encodedPath == null || encodedPath.isEmpty() ? "/" : encodedPath;
            return this;
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        /** Appends the '/'-separated segments, as given (already encoded), to the path. */
        public Builder addPathSegments(String pathSegments) {
            // Adds a '/' only when needed: path "/api" with "v1/items" gives "/api/v1/items", and
            // "/api/" gives the same result.
            String base = encodedPath.endsWith("/") ? encodedPath : encodedPath + "/";
            this.encodedPath = base + pathSegments;
            return this;
        }

        public HttpUrl build() {
            // Port -1 leaves the port out, while 8080 appends ":8080". A path without a leading
            // '/' gets one, and a null query adds no '?'.
            String url = scheme + "://" + host + (port == -1 ? "" : ":" + port) + (encodedPath.startsWith("/") ? "" : "/") + encodedPath
                    + (query == null ? "" : "?" + query);
            HttpUrl parsed = parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException("unexpected url: " + url);
            }
            return parsed;
        }
    }
}
