/*
 * Presents a response as StarshipResponse fields, built either from another StarshipResponse or
 * from a retrofit RawResponse. The StarshipResponse constructor shares that response's header map
 * and body object instead of copying them. The RawResponse constructor builds a fresh header map
 * and a body that forwards to the raw one.
 */
package com.sankuai.meituan.mapfoundation.starship;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.Header;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Snapshot of a transient response from server which is based on retrofit client. Using ResponseSnapshot can detach the
 * client implementation from depending the retrofit implement.
 */
public final class ResponseSnapshot implements StarshipResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String reason;
    public int code;
    public Map<String, String> headers;
    /**
     * Null when the source has no body; ResponseBuilder may also assign it directly.
     */
    public Body body;

    public ResponseSnapshot(final StarshipResponse response) {
        Object[] args = {response};
        ChangeQuickRedirect changeQuickRedirect = ResponseSnapshot.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4109822)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4109822);
            return;
        }
        this.code = response.getCode();
        this.url = response.getUrl();
        this.reason = response.getReason();
        this.headers = response.getHeaders();
        this.body = response.getBody();
    }

    public ResponseSnapshot(final RawResponse response) {
        Object[] args = {response};
        ChangeQuickRedirect changeQuickRedirect = ResponseSnapshot.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1804349)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1804349);
            return;
        }
        this.url = response.url();
        this.code = response.code();
        this.reason = response.reason();
        this.headers = new HashMap<>();
        if (response.headers() != null) {
            // Repeated header names collapse to one entry holding the last value seen; for
            // example, of two Set-Cookie headers only the second is kept.
            for (Header pair : response.headers()) {
                this.headers.put(pair.getName(), pair.getValue());
            }
        }
        if (response.body() != null) {
            // Each call reads response.body() again, so the stream comes from the raw response
            // itself, and closing through this wrapper closes the raw body too.
            this.body = new Body() {

                @Override
                public String contentType() {
                    return response.body().contentType();
                }

                @Override
                public long contentLength() {
                    return response.body().contentLength();
                }

                @Override
                public InputStream source() {
                    return response.body().source();
                }

                @Override
                public void close() {
                    response.body().close();
                }
            };
        }
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the stored map itself; interceptor edits to it are what RealChain.applyResponse
        // later copies onto the RawResponse.
        return headers;
    }

    @Override
    public Body getBody() {
        return body;
    }
}
